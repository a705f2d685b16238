/*
 * Static helpers for decoding bitmaps at reduced size and reading their orientation. A caller
 * fills a BitmapFactory.Options with the image bounds through getResourceBounds or
 * getStreamBounds, then passes that same object to decodeSampledStream, which derives a sample
 * size from the bounds and decodes. queryOrientation and getRealPathFromUri read MediaStore
 * columns through the content resolver, and exifToDegrees turns an EXIF tag into degrees.
 */
package com.like.photo.effects.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDecoder {
	
	/**
	 * Needs outWidth and outHeight already set. Takes the larger of the rounded ratios: 4000x3000
	 * against 1000x1000 gives round(4.0)=4 over round(3.0)=3, so 4. Because of rounding, 1400
	 * against 1000 gives 1, which leaves the decode above the request.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {

	        // Calculate ratios of height and width to requested height and width
	        final float heightRatio = (float) height / reqHeight;
	        final float widthRatio = (float) width / reqWidth;
	        
	        // Use the larger of the rounded ratios as inSampleSize value.
	        inSampleSize = Math.round(heightRatio);
	        
	        int widthSampleSize=Math.round(widthRatio);
	        inSampleSize=inSampleSize>widthSampleSize?inSampleSize:widthSampleSize;

	    }

	    return inSampleSize;
	}
	
	public static BitmapFactory.Options getResourceBounds(Resources resources, int resId){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, only the bounds and MIME type are filled and no pixels are
		// allocated.
		options.inJustDecodeBounds = true;

		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
		if (bitmap!=null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		
		return options;
	}
	
	public static BitmapFactory.Options getStreamBounds(InputStream is) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		
		// This consumes the stream, so the real decode needs a fresh one.
		BitmapFactory.decodeStream(is, null, options);
		
		return options;
	}
	
	/**
	 * Mutates the given options, which must come from a bounds call, switching them from
	 * bounds-only to a full decode.
	 */
	public static Bitmap decodeSampledStream(InputStream is, BitmapFactory.Options options, int reqWidth, int reqHeight) {
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		
		return BitmapFactory.decodeStream(is, null, options);
	}
	
	public static int queryOrientation(Context context, Uri imgUri) {
		Cursor cursor = null;
	    try {
	    	// Returns -1 for no cursor, no row or an SQLiteException, and the cursor is closed on
	    	// every path.
	    	cursor = context.getContentResolver().query(imgUri, new String[]{MediaStore.Images.Media.ORIENTATION},null, null, null);
	    	if (cursor == null) {
	    		return -1;
	    	}

	    	if (cursor.moveToFirst()) {
	    		return cursor.getInt(0);
	    	} else {
	    		return -1;
	    	}
	    } catch (SQLiteException e) {
	      return -1;
	    } finally {
	      if (cursor != null)
	        cursor.close();
	    }
	}
	
	/**
	 * Only the three rotation tags map to degrees; normal, flipped, transposed or unknown tags
	 * give 0.
	 */
	public static float exifToDegrees(int exifOrientation) {
		switch (exifOrientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		}

		return 0;
	}
	
    /**
     * Returns an empty path when the query yields no row; getColumnIndexOrThrow throws
     * IllegalArgumentException if the column is absent.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        String path = "";
        try { 
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            if(cursor!=null && cursor.moveToFirst()){
	            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    
	            path = cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return path;

    }
    
    /**
     * Returns null when opening or reading the asset throws IOException.
     */
    public static Bitmap decodeAsset(Resources resources, String assetPath) {
    	Bitmap bitmap=null;
    	try {
			InputStream is=resources.getAssets().open(assetPath);
			bitmap=BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    	return bitmap;
    }
	
}
