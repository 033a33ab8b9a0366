package app.convert;

/** A key-exchange factory: serves one scheme; factories sort by their scheme's name. */
public abstract class ConverterValue implements Comparable<ConverterValue> {
    public final Converter scheme;

    protected ConverterValue(Converter scheme) {
        this.scheme = scheme;
    }

    @Override
    public int compareTo(ConverterValue other) {
        return scheme.name.compareTo(other.scheme.name);
    }
}
