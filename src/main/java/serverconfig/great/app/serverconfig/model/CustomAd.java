/*
 * A Gson-mapped in-house ad entry with an int id, English and Russian title and description, an
 * icon string, a package name and a category string. The display text comes from getTitleLocalized
 * and getDescrLocalized, which choose the language with LocalHelper.isRuRegion. CustomAdDao stores
 * every field as a column of CUSTOM_AD, and the constructor follows that column order.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

import serverconfig.great.app.serverconfig.helper.LocalHelper;

public class CustomAd {

    /**
     * String values for the category field; nothing in this class checks category against them.
     */
    public static final String CATEGORY_UTILS = "util";
    public static final String CATEGORY_GAMES = "game";
    public static final String CATEGORY_CRYPTO = "crypto";

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    /**
     * The JSON key is descr, not description, and CustomAdDao stores it in the DESCR column.
     */
    @SerializedName("descr")
    public String descr;

    @SerializedName("titleRu")
    public String titleRu;

    @SerializedName("descrRu")
    public String descrRu;


    @SerializedName("icon")
    public String icon;

    /**
     * The JSON key is package, a reserved word in Java, so the field takes a different name while
     * keeping that key.
     */
    @SerializedName("package")
    public String packageName;

    @SerializedName("category")
    public String category;

    /**
     * Returns descrRu when LocalHelper.isRuRegion() is true and descr otherwise. There is no
     * fallback, so a Russian region with a null descrRu gets null even when descr is set.
     */
    public String getDescrLocalized() {
        if(LocalHelper.isRuRegion()) 
            return descrRu;
        else
            return descr;
    }

    /**
     * Uses the same region test as getDescrLocalized, so title and description always come from
     * the same language.
     */
    public String getTitleLocalized() {
       if(LocalHelper.isRuRegion()) 
            return titleRu;
        else
            return title;
    }


    /**
     * The parameter order matches CUSTOM_AD columns 0 to 7, and CustomAdDao.readEntity calls this
     * constructor in that order.
     */
    public CustomAd(int id, String title, String descr, String titleRu,
            String descrRu, String icon, String packageName, String category) {
        this.id = id;
        this.title = title;
        this.descr = descr;
        this.titleRu = titleRu;
        this.descrRu = descrRu;
        this.icon = icon;
        this.packageName = packageName;
        this.category = category;
    }

    /**
     * Gson can build entries from JSON through this constructor. Keys missing from the JSON leave
     * id 0 and the strings null.
     */
    public CustomAd() {
    }

    /**
     * This id is only a data column. CustomAdDao does not treat it as the entity key.
     */
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the title field, which CustomAdDao binds to TITLE; getTitleLocalized picks the text
     * to show.
     */
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return this.descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitleRu() {
        return this.titleRu;
    }

    public void setTitleRu(String titleRu) {
        this.titleRu = titleRu;
    }

    public String getDescrRu() {
        return this.descrRu;
    }

    public void setDescrRu(String descrRu) {
        this.descrRu = descrRu;
    }

}
