package com.like.photo.effects.callback;

/**
 * Callback that fires with a boolean status flag and an integer parameter.
 */
public interface BooleanIntCallback {
	/**
	 * Called with the outcome flag and one integer value supplied by the caller.
	 */
	void onResult(boolean success, int arg1);
}
