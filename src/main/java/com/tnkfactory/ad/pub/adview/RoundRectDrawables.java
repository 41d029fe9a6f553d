/*
 * Holds a Shape that draws a rounded rectangle across the given share of its width.
 */
package com.tnkfactory.ad.pub.adview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class RoundRectDrawables {

    /** A rating bar: a rounded rectangle filled from the left to the given share. */
    public static class RoundRectShape extends Shape {
        public final float fillRatio;
        public final float[] radii;

        public RoundRectShape(float fillRatio, float r1, float r2, float r3, float r4) {
            this.fillRatio = fillRatio;
            // Path.addRoundRect takes an x and y radius per corner (top-left, top-right,
            // bottom-right, bottom-left), and each r is used for both, so every corner is
            // circular.
            this.radii = new float[] { r1, r1, r2, r2, r3, r3, r4, r4 };
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            Path path = new Path();
            // Example: fillRatio 0.6 on a shape 100 wide draws 60 wide; ratios above 1 are capped
            // at the full width.
            path.addRoundRect(new RectF(0, 0, getWidth() * Math.min(1f, fillRatio), getHeight()), radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }
}
