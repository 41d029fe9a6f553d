package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import ads.AdService;
import ads.AdsLog;
import adsclient.InitListener;
import app.ads.bridge.OfflineServiceFactory;

/**
 * Stands in for the ads SDK's settings manager that the app starts: c while starting, d once
 * started (both under lock a); d(context) connects its service client f, c(context) starts the ad
 * service, whose listener then marks it started.
 */
public class c_2 {
    private static c_2 instance;

    public final Object a = new Object();
    public final Object e = new Object();
    public boolean c;
    public boolean d;
    public Client f;
    /** The request configuration. */
    public final Map<String, Object> g = new HashMap<>();

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public void d(Context context) {
        if (f == null) {
            f = new Client();
        }
    }

    public void c(Context context) {
        try {
            f.start(context);
        } catch (RemoteException e) {
            AdsLog.error("MobileAdsSettingManager initialization failed", e);
        }
    }

    /** The ad service's client. */
    public static class Client {
        public InitListener listener;
        public OfflineServiceFactory offlineServiceFactory;

        public void u0(InitListener listener) throws RemoteException {
            this.listener = listener;
        }

        public void C3(OfflineServiceFactory factory) throws RemoteException {
            this.offlineServiceFactory = factory;
        }

        public void start(Context context) throws RemoteException {
            AdService.initialize(context);
            if (listener != null) {
                listener.a();
            }
        }
    }
}
