// Stand-in for the 2D engine under the names the app's code uses (no rendering): the screen orientations.
package org.andengine.b.c;

public enum e {
    LANDSCAPE_SENSOR, PORTRAIT_SENSOR
}
