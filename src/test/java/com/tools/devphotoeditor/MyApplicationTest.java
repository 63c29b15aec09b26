/*
 * Checks what starting the app under Robolectric leaves behind, with no setup of its own:
 * Robolectric builds the application named in the manifest before the test runs, so every
 * assertion reads state the start created.
 */
package com.tools.devphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverconfig.great.app.serverconfig.AwsApp;
import solution.great.lib.GreatSolution;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startInitialisesBothLibrariesFromTheSettings() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("http://localhost:8080", AwsApp.getLibConfigs().getDomain());
        assertEquals("/config.json", AwsApp.getLibConfigs().getConfigName());
        assertSame(RuntimeEnvironment.getApplication(), GreatSolution.getContext());
        // The cast reaches the Android database under the library's DAO session, and an open
        // handle shows the library opened its database during the start.
        assertTrue(((SQLiteDatabase) AwsApp.getDaoSession().getDatabase().getRawDatabase()).isOpen());
    }
}
