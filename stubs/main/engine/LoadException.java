package engine;

/** Stands in for the image-loading library's load failure. */
public class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }
}
