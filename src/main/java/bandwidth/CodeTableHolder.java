package bandwidth;

/** Download bandwidth limit chosen by a stored level; -1 means no limit (bits per second otherwise). */
public final class CodeTableHolder {
    private static final CodeTableHolder[] LEVELS = {new CodeTableHolder(0, -1L)};

    public final int level;
    public final long maxBandwidth;

    private CodeTableHolder(int level, long maxBandwidth) {
        this.level = level;
        this.maxBandwidth = maxBandwidth;
    }

    public static CodeTableHolder fromLevel(int level) {
        for (CodeTableHolder entry : LEVELS) {
            if (entry.level == level) {
                return entry;
            }
        }
        return LEVELS[0];
    }
}
