// Stand-in for the 2D engine under the names the app's code uses (no rendering): makes a region of a whole texture.
package org.andengine.opengl.c.c;

public class d {
    public static b a(org.andengine.opengl.c.a_2 pTexture) {
        return new b(pTexture, null, 0, 0, pTexture.width, pTexture.height);
    }
}
