// Stand-in for the 2D engine under the names the app's code uses (no rendering): the particle system, an entity
// that keeps its emitter, spawn rates, particle count, region, blend function and the initializers and
// modifiers it is given, in order.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.VertexBufferObjectManager;

public class a_2 extends org.andengine.c.a_2 {
    public final org.andengine.c.b.a.d emitter;
    public final float minRate, maxRate;
    public final int count;
    public final org.andengine.opengl.c.c.b region;
    public int blendSource, blendDestination;
    public final List<ParticleParameters> parameters = new ArrayList<ParticleParameters>();

    public a_2(org.andengine.c.b.a.d pEmitter, float pMinRate, float pMaxRate, int pCount,
            org.andengine.opengl.c.c.b pRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        emitter = pEmitter;
        minRate = pMinRate;
        maxRate = pMaxRate;
        count = pCount;
        region = pRegion;
    }

    /** Blend function. */
    public void a(int pSource, int pDestination) {
        blendSource = pSource;
        blendDestination = pDestination;
    }

    /** Adds an initializer or a modifier. */
    public void a(ParticleParameters pParameters) {
        parameters.add(pParameters);
    }
}
