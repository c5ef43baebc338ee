// Stand-in for the 2D engine under the names the app's code uses (no rendering): the engine options, kept as given.
package org.andengine.b.c;

public class b {
    public final boolean fullscreen;
    public final e orientation;
    public final Object resolutionPolicy;
    public final org.andengine.b.a.a_2 camera;
    public final Options options = new Options();

    public b(boolean pFullscreen, e pOrientation, Object pResolutionPolicy, org.andengine.b.a.a_2 pCamera) {
        fullscreen = pFullscreen;
        orientation = pOrientation;
        resolutionPolicy = pResolutionPolicy;
        camera = pCamera;
    }

    public Options e() {
        return options;
    }

    public static class Options {
        public boolean value;

        public void a(boolean pValue) {
            value = pValue;
        }
    }
}
