/*
 * Contract for handing out the SDK's shared components. Every getter except getContext declares
 * the nested checked ComponentException for when a component cannot be built. getSettings and
 * getDataRegistry both return the DataRegistry, and DefaultComponent implements getDataRegistry by
 * delegating to getSettings.
 */
package io.selvedex.sdk.component;

import android.content.Context;

import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.core.AdSender;
import io.selvedex.sdk.core.DeviceInfo;
import io.selvedex.sdk.core.Network;
import io.selvedex.sdk.data.CouponRepository;
import io.selvedex.sdk.data.DataSender;
import io.selvedex.sdk.data.LogRepository;
import io.selvedex.sdk.session.BackgroundSessionManager;
import io.selvedex.sdk.session.DeeplinkHandler;
import io.selvedex.sdk.session.SessionRepository;

public interface ComponentProvider {
    DataRegistry getSettings() throws ComponentException;

    DeviceInfo getDeviceInfo() throws ComponentException;
    DataSender getDataSender() throws ComponentException;
    LogRepository getLogRepository() throws ComponentException;
    CouponRepository getCouponRepository() throws ComponentException;
    Network getNetwork() throws ComponentException;
    Context getContext();
    AdSender getAdSender() throws ComponentException;
    SessionRepository getSessionRepository() throws ComponentException;
    BackgroundSessionManager getBackgroundSessionManager() throws ComponentException;
    DeeplinkHandler getDeeplinkHandler() throws ComponentException;
    DataRegistry getDataRegistry() throws ComponentException;

    /**
     * Checked exception carrying only a message; DefaultComponent.getContext throws it even though
     * getContext does not declare it.
     */
    class ComponentException extends Exception {
        public ComponentException(String message) {
            super(message);
        }
    }
}
