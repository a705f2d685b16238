package com.adobe.creativesdk.foundation;

import android.content.Context;

/**
 * Stand-in for the Adobe Creative SDK start-up call. It does nothing.
 */
public class AdobeCSDKFoundation {

    public static void initializeCSDKFoundation(Context context) {
    }
}
