/*
 * Two strings and four ints: x, y, width and height have getters and setters, while title and
 * subtitle can only be set. The ints start at 0 and accept any value, negatives included, with no
 * check.
 */
package com.zenrevio.model;

public class LayoutInfo {
    private String title;
    private String subtitle;
    private int width;
    private int height;
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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
}
