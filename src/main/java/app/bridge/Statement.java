package app.bridge;

import java.io.Closeable;

/**
 * An interface that represents a statement.
 */
public interface Statement extends Closeable {
}
