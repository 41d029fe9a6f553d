package request;

import cachekey.Key;
import transform.ScaleStrategy;

/**
 * Stands in for the image-loading library's request options. The view scales what it shows by its own
 * scale type, so the transformation is kept as the request's choice and the frames are drawn as decoded.
 */
public class BaseRequestOptions implements Cloneable {
    /** Bit of {@link #fields}: a transformation was chosen. */
    public static final int TRANSFORMATION = 2048;

    public int fields;
    public boolean isTransformationAllowed = true;
    public boolean isScaleOnly;
    public Class<?> decodeType;
    public Key signature;
    public ScaleStrategy scaleStrategy;
    public Object transformation;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public BaseRequestOptions copy() {
        try {
            return (BaseRequestOptions) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public BaseRequestOptions optionalTransform(ScaleStrategy strategy, Object transformation) {
        this.scaleStrategy = strategy;
        this.transformation = transformation;
        fields |= TRANSFORMATION;
        return this;
    }
}
