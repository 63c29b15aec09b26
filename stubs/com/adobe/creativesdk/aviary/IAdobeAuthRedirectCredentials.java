/*
 * Stand-in for the Adobe Creative SDK's redirect credentials interface (Adobe's SDK and sign-in
 * service are not rebuilt).
 */
package com.adobe.creativesdk.aviary;

public interface IAdobeAuthRedirectCredentials {
    String getRedirectUri();
}
