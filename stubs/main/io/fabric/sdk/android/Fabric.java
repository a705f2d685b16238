package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric start-up call. It starts no kit.
 */
public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
