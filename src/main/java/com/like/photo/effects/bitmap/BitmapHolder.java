/*
 * Shares one bitmap between callers through a single static field.
 */
package com.like.photo.effects.bitmap;

import android.graphics.Bitmap;

public class BitmapHolder {
	
	public static Bitmap bitmap;
	
}
