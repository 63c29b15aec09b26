/*
 * Builds one DAO per entity table for a single database handle and ties them all to this session.
 * The constructor takes a shared map of per-DAO configs and clones each one, so this session's
 * identity scope is separate from any other session built from the same map. It then creates each
 * DAO and registers it under its entity class. clear() empties the identity caches of the seven
 * configs, so later loads build fresh objects. The getters hand out the same DAO instances for the
 * session's whole life, and ServerConfig uses them to resolve its relations.
 */
package serverconfig.great.app.serverconfig.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs owned by this session; their identity scopes are what clear() empties.
     */
    private final DaoConfig adRuleConfig;
    private final DaoConfig customAdConfig;
    private final DaoConfig fbAdSpaceConfig;
    private final DaoConfig locationConfig;
    private final DaoConfig offerConfig;
    private final DaoConfig serverConfigConfig;
    private final DaoConfig webViewOfferConfig;

    private final AdRuleDao adRuleDao;
    private final CustomAdDao customAdDao;
    private final FbAdSpaceDao fbAdSpaceDao;
    private final LocationDao locationDao;
    private final OfferDao offerDao;
    private final ServerConfigDao serverConfigDao;
    private final WebViewOfferDao webViewOfferDao;

    /**
     * Every one of the seven DAO classes must be a key in daoConfigMap: a missing one makes get
     * return null, and the clone call then throws NullPointerException. The type argument picks
     * the identity scope that each cloned config gets.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clone before initIdentityScope so the scope is attached to this session's copy, not to
        // the shared config in the map.
        adRuleConfig = daoConfigMap.get(AdRuleDao.class).clone();
        adRuleConfig.initIdentityScope(type);

        customAdConfig = daoConfigMap.get(CustomAdDao.class).clone();
        customAdConfig.initIdentityScope(type);

        fbAdSpaceConfig = daoConfigMap.get(FbAdSpaceDao.class).clone();
        fbAdSpaceConfig.initIdentityScope(type);

        locationConfig = daoConfigMap.get(LocationDao.class).clone();
        locationConfig.initIdentityScope(type);

        offerConfig = daoConfigMap.get(OfferDao.class).clone();
        offerConfig.initIdentityScope(type);

        serverConfigConfig = daoConfigMap.get(ServerConfigDao.class).clone();
        serverConfigConfig.initIdentityScope(type);

        webViewOfferConfig = daoConfigMap.get(WebViewOfferDao.class).clone();
        webViewOfferConfig.initIdentityScope(type);

        // Passing this lets each DAO reach back to the session, which ServerConfig relies on
        // through getAdRuleDao and getFbAdSpaceDao.
        adRuleDao = new AdRuleDao(adRuleConfig, this);
        customAdDao = new CustomAdDao(customAdConfig, this);
        fbAdSpaceDao = new FbAdSpaceDao(fbAdSpaceConfig, this);
        locationDao = new LocationDao(locationConfig, this);
        offerDao = new OfferDao(offerConfig, this);
        serverConfigDao = new ServerConfigDao(serverConfigConfig, this);
        webViewOfferDao = new WebViewOfferDao(webViewOfferConfig, this);

        // Registration lets the base session's generic methods find the right DAO from an entity
        // class.
        registerDao(AdRule.class, adRuleDao);
        registerDao(CustomAd.class, customAdDao);
        registerDao(FbAdSpace.class, fbAdSpaceDao);
        registerDao(Location.class, locationDao);
        registerDao(Offer.class, offerDao);
        registerDao(ServerConfig.class, serverConfigDao);
        registerDao(WebViewOffer.class, webViewOfferDao);
    }

    /**
     * Drops cached entity instances without touching stored rows; objects already handed out keep
     * their state, but the next load builds new ones.
     */
    public void clear() {
        adRuleConfig.clearIdentityScope();
        customAdConfig.clearIdentityScope();
        fbAdSpaceConfig.clearIdentityScope();
        locationConfig.clearIdentityScope();
        offerConfig.clearIdentityScope();
        serverConfigConfig.clearIdentityScope();
        webViewOfferConfig.clearIdentityScope();
    }

    public AdRuleDao getAdRuleDao() {
        return adRuleDao;
    }

    public CustomAdDao getCustomAdDao() {
        return customAdDao;
    }

    public FbAdSpaceDao getFbAdSpaceDao() {
        return fbAdSpaceDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public OfferDao getOfferDao() {
        return offerDao;
    }

    public ServerConfigDao getServerConfigDao() {
        return serverConfigDao;
    }

    public WebViewOfferDao getWebViewOfferDao() {
        return webViewOfferDao;
    }

}
