package codec;

/** A stored level looked up by its value (CodeTable.findByValue); DEFAULT when none matches. */
public enum Code {
    DEFAULT(0);

    public final int keyValue;

    Code(int keyValue) {
        this.keyValue = keyValue;
    }
}
