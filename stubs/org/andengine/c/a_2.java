// Stand-in for the 2D engine under the names the app's code uses (no rendering): the entity, which keeps its
// position, scale and children.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public float x, y;
    public float scaleX = 1f, scaleY = 1f;
    public final List<a_2> children = new ArrayList<a_2>();

    public a_2() {
    }

    public a_2(float pX, float pY) {
        x = pX;
        y = pY;
    }

    /** Attaches a child. */
    public void b(a_2 pChild) {
        children.add(pChild);
    }

    /** Detaches all children. */
    public void q() {
        children.clear();
    }

    public void a_(float pX, float pY) {
        x = pX;
        y = pY;
    }

    public void e(float pScale) {
        scaleX = pScale;
        scaleY = pScale;
    }

    public void d(float pScaleX) {
        scaleX = pScaleX;
    }

    public void c(float pScaleY) {
        scaleY = pScaleY;
    }
}
