// Stand-in for the 2D engine under the names the app's code uses (no rendering): the particle velocity range.
package org.andengine.c.b.b;

public class e extends org.andengine.c.b.ParticleParameters {
    public e(float pMinX, float pMaxX, float pMinY, float pMaxY) {
        super(pMinX, pMaxX, pMinY, pMaxY);
    }
}
