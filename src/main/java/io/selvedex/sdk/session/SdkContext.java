/*
 * Bundles the DataRegistry with the Android Context, which SessionRepository and
 * DeferredDeeplinkCallback receive as one object.
 */
package io.selvedex.sdk.session;

import android.content.Context;

import io.selvedex.sdk.registry.DataRegistry;

public class SdkContext {
    public final DataRegistry dataRegistry;
    public final Context context;

    public SdkContext(DataRegistry dataRegistry, Context context) {
        this.dataRegistry = dataRegistry;
        this.context = context;
    }
}
