package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AdRequestParams {

    /** The screen an ad is asked for. */
    public static class RequestInfo {
        /** 1 in portrait, 0 in landscape: the orientation asked for, which the server echoes as the ad type. */
        public int testMode;
        public int width, height, screenWidth, screenHeight;

        /** Screen width in dp. */
        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /** Screen width in pixels. */
        public int getScreenWidth() {
            return screenWidth;
        }

        public int getScreenHeight() {
            return screenHeight;
        }
    }

    public static RequestInfo from(Context context) {
        return getRequestInfo(context);
    }

    public static RequestInfo getRequestInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        RequestInfo info = new RequestInfo();
        info.screenWidth = dm.widthPixels;
        info.screenHeight = dm.heightPixels;
        info.width = Math.round(dm.widthPixels / dm.density);
        info.height = Math.round(dm.heightPixels / dm.density);
        info.testMode = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
        return info;
    }

    /** True when the view is shown and on screen: any part of it, or with half at least half its area. */
    public static boolean isInScreen(View view, boolean half) {
        Rect r = new Rect();
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(r)) {
            return false;
        }
        return !half || 2L * r.width() * r.height() >= (long) view.getWidth() * view.getHeight();
    }

    /** The colour, or fallback when it can't be parsed. */
    public static int parseColor(String color, String fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.parseColor(fallback);
        }
    }

    /** The mean colour of the line inset px inside one edge: 0 top, 1 bottom, 2 left, 3 right. */
    public static int getEdgeColor(Bitmap bitmap, int side, int inset) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        boolean row = side < 2;
        int at = side == 0 || side == 2 ? inset : (row ? h : w) - 1 - inset;
        at = Math.max(0, Math.min(at, (row ? h : w) - 1));
        long r = 0, g = 0, b = 0;
        int n = row ? w : h;
        for (int i = 0; i < n; i++) {
            int c = row ? bitmap.getPixel(i, at) : bitmap.getPixel(at, i);
            r += Color.red(c);
            g += Color.green(c);
            b += Color.blue(c);
        }
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }

    /** The view and its descendants that are of the type. */
    public static <T> ArrayList<T> findViews(View root, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    public static ArrayList findViewsOfType(View root, Class type) {
        return findViews(root, type);
    }

    private static <T> void collect(View view, Class<T> type, ArrayList<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }
}
