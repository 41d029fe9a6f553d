package request;

import cachekey.Key;

/** Stands in for the image-loading library's options object that a request applies. */
public class RequestOptions extends BaseRequestOptions {
    /** The key that tells one version of the same model from another. */
    public BaseRequestOptions signature(Key key) {
        this.signature = key;
        return this;
    }
}
