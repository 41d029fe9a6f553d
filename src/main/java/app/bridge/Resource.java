package app.bridge;

import java.io.Closeable;

/**
 * A resource that must be closed.
 */
public interface Resource extends Closeable {
}
