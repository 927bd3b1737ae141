/*
 * Gives AnalyticsEventInterceptor a measurement-package name, adding no members.
 */
package measurement;

import app.update.AnalyticsEventInterceptor;

public interface MeasurementCallback extends AnalyticsEventInterceptor {
}
