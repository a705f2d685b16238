package com.like.photo.effects.bitmap;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in dp and dp to pixel conversion, both from the display metrics of the context.
 */
public class ScreenUtils {
	
	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (metrics.widthPixels / metrics.density);
	}
	
	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (metrics.heightPixels / metrics.density);
	}
	
	/**
	 * Rounds to the nearest pixel, e.g. 360 dp at density 3.0 gives 1080.
	 */
	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
	
}
