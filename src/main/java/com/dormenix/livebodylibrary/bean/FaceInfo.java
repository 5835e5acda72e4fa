package com.dormenix.livebodylibrary.bean;

/**
 * A detected face: its box in preview pixels and, when known, its angle in degrees.
 */
public class FaceInfo {
    private int x;
    private int y;
    private int width;
    private int height;
    private int angle;
    private boolean hasAngle;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public boolean hasAngle() {
        return hasAngle;
    }

    public void setHasAngle(boolean hasAngle) {
        this.hasAngle = hasAngle;
    }
}
