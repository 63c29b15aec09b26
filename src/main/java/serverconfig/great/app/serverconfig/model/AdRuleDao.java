/*
 * Maps AdRule objects to the SQLite table AD_RULE through greenDAO. The _id column is the primary
 * key, and each boolean flag is an INTEGER NOT NULL column holding 0 or 1. One column order is
 * shared by four places: Properties ordinals, the CREATE TABLE text, bind indexes 1 to 10 and
 * cursor offsets 0 to 9. Any change to a column has to be made in all four. Inserting an entity
 * with a null id lets SQLite pick the row id, which updateKeyAfterInsert then copies back into the
 * entity.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdRuleDao extends AbstractDao<AdRule, Long> {

    /**
     * The table name matches the quoted name in createTable and dropTable, which hardcode it
     * instead of using this constant.
     */
    public static final String TABLENAME = "AD_RULE";

    /**
     * Properties of entity AdRule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. Id is the only property marked as primary key,
         * and it maps to the _id column, not to ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Admob = new Property(1, boolean.class, "admob", false, "ADMOB");
        public final static Property Facebook = new Property(2, boolean.class, "facebook", false, "FACEBOOK");
        public final static Property Appodeal = new Property(3, boolean.class, "appodeal", false, "APPODEAL");
        public final static Property Applovin = new Property(4, boolean.class, "applovin", false, "APPLOVIN");
        public final static Property Startapp = new Property(5, boolean.class, "startapp", false, "STARTAPP");
        public final static Property WebviewOffers = new Property(6, boolean.class, "webviewOffers", false, "WEBVIEW_OFFERS");
        public final static Property Offers = new Property(7, boolean.class, "offers", false, "OFFERS");
        public final static Property AdColony = new Property(8, boolean.class, "adColony", false, "AD_COLONY");
        public final static Property PollFish = new Property(9, boolean.class, "pollFish", false, "POLL_FISH");
    }


    public AdRuleDao(DaoConfig config) {
        super(config);
    }

    public AdRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, _id INTEGER PRIMARY KEY becomes an alias for the rowid, so a row inserted
        // with _id left unbound gets the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_RULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADMOB\" INTEGER NOT NULL ," + // 1: admob
                "\"FACEBOOK\" INTEGER NOT NULL ," + // 2: facebook
                "\"APPODEAL\" INTEGER NOT NULL ," + // 3: appodeal
                "\"APPLOVIN\" INTEGER NOT NULL ," + // 4: applovin
                "\"STARTAPP\" INTEGER NOT NULL ," + // 5: startapp
                "\"WEBVIEW_OFFERS\" INTEGER NOT NULL ," + // 6: webviewOffers
                "\"OFFERS\" INTEGER NOT NULL ," + // 7: offers
                "\"AD_COLONY\" INTEGER NOT NULL ," + // 8: adColony
                "\"POLL_FISH\" INTEGER NOT NULL );"); // 9: pollFish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_RULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdRule entity) {
        // Bindings are cleared first because the statement can be reused. Otherwise a null id
        // would leave the previous entity's id bound at index 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, which binds SQL NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are one-based, one more than the Properties ordinal. For example, admob
        // true binds 1 at index 2.
        stmt.bindLong(2, entity.getAdmob() ? 1L: 0L);
        stmt.bindLong(3, entity.getFacebook() ? 1L: 0L);
        stmt.bindLong(4, entity.getAppodeal() ? 1L: 0L);
        stmt.bindLong(5, entity.getApplovin() ? 1L: 0L);
        stmt.bindLong(6, entity.getStartapp() ? 1L: 0L);
        stmt.bindLong(7, entity.getWebviewOffers() ? 1L: 0L);
        stmt.bindLong(8, entity.getOffers() ? 1L: 0L);
        stmt.bindLong(9, entity.getAdColony() ? 1L: 0L);
        stmt.bindLong(10, entity.getPollFish() ? 1L: 0L);
    }

    /**
     * Does the same as the DatabaseStatement overload, but for the Android SQLiteStatement type.
     * Both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdRule entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdmob() ? 1L: 0L);
        stmt.bindLong(3, entity.getFacebook() ? 1L: 0L);
        stmt.bindLong(4, entity.getAppodeal() ? 1L: 0L);
        stmt.bindLong(5, entity.getApplovin() ? 1L: 0L);
        stmt.bindLong(6, entity.getStartapp() ? 1L: 0L);
        stmt.bindLong(7, entity.getWebviewOffers() ? 1L: 0L);
        stmt.bindLong(8, entity.getOffers() ? 1L: 0L);
        stmt.bindLong(9, entity.getAdColony() ? 1L: 0L);
        stmt.bindLong(10, entity.getPollFish() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 of the given start position holds _id; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdRule readEntity(Cursor cursor, int offset) {
        // Every flag is read with getShort and compared to 0, so any nonzero stored value reads as
        // true and 0 reads as false.
        AdRule entity = new AdRule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // admob
            cursor.getShort(offset + 2) != 0, // facebook
            cursor.getShort(offset + 3) != 0, // appodeal
            cursor.getShort(offset + 4) != 0, // applovin
            cursor.getShort(offset + 5) != 0, // startapp
            cursor.getShort(offset + 6) != 0, // webviewOffers
            cursor.getShort(offset + 7) != 0, // offers
            cursor.getShort(offset + 8) != 0, // adColony
            cursor.getShort(offset + 9) != 0 // pollFish
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdRule entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting the id to
        // null when _id is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdmob(cursor.getShort(offset + 1) != 0);
        entity.setFacebook(cursor.getShort(offset + 2) != 0);
        entity.setAppodeal(cursor.getShort(offset + 3) != 0);
        entity.setApplovin(cursor.getShort(offset + 4) != 0);
        entity.setStartapp(cursor.getShort(offset + 5) != 0);
        entity.setWebviewOffers(cursor.getShort(offset + 6) != 0);
        entity.setOffers(cursor.getShort(offset + 7) != 0);
        entity.setAdColony(cursor.getShort(offset + 8) != 0);
        entity.setPollFish(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AdRule entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so hasKey becomes true and later
        // updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdRule entity) {
        // Returns null for a null entity instead of throwing, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AdRule entity) {
        // True only once an id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table by their key.
        return true;
    }
    
}
