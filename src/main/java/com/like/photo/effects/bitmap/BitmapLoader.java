/*
 * Loads a bitmap from a URI or a raw resource so that its longer side fits a maximum size, turned
 * upright by its orientation data. File URIs take the rotation from EXIF, and content URIs take it
 * from the MediaStore orientation column. The image is then read twice, once for bounds and once
 * for a sampled decode, and rotateAndScale finishes it. Both loaders return null when an Exception
 * escapes.
 */
package com.like.photo.effects.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

public class BitmapLoader {
	
	public static Bitmap loadBitmap(Context context, Uri uri, int maxSize) {
		Bitmap bitmap;
		BitmapFactory.Options options;
		InputStream is;
		InputStream decodeIS;
		// -1 marks an unknown rotation and stays for other schemes or failed lookups;
		// rotateAndScale treats it like 0.
		float rotation = -1;
		String uriScheme = uri.getScheme();
		if (uriScheme != null) {
			if (uriScheme.equalsIgnoreCase("file")) {
				try {
					ExifInterface exif = new ExifInterface(uri.getPath());
					int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
					rotation = BitmapDecoder.exifToDegrees(orientation);
				} catch (Exception e) {
				}
			} else if (uriScheme.equalsIgnoreCase("content")) {
				try {
					// queryOrientation handles SQLiteException itself by returning -1, so only
					// other exceptions fall back to EXIF read from the file path.
					rotation = BitmapDecoder.queryOrientation(context, uri);
				} catch (Exception e) {
					try {
						ExifInterface exif = new ExifInterface(
								BitmapDecoder.getRealPathFromUri(
										context, uri));
						int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
								ExifInterface.ORIENTATION_NORMAL);
						rotation = BitmapDecoder.exifToDegrees(orientation);

					} catch (Exception e1) {
					}
				}
			}
		}
		try {
			is = context.getContentResolver().openInputStream(uri);
			try {
				options = BitmapDecoder.getStreamBounds(is);
			} finally {
				is.close();
			}

			// A second stream is needed because the bounds pass has already read from the first.
			decodeIS = context.getContentResolver().openInputStream(uri);
			try {
				bitmap = BitmapDecoder.decodeSampledStream(decodeIS, options, maxSize, maxSize);
			} finally {
				decodeIS.close();
			}
			
			bitmap = rotateAndScale(bitmap, (int) rotation, maxSize);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	public static Bitmap loadResourceBitmap(Context context, int resId, int maxSize) {
		Bitmap bitmap;
		BitmapFactory.Options options;
		InputStream is;
		options=BitmapDecoder.getResourceBounds(context.getResources(), resId);
		try {
			is = context.getResources().openRawResource(resId);
		    try {
		        bitmap = BitmapDecoder.decodeSampledStream(is, options, maxSize, maxSize);
		    } finally {
		        is.close();
		    }
		    bitmap=rotateAndScale(bitmap, 0, maxSize);
		    return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Recycles the bitmap it is given whenever a new one replaces it, so callers must not use
	 * source afterwards.
	 */
	protected static Bitmap rotateAndScale(Bitmap source, int mRotateToDegrees, int maxImageSize) {
		Bitmap resizedBitmap;
		Matrix matrix;

		// rotate
		if (mRotateToDegrees != -1
				&& mRotateToDegrees != 0) {

			matrix = new Matrix();
			matrix.setRotate(mRotateToDegrees, source.getWidth(),
					source.getHeight());
			// create a rotated copy of the original
			resizedBitmap = Bitmap.createBitmap(source, 0, 0,
					source.getWidth(), source.getHeight(), matrix, true);

			if (resizedBitmap != source) {
				// Recycle the original bitmap to free memory.
				if (!source.isRecycled()) {
					source.recycle();
				}
			}

			source = resizedBitmap;
		}

		int newWidth = source.getWidth();
		int newHeight = source.getHeight();

		// Only an image whose longer side reaches the maximum is shrunk. For 3000x2000 with a
		// maximum of 1280 the ratio is 1.5, so width becomes 1280 and height becomes
		// (int)(1280/1.5)=853. A square takes the else branch and both sides become 1280.
		if (source != null
				&& Math.max(source.getWidth(), source.getHeight()) >= maxImageSize) {
			float aspectRatio = (float) source.getWidth()
					/ source.getHeight();

			if (aspectRatio > 1) {
				newWidth = (newWidth > maxImageSize ? maxImageSize
						: newWidth);
				newHeight = (int) (newWidth / aspectRatio);
			} else {
				newHeight = (newHeight > maxImageSize ? maxImageSize
						: newHeight);
				newWidth = (int) (newHeight * aspectRatio);
			}
		}

		// On OutOfMemoryError the scale is retried at 90%, 80% and then 60% of the target. A
		// failure at 60% propagates as an Error, which the loaders' catch of Exception does not
		// take.
		try {
			resizedBitmap =
				Bitmap.createScaledBitmap(source, newWidth, newHeight,
						true);
		} catch (OutOfMemoryError e) {// retry with smaller sizes
			try {
				resizedBitmap = Bitmap.createScaledBitmap(source,
						(int) (newWidth * 0.9f), (int) (newHeight * 0.9f), true);
			} catch (OutOfMemoryError oom) {
				try {
					resizedBitmap = Bitmap.createScaledBitmap(source,
							(int) (newWidth * 0.8f), (int) (newHeight * 0.8f), true);
				} catch (OutOfMemoryError oome) {
					resizedBitmap = Bitmap.createScaledBitmap(source,
							(int) (newWidth * 0.6f), (int) (newHeight * 0.6f), true);
				}
			}
		}
		
		Log.v("t",resizedBitmap.getWidth()+""+resizedBitmap.getHeight());

		// createScaledBitmap can return the source itself when the size is unchanged, so source is
		// recycled only when a new bitmap was made.
		if (source != resizedBitmap) {
			source.recycle();
		}

		return resizedBitmap;
	}
	
}
