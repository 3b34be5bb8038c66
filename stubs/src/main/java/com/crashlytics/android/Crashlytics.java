// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics, crash-reporting service,
// served by no registry): a kit handed to Fabric.with; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
