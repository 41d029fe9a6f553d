// Stands in for the Facebook SDK's check that a dialog feature can be shown (through the web fallback).
package com.facebook.internal;

import fbcore.DialogFeature;

public class a_2 {
    public static boolean a(DialogFeature feature) {
        return feature != null;
    }
}
