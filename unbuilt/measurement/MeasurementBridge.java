/*
 * Adapts an ExecutorHolder into MeasurementApi. Simple calls go straight to the holder's
 * ExecutorWrapper, cached as internalApi after an initialization check; app name and ID come from
 * the holder's metadata, and ad-unit exposure timing goes to its ExposureTracker. The three
 * user-property reads hand a task to the holder's SequentialExecutor and block up to 5000 ms for
 * its result in an AtomicReference, refusing with an empty result on that executor's thread or the
 * main thread and logging a warning through the holder's EventLogger. A null result after the wait
 * is treated as a timeout.
 */
package measurement;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.lifecycle.b1_2;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.update.AnalyticsEventInterceptor;
import app.update.AnalyticsEventListener;
import app.update.AppMetadata;
import app.update.AppMetadataHolder;
import app.update.EventLogger;
import app.update.ExecutorHolder;
import app.update.ExecutorWrapper;
import app.update.ExposureTracker;
import app.update.SequentialExecutor;
import app.update.UserProperty;
import app.update.UserPropertiesTask;
import app.update.ValueHelper;

import collection.CompactMap;

import fetch.ConditionalPropertiesTask;

import logging.LogChannel;

import threading.ThreadChecks;

public final class MeasurementBridge extends MeasurementApi {
    public final ExecutorHolder appMeasurement;
    public final ExecutorWrapper internalApi;

    public MeasurementBridge(ExecutorHolder appMeasurement) {
        // Rejects a null holder, then checks its internalApi with requireInitialized before
        // caching it, so later forwarding calls all use that one wrapper.
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        ExecutorWrapper executor = appMeasurement.internalApi;
        ExecutorHolder.requireInitialized(executor);
        this.internalApi = executor;
    }

    @Override
    public final String getStringProperty() {
        return internalApi.getStringProperty();
    }

    @Override
    public final Long getLongProperty() {
        return internalApi.getLongProperty();
    }

    @Override
    public final Double getDoubleProperty() {
        return internalApi.getDoubleProperty();
    }

    @Override
    public final Integer getIntegerProperty() {
        return internalApi.getIntegerProperty();
    }

    @Override
    public final Boolean getBooleanProperty() {
        return internalApi.getBooleanProperty();
    }

    @Override
    public final String getCurrentScreenName() {
        return internalApi.getCurrentScreenName();
    }

    @Override
    public final String getAppName() {
        // appInfo can be null, and then the name is null rather than an error; getAppId below
        // follows the same path.
        AppMetadataHolder metadata = ((ExecutorHolder) internalApi.holder).metadata;
        ExecutorHolder.requireInitialized(metadata);
        AppMetadata appInfo = metadata.appInfo;
        String appName;

        if (appInfo != null) {
            appName = appInfo.appName;
        } else {
            appName = null;
        }

        return appName;
    }

    @Override
    public final String getAppId() {
        AppMetadataHolder metadata = ((ExecutorHolder) internalApi.holder).metadata;
        ExecutorHolder.requireInitialized(metadata);
        AppMetadata appInfo = metadata.appInfo;
        String appId;
        if (appInfo != null) {
            appId = appInfo.appId;
        } else {
            appId = null;
        }
        return appId;
    }

    @Override
    public final String getAppInstanceId() {
        return (String) internalApi.appInstanceId.get();
    }

    @Override
    public final int getMaxUserProperties(String appId) {
        // Throws for a null or empty app ID; otherwise the limit is a fixed 25 whatever the app.
        Preconditions.checkNotEmpty(appId);
        return 25;
    }

    @Override
    public final List getConditionalUserProperties(String appId, String eventName) {
        ExecutorWrapper api = internalApi;
        ExecutorHolder holder = (ExecutorHolder) api.holder;
        SequentialExecutor executor = holder.executor;
        EventLogger eventLogger = holder.eventLogger;
        ExecutorHolder.requireStarted(executor);
        // Blocking is refused on the analytics worker, where the wait would hold up the thread
        // meant to run the task, and on the main thread; both log a warning and return an empty
        // list.
        if (executor.isOnExecutorThread()) {
            ExecutorHolder.requireStarted(eventLogger);
            eventLogger.warningLogger.log("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList(0);
        } else if (ThreadChecks.isMainThread()) {
            ExecutorHolder.requireStarted(eventLogger);
            eventLogger.warningLogger.log("Cannot get conditional user properties from main thread");
            return new ArrayList(0);
        } else {
            AtomicReference atomicReference = new AtomicReference();
            ExecutorHolder.requireStarted(executor);
            // The task writes its list into atomicReference, and submitAndWait allows it up to
            // 5000 ms.
            executor.submitAndWait(atomicReference, 5000L, "get conditional user properties", new ConditionalPropertiesTask(api, atomicReference, appId, eventName));
            List list = (List) atomicReference.get();
            // A reference still null after the wait means the task did not deliver in time; the
            // caller gets an empty list and a logged warning.
            if (list == null) {
                ExecutorHolder.requireStarted(eventLogger);
                eventLogger.warningLogger.logWithValue("Timed out waiting for get conditional user properties", null);
                return new ArrayList();
            } else {
                // The delivered list is converted by ValueHelper.toArrayList before it is
                // returned.
                return ValueHelper.toArrayList(list);
            }
        }
    }

    @Override
    public final Map getFilteredUserProperties(String appId, String eventName, boolean includeAll) {
        ExecutorWrapper api = internalApi;
        ExecutorHolder holder = (ExecutorHolder) api.holder;
        SequentialExecutor executor = holder.executor;
        EventLogger eventLogger = holder.eventLogger;
        ExecutorHolder.requireStarted(executor);
        // Same thread rules as getConditionalUserProperties, but refusals and the timeout return
        // Collections.EMPTY_MAP, which is immutable.
        if (executor.isOnExecutorThread()) {
            ExecutorHolder.requireStarted(eventLogger);
            eventLogger.warningLogger.log("Cannot get user properties from analytics worker thread");
            return Collections.EMPTY_MAP;
        } else if (ThreadChecks.isMainThread()) {
            ExecutorHolder.requireStarted(eventLogger);
            eventLogger.warningLogger.log("Cannot get user properties from main thread");
            return Collections.EMPTY_MAP;
        } else {
            AtomicReference atomicReference = new AtomicReference();
            ExecutorHolder.requireStarted(executor);
            executor.submitAndWait(atomicReference, 5000L, "get user properties", new UserPropertiesTask(api, atomicReference, appId, eventName, includeAll));
            List list = (List) atomicReference.get();
            if (list == null) {
                ExecutorHolder.requireStarted(eventLogger);
                eventLogger.warningLogger.logWithValue("Timed out waiting for handle get user properties, includeInternal", includeAll);
                return Collections.EMPTY_MAP;
            } else {
                // Builds a map from property name to value, sized for the list and skipping null
                // values; for example three properties with one null value give a two-entry map.
                CompactMap properties = new CompactMap(list.size());

                for (UserProperty property : (List<UserProperty>) list) {
                    Object value = property.getValue();
                    if (value != null) {
                        properties.put(property.name, value);
                    }
                }

                return properties;
            }
        }
    }

    @Override
    public final void setConditionalProperty(String appId, String eventName, Bundle desc) {
        // Reads internalApi from appMeasurement again and checks it on each call instead of using
        // the cached field.
        ExecutorWrapper api = appMeasurement.internalApi;
        ExecutorHolder.requireInitialized(api);
        api.setConditionalProperty(appId, eventName, desc);
    }

    @Override
    public final long getRandomLong() {
        ValueHelper helper = appMeasurement.valueHelper;
        ExecutorHolder.requireReady(helper);
        return helper.nextRandomLong();
    }

    @Override
    public final void beginAdUnitExposure(String appId) {
        ExposureTracker exposureTracker = appMeasurement.exposureTracker;
        ExecutorHolder.requireCreated(exposureTracker);
        // Exposure times use SystemClock.elapsedRealtime, which is unaffected by wall-clock
        // changes; beginExposure takes the app ID first, while endExposure takes the time first.
        exposureTracker.beginExposure(appId, SystemClock.elapsedRealtime());
    }


    @Override
    public final void setDefaultEventParameters(Bundle params) {
        // Default parameters are stamped with wall-clock time from System.currentTimeMillis,
        // unlike the elapsed-time exposure calls.
        internalApi.setDefaultEventParameters(params, System.currentTimeMillis());

    }

    @Override
    public final void registerEventListener(AnalyticsEventListener listener) {
        internalApi.registerEventListener(listener);
    }

    @Override
    public final void unregisterEventListener(AnalyticsEventListener listener) {
        internalApi.unregisterEventListener(listener);
    }

    @Override
    public final void setEventInterceptor(AnalyticsEventInterceptor interceptor) {
        internalApi.setEventInterceptor(interceptor);
    }

    @Override
    public final void endAdUnitExposure(String appId) {

        ExposureTracker exposureTracker = appMeasurement.exposureTracker;
        ExecutorHolder.requireCreated(exposureTracker);
        exposureTracker.endExposure(SystemClock.elapsedRealtime(), appId);
    }

    @Override
    public final void logEvent(String appId, String eventName, Bundle params) {
        internalApi.logEvent(appId, eventName, params);
    }

    @Override
    public final void logEventWithTimestamp(String appId, long timestamp, String eventName, Bundle params) {
        // Passes the caller's timestamp to logEventInternal together with the fixed flags true and
        // false and a trailing 0L.
        internalApi.logEventInternal(appId, eventName, params, true, false, timestamp, 0L);
    }

    @Override
    public final Map getUserProperties(boolean includeAll) {
        ExecutorWrapper api = internalApi;
        // Unlike the filtered query, this checks initialization and logs an info line before any
        // thread test.
        api.checkInitialized();

        ExecutorHolder holder = (ExecutorHolder) api.holder;
        EventLogger eventLogger = holder.eventLogger;
        ExecutorHolder.requireStarted(eventLogger);
        LogChannel warningLogger = eventLogger.warningLogger;
        eventLogger.infoLogger.log("Getting user properties (FE)");
        SequentialExecutor executor = holder.executor;
        ExecutorHolder.requireStarted(executor);


        List list;
        // Here the worker-thread test guards the outer branch, and each refusal or timeout sets
        // list to an empty list instead of returning, so the loop below always runs and a new map,
        // possibly empty, is returned.
        if (!executor.isOnExecutorThread()) {
            if (ThreadChecks.isMainThread()) {
                ExecutorHolder.requireStarted(eventLogger);
                warningLogger.log("Cannot get all user properties from main thread");
                list = Collections.EMPTY_LIST;
            } else {
                AtomicReference atomicReference = new AtomicReference();
                ExecutorHolder.requireStarted(executor);
                // The b1_2 task receives the wrapper, the reference and includeAll; its list is
                // read from the reference once the wait ends.
                executor.submitAndWait(atomicReference, 5000L, "get user properties", new b1_2(api, atomicReference, includeAll));
                list = (List) atomicReference.get();
                if (list == null) {
                    ExecutorHolder.requireStarted(eventLogger);
                    warningLogger.logWithValue("Timed out waiting for get user properties, includeInternal", includeAll);
                    list = Collections.EMPTY_LIST;
                }
            }
        } else {
            ExecutorHolder.requireStarted(eventLogger);
            warningLogger.log("Cannot get all user properties from analytics worker thread");
            list = Collections.EMPTY_LIST;
        }

        CompactMap properties = new CompactMap(list.size());

        for (UserProperty property : (List<UserProperty>) list) {
            Object value = property.getValue();
            if (value != null) {
                properties.put(property.name, value);
            }
        }

        return properties;
    }

    @Override
    public final Object getPropertyByIndex(int index) {
        // Index mapping: 0 string, 1 long, 2 double, 3 integer, and any other value, negatives
        // included, the boolean property; index 4 or -1 both return getBooleanProperty.
        ExecutorWrapper api = internalApi;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return index != 3 ? api.getBooleanProperty() : api.getIntegerProperty();
                } else {
                    return api.getDoubleProperty();
                }
            } else {
                return api.getLongProperty();
            }
        } else {
            return api.getStringProperty();
        }
    }

}
