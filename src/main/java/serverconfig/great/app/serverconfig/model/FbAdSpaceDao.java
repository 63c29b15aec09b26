/*
 * Maps FbAdSpace objects to rows of the FB_AD_SPACE table and back, in the column order _id,
 * AD_SPACE_ID, SPACE, PERCENTAGE. The bind methods write an entity into parameter positions 1–4,
 * and the read methods pull the same four columns from a cursor starting at a given offset. The
 * Properties ordinals, the CREATE TABLE column order and both directions must therefore stay
 * aligned. It also serves ServerConfig's to-many relation by finding the rows whose AD_SPACE_ID
 * equals a given value, through one lazily built query shared across threads.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FB_AD_SPACE".
*/
public class FbAdSpaceDao extends AbstractDao<FbAdSpace, Long> {

    public static final String TABLENAME = "FB_AD_SPACE";

    /**
     * Properties of entity FbAdSpace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0–3 are the cursor offsets used by readKey and readEntity, and each ordinal
         * plus one is the bind position; Id is the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property AdSpaceId = new Property(1, long.class, "adSpaceId", false, "AD_SPACE_ID");
        public final static Property Space = new Property(2, String.class, "space", false, "SPACE");
        public final static Property Percentage = new Property(3, float.class, "percentage", false, "PERCENTAGE");
    }

    private Query<FbAdSpace> serverConfigQuery;

    public FbAdSpaceDao(DaoConfig config) {
        super(config);
    }
    
    public FbAdSpaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, creation fails if the table or index already exists; with IF NOT
        // EXISTS, both statements do nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"FB_AD_SPACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"AD_SPACE_ID\" INTEGER NOT NULL ," + // 1: adSpaceId
                "\"SPACE\" TEXT," + // 2: space
                "\"PERCENTAGE\" REAL NOT NULL );"); // 3: percentage
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FB_AD_SPACE__id ON FB_AD_SPACE" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FB_AD_SPACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FbAdSpace entity) {
        // Clearing first matters because a null space skips bindString(3): a reused statement
        // would otherwise keep the previous entity's value, while a cleared parameter binds as SQL
        // NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAdSpaceId());
 
        String space = entity.getSpace();
        if (space != null) {
            stmt.bindString(3, space);
        }
        // The float percentage widens to double for the REAL column; readEntity narrows it back
        // with getFloat.
        stmt.bindDouble(4, entity.getPercentage());
    }

    /**
     * Same binding as above, for the Android SQLiteStatement type; keep both methods in step when
     * columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FbAdSpace entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAdSpaceId());
 
        String space = entity.getSpace();
        if (space != null) {
            stmt.bindString(3, space);
        }
        stmt.bindDouble(4, entity.getPercentage());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that begins at offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FbAdSpace readEntity(Cursor cursor, int offset) {
        // Per the schema, only SPACE can hold NULL, so it is the only column checked with isNull.
        FbAdSpace entity = new FbAdSpace( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // adSpaceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // space
            cursor.getFloat(offset + 3) // percentage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FbAdSpace entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAdSpaceId(cursor.getLong(offset + 1));
        entity.setSpace(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPercentage(cursor.getFloat(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FbAdSpace entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id; because _id is the rowid
        // primary key, the two are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FbAdSpace entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so an object that
        // was never inserted reports key 0 rather than null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FbAdSpace entity) {
        // Because id is a primitive long, there is no "no key" state to test, so this throws
        // instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "fbAdSpaces" to-many relationship of ServerConfig. */
    public List<FbAdSpace> _queryServerConfig_FbAdSpaces(long adSpaceId) {
        // Builds the query only once, under the DAO's lock; later calls skip construction.
        synchronized (this) {
            if (serverConfigQuery == null) {
                QueryBuilder<FbAdSpace> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real adSpaceId is set on each call
                // below.
                queryBuilder.where(Properties.AdSpaceId.eq(null));
                serverConfigQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy bound to the calling thread, so setting parameter 0 does
        // not clash with other threads using the shared query. Example: a ServerConfig with id 5
        // gets every FbAdSpace row whose AD_SPACE_ID is 5.
        Query<FbAdSpace> query = serverConfigQuery.forCurrentThread();
        query.setParameter(0, adSpaceId);
        return query.list();
    }

}
