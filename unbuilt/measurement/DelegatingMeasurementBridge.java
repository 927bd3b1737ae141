/*
 * Passes every MeasurementApi call through to a wrapped MeasurementService, adding no state or
 * thread handling of its own. The five typed property getters are built on the delegate's
 * getPropertyByIndex, using indices 0 to 4 and casting the result, and getUserProperties is
 * expressed as an unfiltered getFilteredUserProperties call. Every other method forwards with its
 * arguments unchanged.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;
import java.util.Map;

import app.update.AnalyticsEventInterceptor;
import app.update.AnalyticsEventListener;
import app.update.MeasurementService;

public final class DelegatingMeasurementBridge extends MeasurementApi {
    public final MeasurementService delegate;

    public DelegatingMeasurementBridge(MeasurementService delegate) {
        // A null delegate fails here with NullPointerException rather than on the first forwarded
        // call.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final String getStringProperty() {
        // Index 0 is the string property; MeasurementBridge.getPropertyByIndex uses the same order
        // of 0 string, 1 long, 2 double, 3 integer, anything else boolean. A delegate returning
        // another type at an index makes the cast throw ClassCastException.
        return (String) delegate.getPropertyByIndex(0);
    }

    @Override
    public final Long getLongProperty() {
        return (Long) delegate.getPropertyByIndex(1);
    }

    @Override
    public final Double getDoubleProperty() {
        return (Double) delegate.getPropertyByIndex(2);
    }

    @Override
    public final Integer getIntegerProperty() {
        return (Integer) delegate.getPropertyByIndex(3);
    }

    @Override
    public final Boolean getBooleanProperty() {
        // Index 4 falls in MeasurementBridge's catch-all branch, which returns the boolean
        // property.
        return (Boolean) delegate.getPropertyByIndex(4);
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getAppName() {
        return delegate.getAppName();
    }

    @Override
    public final String getAppId() {
        return delegate.getAppId();
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final int getMaxUserProperties(String appId) {
        return delegate.getMaxUserProperties(appId);
    }

    @Override
    public final List getConditionalUserProperties(String appId, String eventName) {
        return delegate.getConditionalUserProperties(appId, eventName);
    }

    @Override
    public final Map getFilteredUserProperties(String appId, String eventName, boolean includeAll) {
        return delegate.getFilteredUserProperties(appId, eventName, includeAll);
    }

    @Override
    public final void setConditionalProperty(String appId, String eventName, Bundle desc) {
        delegate.setConditionalProperty(appId, eventName, desc);
    }

    @Override
    public final void logEvent(String appId, String eventName, Bundle params) {
        delegate.logEvent(appId, eventName, params);
    }

    @Override
    public final void logEventWithTimestamp(String appId, long timestamp, String eventName, Bundle params) {
        delegate.logEventWithTimestamp(appId, timestamp, eventName, params);
    }

    @Override
    public final void registerEventListener(AnalyticsEventListener listener) {
        delegate.registerEventListener(listener);
    }

    @Override
    public final void unregisterEventListener(AnalyticsEventListener listener) {
        delegate.unregisterEventListener(listener);
    }

    @Override
    public final void beginAdUnitExposure(String appId) {
        delegate.beginAdUnitExposure(appId);
    }

    @Override
    public final void endAdUnitExposure(String appId) {
        delegate.endAdUnitExposure(appId);
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        delegate.setDefaultEventParameters(params);
    }

    @Override
    public final long getRandomLong() {
        return delegate.getRandomLong();
    }

    @Override
    public final Map getUserProperties(boolean includeAll) {
        // Null app ID and event name are passed so the filtered query covers all properties;
        // includeAll is forwarded unchanged.
        return delegate.getFilteredUserProperties(null, null, includeAll);
    }

    @Override
    public final Object getPropertyByIndex(int index) {
        // Same index contract as the typed getters above, but the value is returned without a
        // cast.
        return delegate.getPropertyByIndex(index);
    }

    @Override
    public final void setEventInterceptor(AnalyticsEventInterceptor interceptor) {
        delegate.setEventInterceptor(interceptor);
    }
}
