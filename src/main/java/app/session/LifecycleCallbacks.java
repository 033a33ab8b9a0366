package app.session;

public interface LifecycleCallbacks {

    void onForeground(AccountState provider);

    void onBackground(AccountState provider);
}
