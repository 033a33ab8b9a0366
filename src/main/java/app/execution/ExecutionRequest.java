package app.execution;

/** Why the entity's authentication data is asked for again: the reason the backend gave for re-authenticating. */
public final class ExecutionRequest {
    public final String name;

    public ExecutionRequest(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
