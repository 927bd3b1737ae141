package consent;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The countries of the European Economic Area (ISO 3166 codes, upper case): there the consent gate
 * asks before ads are personalised.
 */
public final class ConsentCountries {
    public static final HashSet<String> eeaCountries = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO"));

    private ConsentCountries() {
    }
}
