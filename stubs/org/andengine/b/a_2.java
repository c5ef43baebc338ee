// Stand-in for the 2D engine under the names the app's code uses (no rendering): the engine. It keeps its options,
// scene and update handlers, says whether it runs, and delivers the device's accelerometer events to
// one acceleration listener.
package org.andengine.b;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.TextureManager;
import org.andengine.opengl.VertexBufferObjectManager;

public class a_2 {
    public final org.andengine.b.c.b options;
    public final TextureManager textureManager = new TextureManager();
    public final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    public final List<org.andengine.c.f.c> updateHandlers = new ArrayList<org.andengine.c.f.c>();
    public org.andengine.c.c.e scene;
    public boolean running;
    private SensorEventListener sensorListener;

    public a_2(org.andengine.b.c.b pEngineOptions) {
        options = pEngineOptions;
    }

    /** Registers an update handler. */
    public void a(org.andengine.c.f.c pUpdateHandler) {
        updateHandlers.add(pUpdateHandler);
    }

    public void setScene(org.andengine.c.c.e pScene) {
        scene = pScene;
    }

    /** Sends each accelerometer reading to the listener; false when the device has no accelerometer. */
    public boolean enableAccelerationSensor(Context pContext, final org.andengine.input.sensor.a.h pListener) {
        SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) return false;
        a(pContext);
        final org.andengine.input.sensor.a.a data = new org.andengine.input.sensor.a.a();
        sensorListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                System.arraycopy(event.values, 0, data.values, 0, 3);
                pListener.b(data);
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                data.a(accuracy);
                pListener.a(data);
            }
        };
        return sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    /** Stops the accelerometer readings; false when none were registered. */
    public boolean a(Context pContext) {
        if (sensorListener == null) return false;
        ((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensorListener);
        sensorListener = null;
        return true;
    }
}
