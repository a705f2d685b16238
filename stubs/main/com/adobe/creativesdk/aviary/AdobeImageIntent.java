package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Adobe Creative SDK image editor intent. The built intent starts the
 * AdobeImageEditorActivity stand-in on the given picture.
 */
public class AdobeImageIntent {

    public static class Builder {
        private Context context;
        private Uri data;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(Uri data) {
            this.data = data;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(context, AdobeImageEditorActivity.class);
            intent.setData(data);
            return intent;
        }
    }
}
