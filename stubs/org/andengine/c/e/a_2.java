// Stand-in for the 2D engine under the names the app's code uses (no rendering): the sprite, an entity showing a texture region.
package org.andengine.c.e;

import org.andengine.opengl.VertexBufferObjectManager;

public class a_2 extends org.andengine.c.a_2 {
    public final org.andengine.opengl.c.c.b region;

    public a_2(float pX, float pY, org.andengine.opengl.c.c.b pRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        region = pRegion;
    }
}
