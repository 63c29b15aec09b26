/*
 * Sets up the greenDAO database for the seven entity tables at schema version 11. createAllTables
 * and dropAllTables run each DAO's table statement in a fixed order. OpenHelper creates the tables
 * when Android first creates the database file. DevOpenHelper handles a version change by dropping
 * and recreating every table, which discards all stored rows. The constructor registers each DAO
 * class, and newSession passes those configs to a DaoSession bound to the same database.
 */
package serverconfig.great.app.serverconfig.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising this number makes Android call onUpgrade on the next open, and with DevOpenHelper
     * that means every table is wiped and rebuilt.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The seven tables share no foreign keys, so the order of these calls does not matter for
        // creation.
        AdRuleDao.createTable(db, ifNotExists);
        CustomAdDao.createTable(db, ifNotExists);
        FbAdSpaceDao.createTable(db, ifNotExists);
        LocationDao.createTable(db, ifNotExists);
        OfferDao.createTable(db, ifNotExists);
        ServerConfigDao.createTable(db, ifNotExists);
        WebViewOfferDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AdRuleDao.dropTable(db, ifExists);
        CustomAdDao.dropTable(db, ifExists);
        FbAdSpaceDao.dropTable(db, ifExists);
        LocationDao.dropTable(db, ifExists);
        OfferDao.dropTable(db, ifExists);
        ServerConfigDao.dropTable(db, ifExists);
        WebViewOfferDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it does not implement onUpgrade, so a subclass must decide how to
     * handle a version change.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate only runs on a new, empty database, where none of the
            // tables can exist yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passes true because tables missing from the old schema must not make the drop fail.
            // onCreate then rebuilds the tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each DAO must be registered here to get a config in daoConfigMap, which newSession passes
     * on; an unregistered DAO would be missing from the session.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdRuleDao.class);
        registerDaoClass(CustomAdDao.class);
        registerDaoClass(FbAdSpaceDao.class);
        registerDaoClass(LocationDao.class);
        registerDaoClass(OfferDao.class);
        registerDaoClass(ServerConfigDao.class);
        registerDaoClass(WebViewOfferDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope makes a session return the same object for a row loaded more
        // than once.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens a writable database with DevOpenHelper, so a schema version change wipes stored data
     * before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String name) {
        DatabaseOpenHelper helper = new DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        return new DaoMaster(db).newSession();
    }
}
