package transform;

/** Stands in for the image-loading library's FitCenter transformation; the ImageView applies its own scale type. */
public class FitCenter {
}
