package battery;

/**
 * The battery readings SystemUtils.readBatteryInfo makes from an ACTION_BATTERY_CHANGED intent, as
 * the texts the battery rows show. cycleCount is null where the device doesn't report it.
 */
public class BatteryInfo {
    public String health;
    public int level;
    public String levelPercent;
    public String status;
    public String plugged;
    public double temperature;
    public String temperatureText;
    public String voltageText;
    public String currentText;
    public String capacityText;
    public Integer cycleCount;
    public String technology;
}
