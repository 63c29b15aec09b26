/*
 * Maps CustomAd objects to the SQLite table CUSTOM_AD through greenDAO, with no primary key; the
 * key type is Void. Uniqueness of the ID column comes only from a separate unique index that
 * createTable builds. Every String field is a nullable TEXT column and is bound only when it is
 * non-null. Because there is no key, readKey, getKey and updateKeyAfterInsert return null and
 * hasKey is false. Column positions must match across Properties, createTable, bind indexes 1 to 8
 * and cursor offsets 0 to 7.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CustomAdDao extends AbstractDao<CustomAd, Void> {

    /**
     * The table name is repeated as literals in createTable, in the index statement and in
     * dropTable.
     */
    public static final String TABLENAME = "CUSTOM_AD";

    /**
     * Properties of entity CustomAd.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is not marked as primary key and maps to the ID column, so greenDAO handles this
         * entity as keyless.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Descr = new Property(2, String.class, "descr", false, "DESCR");
        public final static Property TitleRu = new Property(3, String.class, "titleRu", false, "TITLE_RU");
        public final static Property DescrRu = new Property(4, String.class, "descrRu", false, "DESCR_RU");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property PackageName = new Property(6, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Category = new Property(7, String.class, "category", false, "CATEGORY");
    }


    public CustomAdDao(DaoConfig config) {
        super(config);
    }

    public CustomAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix also goes into the CREATE UNIQUE INDEX statement, so a
        // repeated call with true skips both steps.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The second statement creates the unique index IDX_CUSTOM_AD_ID on ID. It runs after the
        // table exists, and an insert whose id matches an existing row then fails with a
        // constraint error. In SQLite, INTEGER NOT NULL here is an ordinary column, not a rowid
        // alias.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_AD\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCR\" TEXT," + // 2: descr
                "\"TITLE_RU\" TEXT," + // 3: titleRu
                "\"DESCR_RU\" TEXT," + // 4: descrRu
                "\"ICON\" TEXT," + // 5: icon
                "\"PACKAGE_NAME\" TEXT," + // 6: packageName
                "\"CATEGORY\" TEXT);"); // 7: category
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CUSTOM_AD_ID ON CUSTOM_AD" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes its index, so no separate drop is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_AD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomAd entity) {
        // Bindings are cleared so that a null field cannot keep the previous entity's string at
        // its index.
        stmt.clearBindings();
 
        // The id is an int, never null, so it is always bound. An entity built without one stores
        // 0, which the unique index allows only once.
        stmt.bindLong(1, entity.getId());
 
        // A null title is skipped, so TITLE is stored as NULL. The same applies to each string
        // field below.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String descr = entity.getDescr();
        if (descr != null) {
            stmt.bindString(3, descr);
        }
 
        String titleRu = entity.getTitleRu();
        if (titleRu != null) {
            stmt.bindString(4, titleRu);
        }
 
        String descrRu = entity.getDescrRu();
        if (descrRu != null) {
            stmt.bindString(5, descrRu);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(7, packageName);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the Android SQLiteStatement type, and both
     * overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomAd entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String descr = entity.getDescr();
        if (descr != null) {
            stmt.bindString(3, descr);
        }
 
        String titleRu = entity.getTitleRu();
        if (titleRu != null) {
            stmt.bindString(4, titleRu);
        }
 
        String descrRu = entity.getDescrRu();
        if (descrRu != null) {
            stmt.bindString(5, descrRu);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(7, packageName);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because the table has no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CustomAd readEntity(Cursor cursor, int offset) {
        // ID is read with getInt, which in Android yields 0 for a NULL value, though NOT NULL
        // prevents that here. NULL text columns become null fields.
        CustomAd entity = new CustomAd( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titleRu
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descrRu
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packageName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // category
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomAd entity, int offset) {
        // Overwrites every field of an existing entity in place, with the same offsets as the
        // constructor path.
        entity.setId(cursor.getInt(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitleRu(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescrRu(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPackageName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CustomAd entity, long rowId) {
        // This entity has no primary key
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CustomAd entity) {
        // Always null, whatever the entity holds in id.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CustomAd entity) {
        // Always false, because a CustomAd never carries a key that greenDAO could use to locate
        // its row.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table.
        return true;
    }
    
}
