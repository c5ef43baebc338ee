/*
 * Builds MainActivity from the package's own launch intent, the wallpaper service through create
 * only, and WallpaperSettings, then prints fields each one exposes. The two activities are
 * rendered by drawing their window's decor view into a bitmap, so they must be fully set up first.
 */
package com.brilelia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.ListPreference;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, as the launcher and the wallpaper picker would:
 * mvn -B test -Dtest=StartApp. Not a test: it asserts nothing, prints what each part shows and
 * saves the screens under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // setup() runs create, start, resume and makes the window visible, which gives the decor
        // view a measured size for save.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        System.out.println("MainActivity shows the labels " + main.setLabel.getText() + ", "
                + main.rateLabel.getText() + " and " + main.shareLabel.getText() + ": target/main.png");
        save(main, "target/main.png");

        WallpaperActivity wallpaper = Robolectric.buildService(WallpaperActivity.class).create().get();
        // A fresh engine gets no surface; only its visibility callback is driven, before the
        // service's fields are read.
        wallpaper.onCreateEngine().onVisibilityChanged(true);
        System.out.println("WallpaperActivity shows " + wallpaper.backgroundSprite.region.source + " behind "
                + wallpaper.weedRoot.children.size() + " weed layers, moving " + wallpaper.weedDirectionOption);

        WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
        // The cast holds only while the "optionBackground" key names a ListPreference; a missing
        // key gives null and fails at the next line.
        ListPreference backgrounds = (ListPreference) settings.findPreference("optionBackground");
        System.out.println("WallpaperSettings shows " + settings.getListView().getCount() + " settings, "
                + backgrounds.getEntries().length + " backgrounds to choose from: target/settings.png");
        save(settings, "target/settings.png");
    }

    static void save(Activity activity, String path) throws IOException {
        View view = activity.getWindow().getDecorView();
        // createBitmap throws when either size is zero, so the activity must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect; try-with-resources
            // closes the file even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
