/*
 * Runs one background load through the shared BitmapLoadManager and passes the bitmap to the
 * caller's callback.
 */
package com.like.photo.effects.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.like.photo.effects.callback.BitmapCallback;

public class BitmapLoadHelper {
	
	public static void load(final Context context, Uri uri, int maxSize, final BitmapCallback callback) {
		BitmapLoadManager.init(context);
		BitmapLoadManager manager=BitmapLoadManager.getInstance();
		manager.setSource(context, uri, maxSize);
		manager.setListener(new BitmapCallback() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap) {
				// Releasing first lets the callback start another load on a fresh manager.
				BitmapLoadManager.release();
				callback.onBitmapLoaded(bitmap);
			}
		});
		
		manager.execute();
	}
	
}
