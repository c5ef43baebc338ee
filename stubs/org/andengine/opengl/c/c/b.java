// Stand-in for the 2D engine under the names the app's code uses (no rendering): a region of a texture; source
// is the asset it was placed from in an atlas, null for a whole texture.
package org.andengine.opengl.c.c;

public class b {
    public final org.andengine.opengl.c.a_2 texture;
    public final String source;
    public final int x, y, width, height;

    public b(org.andengine.opengl.c.a_2 pTexture, String pSource, int pX, int pY, int pWidth, int pHeight) {
        texture = pTexture;
        source = pSource;
        x = pX;
        y = pY;
        width = pWidth;
        height = pHeight;
    }
}
