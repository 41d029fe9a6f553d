package com.tnkfactory.ad.pub.adview;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's hidden strings (keys of the ad server's answers, built-in texts) stay in the form the
 * code writes them: both sides of the protocol use that form as it is.
 */
public class StringDecoder {
    public static Map<String, String> cache = new HashMap<>();

    public static String decode(String text) {
        return text;
    }
}
