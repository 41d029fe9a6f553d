package request;

import com.bumptech.glide.load.DataSource;

import engine.LoadException;
import target.Target;

/** Stands in for the image-loading library's listener: true from a method means it took the result. */
public interface RequestListener {
    boolean onLoadFailed(LoadException e, Object model, Target target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);
}
