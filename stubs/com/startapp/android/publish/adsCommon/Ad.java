/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt): an ad that the
 * listener callbacks name.
 */
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
