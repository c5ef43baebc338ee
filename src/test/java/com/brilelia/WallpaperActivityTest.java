/*
 * Robolectric tests of the live wallpaper service. Preferences are written before the service is
 * created, and an Engine from onCreateEngine is made visible or hidden to drive loading. The
 * resulting engine, scene, sprites and particle layers are then read back. Accelerometer events go
 * through the shadow SensorManager, and configuration changes are passed in directly.
 */
package com.brilelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    static WallpaperActivity create() {
        // Only onCreate runs; each test makes its own engine from onCreateEngine.
        return Robolectric.buildService(WallpaperActivity.class).create().get();
    }

    static void store(String key, String value) {
        // Writes to the same preference file that WallpaperSettingsTest.prefs reads, with commit
        // so the value is stored before the service reads it.
        WallpaperSettingsTest.prefs().edit().putString(key, value).commit();
    }

    static float velocityFrom(org.andengine.c.a_2 layer) {
        // Returns the first value of the first parameter of type e in the layer's list, and fails
        // the test when the layer has none.
        for (org.andengine.c.b.ParticleParameters parameters : ((org.andengine.c.b.a_2) layer).parameters) {
            if (parameters instanceof org.andengine.c.b.b.e) return parameters.values[0];
        }
        throw new AssertionError("no velocity");
    }

    @Test
    public void shownWallpaperLoadsTheChosenBackgroundAndRebuildsWeedOnlyOnChange() {
        store("optionBackground", "bg7");
        store("optionWeedDirection", "left");
        store("optionWeedSpeed", "fast");
        store("optionWeedDensity", "high");
        WallpaperActivity wallpaper = create();
        // A portrait screen gives a 560 by 1000 camera; the landscape case at the end swaps the
        // two.
        assertEquals(560f, wallpaper.engine.options.camera.width, 0f);
        assertEquals(1000f, wallpaper.engine.options.camera.height, 0f);
        assertEquals(4, wallpaper.getTextureManager().loaded.size());
        assertSame(wallpaper.backgroundLayer, wallpaper.engine.scene.background);
        assertSame(wallpaper.weedRoot, wallpaper.engine.scene.children.get(0));

        WallpaperService.Engine engine = wallpaper.onCreateEngine();
        engine.onVisibilityChanged(true);
        assertTrue(wallpaper.engine.running);
        // Once visible, the sprite shows the stored bg7, from a texture made of that single image.
        assertEquals("gfx/bg7.jpg", wallpaper.backgroundSprite.region.source);
        assertEquals(Collections.singletonList("gfx/bg7.jpg"),
                ((org.andengine.opengl.c.a.a.a_2) wallpaper.backgroundSprite.region.texture).sources);
        List<org.andengine.c.a_2> layers = new ArrayList<org.andengine.c.a_2>(wallpaper.weedRoot.children);
        assertEquals(3, layers.size());
        // With direction "left", speed "fast" and density "high", each of the three layers spawns
        // from the right area, holds 30 particles and gets its own negative velocity.
        float[] velocities = {-235f, -200f, -170f};
        for (int i = 0; i < 3; i++) {
            org.andengine.c.b.a_2 layer = (org.andengine.c.b.a_2) layers.get(i);
            assertSame(wallpaper.spawnAreaRight, layer.emitter);
            assertEquals(30, layer.count);
            assertEquals(velocities[i], velocityFrom(layer), 0f);
        }

        engine.onVisibilityChanged(false);
        assertFalse(wallpaper.engine.running);
        engine.onVisibilityChanged(true);
        // Showing again with unchanged settings keeps equal layers; after the speed becomes
        // "slow", showing rebuilds them and the first layer's velocity is -195.
        assertEquals(layers, wallpaper.weedRoot.children);
        store("optionWeedSpeed", "slow");
        engine.onVisibilityChanged(true);
        assertEquals(-195f, velocityFrom(wallpaper.weedRoot.children.get(0)), 0f);

        RuntimeEnvironment.setQualifiers("+land");
        WallpaperActivity landscape = create();
        assertEquals(1000f, landscape.engine.options.camera.width, 0f);
        assertEquals(560f, landscape.engine.options.camera.height, 0f);
    }

    @Test
    public void tiltMovesTheBackgroundOnlyWithParallaxOn() {
        WallpaperActivity wallpaper = create();
        SensorManager sensors = (SensorManager) wallpaper.getSystemService(Context.SENSOR_SERVICE);
        // The shadow SensorManager has no accelerometer until one is added; tilt looks it up by
        // type for each event.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        WallpaperSettingsTest.prefs().edit().putBoolean("optionParallax", true).commit();
        store("optionParallaxEffect", "medium");
        WallpaperService.Engine engine = wallpaper.onCreateEngine();
        engine.onVisibilityChanged(true);
        org.andengine.c.e.a_2 sprite = wallpaper.backgroundSprite;

        tilt(sensors, 0.1f, -5f);
        assertEquals(-270f, sprite.x, 0f);
        assertEquals(-50f, sprite.y, 0f);
        tilt(sensors, 4f, -5f);
        assertEquals(80f, wallpaper.backgroundLayer.offsetX, 0.01f);
        assertEquals(-100f, wallpaper.backgroundLayer.offsetY, 0.01f);
        // From the first tilt to the second the sprite moves by (8, -10), which
        // TiltParallaxBackground produces as the change of offset times the entity's factors.
        assertEquals(-262f, sprite.x, 0.01f);
        assertEquals(-60f, sprite.y, 0.01f);
        store("optionParallaxEffect", "small");
        // The switch to "small" takes effect on the next event, without showing the engine again.
        tilt(sensors, 1f, 1f);
        assertEquals(60f, wallpaper.backgroundLayer.offsetX, 0.01f);
        assertEquals(-48f, wallpaper.backgroundLayer.offsetY, 0.01f);

        engine.onVisibilityChanged(false);
        // Hiding unregisters the tilt listener; with parallax off, showing again registers none.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        WallpaperSettingsTest.prefs().edit().putBoolean("optionParallax", false).commit();
        engine.onVisibilityChanged(true);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    static void tilt(SensorManager sensors, float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {x, y, 9.8f}).build());
    }

    @Test
    public void rotationRescalesWeedAndBackgroundAndBackRestoresThem() {
        WallpaperActivity wallpaper = create();
        Configuration rotated = new Configuration();
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        wallpaper.onConfigurationChanged(rotated);
        // Landscape scales the weed root and background by 1.79 across and 0.56 down, close to
        // 1000/560 and 560/1000, and moves the weed root to (220, -340); zero tolerance means the
        // code must produce these exact floats.
        assertScaledAndWeedAt(wallpaper, 1.79f, 0.56f, 220f, -340f);

        rotated.orientation = Configuration.ORIENTATION_PORTRAIT;
        wallpaper.onConfigurationChanged(rotated);
        assertScaledAndWeedAt(wallpaper, 1f, 1f, 0f, 0f);
    }

    static void assertScaledAndWeedAt(WallpaperActivity wallpaper, float scaleX, float scaleY, float x, float y) {
        for (org.andengine.c.a_2 entity : new org.andengine.c.a_2[] {wallpaper.weedRoot, wallpaper.backgroundSprite}) {
            assertEquals(scaleX, entity.scaleX, 0f);
            assertEquals(scaleY, entity.scaleY, 0f);
        }
        assertEquals(x, wallpaper.weedRoot.x, 0f);
        assertEquals(y, wallpaper.weedRoot.y, 0f);
    }
}
