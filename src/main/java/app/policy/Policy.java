package app.policy;

/** The policy of the tokens a session holds (issuing and renewing them is the backend's). */
public interface Policy {
}
