package cachekey;

/** Stands in for the image-loading library's cache key: equal keys name the same cached resource. */
public interface Key {
}
