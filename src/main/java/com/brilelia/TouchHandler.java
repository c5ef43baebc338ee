package com.brilelia;

import android.view.MotionEvent;

/**
 * Single-method callback that receives a raw MotionEvent.
 */
public interface TouchHandler {
	public void handleTouch(MotionEvent event);
}
