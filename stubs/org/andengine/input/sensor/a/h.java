// Stand-in for the 2D engine under the names the app's code uses (no rendering): the acceleration listener.
package org.andengine.input.sensor.a;

public interface h {
    /** Accuracy changed. */
    void a(a pAccelerationData);

    /** Acceleration changed. */
    void b(a pAccelerationData);
}
