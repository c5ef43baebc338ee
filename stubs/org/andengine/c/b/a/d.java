// Stand-in for the 2D engine under the names the app's code uses (no rendering): the rectangular particle emitter.
package org.andengine.c.b.a;

public class d {
    public final float centerX, centerY, width, height;

    public d(float pCenterX, float pCenterY, float pWidth, float pHeight) {
        centerX = pCenterX;
        centerY = pCenterY;
        width = pWidth;
        height = pHeight;
    }
}
