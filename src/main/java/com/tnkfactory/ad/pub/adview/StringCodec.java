package com.tnkfactory.ad.pub.adview;

/** Like StringDecoder: the hidden strings stay in the form the code writes them. */
public class StringCodec {
    public static String decode(String text) {
        return text;
    }
}
