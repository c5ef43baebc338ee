// Stand-in for the 2D engine under the names the app's code uses (no rendering): places image assets in an atlas.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;

public class b {

    /** Places the asset at x, y; a missing asset is reported and gives an empty region. */
    public static org.andengine.opengl.c.c.b a(a_2 pAtlas, Context pContext, String pPath, int pX, int pY) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        try {
            bounds = org.andengine.opengl.c.b.a.bounds(pContext.getAssets(), pPath);
        } catch (IOException e) {
            Log.e("AndEngine", "Failed loading asset " + pPath, e);
        }
        pAtlas.sources.add(pPath);
        return new org.andengine.opengl.c.c.b(pAtlas, pPath, pX, pY, Math.max(0, bounds.outWidth), Math.max(0, bounds.outHeight));
    }
}
