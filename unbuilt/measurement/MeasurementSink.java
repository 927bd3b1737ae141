/*
 * Gives AnalyticsEventListener a measurement-package name, adding no members.
 */
package measurement;

import app.update.AnalyticsEventListener;

public interface MeasurementSink extends AnalyticsEventListener {
}
