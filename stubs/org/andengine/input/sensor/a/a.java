// Stand-in for the 2D engine under the names the app's code uses (no rendering): the acceleration data: the
// accelerometer's x, y and z, and an accuracy.
package org.andengine.input.sensor.a;

public class a {
    public final float[] values = new float[3];
    public int accuracy;

    public void a(int pAccuracy) {
        accuracy = pAccuracy;
    }

    public float a() {
        return values[0];
    }

    public float b() {
        return values[1];
    }
}
