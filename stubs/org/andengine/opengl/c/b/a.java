// Stand-in for the 2D engine under the names the app's code uses (no rendering): a texture of one image asset,
// whose size it reads when made.
package org.andengine.opengl.c.b;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.TextureManager;

public class a extends org.andengine.opengl.c.a_2 {
    public final String path;

    public a(TextureManager pTextureManager, AssetManager pAssets, String pPath, org.andengine.opengl.c.f pOptions) throws IOException {
        super(pTextureManager, pOptions);
        path = pPath;
        BitmapFactory.Options bounds = bounds(pAssets, pPath);
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    /** Reads the width and height of an image asset without decoding it. */
    public static BitmapFactory.Options bounds(AssetManager pAssets, String pPath) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = pAssets.open(pPath);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        return bounds;
    }
}
