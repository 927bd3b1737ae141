package billing;

import com.renmebex.systeminfo.R;

/**
 * The XML attributes PremiumHeroCardView reads: index 0 is its theme (an index into HeroTheme.ALL).
 */
public final class HeroCardAttrs {
    public static final int[] ATTRS = {R.attr.premiumHeroTheme};
}
