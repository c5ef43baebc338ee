// Stand-in for the 2D engine under the names the app's code uses (no rendering): a particle initializer of two numbers.
package org.andengine.c.b.b;

public class d extends org.andengine.c.b.ParticleParameters {
    public d(float pMin, float pMax) {
        super(pMin, pMax);
    }
}
