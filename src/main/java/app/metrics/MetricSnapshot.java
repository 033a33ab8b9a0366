package app.metrics;

import app.sections.IntHashCodec;
import app.sections.TextCodec;

/**
 * Immutable holder of six integer values.
 */
public final class MetricSnapshot {

    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int sixth;

    // -------------------------------------------------------------------------
    // Construction
    // -------------------------------------------------------------------------

    /**
     * Constructs a {@code MetricSnapshot} with the given six values.
     */
    public MetricSnapshot(int loopCount, int heartbeatCount, int pollCount,
            int writeCount, int bytesWritten, int bytesRead) {
        this.first  = loopCount;
        this.second = heartbeatCount;
        this.third  = pollCount;
        this.fourth = writeCount;
        this.fifth  = bytesWritten;
        this.sixth  = bytesRead;
    }

    // -------------------------------------------------------------------------
    // Accessors
    // -------------------------------------------------------------------------

    public int getFirst()  { return first;  }
    public int getSecond() { return second; }
    public int getThird()  { return third;  }
    public int getFourth() { return fourth; }
    public int getFifth()  { return fifth;  }
    public int getSixth()  { return sixth;  }

    // -------------------------------------------------------------------------
    // Object overrides
    // -------------------------------------------------------------------------

    @Override
    public int hashCode() {
        int result = Integer.hashCode(first) * 31;
        result = IntHashCodec.hashInts(second, result, 31);
        result = IntHashCodec.hashInts(third, result, 31);
        result = IntHashCodec.hashInts(fourth, result, 31);
        result = IntHashCodec.hashInts(fifth, result, 31);
        return Integer.hashCode(sixth) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MetricSnapshot)) return false;
        MetricSnapshot that = (MetricSnapshot) other;
        return this.first  == that.first
            && this.second == that.second
            && this.third  == that.third
            && this.fourth == that.fourth
            && this.fifth  == that.fifth
            && this.sixth  == that.sixth;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(openLabel);
        sb.append(first)
          .append(separatorAB)
          .append(second)
          .append(separatorBC)
          .append(third)
          .append(separatorCD)
          .append(fourth)
          .append(separatorDE)
          .append(fifth)
          .append(separatorEF);
        return TextCodec.appendAndBuild(sb, sixth, ')');
    }

    // -------------------------------------------------------------------------
    // Runtime string resources
    //
    // Set by initStrings() when the class is loaded.
    // -------------------------------------------------------------------------

    static String separatorAB;  // between first and second
    static String separatorBC;  // between second and third
    static String separatorCD;  // between third and fourth
    static String separatorDE;  // between fourth and fifth
    static String separatorEF;  // between fifth and sixth
    static String openLabel;    // prefix written by toString()

    static {
        initStrings(false);
    }

    /**
     * Initialises the runtime string resources used by {@link #toString()}.
     *
     * @param recursive when {@code true} the method first runs once more
     *                  with {@code false}
     */
    public static void initStrings(boolean recursive) {
        if (recursive) {
            initStrings(false);
        }
        separatorEF = decode("");
        separatorDE = decode("");
        separatorCD = decode("");
        separatorAB = decode("");
        openLabel   = decode("");
        separatorBC = decode("");
    }

    // -------------------------------------------------------------------------
    // String decoding
    // -------------------------------------------------------------------------

    /** Shared substitution table – built once on first use. */
    public static char[] decodeTable;

    /**
     * Decodes {@code input} by XOR-ing each character with the table entry at
     * the same position. The table is built once from a running state that
     * starts at 3 and is stepped as {@code (state + (state ^ i) + 18) % 63}.
     *
     * @param input obfuscated string
     * @return plain text
     */
    public static String decode(String input) {
        if (decodeTable == null) {
            char[] tbl = new char[32767];
            int state = 3;
            int i = 0;
            while (i < 32767) {
                state += state ^ i;
                state = state + 18;
                state = state % 63;
                tbl[i] = (char) state;
                i++;
            }
            decodeTable = tbl;
        }

        char[] obfuscated = new char[input.length()];
        char[] raw = input.toCharArray();

        int idx = 0;
        while (idx < input.length()) {
            obfuscated[idx] += (char) (raw[idx] ^ decodeTable[idx]);
            idx++;
        }

        return new String(obfuscated);
    }
}
