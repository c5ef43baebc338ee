// Stand-in for the 2D engine under the names the app's code uses (no rendering): a particle scale change over a time span.
package org.andengine.c.b.c;

public class f extends org.andengine.c.b.ParticleParameters {
    public f(float pFromTime, float pToTime, float pFromScale, float pToScale) {
        super(pFromTime, pToTime, pFromScale, pToScale);
    }
}
