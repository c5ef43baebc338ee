// Stand-in for the 2D engine under the names the app's code uses (no rendering): the scene, an entity with a background.
package org.andengine.c.c;

public class e extends org.andengine.c.a_2 {
    public a background;
    public boolean backgroundEnabled;

    public void a(a pBackground) {
        background = pBackground;
    }

    public void a(boolean pBackgroundEnabled) {
        backgroundEnabled = pBackgroundEnabled;
    }
}
