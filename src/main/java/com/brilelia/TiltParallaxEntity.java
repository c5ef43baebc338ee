package com.brilelia;

/**
 * A sprite of TiltParallaxBackground with how far it moves per unit of offset on each axis,
 * and the position it was put at.
 */
public class TiltParallaxEntity {

    final float factorX;
    final float factorY;
    final org.andengine.c.e.a_2 sprite;
    final float baseX;
    final float baseY;

    public TiltParallaxEntity(float factorX, float factorY, org.andengine.c.e.a_2 sprite) {
        this.factorX = factorX;
        this.factorY = factorY;
        this.sprite = sprite;
        this.baseX = sprite.x;
        this.baseY = sprite.y;
    }
}
