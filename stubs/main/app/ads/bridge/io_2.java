package app.ads.bridge;

/** Stands in for the ads SDK's gate of the background-load flags. */
public class io_2 {
    public static final en l = new en("gads:bg_thread_load:enabled", true);
}
