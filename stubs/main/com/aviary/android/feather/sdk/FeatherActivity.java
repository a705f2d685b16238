package com.aviary.android.feather.sdk;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;

/**
 * Stand-in for the older Aviary image editor screen. It behaves as the AdobeImageEditorActivity
 * stand-in: the input picture is copied to a new file and returned unedited.
 */
public class FeatherActivity extends AdobeImageEditorActivity {
}
