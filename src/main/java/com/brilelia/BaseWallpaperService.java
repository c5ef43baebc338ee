package com.brilelia;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Live wallpaper service that sets the engine up in order: engine options n(), engine a(options),
 * resources, scene, and populate, whose scene is then handed to the engine. Its wallpaper Engine
 * calls d() when shown and g() when hidden, and passes each touch on.
 */
public abstract class BaseWallpaperService extends WallpaperService implements WallpaperTouchListener {

    org.andengine.b.a_2 engine;

    public abstract org.andengine.b.c.b n();

    public abstract org.andengine.b.a_2 a(org.andengine.b.c.b pEngineOptions);

    public abstract void a(org.andengine.e.b pOnCreateResourcesCallback);

    public abstract void a(org.andengine.e.c pOnCreateSceneCallback);

    public abstract void a(org.andengine.c.c.e pScene, org.andengine.e.d pOnPopulateSceneCallback);

    @Override
    public void onCreate() {
        super.onCreate();
        engine = a(n());
        a(new org.andengine.e.b() {
            public void a() {
                BaseWallpaperService.this.a(new org.andengine.e.c() {
                    public void a(final org.andengine.c.c.e pScene) {
                        BaseWallpaperService.this.a(pScene, new org.andengine.e.d() {
                            public void a() {
                                engine.setScene(pScene);
                            }
                        });
                    }
                });
            }
        });
    }

    public org.andengine.opengl.TextureManager getTextureManager() {
        return engine.textureManager;
    }

    public org.andengine.opengl.VertexBufferObjectManager getVertexBufferObjectManager() {
        return engine.vertexBufferObjectManager;
    }

    public boolean enableAccelerationSensor(org.andengine.input.sensor.a.h pListener) {
        return engine.enableAccelerationSensor(this, pListener);
    }

    /** The wallpaper is shown: the engine runs. */
    public void d() {
        engine.running = true;
    }

    /** The wallpaper is hidden: the engine pauses. */
    public void g() {
        engine.running = false;
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onCreate(SurfaceHolder surfaceHolder) {
                super.onCreate(surfaceHolder);
                setTouchEventsEnabled(true);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    d();
                } else {
                    g();
                }
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                BaseWallpaperService.this.onTouchEvent(event);
            }
        };
    }
}
