// Stands in for an image loader internal (drawable transcoder) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.image;

public interface ImageResource<T> {
}
