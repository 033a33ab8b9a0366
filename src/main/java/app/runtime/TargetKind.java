package app.runtime;

/** What an endpoint of the runtime is for: the default service, or the stores of the RSA (a) and EC (b) keys. */
public enum TargetKind {
    DEFAULT,
    a,
    b
}
