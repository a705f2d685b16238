package com.like.photo.effects.utils;

import android.view.MotionEvent;

/**
 * Follows up to maxPointers pointers of a gesture, keeping each one's position at the latest and at
 * the previous event. Pointers keep their order of pressing; when one is lifted the later ones
 * move down a place, and pointers pressed beyond maxPointers are ignored.
 */
public class MultiTouchTracker {

    private final int maxPointers;
    private final int[] pointerIds;
    private final Vector2D[] points;
    private final Vector2D[] previousPoints;
    private int pressCount = 0;

    public MultiTouchTracker(int maxPointers) {
        this.maxPointers = maxPointers;
        this.pointerIds = new int[maxPointers];
        this.points = new Vector2D[maxPointers];
        this.previousPoints = new Vector2D[maxPointers];
        for (int i = 0; i < maxPointers; i++) {
            points[i] = new Vector2D();
            previousPoints[i] = new Vector2D();
        }
    }

    public void update(MotionEvent event) {
        // The latest positions become the previous ones, so each event's move is measured from
        // the one before it.
        for (int i = 0; i < pressCount; i++) {
            previousPoints[i].set(points[i].getX(), points[i].getY());
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressCount = 0;
                addPointer(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                addPointer(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                removePointer(event.getPointerId(event.getActionIndex()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressCount = 0;
                break;
        }

        for (int i = 0; i < pressCount; i++) {
            int index = event.findPointerIndex(pointerIds[i]);
            points[i].set(event.getX(index), event.getY(index));
        }
    }

    /**
     * A new pointer starts with its previous position equal to its position, so it adds no move.
     */
    private void addPointer(MotionEvent event, int index) {
        if (pressCount < maxPointers) {
            pointerIds[pressCount] = event.getPointerId(index);
            points[pressCount].set(event.getX(index), event.getY(index));
            previousPoints[pressCount].set(event.getX(index), event.getY(index));
            pressCount++;
        }
    }

    private void removePointer(int pointerId) {
        for (int i = 0; i < pressCount; i++) {
            if (pointerIds[i] == pointerId) {
                for (int j = i; j < pressCount - 1; j++) {
                    pointerIds[j] = pointerIds[j + 1];
                    points[j].set(points[j + 1].getX(), points[j + 1].getY());
                    previousPoints[j].set(previousPoints[j + 1].getX(), previousPoints[j + 1].getY());
                }
                pressCount--;
                return;
            }
        }
    }

    public int getPressCount() {
        return pressCount;
    }

    public Vector2D getPoint(int i) {
        return points[i];
    }

    public Vector2D getPreviousPoint(int i) {
        return previousPoints[i];
    }

    /**
     * Move of pointer i since the previous event.
     */
    public Vector2D moveDelta(int i) {
        Vector2D delta = new Vector2D();
        delta.set(points[i].getX() - previousPoints[i].getX(), points[i].getY() - previousPoints[i].getY());
        return delta;
    }

    /**
     * Vector from pointer i to pointer j at the latest event.
     */
    public Vector2D getVector(int i, int j) {
        Vector2D vector = new Vector2D();
        vector.set(points[j].getX() - points[i].getX(), points[j].getY() - points[i].getY());
        return vector;
    }

    /**
     * Vector from pointer i to pointer j at the previous event.
     */
    public Vector2D getPreviousVector(int i, int j) {
        Vector2D vector = new Vector2D();
        vector.set(previousPoints[j].getX() - previousPoints[i].getX(), previousPoints[j].getY() - previousPoints[i].getY());
        return vector;
    }

}
