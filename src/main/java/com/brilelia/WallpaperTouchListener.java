/*
 * Declares one callback that hands a raw MotionEvent to an implementer.
 */
package com.brilelia;

import android.view.MotionEvent;

public interface WallpaperTouchListener {
	public void onTouchEvent(MotionEvent event);
}
