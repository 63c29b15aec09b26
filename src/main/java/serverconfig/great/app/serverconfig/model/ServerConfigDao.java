/*
 * Maps ServerConfig objects to and from the SERVER_CONFIG SQLite table through greenDAO's
 * AbstractDao, keeping one column order shared by Properties, createTable, both bindValues methods
 * and both readEntity methods. Writes bind entity fields into reused statements by 1-based
 * parameter index, and reads pull them back from a cursor at a 0-based offset. Deep loading
 * left-joins AD_RULE on AD_RULE_ID so one query fills the config and its AdRule relation, using
 * the SQL cached in selectDeep. Deep loading and attachEntity use the DaoSession, which only the
 * two-argument constructor stores.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "SERVER_CONFIG".
*/
public class ServerConfigDao extends AbstractDao<ServerConfig, Long> {

    /**
     * Same name that createTable, dropTable and the deep-select SQL spell out as literals, so a
     * rename has to touch all of them.
     */
    public static final String TABLENAME = "SERVER_CONFIG";

    /**
     * Properties of entity ServerConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column's cursor offset, and ordinal plus one is its bind
         * index; Id is the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustomAdVer = new Property(1, int.class, "customAdVer", false, "CUSTOM_AD_VER");
        public final static Property LastTimeCustomAdUpdate = new Property(2, long.class, "lastTimeCustomAdUpdate", false, "LAST_TIME_CUSTOM_AD_UPDATE");
        public final static Property LastTimeConfigUpdated = new Property(3, long.class, "lastTimeConfigUpdated", false, "LAST_TIME_CONFIG_UPDATED");
        public final static Property CustomPropery = new Property(4, String.class, "customPropery", false, "CUSTOM_PROPERY");
        public final static Property LatestVersionOnGP = new Property(5, String.class, "latestVersionOnGP", false, "LATEST_VERSION_ON_GP");
        public final static Property NewServerUrl = new Property(6, String.class, "newServerUrl", false, "NEW_SERVER_URL");
        /**
         * Boolean stored in an INTEGER column as 1 or 0 (see bindValues and readEntity).
         */
        public final static Property ShowInterstitialAds = new Property(7, boolean.class, "showInterstitialAds", false, "SHOW_INTERSTITIAL_ADS");
        public final static Property TimeNoAdsInterstitials = new Property(8, long.class, "timeNoAdsInterstitials", false, "TIME_NO_ADS_INTERSTITIALS");
        public final static Property TimeNoOffers = new Property(9, long.class, "timeNoOffers", false, "TIME_NO_OFFERS");
        public final static Property SheduleAdTimeHaveInternet = new Property(10, long.class, "sheduleAdTimeHaveInternet", false, "SHEDULE_AD_TIME_HAVE_INTERNET");
        public final static Property SheduleAdTimeNoInternet = new Property(11, long.class, "sheduleAdTimeNoInternet", false, "SHEDULE_AD_TIME_NO_INTERNET");
        public final static Property SheduleAdTimeAfterPhoneCall = new Property(12, long.class, "sheduleAdTimeAfterPhoneCall", false, "SHEDULE_AD_TIME_AFTER_PHONE_CALL");
        public final static Property SheduleNotification = new Property(13, long.class, "sheduleNotification", false, "SHEDULE_NOTIFICATION");
        public final static Property UpdateConfigTime = new Property(14, long.class, "updateConfigTime", false, "UPDATE_CONFIG_TIME");
        public final static Property NoInAppAdTime = new Property(15, long.class, "noInAppAdTime", false, "NO_IN_APP_AD_TIME");
        public final static Property SessionAmountForRate = new Property(16, int.class, "sessionAmountForRate", false, "SESSION_AMOUNT_FOR_RATE");
        public final static Property DaysPastForRate = new Property(17, int.class, "daysPastForRate", false, "DAYS_PAST_FOR_RATE");
        public final static Property Fb_ad_space = new Property(18, String.class, "fb_ad_space", false, "FB_AD_SPACE");
        public final static Property CurrentFbAdSpace = new Property(19, String.class, "currentFbAdSpace", false, "CURRENT_FB_AD_SPACE");
        public final static Property FbAdSpaceId = new Property(20, long.class, "fbAdSpaceId", false, "FB_AD_SPACE_ID");
        public final static Property AdRuleId = new Property(21, long.class, "adRuleId", false, "AD_RULE_ID");
    }

    /**
     * Null when the one-argument constructor was used, in which case getSelectDeep and
     * loadCurrentDeep would hit a NullPointerException and attachEntity would hand entities a null
     * session.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so only the non-deep load and save paths of this DAO can be used.
     */
    public ServerConfigDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session so the deep-join SQL and entity attachment can reach
     * the AdRule DAO.
     */
    public ServerConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SERVER_CONFIG"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and the String columns allow NULL; every primitive field is NOT NULL, which is
        // why bindValues binds those without null checks and readEntity reads them without isNull
        // tests.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUSTOM_AD_VER\" INTEGER NOT NULL ," + // 1: customAdVer
                "\"LAST_TIME_CUSTOM_AD_UPDATE\" INTEGER NOT NULL ," + // 2: lastTimeCustomAdUpdate
                "\"LAST_TIME_CONFIG_UPDATED\" INTEGER NOT NULL ," + // 3: lastTimeConfigUpdated
                "\"CUSTOM_PROPERY\" TEXT," + // 4: customPropery
                "\"LATEST_VERSION_ON_GP\" TEXT," + // 5: latestVersionOnGP
                "\"NEW_SERVER_URL\" TEXT," + // 6: newServerUrl
                "\"SHOW_INTERSTITIAL_ADS\" INTEGER NOT NULL ," + // 7: showInterstitialAds
                "\"TIME_NO_ADS_INTERSTITIALS\" INTEGER NOT NULL ," + // 8: timeNoAdsInterstitials
                "\"TIME_NO_OFFERS\" INTEGER NOT NULL ," + // 9: timeNoOffers
                "\"SHEDULE_AD_TIME_HAVE_INTERNET\" INTEGER NOT NULL ," + // 10: sheduleAdTimeHaveInternet
                "\"SHEDULE_AD_TIME_NO_INTERNET\" INTEGER NOT NULL ," + // 11: sheduleAdTimeNoInternet
                "\"SHEDULE_AD_TIME_AFTER_PHONE_CALL\" INTEGER NOT NULL ," + // 12: sheduleAdTimeAfterPhoneCall
                "\"SHEDULE_NOTIFICATION\" INTEGER NOT NULL ," + // 13: sheduleNotification
                "\"UPDATE_CONFIG_TIME\" INTEGER NOT NULL ," + // 14: updateConfigTime
                "\"NO_IN_APP_AD_TIME\" INTEGER NOT NULL ," + // 15: noInAppAdTime
                "\"SESSION_AMOUNT_FOR_RATE\" INTEGER NOT NULL ," + // 16: sessionAmountForRate
                "\"DAYS_PAST_FOR_RATE\" INTEGER NOT NULL ," + // 17: daysPastForRate
                "\"FB_AD_SPACE\" TEXT," + // 18: fb_ad_space
                "\"CURRENT_FB_AD_SPACE\" TEXT," + // 19: currentFbAdSpace
                "\"FB_AD_SPACE_ID\" INTEGER NOT NULL ," + // 20: fbAdSpaceId
                "\"AD_RULE_ID\" INTEGER NOT NULL );"); // 21: adRuleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "SERVER_CONFIG"; false makes a missing table an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerConfig entity) {
        // The statement is reused across entities, and this line wipes every earlier binding, so
        // each value skipped below for being null goes in as SQL NULL and not as the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite assigns a fresh rowid to the INTEGER
        // PRIMARY KEY column; updateKeyAfterInsert then copies that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is the Property ordinal plus one, so customAdVer (ordinal 1) goes to
        // parameter 2 and adRuleId (ordinal 21) to parameter 22.
        stmt.bindLong(2, entity.getCustomAdVer());
        stmt.bindLong(3, entity.getLastTimeCustomAdUpdate());
        stmt.bindLong(4, entity.getLastTimeConfigUpdated());
 
        String customPropery = entity.getCustomPropery();
        if (customPropery != null) {
            stmt.bindString(5, customPropery);
        }
 
        String latestVersionOnGP = entity.getLatestVersionOnGP();
        if (latestVersionOnGP != null) {
            stmt.bindString(6, latestVersionOnGP);
        }
 
        String newServerUrl = entity.getNewServerUrl();
        if (newServerUrl != null) {
            stmt.bindString(7, newServerUrl);
        }
        // true is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(8, entity.getShowInterstitialAds() ? 1L: 0L);
        stmt.bindLong(9, entity.getTimeNoAdsInterstitials());
        stmt.bindLong(10, entity.getTimeNoOffers());
        stmt.bindLong(11, entity.getSheduleAdTimeHaveInternet());
        stmt.bindLong(12, entity.getSheduleAdTimeNoInternet());
        stmt.bindLong(13, entity.getSheduleAdTimeAfterPhoneCall());
        stmt.bindLong(14, entity.getSheduleNotification());
        stmt.bindLong(15, entity.getUpdateConfigTime());
        stmt.bindLong(16, entity.getNoInAppAdTime());
        stmt.bindLong(17, entity.getSessionAmountForRate());
        stmt.bindLong(18, entity.getDaysPastForRate());
 
        String fb_ad_space = entity.getFb_ad_space();
        if (fb_ad_space != null) {
            stmt.bindString(19, fb_ad_space);
        }
 
        String currentFbAdSpace = entity.getCurrentFbAdSpace();
        if (currentFbAdSpace != null) {
            stmt.bindString(20, currentFbAdSpace);
        }
        stmt.bindLong(21, entity.getFbAdSpaceId());
        stmt.bindLong(22, entity.getAdRuleId());
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android SQLiteStatement, so any column
     * added or reordered has to be changed in both methods the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerConfig entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCustomAdVer());
        stmt.bindLong(3, entity.getLastTimeCustomAdUpdate());
        stmt.bindLong(4, entity.getLastTimeConfigUpdated());
 
        String customPropery = entity.getCustomPropery();
        if (customPropery != null) {
            stmt.bindString(5, customPropery);
        }
 
        String latestVersionOnGP = entity.getLatestVersionOnGP();
        if (latestVersionOnGP != null) {
            stmt.bindString(6, latestVersionOnGP);
        }
 
        String newServerUrl = entity.getNewServerUrl();
        if (newServerUrl != null) {
            stmt.bindString(7, newServerUrl);
        }
        stmt.bindLong(8, entity.getShowInterstitialAds() ? 1L: 0L);
        stmt.bindLong(9, entity.getTimeNoAdsInterstitials());
        stmt.bindLong(10, entity.getTimeNoOffers());
        stmt.bindLong(11, entity.getSheduleAdTimeHaveInternet());
        stmt.bindLong(12, entity.getSheduleAdTimeNoInternet());
        stmt.bindLong(13, entity.getSheduleAdTimeAfterPhoneCall());
        stmt.bindLong(14, entity.getSheduleNotification());
        stmt.bindLong(15, entity.getUpdateConfigTime());
        stmt.bindLong(16, entity.getNoInAppAdTime());
        stmt.bindLong(17, entity.getSessionAmountForRate());
        stmt.bindLong(18, entity.getDaysPastForRate());
 
        String fb_ad_space = entity.getFb_ad_space();
        if (fb_ad_space != null) {
            stmt.bindString(19, fb_ad_space);
        }
 
        String currentFbAdSpace = entity.getCurrentFbAdSpace();
        if (currentFbAdSpace != null) {
            stmt.bindString(20, currentFbAdSpace);
        }
        stmt.bindLong(21, entity.getFbAdSpaceId());
        stmt.bindLong(22, entity.getAdRuleId());
    }

    @Override
    protected final void attachEntity(ServerConfig entity) {
        // After the base class registers the entity, the session is attached so the entity's
        // relation accessors can reach other DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key column; a NULL _id yields a null key and not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ServerConfig readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. It is 0 for plain queries, and
        // in the deep join the AdRule columns follow at offset 22. Only nullable columns get
        // isNull checks, because the NOT NULL ones always hold a value.
        ServerConfig entity = new ServerConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // customAdVer
            cursor.getLong(offset + 2), // lastTimeCustomAdUpdate
            cursor.getLong(offset + 3), // lastTimeConfigUpdated
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customPropery
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // latestVersionOnGP
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // newServerUrl
            cursor.getShort(offset + 7) != 0, // showInterstitialAds
            cursor.getLong(offset + 8), // timeNoAdsInterstitials
            cursor.getLong(offset + 9), // timeNoOffers
            cursor.getLong(offset + 10), // sheduleAdTimeHaveInternet
            cursor.getLong(offset + 11), // sheduleAdTimeNoInternet
            cursor.getLong(offset + 12), // sheduleAdTimeAfterPhoneCall
            cursor.getLong(offset + 13), // sheduleNotification
            cursor.getLong(offset + 14), // updateConfigTime
            cursor.getLong(offset + 15), // noInAppAdTime
            cursor.getInt(offset + 16), // sessionAmountForRate
            cursor.getInt(offset + 17), // daysPastForRate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fb_ad_space
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // currentFbAdSpace
            cursor.getLong(offset + 20), // fbAdSpaceId
            cursor.getLong(offset + 21) // adRuleId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServerConfig entity, int offset) {
        // Refreshes an existing instance in place with the same column-to-field mapping as the
        // constructor path, so the two must stay aligned.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomAdVer(cursor.getInt(offset + 1));
        entity.setLastTimeCustomAdUpdate(cursor.getLong(offset + 2));
        entity.setLastTimeConfigUpdated(cursor.getLong(offset + 3));
        entity.setCustomPropery(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatestVersionOnGP(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNewServerUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShowInterstitialAds(cursor.getShort(offset + 7) != 0);
        entity.setTimeNoAdsInterstitials(cursor.getLong(offset + 8));
        entity.setTimeNoOffers(cursor.getLong(offset + 9));
        entity.setSheduleAdTimeHaveInternet(cursor.getLong(offset + 10));
        entity.setSheduleAdTimeNoInternet(cursor.getLong(offset + 11));
        entity.setSheduleAdTimeAfterPhoneCall(cursor.getLong(offset + 12));
        entity.setSheduleNotification(cursor.getLong(offset + 13));
        entity.setUpdateConfigTime(cursor.getLong(offset + 14));
        entity.setNoInAppAdTime(cursor.getLong(offset + 15));
        entity.setSessionAmountForRate(cursor.getInt(offset + 16));
        entity.setDaysPastForRate(cursor.getInt(offset + 17));
        entity.setFb_ad_space(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCurrentFbAdSpace(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFbAdSpaceId(cursor.getLong(offset + 20));
        entity.setAdRuleId(cursor.getLong(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ServerConfig entity, long rowId) {
        // Writes the rowid returned by the insert into the entity. For example, an entity saved
        // with a null id and stored as row 7 then reports getId() == 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ServerConfig entity) {
        // Returns null for a null entity instead of throwing; hasKey has no such guard and
        // dereferences its argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ServerConfig entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run UPDATE statements for this entity.
        return true;
    }

    /**
     * Lazily built deep-join SELECT, computed on the first deep query and reused for the life of
     * this DAO.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Produces SELECT with this table's columns under alias T, then AdRule's columns under
            // alias T0, then FROM and a LEFT JOIN. The trailing space lets callers append a WHERE
            // clause directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getAdRuleDao().getAllColumns());
            builder.append(" FROM SERVER_CONFIG T");
            // A LEFT JOIN keeps configs whose AD_RULE_ID matches no AD_RULE row; the T0 columns of
            // such a row come back NULL.
            builder.append(" LEFT JOIN AD_RULE T0 ON T.\"AD_RULE_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ServerConfig loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the ServerConfig from offset 0. offset then becomes the column count of this table
        // (22), which is where the joined AdRule columns start in the same row.
        ServerConfig entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // adRules is set only for a non-null result, so an unmatched join leaves the entity's
        // relation field untouched.
        AdRule adRule = loadCurrentOther(daoSession.getAdRuleDao(), cursor, offset);
        if (adRule != null) {
            entity.setAdRules(adRule);
        }

        return entity;    
    }

    public ServerConfig loadDeep(Long key) {
        // Deep loading by key works only for a single-column primary key, which this table has in
        // _id.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test against the primary key column of alias T, with a placeholder
        // filled from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is bound as a text argument, for example 5L becomes "5".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows gives null. More than one row throws IllegalStateException reporting the
            // cursor's count. Exactly one row is loaded.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no outer identity-scope lock is held on this single-row path.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ServerConfig objects. */
    public List<ServerConfig> loadAllDeepFromCursor(Cursor cursor) {
        // Presizes the list to the cursor's row count; an empty cursor skips the loop and returns
        // an empty list without touching the identity scope.
        int count = cursor.getCount();
        List<ServerConfig> list = new ArrayList<ServerConfig>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once around the whole loop and room is reserved for
            // every row, which is why loadCurrentDeep is called with lock false. The finally block
            // releases the lock even if reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws, so callers hand over ownership of it.
     */
    protected List<ServerConfig> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ServerConfig> queryDeep(String where, String... selectionArg) {
        // where is appended right after the deep SELECT, so it must include the WHERE keyword and
        // use the T or T0 aliases, for example queryDeep("WHERE T.\"AD_RULE_ID\"=?", "3").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
