/*
 * Custom view that draws one dot per page along a row or column and highlights the dot at
 * selectedIndex. The sizes start from 1 dp and 4 dp, and the measuring and drawing both use a dot
 * pitch of 3 × radius. onDraw centres the run of dots along the view's length. Each selected dot
 * is a filled circle, and each other dot is a ring with an optional fill. setRadius and
 * setLineWidth keep offRadius equal to radius minus half the line width, so a ring's outer edge
 * matches the selected dot.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class PageIndicatorView extends View {

    /**
     * Only LinearLayout.VERTICAL lays the dots out vertically; any other value lays them out
     * horizontally.
     */
    public int orientation;

    public Paint offPaint;
    public Paint onPaint;
    public Paint linePaint;

    public float radius;

    public float offRadius;

    public float lineWidth;

    public int count = 0;
    /**
     * The index is not checked against count. A value outside 0..count-1 leaves every dot drawn as
     * unselected.
     */
    public int selectedIndex = 0;

    public PageIndicatorView(Context context, int orientation) {
        super(context);

        this.orientation = orientation;
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.onPaint.setStyle(Paint.Style.FILL);
        this.offPaint.setStyle(Paint.Style.FILL);
        this.linePaint.setStyle(Paint.Style.STROKE);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, metrics);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, metrics);
        // For example, at density 2 this gives lineWidth 2 px, radius 8 px and offRadius 7 px. A 2
        // px stroke centred on 7 then spans 6 to 8 and ends at the radius.
        offRadius = radius - lineWidth * 0.5f;

        this.linePaint.setStrokeWidth(lineWidth);
        this.onPaint.setColor(0xffffffff);
        // The off fill starts fully transparent, so onDraw skips the unselected fill until a
        // colour with some alpha is set.
        this.offPaint.setColor(0x00ffffff);
        this.linePaint.setColor(0xffbbbbbb);
    }

    public final int measureLength(int measureSpec) {

        int specMod = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        switch (specMod) {
            case MeasureSpec.EXACTLY:
                return specSize;
            default:
                // n dots with diameter 2r and gaps of r take 3rn − r, and 10 px of padding is
                // added. For example, r = 8 and count = 5 give 120 − 8 + 10 = 122. An AT_MOST
                // limit is treated as no limit.
                return (int) (radius * count * 3 - radius + 10);
        }
    }

    public final int measureThickness(int measureSpec) {
        int specMod = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        switch (specMod) {
            case MeasureSpec.EXACTLY:
                return specSize;
            default:
                // Dot diameter plus 10 px of padding; for example r = 8 gives 26.
                return (int) (radius * 2 + 10);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int length = orientation == LinearLayout.VERTICAL ? getHeight() : getWidth();
        int thick = orientation == LinearLayout.VERTICAL ? getWidth() : getHeight();

        float thickPos = thick / 2.0f;
        // The first centre is set so the run is centred. For example, a length of 200 with r = 8
        // and count = 5 gives 8 + (200 − 112) / 2 = 52, so the centres are 52, 76, 100, 124 and
        // 148.
        float firstLengthPos = radius + (length - (radius * count * 3 - radius)) / 2.0f;    // 중앙 배치

        // This local shadows the field. It sits inside the ring's inner edge, so with offRadius 7
        // and a 2 px stroke the off fill radius is 6.
        float radius = this.offRadius - linePaint.getStrokeWidth() * 0.5f;
        float x;
        float y;

        for (int i = 0; i < count; i++) {

            Paint p = onPaint;
            float fillRadius = this.radius;
            if (orientation == LinearLayout.VERTICAL) {
                y = firstLengthPos + (i * this.radius * 3.0f);
                x = thickPos;
            } else {
                x = firstLengthPos + (i * this.radius * 3.0f);
                y = thickPos;
            }

            // Unselected dots switch to the stroked ring at offRadius after the optional fill; the
            // selected dot keeps onPaint at full radius.
            if (i != selectedIndex) {
                if (offPaint.getAlpha() > 0)
                    canvas.drawCircle(x, y, radius, offPaint);

                p = linePaint;
                fillRadius = offRadius;
            }

            canvas.drawCircle(x, y, fillRadius, p);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth;
        int measuredHeight;

        if (orientation == LinearLayout.VERTICAL) {
            measuredWidth = measureThickness(widthMeasureSpec);
            measuredHeight = measureLength(heightMeasureSpec);
        } else {
            measuredWidth = measureLength(widthMeasureSpec);
            measuredHeight = measureThickness(heightMeasureSpec);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOnFillColor(int color) {
        this.onPaint.setColor(color);
    }

    public void setOffFillColor(int color) {
        this.offPaint.setColor(color);
    }

    public void setLineColor(int color) {
        this.linePaint.setColor(color);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        this.linePaint.setStrokeWidth(lineWidth);

        this.offRadius = radius - this.lineWidth * 0.5f;
    }

    public void setRadius(float radius) {
        this.radius = radius;

        this.offRadius = radius - this.lineWidth * 0.5f;
    }

    /**
     * The value set here is replaced on the next call to setRadius or setLineWidth.
     */
    public void setOffRadius(float offRadius) {
        this.offRadius = offRadius;
    }
}
