package com.brilelia;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene background in one colour. setParallaxOffset places each entity's sprite at where it was
 * put plus the offset times the entity's factors.
 */
public class TiltParallaxBackground extends org.andengine.c.c.a {

    final List<TiltParallaxEntity> entities = new ArrayList<TiltParallaxEntity>();
    float offsetX;
    float offsetY;

    public TiltParallaxBackground(float red, float green, float blue) {
        super(red, green, blue);
    }

    public void addParallaxEntity(TiltParallaxEntity entity) {
        entities.add(entity);
    }

    public void setParallaxOffset(float x, float y) {
        for (TiltParallaxEntity entity : entities) {
            entity.sprite.a_(entity.sprite.x + (x - offsetX) * entity.factorX, entity.sprite.y + (y - offsetY) * entity.factorY);
        }
        offsetX = x;
        offsetY = y;
    }
}
