package app.runtime;

import app.text.StringDecoder;

// Pairs a role and a target kind with a label
public final class Endpoint {

    // Role identifier associated with the endpoint
    public final Role role;

    // Logical label describing the endpoint
    public final String label;

    // Target kind classification for the endpoint
    public final TargetKind kind;

    // Constructs a new Endpoint instance
    public Endpoint(TargetKind kind, String label, Role role) {
        this.kind = kind;
        this.label = label;
        this.role = role;
    }

    // Returns a formatted representation of endpoint information
    @Override
    public final String toString() {
        return new StringBuffer(head)
                .append(new StringBuilder(roleOpen).append(role.name()).append(bracketClose).toString())
                .append(new StringBuilder(kindOpen).append(kind.name()).append(kindClose).toString())
                .append(new StringBuilder(labelOpen).append(label).append(bracketClose).toString())
                .append(tail)
                .toString();
    }

    // Loads string constants
    public static void initStrings(boolean reinit) {
        if (reinit)
            initStrings(false);
        bracketClose = StringDecoder.decode("");
        labelOpen = StringDecoder.decode("");
        tail = StringDecoder.decode("");
        head = StringDecoder.decode("");
        roleOpen = StringDecoder.decode("");
        kindOpen = StringDecoder.decode("");
        kindClose = StringDecoder.decode("");
    }

    // Static string constants
    static String bracketClose;
    static String labelOpen;
    static String tail;
    static String head;
    static String roleOpen;
    static String kindOpen;
    static String kindClose;

    static {
        initStrings(false);
    }
}
