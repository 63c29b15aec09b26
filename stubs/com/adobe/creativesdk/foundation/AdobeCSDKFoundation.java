/*
 * Stand-in for the Adobe Creative SDK foundation (Adobe's SDK and sign-in service are not
 * rebuilt): the init only checks that the application supplies its client credentials.
 */
package com.adobe.creativesdk.foundation;

import android.content.Context;

import com.adobe.creativesdk.foundation.auth.IAdobeAuthClientCredentials;

public class AdobeCSDKFoundation {

    public static void initializeCSDKFoundation(Context context) {
        if (!(context instanceof IAdobeAuthClientCredentials)) {
            throw new IllegalStateException("The application must implement IAdobeAuthClientCredentials");
        }
    }
}
