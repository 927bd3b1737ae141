package theme;

/**
 * Colours of the premium hero card: a three-stop background gradient, the call-to-action button and
 * the icon tint. ALL is indexed by the card's premiumHeroTheme attribute.
 */
public final class HeroTheme {
    public static final HeroTheme DEFAULT = new HeroTheme(0xFF4A148C, 0xFF7B1FA2, 0xFFC2185B, 0xFFFFC107, 0xFF212121, 0xFFFFD54F);
    public static final HeroTheme[] ALL = {DEFAULT};

    public final int startColor;
    public final int midColor;
    public final int endColor;
    public final int ctaBackgroundColor;
    public final int ctaTextColor;
    public final int iconTintColor;

    public HeroTheme(int startColor, int midColor, int endColor, int ctaBackgroundColor, int ctaTextColor, int iconTintColor) {
        this.startColor = startColor;
        this.midColor = midColor;
        this.endColor = endColor;
        this.ctaBackgroundColor = ctaBackgroundColor;
        this.ctaTextColor = ctaTextColor;
        this.iconTintColor = iconTintColor;
    }
}
