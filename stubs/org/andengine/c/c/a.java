// Stand-in for the 2D engine under the names the app's code uses (no rendering): a background in one colour.
package org.andengine.c.c;

public class a {
    public final float red, green, blue;

    public a(float pRed, float pGreen, float pBlue) {
        red = pRed;
        green = pGreen;
        blue = pBlue;
    }
}
