/*
 * Checks that the numbers in the SDK's R resolve in the app's resources: a drawable with a real
 * width, the right type and entry names, and a color equal to the app's generated colorAccent.
 */
package com.tnkfactory.ad.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad SDK's handwritten R names the app's resources by number: aapt must give them those numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {
    @Test
    public void handwrittenIdsNameTheAppsResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertTrue(res.getDrawable(R.drawable.btn_close_shape, null).getIntrinsicWidth() > 0);
        assertEquals("drawable", res.getResourceTypeName(R.drawable.btn_vol_on));
        assertEquals("placement_id", res.getResourceEntryName(R.attr.placement_id));
        // Colors are compared by value, so the two R classes must point at the same color
        // resource.
        assertEquals(res.getColor(net.lanlalix.cherry.e4netflavor.R.color.colorAccent, null), res.getColor(R.color.colorAccent, null));
    }
}
