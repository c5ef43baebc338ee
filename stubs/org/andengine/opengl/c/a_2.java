// Stand-in for the 2D engine under the names the app's code uses (no rendering): a texture of a size, which
// the texture manager keeps once it is loaded.
package org.andengine.opengl.c;

import org.andengine.opengl.TextureManager;

public abstract class a_2 {
    public final TextureManager textureManager;
    public final f options;
    public int width, height;

    protected a_2(TextureManager pTextureManager, f pOptions) {
        textureManager = pTextureManager;
        options = pOptions;
    }

    /** Loads the texture. */
    public void f() {
        textureManager.loaded.add(this);
    }
}
