/*
 * Runs a live wallpaper that shows one of twenty background images under a tilt-driven parallax
 * layer, with three particle layers of drifting sprites on top. Their speed, density and direction
 * come from shared preferences. The engine overrides share their state through instance fields.
 * n() sizes a 1000x560 or 560x1000 camera from the display, and a(org.andengine.e.b) loads the
 * textures. a(org.andengine.e.c) builds the scene and background sprite, and
 * a(org.andengine.c.c.e, ...) attaches the weed root to that scene. d() re-reads the settings,
 * rebuilds the particle layers through updateWeed and reloads the chosen background. Acceleration
 * samples reaching b() move the background, and onConfigurationChanged rescales the root and
 * sprite when the device rotates.
 */
package com.brilelia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.andengine.c.b.a_2;

public class WallpaperActivity extends BaseWallpaperService
implements SharedPreferences.OnSharedPreferenceChangeListener, WallpaperTouchListener, org.andengine.input.sensor.a.h {

    /**
     * Records which branch n() last took: 0 when height >= width, 1 when width > height.
     * onConfigurationChanged compares each new orientation against it. Because it is static, every
     * instance of this class in the process shares one value, and only n() writes it.
     */
    private static int orientationMode = 0;
    public static boolean isRunning = false;

    /**
     * Rounds a Float to the given number of decimal places and returns it boxed again. b() uses it
     * on every acceleration sample, so tilt values change in steps of 0.01. A null val throws
     * NullPointerException when it is unboxed for Float.toString.
     */
    public static Float roundFloat(int places, Float val) {

        // Going through Float.toString gives the shortest decimal form of the float. For 0.1f this
        // is "0.1", whereas new BigDecimal(0.1f) would carry the widened double
        // 0.100000001490116... into the rounding step.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(val));

        // HALF_DOWN sends exact ties toward zero. So 0.125 becomes 0.12, -0.125 becomes -0.12 and
        // 0.126 becomes 0.13.
        bigDecimal = bigDecimal.setScale(places, RoundingMode.HALF_DOWN);

        // The result is converted back to binary float, so 0.12 comes back as the nearest float to
        // 0.12 rather than an exact two-place decimal.
        return bigDecimal.floatValue();


    }

    /**
     * Maps the default display's current rotation to one of four names. b() compares the result
     * against "portrait" to decide which acceleration axis feeds tiltX and which feeds tiltY.
     */
    public String getOrientationName(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();

        // Only ROTATION_0, ROTATION_90 and ROTATION_180 have their own cases. ROTATION_270 and any
        // other value fall to the default and are reported as "reverse landscape".
        switch (display.getOrientation()) {
            case Surface.ROTATION_0:
                orientationName = "portrait";
                break;

            case Surface.ROTATION_90:
                orientationName = "landscape";
                break;

            case Surface.ROTATION_180:
                orientationName = "reverse portrait";
                break;

            default:
                orientationName = "reverse landscape";
        }

        // The name is also left in the orientationName field as a side effect. b() assigns the
        // return value to that same field anyway.
        return orientationName;
    }

    @Override
    public org.andengine.b.a_2 a(org.andengine.b.c.b pEngineOptions) {
        pEngineOptions.e().a(true);
        return new org.andengine.b.a_2(pEngineOptions);
    }

    /**
     * Touch events are accepted and discarded; the scene reacts only to tilt, settings and
     * rotation.
     */
    @Override
    public void onTouchEvent(MotionEvent pMotionEvent) {
    }

    /**
     * Creates a fresh weedRoot and attaches it to the scene field, not to the pScene argument.
     * scene must therefore already have been assigned by a(org.andengine.e.c), or this throws
     * NullPointerException. updateWeed later clears and refills this same root, so d() depends on
     * this having run first.
     */
    @Override
    public void a(final org.andengine.c.c.e pScene, final org.andengine.e.d pOnPopulateSceneCallback) {
        weedRoot = new org.andengine.c.a_2();
        scene.b(weedRoot);
        // The callback is invoked only after the root has been attached, so anything continuing
        // from it sees weedRoot in place.
        pOnPopulateSceneCallback.a();
    }


    /**
     * Loads the three weed sprite images and all background images from assets into textures and
     * regions. It then enables acceleration input and signals the callback.
     */
    @Override
    public void a(final org.andengine.e.b pOnCreateResourcesCallback) {

		/* Textures. */
        try {
            // The three weed images are loaded separately into weedBitmapTexture1 to 3, each from
            // its own asset path, with the same texture option constant.
            this.weedBitmapTexture1 = new org.andengine.opengl.c.b.a(this.getTextureManager(), this.getAssets(), "gfx/e1.png", org.andengine.opengl.c.f.f);
            this.weedBitmapTexture2 = new org.andengine.opengl.c.b.a(this.getTextureManager(), this.getAssets(), "gfx/e2.png", org.andengine.opengl.c.f.f);
            this.weedBitmapTexture3 = new org.andengine.opengl.c.b.a(this.getTextureManager(), this.getAssets(), "gfx/e3.png", org.andengine.opengl.c.f.f);
        } catch (final IOException e) {
            // A failed load is only printed. Execution carries on to the region creation below
            // with whatever texture fields were assigned before the exception.
            e.printStackTrace();
        }

        /* TextureRegions. */
        this.weedTextureRegion1 = org.andengine.opengl.c.c.d.a(this.weedBitmapTexture1);
        this.weedTextureRegion2 = org.andengine.opengl.c.c.d.a(this.weedBitmapTexture2);
        this.weedTextureRegion3 = org.andengine.opengl.c.c.d.a(this.weedBitmapTexture3);

        this.weedBitmapTexture1.f();
        this.weedBitmapTexture2.f();
        this.weedBitmapTexture3.f();

        // All background images go into this one 1100x1100 atlas. Its option constant differs from
        // the one the weed textures use.
        this.backgroundAtlas = new org.andengine.opengl.c.a.a.a_2(this.getTextureManager(), 1100, 1100, org.andengine.opengl.c.f.b);
        // Every background region is placed at atlas position (0, 0), so the twenty-one regions
        // cover the same atlas area. d() reloads the selected file into that same position so the
        // displayed sprite picks up the chosen picture.
        this.backgroundTexture0 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg1.jpg", 0, 0);
        this.backgroundTexture1 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg1.jpg", 0, 0);
        this.backgroundTexture2 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg2.jpg", 0, 0);
        this.backgroundTexture3 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg3.jpg", 0, 0);
        this.backgroundTexture4 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg4.jpg", 0, 0);
        this.backgroundTexture5 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg5.jpg", 0, 0);
        this.backgroundTexture6 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg6.jpg", 0, 0);
        this.backgroundTexture7 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg7.jpg", 0, 0);
        this.backgroundTexture8 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg8.jpg", 0, 0);
        this.backgroundTexture9 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg9.jpg", 0, 0);
        this.backgroundTexture10 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg10.jpg", 0, 0);
        this.backgroundTexture11 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg11.jpg", 0, 0);
        this.backgroundTexture12 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg12.jpg", 0, 0);
        this.backgroundTexture13 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg13.jpg", 0, 0);
        this.backgroundTexture14 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg14.jpg", 0, 0);
        this.backgroundTexture15 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg15.jpg", 0, 0);
        this.backgroundTexture16 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg16.jpg", 0, 0);
        this.backgroundTexture17 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg17.jpg", 0, 0);
        this.backgroundTexture18 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg18.jpg", 0, 0);
        this.backgroundTexture19 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg19.jpg", 0, 0);
        this.backgroundTexture20 = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas, this, "gfx/bg20.jpg", 0, 0);

        this.backgroundAtlas.f();

        // Passes this object, which implements the sensor listener interface, so that acceleration
        // samples arrive at b() from the start, before d() has consulted the optionParallax
        // setting.
        this.enableAccelerationSensor(this);

        pOnCreateResourcesCallback.a();
    }

    /**
     * Builds the scene, creates the tilt parallax background and picks the background sprite from
     * the optionBackground setting. It also positions that sprite for the current screen shape.
     */
    @Override
    public void a(org.andengine.e.c pOnCreateSceneCallback) {
        engine.a(new org.andengine.c.f.c());

        scene = new org.andengine.c.c.e();

		/* Background Layer */
        this.backgroundLayer = new TiltParallaxBackground(0.596078431f, 0.831372549f, 0.862745098f);

        // Registers this object for preference changes and calls the change handler once with a
        // null key. The handler's body ignores both arguments, so the settings are read directly
        // below.
        preferences = this.getSharedPreferences(MainActivity.prefsName, Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
        this.onSharedPreferenceChanged(preferences, null);

        // Each setting falls back to a string resource when the key is absent. The values are
        // later matched case-insensitively, for example "bg7", "small", "fast", "left".
        backgroundOption = preferences.getString("optionBackground",getString(R.string.firstPicture));
        parallaxEffectOption = preferences.getString("optionParallaxEffect",getString(R.string.firstParallaxEffect));
        weedSpeedOption = preferences.getString("optionWeedSpeed",getString(R.string.firstWeedSpeed));
        weedDensityOption = preferences.getString("optionWeedDensity",getString(R.string.firstWeedDensity));
        weedDirectionOption = preferences.getString("optionWeedDirection",getString(R.string.firstWeedDirection));

        // Pixel sizes of the default display decide between the portrait and landscape sprite
        // positions below.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Height greater than width uses position (-270, -50); equal or wider uses (-50, -270). A
        // 1080x1920 display therefore takes the first branch.
        if (screenHeight > screenWidth) {
            // Only "bg1" to "bg20" are matched. Any other value leaves backgroundSprite unchanged,
            // which is null on the first creation, and that value is what the parallax entity
            // below receives.
            if (backgroundOption.equalsIgnoreCase("bg1")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture1, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg2")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture2, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg3")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture3, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg4")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture4, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg5")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture5, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg6")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture6, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg7")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture7, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg8")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture8, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg9")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture9, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg10")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture10, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg11")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture11, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg12")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture12, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg13")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture13, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg14")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture14, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg15")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture15, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg16")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture16, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg17")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture17, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg18")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture18, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg19")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture19, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg20")) {
                backgroundSprite = new org.andengine.c.e.a_2(-270, -50, backgroundTexture20, this.getVertexBufferObjectManager());
            }
        } else {
            if (backgroundOption.equalsIgnoreCase("bg1")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture1, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg2")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture2, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg3")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture3, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg4")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture4, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg5")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture5, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg6")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture6, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg7")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture7, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg8")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture8, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg9")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture9, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg10")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture10, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg11")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture11, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg12")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture12, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg13")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture13, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg14")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture14, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg15")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture15, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg16")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture16, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg17")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture17, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg18")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture18, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg19")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture19, this.getVertexBufferObjectManager());
            } else if (backgroundOption.equalsIgnoreCase("bg20")) {
                backgroundSprite = new org.andengine.c.e.a_2(-50, -270, backgroundTexture20, this.getVertexBufferObjectManager());
            }
        }

        // The sprite is wrapped in a TiltParallaxEntity with factors 0.1 and 0.1, so b() moves it
        // through backgroundLayer.setParallaxOffset rather than by moving the sprite directly.
        this.backgroundLayer.addParallaxEntity(new TiltParallaxEntity(0.1f, 0.1f, backgroundSprite));
        scene.a(this.backgroundLayer);
        scene.a(true);

        // The finished scene is handed to the callback; populating it with weedRoot happens in
        // a(org.andengine.c.c.e, ...).
        pOnCreateSceneCallback.a(scene);
    }

    /**
     * This acceleration callback takes no action; all tilt handling happens in b().
     */
    @Override
    public void a(org.andengine.input.sensor.a.a pAccelerationData) {
    }

    /**
     * Turns one acceleration sample into a parallax offset. It reads the strength setting, picks
     * axes by orientation, rounds to two places and moves the background only when both axes are
     * tilted past 0.15.
     */
    @Override
    public void b(org.andengine.input.sensor.a.a pAccelerationData) {
        // The setting is re-read on every sample, so a new parallax strength takes effect on the
        // next sample even though onSharedPreferenceChanged does nothing.
        parallaxEffectOption = preferences.getString("optionParallaxEffect",getString(R.string.firstParallaxEffect));

        // "small" gives 12 and "medium" gives 20. Every other value, including an unknown one,
        // gives 28.
        if (parallaxEffectOption.equalsIgnoreCase("small")) {
            parallaxStrength = 12;
        } else if (parallaxEffectOption.equalsIgnoreCase("medium")) {
            parallaxStrength = 20;
        } else {
            parallaxStrength = 28;
        }

        pAccelerationData.a(1);
        // Orientation is queried for each sample, so the axis choice follows rotation without
        // waiting for onConfigurationChanged.
        orientationName = getOrientationName(this);

        // In "portrait" the first axis feeds tiltX and the second tiltY. Every other orientation
        // swaps them.
        if (orientationName.equalsIgnoreCase("portrait")) {
            tiltX = roundFloat(2, pAccelerationData.a()).floatValue();
            tiltY = roundFloat(2, pAccelerationData.b()).floatValue();
        } else {
            tiltX = roundFloat(2, pAccelerationData.b()).floatValue();
            tiltY = roundFloat(2, pAccelerationData.a()).floatValue();
        }

        // The four clauses together amount to |tiltX| > 0.15 and |tiltY| > 0.15. A sample with
        // only one axis past the threshold, such as (0.4, 0.1), leaves the offset and lastTilt
        // values unchanged.
        if ((tiltX > 0.15) && (tiltY > 0.15) || (tiltX > 0.15) && (tiltY < -0.15) || (tiltX < -0.15) && (tiltY < -0.15) || (tiltX < -0.15) && (tiltY > 0.15)) {
            // The offset uses the sum of the previous and current tilt. With lastTilt (0.10,
            // 0.40), tilt (0.30, -0.20) and strength 20, the offset becomes (0.40 * 20, 0.20 * 20)
            // = (8, 4).
            backgroundLayer.setParallaxOffset((lastTiltX + tiltX) * parallaxStrength, (lastTiltY + tiltY) * parallaxStrength);
            // lastTiltX and lastTiltY are updated only when the offset was applied, so the next
            // accepted sample is summed with this one.
            lastTiltX = tiltX;
            lastTiltY = tiltY;
        }
    }

    /**
     * Re-applies every setting. It enables or removes the acceleration listener, rebuilds the
     * particle layers if a weed setting changed, calls the base method and reloads the chosen
     * background image into the atlas.
     */
    @Override
    public void d() {
        preferences = this.getSharedPreferences(MainActivity.prefsName, Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
        this.onSharedPreferenceChanged(preferences, null);

        backgroundOption = preferences.getString("optionBackground",getString(R.string.firstPicture));
        weedSpeedOption = preferences.getString("optionWeedSpeed",getString(R.string.firstWeedSpeed));
        weedDensityOption = preferences.getString("optionWeedDensity",getString(R.string.firstWeedDensity));
        weedDirectionOption = preferences.getString("optionWeedDirection",getString(R.string.firstWeedDirection));
        parallaxEffectOption = preferences.getString("optionParallaxEffect",getString(R.string.firstParallaxEffect));

        // optionParallax defaults to false, so without a saved value the acceleration listener is
        // unregistered below.
        parallaxEnabled = preferences.getBoolean("optionParallax", false);

        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Parallax on registers this object again for acceleration samples; parallax off calls
        // unregisterSensors, which g() also uses.
        if (parallaxEnabled) {
            this.enableAccelerationSensor(this);
        } else {
            this.unregisterSensors();
        }

        // updateWeed runs before super.d(). It uses weedRoot whenever a weed setting differs from
        // the last applied one, which is always true on the first call with a recognised
        // direction, so a(org.andengine.c.c.e, ...) must have created weedRoot first.
        updateWeed();
        super.d();

        // Reloads the selected file into the shared atlas at (0, 0). backgroundSprite itself is
        // not recreated here. A value other than "bg1" to "bg20" leaves the atlas as it was.
        if (backgroundOption.equalsIgnoreCase("bg1")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg1.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg2")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg2.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg3")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg3.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg4")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg4.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg5")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg5.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg6")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg6.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg7")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg7.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg8")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg8.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg9")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg9.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg10")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg10.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg11")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg11.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg12")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg12.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg13")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg13.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg14")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg14.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg15")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg15.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg16")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg16.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg17")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg17.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg18")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg18.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg19")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg19.jpg",0,0);
        } else if (backgroundOption.equalsIgnoreCase("bg20")) {
            this.backgroundAtlas.l();
            org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,this,"gfx/bg20.jpg",0,0);
        }
    }

    /**
     * After the base method runs, the acceleration listener is removed as well.
     */
    @Override
    public void g() {
        super.g();
        this.unregisterSensors();
    }

    /**
     * Builds the engine options from the current display size. The camera is 1000 wide and 560
     * high when width > height, otherwise 560 wide and 1000 high, and orientationMode is set to
     * match.
     */
    @Override
    public org.andengine.b.c.b n() {

        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // A square display takes the else branch and is treated as portrait with orientationMode
        // 0.
        if (screenWidth > screenHeight) {
            cameraWidth = 1000;
            cameraHeight = 560;
            orientationMode = 1;
            // 220 equals (1000 - 560) / 2, half the difference between the two camera dimensions;
            // landscape applies it on the second coordinate, portrait on the first.
            camera = new org.andengine.b.a.a_2(0, 220f, cameraWidth, cameraHeight);
            // Landscape and portrait differ in the orientation constant (LANDSCAPE_SENSOR versus
            // PORTRAIT_SENSOR) and in the second options argument. Landscape passes one built from
            // the camera size; portrait passes one built with no arguments.
            engineOptions = new org.andengine.b.c.b(true, org.andengine.b.c.e.LANDSCAPE_SENSOR, new org.andengine.b.c.a.d(cameraWidth, cameraHeight), camera);

        } else {
            cameraWidth = 560;
            cameraHeight = 1000;
            orientationMode = 0;
            camera = new org.andengine.b.a.a_2(220f, 0, cameraWidth, cameraHeight);
            engineOptions = new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_SENSOR, new org.andengine.b.c.a.b(), camera);
        }
        // The options are also kept in engineOptions; onConfigurationChanged calls this method
        // again and ignores the return value.
        return engineOptions;
    }

    /**
     * Returns whatever engine.a(this) returns, passing this listener object. d() calls it when
     * parallax is off, and g() calls it every time.
     */
    protected boolean unregisterSensors() {
        return engine.a(this);
    }

    /**
     * Adjusts weedRoot and backgroundSprite after rotation, comparing the new orientation with
     * orientationMode. When they match, n() is rerun and the root and sprite are reset; when they
     * differ, both are scaled by the camera's aspect ratios. Orientations other than portrait or
     * landscape only reach the base method.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Mode 0 means n() last chose the 560x1000 portrait camera.
        if (orientationMode == 0) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Back in the orientation n() was built for, the engine options are rebuilt and
                // the root and sprite are returned to 1.0 and (0, 0).
                n();
                if ((weedRoot != null) && (backgroundSprite !=null )) {
                    weedRoot.e(1.0f);
                    weedRoot.a_(0f, 0f);
                    backgroundSprite.e(1.0f);

                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(displayMetrics);

                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;
                } else {
                    // If either the root or the sprite has not been created yet, onCreate() is
                    // called again instead of adjusting them.
                    this.onCreate();
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Rotated away from the portrait build: 1.79 is about 1000 / 560 = 1.786 and 0.56
                // is 560 / 1000, the two aspect ratios of the camera. orientationMode is not
                // changed here, so the next rotation is still compared with the portrait build.
                if ((weedRoot != null) && (backgroundSprite !=null )) {
                    weedRoot.d(1.79f);
                    weedRoot.c(0.56f);
                    // The root is also shifted to (220, -340), while the sprite gets only the two
                    // ratio calls.
                    weedRoot.a_(220f, -340f);
                    backgroundSprite.d(1.79f);
                    backgroundSprite.c(0.56f);

                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(displayMetrics);

                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;
                } else {
                    this.onCreate();
                }
            }
        } else if (orientationMode == 1) {
            // Mode 1 means n() last chose the 1000x560 landscape camera; rotating to portrait
            // applies the ratios in the opposite order and moves the root to (-400, 220).
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if ((weedRoot != null) && (backgroundSprite !=null )) {
                    weedRoot.d(0.56f);
                    weedRoot.c(1.79f);
                    weedRoot.a_(-400f, 220f);
                    backgroundSprite.d(0.56f);
                    backgroundSprite.c(1.79f);

                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(displayMetrics);

                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;
                } else {
                    this.onCreate();
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Back in landscape, the same reset as the portrait case runs: rebuild the
                // options, then restore 1.0 and (0, 0) if both objects exist.
                n();
                if ((weedRoot != null) && (backgroundSprite !=null )) {
                    weedRoot.e(1.0f);
                    weedRoot.a_(0f, 0f);
                    backgroundSprite.e(1.0f);

                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(displayMetrics);

                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;
                } else {
                    this.onCreate();
                }
            }
        }
    }

    /**
     * Preference changes trigger nothing here; d() and b() read the values directly when they run.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /**
     * Translates the weed speed, density and direction settings into numbers, then rebuilds the
     * three particle layers under weedRoot if any of those settings changed since the last
     * rebuild.
     */
    void updateWeed() {

        // Speed maps to X/Y pairs: slow 160/180, normal 180/200, fast 200/230. An unrecognised
        // value keeps the previous numbers, which start at 0.
        if (weedSpeedOption.equalsIgnoreCase("slow")) {
            weedSpeedX = 160;
            weedSpeedY = 180;
        } else if (weedSpeedOption.equalsIgnoreCase("normal")) {
            weedSpeedX = 180;
            weedSpeedY = 200;
        } else if (weedSpeedOption.equalsIgnoreCase("fast")) {
            weedSpeedX = 200;
            weedSpeedY = 230;
        }

        // Density sets the scale range and the count passed to every layer: low 1-3 with 10,
        // normal 2-4 with 20, high 4-6 with 30. An unrecognised value keeps the previous numbers,
        // starting at 0.
        if (weedDensityOption.equalsIgnoreCase("low")) {
            weedMinScale = 1f;
            weedMaxScale = 3f;
            weedCount = 10;
        } else if (weedDensityOption.equalsIgnoreCase("normal")) {
            weedMinScale = 2f;
            weedMaxScale = 4f;
            weedCount = 20;
        } else if (weedDensityOption.equalsIgnoreCase("high")) {
            weedMinScale = 4f;
            weedMaxScale = 6f;
            weedCount = 30;
        }

        // The particle systems are rebuilt only when a weed setting has changed
        if (weedDirectionOption.equalsIgnoreCase("left")) {
            // The last* fields start as "", and the direction here is non-empty, so the first call
            // always rebuilds. The comparison ignores case, so "Fast" after "fast" counts as
            // unchanged. An unrecognised direction matches no branch and neither rebuilds nor
            // updates the last* fields.
            if (!((lastWeedSpeed.equalsIgnoreCase(weedSpeedOption)) && (lastWeedDensity.equalsIgnoreCase(weedDensityOption)) && (lastWeedDirection.equalsIgnoreCase(weedDirectionOption)))) {
                lastWeedSpeed = weedSpeedOption;
                lastWeedDensity = weedDensityOption;
                lastWeedDirection = weedDirectionOption;

                // weedRoot is called first and then receives the three new layers; the layer
                // fields are overwritten, so the old layer objects are no longer referenced here.
                weedRoot.q();

                // Direction "left" spawns from spawnAreaRight, which lies at x = 1100, beyond the
                // far edge of the 0..1000 range, and gives negative X values below.
                weedLayer1 = new a_2(spawnAreaRight, weedMinScale,
                        weedMaxScale, weedCount,
                        weedTextureRegion1,getVertexBufferObjectManager());

                // In OpenGL, the factor pair GL_SRC_ALPHA and GL_ONE adds the source colour,
                // weighted by its alpha, onto what is already drawn, so overlapping sprites
                // brighten each other.
                weedLayer1.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                // With weedOffsetX 7 and weedOffsetY 8 this layer receives 5.8 and 6.8, layer 2
                // receives 7 and 8, and layer 3 receives only 9.
                weedLayer1.a(new org.andengine.c.b.c.d(weedOffsetX - 1.2f, weedOffsetY - 1.2f));

                // All three layers in the four straight directions get the same pair 0.5 and 1.2.
                weedLayer1.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                // Velocity Modifier
                weedLayer1.a(new org.andengine.c.b.b.e(
                        -weedSpeedX - 35f, -weedSpeedY - 35f,
                        -40f, 40f));

                weedRoot.b(weedLayer1);

                // The second layer uses weedTextureRegion2 and the unshifted speed and offset
                // values.
                weedLayer2 = new a_2(spawnAreaRight, weedMinScale,
                        weedMaxScale, weedCount,
                        weedTextureRegion2,getVertexBufferObjectManager());

                weedLayer2.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                weedLayer2.a(new org.andengine.c.b.c.d(weedOffsetX, weedOffsetY));

                weedLayer2.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                // Velocity Modifier
                weedLayer2.a(new org.andengine.c.b.b.e(
                        -weedSpeedX, -weedSpeedY,
                        -40f, 40f));

                weedRoot.b(weedLayer2);

                // The third layer uses weedTextureRegion3, a single-argument offset of weedOffsetX
                // + 2 and speeds 30 closer to zero.
                weedLayer3 = new a_2(spawnAreaRight, weedMinScale,
                        weedMaxScale, weedCount,
                        weedTextureRegion3,getVertexBufferObjectManager());

                weedLayer3.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                weedLayer3.a(new org.andengine.c.b.c.d(weedOffsetX + 2f));

                weedLayer3.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                // Velocity Modifier
                weedLayer3.a(new org.andengine.c.b.b.e(
                        -weedSpeedX + 30f, -weedSpeedY + 30f,
                        -20f, 20f));

                weedRoot.b(weedLayer3);
            }

        } else {
            // Direction "right" mirrors "left": spawnAreaLeft at x = -100 and positive X values.
            // With "normal" speed the pairs are (215, 235), (180, 200) and (150, 170).
            if (weedDirectionOption.equalsIgnoreCase("right")) {
                if (!((lastWeedSpeed.equalsIgnoreCase(weedSpeedOption)) && (lastWeedDensity.equalsIgnoreCase(weedDensityOption)) && (lastWeedDirection.equalsIgnoreCase(weedDirectionOption)))) {
                    lastWeedSpeed = weedSpeedOption;
                    lastWeedDensity = weedDensityOption;
                    lastWeedDirection = weedDirectionOption;

                    weedRoot.q();

                    // Same density values as every other branch; only the spawn area and the signs
                    // of the speed arguments differ between "left" and "right".
                    weedLayer1 = new a_2(spawnAreaLeft, weedMinScale,
                            weedMaxScale, weedCount,
                            weedTextureRegion1,getVertexBufferObjectManager());

                    weedLayer1.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                    weedLayer1.a(new org.andengine.c.b.c.d(weedOffsetX - 1.2f, weedOffsetY - 1.2f));

                    weedLayer1.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                    // Velocity Modifier
                    weedLayer1.a(new org.andengine.c.b.b.e(
                            weedSpeedX + 35f, weedSpeedY + 35f,
                            -40f, 40f));

                    weedRoot.b(weedLayer1);

                    weedLayer2 = new a_2(spawnAreaLeft, weedMinScale,
                            weedMaxScale, weedCount,
                            weedTextureRegion2,getVertexBufferObjectManager());

                    weedLayer2.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                    weedLayer2.a(new org.andengine.c.b.c.d(weedOffsetX, weedOffsetY));

                    weedLayer2.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                    // Velocity Modifier
                    weedLayer2.a(new org.andengine.c.b.b.e(
                            weedSpeedX, weedSpeedY,
                            -40f, 40f));

                    weedRoot.b(weedLayer2);

                    weedLayer3 = new a_2(spawnAreaLeft, weedMinScale,
                            weedMaxScale, weedCount,
                            weedTextureRegion3,getVertexBufferObjectManager());

                    weedLayer3.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                    weedLayer3.a(new org.andengine.c.b.c.d(weedOffsetX + 2f));

                    weedLayer3.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                    // Velocity Modifier
                    weedLayer3.a(new org.andengine.c.b.b.e(
                            weedSpeedX - 30f, weedSpeedY - 30f,
                            -20f, 20f));

                    weedRoot.b(weedLayer3);
                }

            } else {
                // Direction "up" spawns from spawnAreaTop at y = 1100. The argument order is
                // swapped relative to left and right: the fixed ranges (±30, ±40, ±20) come first
                // and the negated speeds second.
                if (weedDirectionOption.equalsIgnoreCase("up")) {
                    if (!((lastWeedSpeed.equalsIgnoreCase(weedSpeedOption)) && (lastWeedDensity.equalsIgnoreCase(weedDensityOption)) && (lastWeedDirection.equalsIgnoreCase(weedDirectionOption)))) {
                        lastWeedSpeed = weedSpeedOption;
                        lastWeedDensity = weedDensityOption;
                        lastWeedDirection = weedDirectionOption;

                        weedRoot.q();

                        // For "normal" speed the speed arguments of the three layers are (-215,
                        // -235), (-180, -200) and (-150, -170), as in "left", but in the last two
                        // positions.
                        weedLayer1 = new a_2(spawnAreaTop, weedMinScale,
                                weedMaxScale, weedCount,
                                weedTextureRegion1,getVertexBufferObjectManager());

                        weedLayer1.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                        weedLayer1.a(new org.andengine.c.b.c.d(weedOffsetX - 1.2f, weedOffsetY - 1.2f));

                        weedLayer1.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                        // Velocity Modifier
                        weedLayer1.a(new org.andengine.c.b.b.e(
                                -30f, 30f,
                                -weedSpeedX - 35f, -weedSpeedY - 35f));

                        weedRoot.b(weedLayer1);

                        weedLayer2 = new a_2(spawnAreaTop, weedMinScale,
                                weedMaxScale, weedCount,
                                weedTextureRegion2,getVertexBufferObjectManager());

                        weedLayer2.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                        weedLayer2.a(new org.andengine.c.b.c.d(weedOffsetX, weedOffsetY));

                        weedLayer2.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                        // Velocity Modifier
                        weedLayer2.a(new org.andengine.c.b.b.e(
                                -40f, 40f,
                                -weedSpeedX, -weedSpeedY));

                        weedRoot.b(weedLayer2);

                        weedLayer3 = new a_2(spawnAreaTop, weedMinScale,
                                weedMaxScale, weedCount,
                                weedTextureRegion3,getVertexBufferObjectManager());

                        weedLayer3.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                        weedLayer3.a(new org.andengine.c.b.c.d(weedOffsetX + 2f));

                        weedLayer3.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                        // Velocity Modifier
                        weedLayer3.a(new org.andengine.c.b.b.e(
                                -20f, 20f,
                                -weedSpeedX + 30f, -weedSpeedY + 30f));


                        weedRoot.b(weedLayer3);
                    }
                } else {
                    // Direction "down" spawns from spawnAreaBottom at y = -100 with positive
                    // speeds in the last two positions. Here layer 1 uses ±40 where "up" used ±30.
                    if (weedDirectionOption.equalsIgnoreCase("down")) {
                        if (!((lastWeedSpeed.equalsIgnoreCase(weedSpeedOption)) && (lastWeedDensity.equalsIgnoreCase(weedDensityOption)) && (lastWeedDirection.equalsIgnoreCase(weedDirectionOption)))) {
                            lastWeedSpeed = weedSpeedOption;
                            lastWeedDensity = weedDensityOption;
                            lastWeedDirection = weedDirectionOption;

                            weedRoot.q();

                            // With "fast" speed the three layers receive (235, 265), (200, 230)
                            // and (170, 200) as their last pair.
                            weedLayer1 = new a_2(spawnAreaBottom, weedMinScale,
                                    weedMaxScale, weedCount,
                                    weedTextureRegion1,getVertexBufferObjectManager());

                            weedLayer1.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                            weedLayer1.a(new org.andengine.c.b.c.d(weedOffsetX - 1.2f, weedOffsetY - 1.2f));

                            weedLayer1.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                            // Velocity Modifier
                            weedLayer1.a(new org.andengine.c.b.b.e(
                                    -40f, 40f,
                                    weedSpeedX + 35f, weedSpeedY + 35f));

                            weedRoot.b(weedLayer1);

                            weedLayer2 = new a_2(spawnAreaBottom, weedMinScale,
                                    weedMaxScale, weedCount,
                                    weedTextureRegion2,getVertexBufferObjectManager());

                            weedLayer2.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                            weedLayer2.a(new org.andengine.c.b.c.d(weedOffsetX, weedOffsetY));

                            weedLayer2.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                            // Velocity Modifier
                            weedLayer2.a(new org.andengine.c.b.b.e(
                                    -40f, 40f,
                                    weedSpeedX, weedSpeedY));

                            weedRoot.b(weedLayer2);

                            weedLayer3 = new a_2(spawnAreaBottom, weedMinScale,
                                    weedMaxScale, weedCount,
                                    weedTextureRegion3,getVertexBufferObjectManager());

                            weedLayer3.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                            weedLayer3.a(new org.andengine.c.b.c.d(weedOffsetX + 2f));

                            weedLayer3.a(new org.andengine.c.b.b.d(0.5f, 1.2f));

                            // Velocity Modifier
                            weedLayer3.a(new org.andengine.c.b.b.e(
                                    -20f, 20f,
                                    weedSpeedX - 30f, weedSpeedY - 30f));

                            weedRoot.b(weedLayer3);
                        }
                    } else {
                        // Direction "random" spawns from spawnAreaCenter, which covers the middle
                        // 1000x1000 area. No speed argument is added, so weedSpeedX and weedSpeedY
                        // have no effect in this branch.
                        if (weedDirectionOption.equalsIgnoreCase("random")) {
                            if (!((lastWeedSpeed.equalsIgnoreCase(weedSpeedOption)) && (lastWeedDensity.equalsIgnoreCase(weedDensityOption)) && (lastWeedDirection.equalsIgnoreCase(weedDirectionOption)))) {
                                lastWeedSpeed = weedSpeedOption;
                                lastWeedDensity = weedDensityOption;
                                lastWeedDirection = weedDirectionOption;

                                weedRoot.q();

                                weedLayer1 = new a_2(spawnAreaCenter, weedMinScale,
                                        weedMaxScale, weedCount,
                                        weedTextureRegion1,getVertexBufferObjectManager());

                                weedLayer1.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                                // Each "random" layer gets 6 here. The six ranges that follow are
                                // the one-unit spans 0-1 through 5-6 and end at the same 6.
                                weedLayer1.a(new org.andengine.c.b.c.d(6f));

                                // The pairs alternate 0 to 1, then 1 to 0, across the six spans,
                                // so the value swings three full times between 0 and 1 by the end
                                // of span 5-6.
                                weedLayer1.a(new org.andengine.c.b.c.a(
                                        0f, 1f,
                                        0f, 1f));
                                weedLayer1.a(new org.andengine.c.b.c.a(
                                        1f, 2f,
                                        1f, 0f));
                                weedLayer1.a(new org.andengine.c.b.c.a(
                                        2f, 3f,
                                        0f, 1f));
                                weedLayer1.a(new org.andengine.c.b.c.a(
                                        3f, 4f,
                                        1f, 0f));
                                weedLayer1.a(new org.andengine.c.b.c.a(
                                        4f, 5f,
                                        0f, 1f));
                                weedLayer1.a(new org.andengine.c.b.c.a(
                                        5f, 6f,
                                        1f, 0f));

                                // A second set of six spans alternates between 0.1 and 1.5 in the
                                // same rhythm, rising in even spans and falling in odd ones.
                                weedLayer1.a(new org.andengine.c.b.c.f(
                                        0f, 1f,
                                        0.1f, 1.5f));
                                weedLayer1.a(new org.andengine.c.b.c.f(
                                        1f, 2f,
                                        1.5f, 0.1f));
                                weedLayer1.a(new org.andengine.c.b.c.f(
                                        2f, 3f,
                                        0.1f, 1.5f));
                                weedLayer1.a(new org.andengine.c.b.c.f(
                                        3f, 4f,
                                        1.5f, 0.1f));
                                weedLayer1.a(new org.andengine.c.b.c.f(
                                        4f, 5f,
                                        0.1f, 1.5f));
                                weedLayer1.a(new org.andengine.c.b.c.f(
                                        5f, 6f,
                                        1.5f, 0.1f));

                                weedRoot.b(weedLayer1);

                                // Layer 2 repeats layer 1's spans and values exactly, differing
                                // only in its texture region.
                                weedLayer2 = new a_2(spawnAreaCenter, weedMinScale,
                                        weedMaxScale, weedCount,
                                        weedTextureRegion2,getVertexBufferObjectManager());

                                weedLayer2.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                                weedLayer2.a(new org.andengine.c.b.c.d(6f));

                                weedLayer2.a(new org.andengine.c.b.c.a(
                                        0f, 1f,
                                        0f, 1f));
                                weedLayer2.a(new org.andengine.c.b.c.a(
                                        1f, 2f,
                                        1f, 0f));
                                weedLayer2.a(new org.andengine.c.b.c.a(
                                        2f, 3f,
                                        0f, 1f));
                                weedLayer2.a(new org.andengine.c.b.c.a(
                                        3f, 4f,
                                        1f, 0f));
                                weedLayer2.a(new org.andengine.c.b.c.a(
                                        4f, 5f,
                                        0f, 1f));
                                weedLayer2.a(new org.andengine.c.b.c.a(
                                        5f, 6f,
                                        1f, 0f));

                                weedLayer2.a(new org.andengine.c.b.c.f(
                                        0f, 1f,
                                        0.1f, 1.5f));
                                weedLayer2.a(new org.andengine.c.b.c.f(
                                        1f, 2f,
                                        1.5f, 0.1f));
                                weedLayer2.a(new org.andengine.c.b.c.f(
                                        2f, 3f,
                                        0.1f, 1.5f));
                                weedLayer2.a(new org.andengine.c.b.c.f(
                                        3f, 4f,
                                        1.5f, 0.1f));
                                weedLayer2.a(new org.andengine.c.b.c.f(
                                        4f, 5f,
                                        0.1f, 1.5f));
                                weedLayer2.a(new org.andengine.c.b.c.f(
                                        5f, 6f,
                                        1.5f, 0.1f));

                                weedRoot.b(weedLayer2);

                                // Layer 3 likewise repeats the same spans and values with
                                // weedTextureRegion3.
                                weedLayer3 = new a_2(spawnAreaCenter, weedMinScale,
                                        weedMaxScale, weedCount,
                                        weedTextureRegion3,getVertexBufferObjectManager());

                                weedLayer3.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

                                weedLayer3.a(new org.andengine.c.b.c.d(6f));

                                weedLayer3.a(new org.andengine.c.b.c.a(
                                        0f, 1f,
                                        0f, 1f));
                                weedLayer3.a(new org.andengine.c.b.c.a(
                                        1f, 2f,
                                        1f, 0f));
                                weedLayer3.a(new org.andengine.c.b.c.a(
                                        2f, 3f,
                                        0f, 1f));
                                weedLayer3.a(new org.andengine.c.b.c.a(
                                        3f, 4f,
                                        1f, 0f));
                                weedLayer3.a(new org.andengine.c.b.c.a(
                                        4f, 5f,
                                        0f, 1f));
                                weedLayer3.a(new org.andengine.c.b.c.a(
                                        5f, 6f,
                                        1f, 0f));

                                weedLayer3.a(new org.andengine.c.b.c.f(
                                        0f, 1f,
                                        0.1f, 1.5f));
                                weedLayer3.a(new org.andengine.c.b.c.f(
                                        1f, 2f,
                                        1.5f, 0.1f));
                                weedLayer3.a(new org.andengine.c.b.c.f(
                                        2f, 3f,
                                        0.1f, 1.5f));
                                weedLayer3.a(new org.andengine.c.b.c.f(
                                        3f, 4f,
                                        1.5f, 0.1f));
                                weedLayer3.a(new org.andengine.c.b.c.f(
                                        4f, 5f,
                                        0.1f, 1.5f));
                                weedLayer3.a(new org.andengine.c.b.c.f(
                                        5f, 6f,
                                        1.5f, 0.1f));

                                weedRoot.b(weedLayer3);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Stops the service and requests a garbage collection before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        stopSelf();
        System.gc();
        super.onDestroy();
    }

    /**
     * Last options built by n(); replaced on every call, including the ones from
     * onConfigurationChanged.
     */
    org.andengine.b.c.b engineOptions;

    /**
     * Camera size chosen in n(): 1000x560 for landscape displays, 560x1000 otherwise.
     */
    private int cameraWidth;
    private int cameraHeight;
    private org.andengine.b.a.a_2 camera;

    /**
     * Opened in both a(org.andengine.e.c) and d() with MODE_PRIVATE under MainActivity.prefsName;
     * b() reads from it on every sample.
     */
    private SharedPreferences preferences;

    /**
     * Assigned in a(org.andengine.e.c) and used by a(org.andengine.c.c.e, ...) to attach weedRoot.
     */
    private org.andengine.c.c.e scene;
    TiltParallaxBackground backgroundLayer;
    /**
     * Parent of the three particle layers; created in a(org.andengine.c.c.e, ...), refilled by
     * updateWeed and rescaled in onConfigurationChanged.
     */
    org.andengine.c.a_2 weedRoot;

    /**
     * Particle layers rebuilt together by updateWeed, one per weed texture region.
     */
    a_2 weedLayer1;
    a_2 weedLayer2;
    a_2 weedLayer3;
    /**
     * Spawn areas chosen by direction: "left" uses the right area, "right" the left, "up" the top,
     * "down" the bottom and "random" the center.
     */
    org.andengine.c.b.a.d spawnAreaLeft;
    org.andengine.c.b.a.d spawnAreaRight;
    org.andengine.c.b.a.d spawnAreaBottom;
    org.andengine.c.b.a.d spawnAreaTop;
    org.andengine.c.b.a.d spawnAreaCenter;

    /**
     * Scale range and count shared by all three layers, set from the density setting.
     */
    private float weedMinScale;
    private float weedMaxScale;
    private int weedCount;
    /**
     * Base speeds from the speed setting; each layer shifts them by +35, 0 or -30 in magnitude.
     */
    float weedSpeedX;
    float weedSpeedY;

    /**
     * Reused holder for display metrics; every size lookup creates a new instance and stores it
     * here.
     */
    DisplayMetrics displayMetrics;

    private org.andengine.opengl.c.c.b weedTextureRegion1;
    private org.andengine.opengl.c.c.b weedTextureRegion2;
    private org.andengine.opengl.c.c.b weedTextureRegion3;

    /**
     * Region for each background file, all at atlas position (0, 0); backgroundTexture0 and
     * backgroundTexture1 are both made from bg1.jpg.
     */
    private org.andengine.opengl.c.c.b backgroundTexture0;
    private org.andengine.opengl.c.c.b backgroundTexture1;
    private org.andengine.opengl.c.c.b backgroundTexture2;
    private org.andengine.opengl.c.c.b backgroundTexture3;
    private org.andengine.opengl.c.c.b backgroundTexture4;
    private org.andengine.opengl.c.c.b backgroundTexture5;
    private org.andengine.opengl.c.c.b backgroundTexture6;
    private org.andengine.opengl.c.c.b backgroundTexture7;
    private org.andengine.opengl.c.c.b backgroundTexture8;
    private org.andengine.opengl.c.c.b backgroundTexture9;
    private org.andengine.opengl.c.c.b backgroundTexture10;
    private org.andengine.opengl.c.c.b backgroundTexture11;
    private org.andengine.opengl.c.c.b backgroundTexture12;
    private org.andengine.opengl.c.c.b backgroundTexture13;
    private org.andengine.opengl.c.c.b backgroundTexture14;
    private org.andengine.opengl.c.c.b backgroundTexture15;
    private org.andengine.opengl.c.c.b backgroundTexture16;
    private org.andengine.opengl.c.c.b backgroundTexture17;
    private org.andengine.opengl.c.c.b backgroundTexture18;
    private org.andengine.opengl.c.c.b backgroundTexture19;
    private org.andengine.opengl.c.c.b backgroundTexture20;

    private org.andengine.opengl.c.a.a.a_2 backgroundAtlas;

    private org.andengine.opengl.c.a_2 weedBitmapTexture1;
    private org.andengine.opengl.c.a_2 weedBitmapTexture2;
    private org.andengine.opengl.c.a_2 weedBitmapTexture3;

    /**
     * Weed settings that produced the current layers. The empty initial values guarantee a rebuild
     * on the first updateWeed call with a recognised direction.
     */
    String lastWeedDirection = "";
    String lastWeedDensity = "";
    String lastWeedSpeed = "";

    /**
     * Tilt from the last sample that moved the background; it is added to the current tilt when
     * computing the next offset.
     */
    float lastTiltX = 0f;
    float lastTiltY = 0f;
    float tiltX;
    float tiltY;

    /**
     * Base values for the per-layer offsets: layer 1 gets 1.2 less on each, layer 3 gets
     * weedOffsetX + 2.
     */
    float weedOffsetX = 7f;
    float weedOffsetY = 8f;

    int parallaxRangeMin = -15;
    int parallaxRangeMax = 15;

    int smallParallaxFactor = 2;
    int largeParallaxFactor = 4;

    float pendingOffsetX = 0f;
    float pendingOffsetY = 0f;

    /**
     * Raw setting strings from shared preferences, matched case-insensitively in the methods
     * above.
     */
    String backgroundOption;
    String parallaxEffectOption;
    String weedSpeedOption;
    String weedDensityOption;
    String weedDirectionOption;

    /**
     * Boxed value of optionParallax, read in d() with default false and used to choose between
     * enabling and unregistering the acceleration listener.
     */
    Boolean parallaxEnabled;

    /**
     * Display size in pixels, refreshed by n(), d(), a(org.andengine.e.c) and each orientation
     * change.
     */
    int screenHeight;
    int screenWidth;
    /**
     * Sprite for the chosen background; null until a(org.andengine.e.c) matches "bg1" to "bg20".
     * onConfigurationChanged calls onCreate() while it is null.
     */
    org.andengine.c.e.a_2 backgroundSprite;

    float baseOffset = 0f;
    /**
     * Multiplier for the tilt sum in b(): 12, 20 or 28 from the parallax strength setting.
     */
    int parallaxStrength;
    /**
     * Last orientation name from getOrientationName; b() compares it with "portrait" to choose
     * axes.
     */
    String orientationName;


    //weed sprite spawn areas
    {
        // The instance initializer runs after the field initializers above it. Relative to the
        // 1000-unit camera dimension, 500 is the midpoint, while 1100 and -100 lie 100 beyond each
        // end of 0..1000. The edge areas are 10 units thick and 1000 long.
        spawnAreaCenter = new org.andengine.c.b.a.d(500f, 500f, 1000, 1000);
        spawnAreaRight = new org.andengine.c.b.a.d(1100f, 500f, 10, 1000);
        spawnAreaLeft = new org.andengine.c.b.a.d(-100f, 500f, 10, 1000);
        spawnAreaBottom = new org.andengine.c.b.a.d(500f, -100f, 1000, 10);
        spawnAreaTop = new org.andengine.c.b.a.d(500f, 1100f, 1000, 10);
    }
}
