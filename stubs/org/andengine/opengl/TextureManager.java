// Stand-in for the 2D engine under the names the app's code uses (no rendering): the texture manager, which
// keeps the textures that were loaded.
package org.andengine.opengl;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
    public final Set<org.andengine.opengl.c.a_2> loaded = new LinkedHashSet<org.andengine.opengl.c.a_2>();
}
