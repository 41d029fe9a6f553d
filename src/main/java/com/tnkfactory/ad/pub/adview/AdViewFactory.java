package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tnkfactory.ad.pub.AdLayout;
import com.tnkfactory.ad.pub.ProgressView;
import com.tnkfactory.ad.pub.VideoView;
import com.tnkfactory.ad.pub.mraid.MraidView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds an ad's views from the JSON that comes with the ad.
 * config: {"width", "height"}, the design size that the layout's coordinates use (default: the
 * space given, scaled to it otherwise).
 * layout: {"views": [{"name", "type", "x", "y", "w", "h", "on", "tag", "anim", "edge", "show", "text", "bg"}]}:
 * type image (default), text, video, frame, rating, youtube or web; w and h -1 (default) fill the
 * ad; on is what a tap does: click (the ad click, tag = view tag), close, exit, toggle (the view
 * named by tag), info (the policy link); anim animates the view once shown (shrink, blink, shake)
 * and is the side it hides to; edge (l, r, t, b) takes the image's edge colour; show keeps the view
 * hidden until that many ms after display.
 */
public class AdViewFactory {

    /** Null when there is no layout to build. */
    public static AdLayout createLayout(Context context, int width, int height, JSONObject config, JSONObject layout,
                                        JSONArray items, boolean allocate, int controlMode) {
        JSONArray views = layout == null ? null : layout.optJSONArray("views");
        if (views == null) {
            return null;
        }
        float sx = config == null ? 1f : width / (float) config.optInt("width", width);
        float sy = config == null ? 1f : height / (float) config.optInt("height", height);

        RelativeLayout content = new RelativeLayout(context);
        content.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        Set<View> close = new HashSet<>(), exit = new HashSet<>(), click = new HashSet<>(), toggle = new HashSet<>(), info = new HashSet<>();
        Set<TimedAction> timed = new HashSet<>();
        Map<String, String> anims = new HashMap<>(), edges = new HashMap<>();
        Map<String, Integer> ids = new HashMap<>();

        for (int i = 0; i < views.length(); i++) {
            JSONObject v = views.optJSONObject(i);
            if (v == null) continue;
            String name = v.optString("name");
            View view = createView(context, v.optString("type", "image"));
            view.setId(View.generateViewId());
            ids.put(name, view.getId());

            int w = v.optInt("w", -1), h = v.optInt("h", -1);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    w < 0 ? RelativeLayout.LayoutParams.MATCH_PARENT : Math.round(w * sx),
                    h < 0 ? RelativeLayout.LayoutParams.MATCH_PARENT : Math.round(h * sy));
            lp.leftMargin = Math.round(v.optInt("x") * sx);
            lp.topMargin = Math.round(v.optInt("y") * sy);
            content.addView(view, lp);

            if (v.has("tag")) view.setTag(v.optString("tag"));
            if (v.has("text") && view instanceof TextView) ((TextView) view).setText(v.optString("text"));
            if (v.has("bg")) view.setBackgroundColor(AdRequestParams.parseColor(v.optString("bg"), "#00000000"));
            if (v.has("anim")) anims.put(name, v.optString("anim"));
            if (v.has("edge")) edges.put(name, v.optString("edge"));
            if (v.has("show")) {
                view.setVisibility(View.INVISIBLE);
                timed.add(new TimedAction(v.optLong("show"), name));
            }
            switch (v.optString("on")) {
                case "click": click.add(view); break;
                case "close": close.add(view); break;
                case "exit": exit.add(view); break;
                case "toggle": toggle.add(view); break;
                case "info": info.add(view); break;
            }
        }
        return new AdLayout(context, content, close, exit, click, toggle, info, timed, anims, ids, edges, controlMode);
    }

    private static View createView(Context context, String type) {
        switch (type) {
            case "text": return new TextView(context);
            case "video": return new VideoView(context);
            case "frame": return new FrameLayout(context);
            case "rating": return new RatingView(context);
            case "youtube": return new ProgressView(context);
            case "web": return new MraidView(context);
            default:
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.MATRIX);
                return image;
        }
    }
}
