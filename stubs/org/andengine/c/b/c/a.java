// Stand-in for the 2D engine under the names the app's code uses (no rendering): a particle alpha change over a time span.
package org.andengine.c.b.c;

public class a extends org.andengine.c.b.ParticleParameters {
    public a(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
        super(pFromTime, pToTime, pFromAlpha, pToAlpha);
    }
}
