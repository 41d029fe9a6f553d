// Stands in for the ads SDK's custom event adapter.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventAdapter {
}
