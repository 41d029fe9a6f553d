package target;

/** Stands in for the image-loading library's target: what a loaded resource is handed to. */
public interface Target {
    void onResourceReady(Object resource);

    void onLoadCleared();
}
