/*
 * Holds the AdLayout of a video view so that toggleView can reach that layout.
 */
package com.tnkfactory.ad.pub;

public class VideoActionListener implements VideoView.OnVideoActionListener {
    public final AdLayout layout;

    public VideoActionListener(AdLayout layout) {
        this.layout = layout;
    }

}
