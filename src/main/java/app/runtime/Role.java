package app.runtime;

/** Which of a pair of endpoints one is. */
public enum Role {
    PRIMARY,
    SECONDARY
}
