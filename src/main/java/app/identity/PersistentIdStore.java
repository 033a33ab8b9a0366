package app.identity;

import android.content.Context;

// Whether gameplay events are also kept on the device (turned on for play tests), and the context they are kept with.
public final class PersistentIdStore {
    public final Context context;
    private boolean enabled;

    public PersistentIdStore(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
