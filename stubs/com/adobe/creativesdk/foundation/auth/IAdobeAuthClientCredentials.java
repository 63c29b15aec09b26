/*
 * Stand-in for the Adobe Creative SDK's client credentials interface (Adobe's SDK and sign-in
 * service are not rebuilt).
 */
package com.adobe.creativesdk.foundation.auth;

public interface IAdobeAuthClientCredentials {
    String getClientID();

    String getClientSecret();
}
