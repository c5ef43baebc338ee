// Stand-in for the 2D engine under the names the app's code uses (no rendering): the callback that the scene step calls with its scene.
package org.andengine.e;

public interface c {
    void a(org.andengine.c.c.e pScene);
}
