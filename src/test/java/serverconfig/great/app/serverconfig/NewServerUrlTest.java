/*
 * Tests that a new server URL stored by an earlier run replaces the configured domain at the next
 * start. The test writes a ServerConfig row straight into the library's database, then starts the
 * library with an old domain. It checks both the domain the library reports and the URL it fetches
 * the config from.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import serverconfig.great.app.serverconfig.helper.DatabaseUpgradeHelper;
import serverconfig.great.app.serverconfig.model.ServerConfigDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewServerUrlTest {

    @Test
    public void storedNewServerUrlIsTheDomainOfTheNextStart() throws Exception {
        // what an earlier run stored: a config that names a new server
        Database db = new DatabaseUpgradeHelper(RuntimeEnvironment.getApplication(), "serverconfigurations-db").getWritableDb();
        ContentValues row = new ContentValues();
        // Each public static field of ServerConfigDao.Properties holds a column Property. Every
        // non-key column gets 0 and the key is left to SQLite, so no column goes without a value.
        for (Field field : ServerConfigDao.Properties.class.getFields()) {
            Property property = (Property) field.get(null);
            if (!property.primaryKey) row.put(property.columnName, 0);
        }
        // Replaces the 0 just put for this column with the URL.
        row.put(ServerConfigDao.Properties.NewServerUrl.columnName, "http://new.test");
        ((SQLiteDatabase) db.getRawDatabase()).insert(ServerConfigDao.TABLENAME, null, row);
        // The handle is closed before the library opens the same file.
        db.close();

        // Nothing is served, so every request gets 404. That is enough here, since only the
        // request line is checked.
        RemoteFiles files = new RemoteFiles().start();
        try {
            AwsApp.initialize(RuntimeEnvironment.getApplication(), new LibConfigs.Builder()
                    .setDomain("http://old.test").setConfigFileName("/config.json").build());
            assertEquals("http://new.test", AwsApp.getLibConfigs().getDomain());
            // The config is fetched from the new domain, followed by /files and the config name.
            RemoteFiles.await(() -> files.requests.contains("GET http://new.test/files/config.json HTTP/1.1"));
        } finally {
            files.shutdown();
        }
    }
}
