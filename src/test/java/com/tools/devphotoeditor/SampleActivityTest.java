/*
 * Starts the sample screen and checks its list, that its progress and empty-state views are
 * hidden, and that the home button closes it.
 */
package com.tools.devphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {

    @Test
    public void listsTheEightSamplesAndHomeFinishes() {
        SampleActivity activity = Robolectric.setupActivity(SampleActivity.class);
        ListView list = activity.findViewById(R.id.listView1);

        // Eight rows are expected, and getView(7, null, list) builds the last one with no recycled
        // view so that the row's image view can be checked.
        assertEquals(8, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getView(7, null, list).findViewById(R.id.imageView) != null);
        // Both the progress bar and the no-samples text are expected to be gone once the list is
        // filled.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textViewNoSamplesFound).getVisibility());

        // A menu item with the home id goes straight to the handler, which must report it as
        // handled and finish the activity.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
