package transform;

/** Stands in for the image-loading library's downsampling strategies. */
public enum ScaleStrategy {
    CENTER_OUTSIDE,
    CENTER_INSIDE,
    FIT_CENTER
}
