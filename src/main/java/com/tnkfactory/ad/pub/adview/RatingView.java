/*
 * Custom view that draws a light gray background over its full size, then an amber bar whose width
 * is the rating's share of 5.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** The ad's rating out of 5 as a bar. */
public class RatingView extends View {
    public float rating;
    private final Paint paint = new Paint();

    public RatingView(Context context) {
        super(context);
    }

    public void setRating(float rating) {
        this.rating = rating;
        // invalidate schedules a redraw so the new rating shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFFFFC107);
        // Example: rating 3.5 on a 200 px view fills 140 px; a rating of 7 is capped at the full
        // 200 px.
        canvas.drawRect(0, 0, getWidth() * Math.min(1f, rating / 5f), getHeight(), paint);
    }
}
