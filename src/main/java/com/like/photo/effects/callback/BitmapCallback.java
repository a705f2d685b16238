package com.like.photo.effects.callback;

import android.graphics.Bitmap;

/**
 * Callback that receives a loaded bitmap.
 */
public interface BitmapCallback {
	/**
	 * Receives the decoded bitmap, which may be null when loading failed.
	 */
	void onBitmapLoaded(Bitmap bitmap);
}
