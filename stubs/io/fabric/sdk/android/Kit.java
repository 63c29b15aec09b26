/*
 * Stand-in for Fabric's Kit (Fabric/Crashlytics, a crash-reporting service, is not rebuilt):
 * a part that Fabric.with starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
