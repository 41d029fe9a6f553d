package transform;

/** Stands in for the image-loading library's CenterCrop transformation; the ImageView applies its own scale type. */
public class CenterCrop {
}
