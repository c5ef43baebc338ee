// Stand-in for the 2D engine under the names the app's code uses (no rendering): the texture atlas, which keeps
// the asset paths placed in it.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.TextureManager;

public class a_2 extends org.andengine.opengl.c.a_2 {
    public final List<String> sources = new ArrayList<String>();

    public a_2(TextureManager pTextureManager, int pWidth, int pHeight, org.andengine.opengl.c.f pOptions) {
        super(pTextureManager, pOptions);
        width = pWidth;
        height = pHeight;
    }

    /** Clears the sources. */
    public void l() {
        sources.clear();
    }
}
