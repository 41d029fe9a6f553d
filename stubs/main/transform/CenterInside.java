package transform;

/** Stands in for the image-loading library's CenterInside transformation; the ImageView applies its own scale type. */
public class CenterInside {
}
