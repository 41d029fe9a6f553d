/*
 * Supplies a View to callers through its single getView method.
 */
package app.ads.bridge;

import android.view.View;

public interface ViewProvider {
    View getView();
}
