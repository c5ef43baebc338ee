// Stand-in for the 2D engine under the names the app's code uses (no rendering): the particle lifetime, fixed or a range.
package org.andengine.c.b.c;

public class d extends org.andengine.c.b.ParticleParameters {
    public d(float pLifetime) {
        super(pLifetime);
    }

    public d(float pMinLifetime, float pMaxLifetime) {
        super(pMinLifetime, pMaxLifetime);
    }
}
