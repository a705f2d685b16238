package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics crash-report kit. It reports nothing.
 */
public class Crashlytics extends Kit {
}
