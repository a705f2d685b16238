package com.like.photo.effects.utils;

/**
 * Point or vector on the screen, in pixels with y growing downwards.
 */
public class Vector2D {

    private float x;
    private float y;

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void add(Vector2D other) {
        this.x += other.x;
        this.y += other.y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getLength() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in radians that turns a onto b's direction, between -π and π. With y growing
     * downwards a positive angle is clockwise on screen, the same way as Matrix.postRotate: (1, 0)
     * to (0, 1) gives π/2.
     */
    public static float getSignedAngleBetween(Vector2D a, Vector2D b) {
        float cross = a.x * b.y - a.y * b.x;
        float dot = a.x * b.x + a.y * b.y;
        return (float) Math.atan2(cross, dot);
    }

}
