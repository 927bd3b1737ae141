/*
 * Holds one thermal zone's type label and its scaled temperature.
 */
package thermal;

public final class ThermalInfo {
    public String type;
    public float temp;

    @Override
    public String toString() {
        return "ThermalInfo{type='" + type + "', temp='" + temp + "'}";
    }
}
