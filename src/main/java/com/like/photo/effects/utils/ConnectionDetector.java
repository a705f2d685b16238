/*
 * Wraps one private SharedPreferences file that holds app flags, version codes, purchase flags and
 * user strings, and also offers a network check and a toast helper. The context constructor must
 * run before the preference methods work, because prefs and editor are static. Each such
 * construction therefore replaces them for every instance. The no-argument constructor leaves
 * context null and only sees whatever prefs an earlier instance stored, so isNetworkAvailable and
 * showMessage need the context constructor.
 */
package com.like.photo.effects.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ConnectionDetector {

    private Context context;
    /**
     * Static, so the last context constructor called decides the file that all instances read and
     * write.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    private final String googleInfoSentKey = "isgoogleinfosent";
    private final String appOpenedFirstTimeKey = "isappopenedfirsttime";
    private final String numImagesAppKey = "numimagesapp";
    private final String versionCodeKey = "version_code";
    private final String ratingDoneKey = "ratingDone";
    /**
     * Name of the preferences file that every key below is stored in.
     */
    private static String prefsName = "pixlarsoftglobal";
    private final String userEmailIdKey = "userEmailId";
    private final String frame2PurchasedKey = "frame2_purchased";
    private final String frame3PurchasedKey = "frame3_purchased";
    private final String frame6PurchasedKey = "frame6_purchased";
    private final String numImageUploadEventsKey = "num_images_upload_events";
    private final String currVersionCodeKey = "curr_versioncode";
    private final String appVersionCodeKey = "appVersionCode";
    private final String appFirstTimeKey = "isappfirsttime";
    private final String appFrameShownKey = "isappframeshown";

    public ConnectionDetector() {

    }

    public ConnectionDetector(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The purchase flags read false until something writes them; this class has no setter for
     * them.
     */
    public boolean isFrame2Purchased() {
        return prefs.getBoolean(frame2PurchasedKey, false);
    }

    public boolean isFrame3Purchased() {
        return prefs.getBoolean(frame3PurchasedKey, false);
    }

    public boolean isFrame6Purchased() {
        return prefs.getBoolean(frame6PurchasedKey, false);
    }

    /**
     * Both version codes read 0 when they have never been stored.
     */
    public int getCurrVersionCode() {
        return prefs.getInt(currVersionCodeKey, 0);
    }

    public int getAppVersionCode() {
        return prefs.getInt(appVersionCodeKey, 0);
    }

    public void setAppVersionCode(int appVersionCode) {
        editor.putInt(appVersionCodeKey, appVersionCode);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install counts as first run until setAppFirstTime(false) is
     * called. A null argument to the setter throws when it is unboxed.
     */
    public Boolean isAppFirstTime() {
        return prefs.getBoolean(appFirstTimeKey, true);
    }

    public void setAppFirstTime(Boolean isAppFirstTime) {
        editor.putBoolean(appFirstTimeKey, isAppFirstTime);
        editor.commit();
    }

    public void setUserEmailId(String userEmailId) {
        editor.putString(userEmailIdKey, userEmailId);
        editor.commit();
    }

    public void setNumImagesApp(String numImagesApp) {
        editor.putString(numImagesAppKey, numImagesApp);
        editor.commit();
    }

    public Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network; a connection still being set up counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stored as the string "true" rather than a boolean, so readers must use getString on this
     * key.
     */
    public void setRatingDone() {
        editor.putString(ratingDoneKey, "true");
        editor.commit();
    }

    /**
     * Returns null until setAppFrameShown has stored "true".
     */
    public String getAppFrameShown() {
        return prefs.getString(appFrameShownKey, null);
    }

    public void setAppFrameShown() {
        editor.putString(appFrameShownKey, "true");
        editor.commit();
    }
}
