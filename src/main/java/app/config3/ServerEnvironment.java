package app.config3;

/** The backend environment the library talks to; stored by id in the preferences. */
public enum ServerEnvironment {
    PROD(0), TEST(1), INTEG(2), PLAY(3);

    public static final ServerEnvironment DEFAULT = PROD;

    public final int id;
    public final int index;

    ServerEnvironment(int id) {
        this.id = id;
        this.index = id;
    }
}
