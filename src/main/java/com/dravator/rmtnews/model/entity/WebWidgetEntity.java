package com.dravator.rmtnews.model.entity;

/**
 * Position and size, in pixels of the web view's content, of a native widget laid over a web page.
 */
public class WebWidgetEntity {

    private int w;
    private int h;
    private int x;
    private int y;

    public WebWidgetEntity() {
    }

    public WebWidgetEntity(int width, int height, int left, int top) {
        this.w = width;
        this.h = height;
        this.x = left;
        this.y = top;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
