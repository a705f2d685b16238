package com.like.photo.effects.callback;

/**
 * Callback that fires with a boolean status flag and a frame set id.
 */
public interface BooleanIntCallback {
	/**
	 * Called with the outcome flag and the id of the frame set it concerns.
	 */
	void onResult(boolean success, int setId);
}
