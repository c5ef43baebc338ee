// Stand-in for the 2D engine under the names the app's code uses (no rendering): the resolution policy that fills the screen.
package org.andengine.b.c.a;

public class b {
}
