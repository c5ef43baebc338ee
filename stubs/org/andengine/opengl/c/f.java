// Stand-in for the 2D engine under the names the app's code uses (no rendering): the texture options.
package org.andengine.opengl.c;

public class f {
    public static final f f = new f();
    public static final f b = new f();
}
