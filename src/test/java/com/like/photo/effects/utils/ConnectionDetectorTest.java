/*
 * Checks ConnectionDetector on a fresh application: first the flags as read before anything is
 * stored, then isNetworkAvailable under two Wi-Fi states set on the ConnectivityManager shadow.
 */
package com.like.photo.effects.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The app flags' defaults in the shared preferences file, and the network check's connecting and offline cases.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionDetectorTest {

    @Test
    public void preferenceDefaultsAndNetworkStates() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectionDetector detector = new ConnectionDetector(app);
        assertTrue(detector.isAppFirstTime());
        // One assertion covers all three purchase flags; any that reads true fails it.
        assertFalse(detector.isFrame2Purchased() || detector.isFrame3Purchased() || detector.isFrame6Purchased());
        assertEquals(0, detector.getCurrVersionCode() + detector.getAppVersionCode());
        assertNull(detector.getAppFrameShown());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi connection that is still being set up counts as available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(detector.isNetworkAvailable());
        // A disconnected network counts as unavailable even with its available flag set, so the
        // check depends on the connection state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(detector.isNetworkAvailable());
    }
}
