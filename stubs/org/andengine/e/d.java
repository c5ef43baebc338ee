// Stand-in for the 2D engine under the names the app's code uses (no rendering): the callback that a set-up step calls when done.
package org.andengine.e;

public interface d {
    void a();
}
