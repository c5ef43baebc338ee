// Stand-in for the 2D engine under the names the app's code uses (no rendering): the frames-per-second logger; without a
// renderer there are no frames to log.
package org.andengine.c.f;

public class c {
}
