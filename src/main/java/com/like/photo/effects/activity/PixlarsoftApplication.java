/*
 * Sets up process-wide services when the app process starts. onCreate initializes crash reporting,
 * the creative SDK foundation and mobile ads, then keeps the application context in a static field
 * for code that has no Context of its own. It also sorts the device into static low, medium or
 * high memory flags using the per-app memory class. The interface methods answer the creative
 * SDK's credential queries.
 */
package com.like.photo.effects.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.adobe.creativesdk.foundation.auth.IAdobeAuthClientCredentials;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class PixlarsoftApplication extends MultiDexApplication implements IAdobeAuthClientCredentials {

    /**
     * Set in onCreate from the memory class in megabytes: 32 or less is low, 33 to 63 is medium,
     * and 64 or more is high. A memory class of 48 sets only mediumMemory.
     */
    public static boolean lowMemory = false, highMemory = false, mediumMemory = false;
    static Context appContext;
    private String tag = "PixlarsoftApplication";
    int memoryClassSnapshot,memoryClass;

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(getBaseContext());
        Fabric.with(getApplicationContext(), new Crashlytics());
        com.adobe.creativesdk.foundation.AdobeCSDKFoundation.initializeCSDKFoundation(this.getApplicationContext());
        MobileAds.initialize(PixlarsoftApplication.this, "YOUR_ADMOB_APP_ID");

        super.onCreate();
        PixlarsoftApplication.appContext = getApplicationContext();
        ActivityManager am = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        memoryClass = am.getMemoryClass();
        lowMemory = am.getMemoryClass() <= 32;
        am.getMemoryInfo(new ActivityManager.MemoryInfo());
        memoryClassSnapshot = am.getMemoryClass();

        if (am.getMemoryClass() > 32 && am.getMemoryClass() < 64) {
            mediumMemory = true;
        }
        highMemory = am.getMemoryClass() >= 64;

    }

    /**
     * Returns null until onCreate has stored the context.
     */
    public static Context getAppContext() {
        return PixlarsoftApplication.appContext;
    }

    @Override
    public String getClientID() {
        return "YOUR_CREATIVE_SDK_CLIENT_ID";
    }

    @Override
    public String getClientSecret() {
        return "YOUR_CREATIVE_SDK_CLIENT_SECRET";
    }

    @Override
    public String[] getAdditionalScopesList() {
        return new String[0];
    }

    @Override
    public String getRedirectURI() {
        return null;
    }
}
