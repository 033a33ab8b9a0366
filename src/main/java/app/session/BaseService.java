package app.session;

// Base of the services that keep and send the app's logging (see ResponseCache).
public abstract class BaseService implements LifecycleCallbacks {
}
