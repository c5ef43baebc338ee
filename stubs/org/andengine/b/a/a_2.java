// Stand-in for the 2D engine under the names the app's code uses (no rendering): the camera, its area kept as given.
package org.andengine.b.a;

public class a_2 {
    public final float x, y, width, height;

    public a_2(float pX, float pY, float pWidth, float pHeight) {
        x = pX;
        y = pY;
        width = pWidth;
        height = pHeight;
    }
}
