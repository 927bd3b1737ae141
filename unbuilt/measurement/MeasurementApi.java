/*
 * Adds typed property getters and an all-user-properties query to MeasurementService, implemented
 * by both measurement bridges.
 */
package measurement;

import java.util.Map;

import app.update.MeasurementService;

public abstract class MeasurementApi implements MeasurementService {

    public abstract String getStringProperty();

    public abstract Long getLongProperty();

    public abstract Double getDoubleProperty();

    public abstract Integer getIntegerProperty();

    public abstract Boolean getBooleanProperty();

    public abstract Map getUserProperties(boolean includeInternal);
}
