/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): the error a failed
 * load reports.
 */
package com.facebook.ads;

public class AdError {
}
