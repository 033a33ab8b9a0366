package app.envelope;

public interface CrashHandlerBase {
}
