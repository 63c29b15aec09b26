package com.tools.devphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.ServerConfig;

/**
 * The start, not a test (mvn test does not run it; start.sh does, with the stand-in file host on
 * port 8080). Robolectric, the app's host here, creates MyApplication from the manifest and
 * launches SampleActivity; after a few seconds of main looper and downloads this prints what the
 * screen holds and what the libraries loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static String visibility(View view) {
        return view.getVisibility() == View.VISIBLE ? "visible" : "gone";
    }

    @Test
    public void run() throws InterruptedException {
        SampleActivity activity = Robolectric.setupActivity(SampleActivity.class);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("Screen: " + activity.getTitle());
        for (String image : activity._images) System.out.println("  row: " + image);
        System.out.println("  progress bar: " + visibility(activity.findViewById(R.id.progressBar1)));
        System.out.println("  \"" + activity.getString(R.string.no_samples_found) + "\": "
                + visibility(activity.findViewById(R.id.textViewNoSamplesFound)));

        ServerConfig config = AwsApp.getServerConfig();
        System.out.println("Server config: updated at " + config.getLastTimeConfigUpdated()
                + ", FB ad space " + config.getCurrentFbAdSpace()
                + ", interstitials " + config.getShowInterstitialAds());
        for (CustomAd ad : AwsApp.getCustomAds()) {
            System.out.println("Custom ad: " + ad.getTitle() + " (" + ad.getCategory() + ", " + ad.getPackageName() + ")");
        }
        System.out.println("IP country: " + AwsApp.getIpModel().country + " (" + AwsApp.getIpModel().countryCode + ")");
    }
}
