/*
 * Picks the largest image side to decode. On Ice Cream Sandwich and later it works from the app's
 * memory class; before that it uses a quality name and memory flags.
 */
package com.like.photo.effects.bitmap;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;

import com.like.photo.effects.activity.PixlarsoftApplication;

public class ImageConfig {
	
	public static String apiKey = null;
	
	static {
		apiKey = "YOUR_API_KEY";
	}
	
	public static int  getSdkVersion() {
		int sdkInt = 0;
		try {
			// Build.VERSION.SDK is a string, and an unparsable value gives 0, which takes the
			// older-version branch.
			sdkInt = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException nfe) {
		}

		return sdkInt;
	}
	
	public static int getMaxImageSize(String imageQuality){
		int sdk=getSdkVersion();
		int result=0;
		if (sdk>=Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ActivityManager activityManager = (ActivityManager) PixlarsoftApplication.getAppContext().getSystemService(Activity.ACTIVITY_SERVICE);
			int memoryClass = activityManager.getMemoryClass();// in MB
			if (memoryClass<=48) {
				result = 800;
			} else {
				// For a memory class of 64: 64*0.1/4*1000000 = 1,600,000, whose square root gives
				// 1264. A class of 256 gives about 2529, which is capped to 2000. Classes up to 48
				// get 800.
				double side=Math.sqrt((memoryClass*0.1f)/4f*1000000);
				result=(int)(side>2000?2000d:side);
			}
			
			
			
		} else {
			// imageQuality only matters in this branch; any name other than high, middle or lower
			// gives 960.
			if ("high".equals(imageQuality)) {
				if (PixlarsoftApplication.lowMemory) {
					result=800;
				} else if(PixlarsoftApplication.highMemory) {
					result=1280;
				} else {
					result=960;
				}
				
			} else if("middle".equals(imageQuality)) {
				if (PixlarsoftApplication.lowMemory) {
					result=600;
				} else if(PixlarsoftApplication.highMemory) {
					result=960;
				} else {
					result=800;
				}
			} else if("lower".equals(imageQuality)) {
				if (PixlarsoftApplication.lowMemory) {
					result=480;
				} else if(PixlarsoftApplication.highMemory) {
					result=800;
				} else {
					result=612;
				}
			} else {
				result=960;
			}
		}
		
		return result;
	}

}
