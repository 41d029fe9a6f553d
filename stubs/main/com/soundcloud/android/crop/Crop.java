package com.soundcloud.android.crop;

/** Stands in for the crop library's request and result codes. */
public final class Crop {
    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    private Crop() {
    }
}
