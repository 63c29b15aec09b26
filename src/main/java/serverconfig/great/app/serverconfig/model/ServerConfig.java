/*
 * Holds the app's remote settings. Gson fills the annotated fields from server JSON, the database
 * layer stores and rebuilds them through the full constructor and setters, and callers read timing
 * values and ad-space choices from it. Two relations hang off it: getAdRules loads the AdRule
 * whose key is adRuleId, and getFbAdSpaces loads each FbAdSpace whose adSpaceId equals this
 * config's id. Both cache their result in the same field that Gson writes. Relation loading and
 * delete/refresh/update need a DaoSession set through __setDaoSession first.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;

public class ServerConfig {   
  /**
   * Filled either directly by Gson or lazily by getAdRules; the lazy path replaces it whenever
   * adRuleId differs from the key it was last loaded for.
   */
  @SerializedName("adRules") public AdRule adRules;
  public int customAdVer = -1;
  public long lastTimeCustomAdUpdate = 0;
  public long lastTimeConfigUpdated = 0;
  @SerializedName("customPropery") public String customPropery = "";
  @SerializedName("latestVersionOnGP") public String latestVersionOnGP = "1.0";
  @SerializedName("newServerUrl") public String newServerUrl = "";
  @SerializedName("showInterstitialAds") public boolean showInterstitialAds = true;
  /**
   * Measured in milliseconds, because showInterstitials compares it with a currentTimeMillis
   * difference: 10,000,000 ms is about 2.8 hours after install.
   */
  @SerializedName("timeNoAdsInterstitials") public long timeNoAdsInterstitials =
      10000000;
  @SerializedName("timeNoOffers") public long timeNoOffers = 10000000;
  @SerializedName("sheduleAdTimeHaveInternet") public long
      sheduleAdTimeHaveInternet = 4000000;
  @SerializedName("sheduleAdTimeNoInternet") public long
      sheduleAdTimeNoInternet = 1000000;
  @SerializedName("sheduleAdTimeAfterPhoneCall") public long
      sheduleAdTimeAfterPhoneCall = 300000;
  @SerializedName("sheduleNotification") public long sheduleNotification =
      9000000;
  @SerializedName("updateConfigTime") public long updateConfigTime =
      864000000;
  @SerializedName("noInAppAdTime") public long noInAppAdTime = 1000000;
  @SerializedName("sessionAmountForRate") public int
      sessionAmountForRate = 4;
  @SerializedName("daysPastForRate") public int daysPastForRate = 1;
  /**
   * Field initializers run for both constructors before the constructor body, so
   * AwsApp.getLibConfigs() must be usable whenever a ServerConfig is created, even when the full
   * constructor then overwrites these two fields.
   */
  @SerializedName("fb_ad_space") public String fb_ad_space =
      AwsApp.getLibConfigs().getDefFbAdSpace();
  public String currentFbAdSpace =
      AwsApp.getLibConfigs().getDefFbAdSpace();
  public long fbAdSpaceId;
  public long adRuleId;
  /**
   * Boxed key; it must be non-null before getFbAdSpaces, which unboxes it.
   */
  private Long id;
  /**
   * When Gson fills this list, getFbAdSpaces returns it unchanged and never queries the database.
   */
  @SerializedName("fb_ad_spaces") public List<FbAdSpace> fbAdSpaces;
  /** Used to resolve relations */
  private transient DaoSession daoSession;
  /** Used for active entity operations. */
  private transient ServerConfigDao myDao;
  /** Used for to-one relationships, resolved on first use (lazy) */
  private transient Long adRule__resolvedKey;

  /**
   * Rebuilds an object from stored values; it leaves adRules and fbAdSpaces null, so both load on
   * first access.
   */
  public ServerConfig(Long id, int customAdVer,
      long lastTimeCustomAdUpdate, long lastTimeConfigUpdated, String customPropery,
      String latestVersionOnGP, String newServerUrl, boolean showInterstitialAds,
      long timeNoAdsInterstitials, long timeNoOffers, long sheduleAdTimeHaveInternet,
      long sheduleAdTimeNoInternet, long sheduleAdTimeAfterPhoneCall, long sheduleNotification,
      long updateConfigTime, long noInAppAdTime, int sessionAmountForRate, int daysPastForRate,
      String fb_ad_space, String currentFbAdSpace, long fbAdSpaceId, long adRuleId) {
    this.id = id;
    this.customAdVer = customAdVer;
    this.lastTimeCustomAdUpdate = lastTimeCustomAdUpdate;
    this.lastTimeConfigUpdated = lastTimeConfigUpdated;
    this.customPropery = customPropery;
    this.latestVersionOnGP = latestVersionOnGP;
    this.newServerUrl = newServerUrl;
    this.showInterstitialAds = showInterstitialAds;
    this.timeNoAdsInterstitials = timeNoAdsInterstitials;
    this.timeNoOffers = timeNoOffers;
    this.sheduleAdTimeHaveInternet = sheduleAdTimeHaveInternet;
    this.sheduleAdTimeNoInternet = sheduleAdTimeNoInternet;
    this.sheduleAdTimeAfterPhoneCall = sheduleAdTimeAfterPhoneCall;
    this.sheduleNotification = sheduleNotification;
    this.updateConfigTime = updateConfigTime;
    this.noInAppAdTime = noInAppAdTime;
    this.sessionAmountForRate = sessionAmountForRate;
    this.daysPastForRate = daysPastForRate;
    this.fb_ad_space = fb_ad_space;
    this.currentFbAdSpace = currentFbAdSpace;
    this.fbAdSpaceId = fbAdSpaceId;
    this.adRuleId = adRuleId;
  }

  public ServerConfig() {
  }

  /**
   * True once more than timeNoAdsInterstitials ms have passed since install. With the default of
   * 10,000,000, an install 3,600,000 ms ago gives false and one 12,000,000 ms ago gives true. The
   * showInterstitialAds flag is not read here.
   */
  public boolean showInterstitials() {
    long timeInstalled = AwsAppPreferenceManager.getInstance().getTimeInstalled();
    return System.currentTimeMillis() - timeInstalled > timeNoAdsInterstitials;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public int getCustomAdVer() {
    return customAdVer;
  }

  public void setCustomAdVer(int customAdVer) {
    this.customAdVer = customAdVer;
  }

  public long getLastTimeCustomAdUpdate() {
    return lastTimeCustomAdUpdate;
  }

  public void setLastTimeCustomAdUpdate(long lastTimeCustomAdUpdate) {
    this.lastTimeCustomAdUpdate = lastTimeCustomAdUpdate;
  }

  public long getLastTimeConfigUpdated() {
    return lastTimeConfigUpdated;
  }

  public void setLastTimeConfigUpdated(long lastTimeConfigUpdated) {
    this.lastTimeConfigUpdated = lastTimeConfigUpdated;
  }

  public String getNewServerUrl() {
    return newServerUrl;
  }

  public void setNewServerUrl(String newServerUrl) {
    this.newServerUrl = newServerUrl;
  }

  public boolean getShowInterstitialAds() {
    return showInterstitialAds;
  }

  public void setShowInterstitialAds(boolean showInterstitialAds) {
    this.showInterstitialAds = showInterstitialAds;
  }

  public long getSheduleAdTimeHaveInternet() {
    return sheduleAdTimeHaveInternet;
  }

  public void setSheduleAdTimeHaveInternet(long sheduleAdTimeHaveInternet) {
    this.sheduleAdTimeHaveInternet = sheduleAdTimeHaveInternet;
  }

  public long getSheduleAdTimeNoInternet() {
    return sheduleAdTimeNoInternet;
  }

  public void setSheduleAdTimeNoInternet(long sheduleAdTimeNoInternet) {
    this.sheduleAdTimeNoInternet = sheduleAdTimeNoInternet;
  }

  public long getSheduleAdTimeAfterPhoneCall() {
    return sheduleAdTimeAfterPhoneCall;
  }

  public void setSheduleAdTimeAfterPhoneCall(long sheduleAdTimeAfterPhoneCall) {
    this.sheduleAdTimeAfterPhoneCall = sheduleAdTimeAfterPhoneCall;
  }

  public long getSheduleNotification() {
    return sheduleNotification;
  }

  public void setSheduleNotification(long sheduleNotification) {
    this.sheduleNotification = sheduleNotification;
  }

  public long getUpdateConfigTime() {
    return updateConfigTime;
  }

  public void setUpdateConfigTime(long updateConfigTime) {
    this.updateConfigTime = updateConfigTime;
  }

  public long getNoInAppAdTime() {
    return noInAppAdTime;
  }

  public void setNoInAppAdTime(long noInAppAdTime) {
    this.noInAppAdTime = noInAppAdTime;
  }

  public int getSessionAmountForRate() {
    return sessionAmountForRate;
  }

  public void setSessionAmountForRate(int sessionAmountForRate) {
    this.sessionAmountForRate = sessionAmountForRate;
  }

  public int getDaysPastForRate() {
    return daysPastForRate;
  }

  public void setDaysPastForRate(int daysPastForRate) {
    this.daysPastForRate = daysPastForRate;
  }

  public String getFb_ad_space() {
    return fb_ad_space;
  }

  public void setFb_ad_space(String fb_ad_space) {
    this.fb_ad_space = fb_ad_space;
  }

  public String getCurrentFbAdSpace() {
    return currentFbAdSpace;
  }

  public void setCurrentFbAdSpace(String currentFbAdSpace) {
    this.currentFbAdSpace = currentFbAdSpace;
  }

  public long getFbAdSpaceId() {
    return this.fbAdSpaceId;
  }

  public void setFbAdSpaceId(long fbAdSpaceId) {
    this.fbAdSpaceId = fbAdSpaceId;
  }

  public long getAdRuleId() {
    return this.adRuleId;
  }

  public void setAdRuleId(long adRuleId) {
    this.adRuleId = adRuleId;
  }

  /**
   * To-one relationship, resolved on first access.
   */
  public AdRule getAdRules() {
    // adRuleId is a primitive, so the key is never null; a config with no rule set looks up key 0.
    long __key = this.adRuleId;
    // Reloads only when nothing is cached or when adRuleId has changed since the last load, for
    // example after setAdRuleId(7) following a load of rule 3.
    if (adRule__resolvedKey == null || !adRule__resolvedKey.equals(__key)) {
      final DaoSession daoSession = this.daoSession;
      // A detached object gets a new empty AdRule on each call instead of an exception, and
      // nothing is cached.
      if (daoSession == null) {
        return new AdRule();
      }
      AdRuleDao targetDao = daoSession.getAdRuleDao();
      // load returns null when no row has this key, and that null is then cached for the key.
      AdRule adRulesNew = targetDao.load(__key);
      // The field and the resolved key are set together under the lock, so they always change as a
      // pair.
      synchronized (this) {
        adRules = adRulesNew;
        adRule__resolvedKey = __key;
      }
    }
    return adRules;
  }

  public void setAdRules(AdRule adRules) {
    // Null is rejected because adRuleId is a primitive and cannot record a missing rule.
    if (adRules == null) {
      throw new DaoException(
          "To-one property 'adRuleId' has not-null constraint; cannot set to-one to null");
    }
    synchronized (this) {
      this.adRules = adRules;
      // Setting both the id and the resolved key means the next getAdRules returns this object
      // without a database load.
      adRuleId = adRules.getId();
      adRule__resolvedKey = adRuleId;
    }
  }

  /**
   * To-many relationship, resolved on first access (and after reset).
   * Changes to to-many relations are not persisted, make changes to the target entity.
   */
  public List<FbAdSpace> getFbAdSpaces() {
    // Loads only while the list is null; a list from Gson or from an earlier load is returned
    // unchanged until resetFbAdSpaces.
    if (fbAdSpaces == null) {
      final DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      FbAdSpaceDao targetDao = daoSession.getFbAdSpaceDao();
      // id is unboxed for the query, so a null id throws NullPointerException here.
      List<FbAdSpace> fbAdSpacesNew = targetDao._queryServerConfig_FbAdSpaces(id);
      synchronized (this) {
        // Checked again under the lock, so a list stored by another thread in the meantime wins
        // and is not replaced.
        if (fbAdSpaces == null) {
          fbAdSpaces = fbAdSpacesNew;
        }
      }
    }
    return fbAdSpaces;
  }

  /** Resets a to-many relationship, making the next get call to query for a fresh result. */
  public synchronized void resetFbAdSpaces() {
    fbAdSpaces = null;
  }

  /**
   * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
   * Entity must attached to an entity context.
   */
  public void delete() {
    // myDao is set only by __setDaoSession; until then, delete, refresh and update all throw.
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.delete(this);
  }

  /**
   * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
   * Entity must attached to an entity context.
   */
  public void refresh() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.refresh(this);
  }

  /**
   * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
   * Entity must attached to an entity context.
   */
  public void update() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.update(this);
  }

  public long getTimeNoAdsInterstitials() {
    return timeNoAdsInterstitials;
  }

  public void setTimeNoAdsInterstitials(long timeNoAdsInterstitials) {
    this.timeNoAdsInterstitials = timeNoAdsInterstitials;
  }

  public long getTimeNoOffers() {
    return timeNoOffers;
  }

  public void setTimeNoOffers(long timeNoOffers) {
    this.timeNoOffers = timeNoOffers;
  }

  public String getLatestVersionOnGP() {
    return latestVersionOnGP;
  }

  public void setLatestVersionOnGP(String latestVersionOnGP) {
    this.latestVersionOnGP = latestVersionOnGP;
  }

  public String getCustomPropery() {
    return customPropery;
  }

  public void setCustomPropery(String customPropery) {
    this.customPropery = customPropery;
  }

  /**
   * Attaches the entity, or with null detaches it; the session supplies both the DAO for
   * delete/refresh/update and the DAOs used to resolve relations.
   */
  public void __setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    myDao = daoSession != null ? daoSession.getServerConfigDao() : null;
  }
}
