package com.tnkfactory.ad;

import android.app.Activity;

import org.junit.Before;
import org.robolectric.Robolectric;

import adserver.AdServer;

/** An activity to show ads in, the ad server stand-in and a recording listener. */
public abstract class AdServerTest {
    AdServer server;
    Activity activity;
    AdEvents events = new AdEvents();

    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }
}
