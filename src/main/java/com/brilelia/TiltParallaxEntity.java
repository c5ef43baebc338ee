package com.brilelia;

/**
 * A sprite of TiltParallaxBackground with how far it moves per unit of offset on each axis.
 */
public class TiltParallaxEntity {

    final float factorX;
    final float factorY;
    final org.andengine.c.e.a_2 sprite;

    public TiltParallaxEntity(float factorX, float factorY, org.andengine.c.e.a_2 sprite) {
        this.factorX = factorX;
        this.factorY = factorY;
        this.sprite = sprite;
    }
}
