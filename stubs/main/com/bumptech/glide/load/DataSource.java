package com.bumptech.glide.load;

/** Stands in for the image-loading library's record of where a resource came from. */
public enum DataSource {
    LOCAL,
    MEMORY_CACHE
}
