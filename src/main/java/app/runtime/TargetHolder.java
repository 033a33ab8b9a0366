package app.runtime;

import java.util.Objects;

// Maintains a reference to a target endpoint within the runtime
public final class TargetHolder {

    // Reference to the primary target endpoint
    public final Endpoint target;

    // Returns the stored endpoint if it has the given kind, otherwise null
    public final Endpoint findTarget(TargetKind kind) {
        if (target.kind == kind) {
            Objects.toString(kind);
            return target;
        }
        Objects.toString(kind);
        return null;
    }

    // Returns the currently stored target endpoint
    public final Endpoint getTarget() {
        return target;
    }

    // Constructs a holder instance with the given target endpoint
    public TargetHolder(Endpoint target) {
        this.target = target;
    }
}
