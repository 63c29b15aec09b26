/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): an ad that the
 * listener callbacks name.
 */
package com.facebook.ads;

public interface Ad {
}
