package app.command;

/** A command the backend asks for in an error answer (logout, clear data, send diagnostics). */
public interface ExecutableCommand {
    void execute();
}
