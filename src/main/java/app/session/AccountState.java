package app.session;

public interface AccountState {

    // true while any activity of the app is started (the app is in the foreground)
    boolean getColumnName();
}
