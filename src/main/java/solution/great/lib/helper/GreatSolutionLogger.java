/*
 * Sends debug messages to the Android log under one tag when library logging is enabled.
 */
package solution.great.lib.helper;

import android.util.Log;

import solution.great.lib.GreatSolution;

public class GreatSolutionLogger {

    public static final String TAG = "GreatSolution_Logs";

    /**
     * Checks the builder flag anew on every call.
     */
    public static boolean showLogs() {
        return GreatSolution.getBuilder().logsEnabled;
    }

    public static void logd(String logMessage) {
        if (showLogs()) {
            Log.d(TAG, logMessage);
        }
    }
}
