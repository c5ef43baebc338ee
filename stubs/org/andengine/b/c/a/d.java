// Stand-in for the 2D engine under the names the app's code uses (no rendering): the resolution policy that keeps a width to height ratio.
package org.andengine.b.c.a;

public class d {
    public final float width, height;

    public d(float pWidth, float pHeight) {
        width = pWidth;
        height = pHeight;
    }
}
