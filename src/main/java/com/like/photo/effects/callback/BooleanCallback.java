package com.like.photo.effects.callback;

/**
 * Callback that fires with a boolean status flag.
 */
public interface BooleanCallback {
	/**
	 * Called with the boolean outcome of the operation.
	 */
	void onResult(boolean result);
}
