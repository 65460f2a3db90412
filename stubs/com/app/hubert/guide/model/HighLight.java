// Stand-in for NewbieGuide's HighLight: a view to cut out of the guide's dimmed background.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * 高亮的View及其形状、圆角、外扩
 */
public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    final View view;
    final Shape shape;
    final int round;
    final int padding;

    HighLight(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    /**
     * 高亮区域在host坐标系里的位置（已按padding外扩）
     */
    public RectF getRectF(View host) {
        int[] hostLocation = new int[2];
        int[] location = new int[2];
        host.getLocationInWindow(hostLocation);
        view.getLocationInWindow(location);
        float left = location[0] - hostLocation[0] - padding;
        float top = location[1] - hostLocation[1] - padding;
        return new RectF(left, top, left + view.getWidth() + 2 * padding, top + view.getHeight() + 2 * padding);
    }
}
