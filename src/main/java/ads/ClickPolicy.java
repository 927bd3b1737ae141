package ads;

/**
 * Policy for "N ad clicks within a rolling period → block for a period".
 */
public final class ClickPolicy {
    /** Number of clicks that triggers a block. */
    public final int maxClicks;

    /** Rolling window over which clicks are counted, in milliseconds (1 hour). */
    public final long windowMs;

    /** How long ads stay blocked after {@link #maxClicks} is reached, in milliseconds (24 hours). */
    public final long blockCooldownMs;

    /**
     * Tolerance, in minutes, for recorded clicks that lie ahead of the current time;
     * clicks further in the future are dropped.
     */
    public final long graceMinutes = 1L;

    /**
     * The only instance, because the constructor is private.
     */
    public static final ClickPolicy DEFAULT = new ClickPolicy();

    private ClickPolicy() {

        maxClicks = 3;
        // 60 * 60 * 1000 = 3,600,000 ms; the L suffix keeps the product in long.
        windowMs = 60L * 60 * 1000;
        // 24 * 3,600,000 = 86,400,000 ms.
        blockCooldownMs = 24L * 60 * 60 * 1000;
    }

    @Override
    public String toString() {
        return "Policy{" + maxClicks + " clicks / " + windowMs + "ms"
                + " -> " + blockCooldownMs + "ms" + "}";
    }
}
