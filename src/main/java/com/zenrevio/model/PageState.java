/*
 * index can only be set, count can be set and read, and visible stays false until setVisible(true)
 * runs.
 */
package com.zenrevio.model;

public class PageState {
    private int index;
    private int count;
    private boolean visible;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isVisible() {
        return visible;
    }
}
