/*
 * Exposes k.b as the static constant a.
 */
package image.util;

public abstract class l_2 {
    public static final k a = k.b;
}
