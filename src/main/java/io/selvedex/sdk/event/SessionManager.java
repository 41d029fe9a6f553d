/*
 * Keeps the data registry and Android context it is given; it has no behaviour besides its
 * constructor.
 */
package io.selvedex.sdk.event;

import android.content.Context;

import io.selvedex.sdk.registry.DataRegistry;

public class SessionManager {
    public final DataRegistry registry;
    public final Context context;

    public SessionManager(DataRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }
}
