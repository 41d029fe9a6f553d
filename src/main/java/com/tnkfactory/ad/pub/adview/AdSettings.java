/*
 * Copies three ad settings (a ratio, an interval and a label) out of a ValueObject, looking each
 * one up under a key decoded by StringCodec and passing 0 and -1 as the fallback arguments for the
 * two numbers.
 */
package com.tnkfactory.ad.pub.adview;

import com.tnkfactory.framework.vo.ValueObject;

public class AdSettings {

    public float ratio;

    public int interval;

    public String label;

    public AdSettings(ValueObject data) {
        ratio = data.getFloat(StringCodec.decode("c47105a9e85c85"), 0);
        interval = data.getInt(StringCodec.decode("d66a0895ec6e8572e37a"), -1);
        label = data.getString(StringCodec.decode("c36015a9ed50856a"));
    }
}
