// Stand-in for the 2D engine under the names the app's code uses (no rendering): the numbers of one particle
// initializer or modifier, kept as given.
package org.andengine.c.b;

public class ParticleParameters {
    public final float[] values;

    protected ParticleParameters(float... pValues) {
        values = pValues;
    }
}
