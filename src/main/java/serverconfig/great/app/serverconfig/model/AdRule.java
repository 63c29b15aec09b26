/*
 * A Gson-mapped settings object with one nullable id and nine boolean flags, one for each ad
 * network or offer source named by its field. Every flag starts as true. AdRuleDao stores an
 * instance as a row of the AD_RULE table and rebuilds it through the full constructor or the
 * setters. The id stays null until the DAO writes back the SQLite row id after an insert.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

public class AdRule {
    /**
     * Has no SerializedName, so Gson maps it by its field name. It is a Long so that null can mean
     * not yet stored; AdRuleDao binds a value only when it is non-null.
     */
    private Long id;
    /**
     * Each flag defaults to true, so JSON that omits a key leaves that flag on rather than off.
     */
    @SerializedName("admob")
    public boolean admob = true;
    @SerializedName("facebook")
    public boolean facebook = true;
    @SerializedName("appodeal")
    public boolean appodeal = true;
    @SerializedName("applovin")
    public boolean applovin = true;
    @SerializedName("startapp")
    public boolean startapp = true;
    @SerializedName("webviewOffers")
    public boolean webviewOffers = true;
    @SerializedName("offers")
    public boolean offers = true;
    @SerializedName("adColony")
    public boolean adColony = true;
    @SerializedName("pollFish")
    public boolean pollFish = true;

    /**
     * Gson can build the object through this no-argument constructor, which keeps the field
     * defaults. An input of {"admob":false} then yields admob false and the other eight flags
     * true.
     */
    public AdRule() {
    }

    /**
     * The parameters follow the AD_RULE column order, id first and then the flags from admob to
     * pollFish. AdRuleDao.readEntity calls this constructor with cursor offsets 0 to 9.
     */
    public AdRule(Long id, boolean admob, boolean facebook, boolean appodeal,
                  boolean applovin, boolean startapp, boolean webviewOffers,
                  boolean offers, boolean adColony, boolean pollFish) {
        this.id = id;
        this.admob = admob;
        this.facebook = facebook;
        this.appodeal = appodeal;
        this.applovin = applovin;
        this.startapp = startapp;
        this.webviewOffers = webviewOffers;
        this.offers = offers;
        this.adColony = adColony;
        this.pollFish = pollFish;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Boolean getters use the get prefix rather than is, and AdRuleDao reads every flag through
     * them when binding insert values.
     */
    public boolean getAdmob() {
        return this.admob;
    }

    public void setAdmob(boolean admob) {
        this.admob = admob;
    }

    public boolean getFacebook() {
        return this.facebook;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public boolean getAppodeal() {
        return this.appodeal;
    }

    public void setAppodeal(boolean appodeal) {
        this.appodeal = appodeal;
    }

    public boolean getApplovin() {
        return this.applovin;
    }

    public void setApplovin(boolean applovin) {
        this.applovin = applovin;
    }

    public boolean getStartapp() {
        return this.startapp;
    }

    public void setStartapp(boolean startapp) {
        this.startapp = startapp;
    }

    public boolean getWebviewOffers() {
        return this.webviewOffers;
    }

    public void setWebviewOffers(boolean webviewOffers) {
        this.webviewOffers = webviewOffers;
    }

    public boolean getOffers() {
        return this.offers;
    }

    public void setOffers(boolean offers) {
        this.offers = offers;
    }

    public boolean getAdColony() {
        return this.adColony;
    }

    public void setAdColony(boolean adColony) {
        this.adColony = adColony;
    }

    public boolean getPollFish() {
        return this.pollFish;
    }

    public void setPollFish(boolean pollFish) {
        this.pollFish = pollFish;
    }
}
