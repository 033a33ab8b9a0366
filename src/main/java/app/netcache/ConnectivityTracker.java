package app.netcache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.MobileConnection;
import com.netflix.cl.model.context.NetworkConnection;
import com.netflix.cl.model.context.WifiConnection;
import com.netflix.cl.model.context.WiredConnection;

/** Puts the current kind of network connection into the logging contexts. */
public final class ConnectivityTracker {
    public static void updateConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info;
        try {
            info = manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            info = null;
        }
        if (info == null || !info.isConnected()) {
            return;
        }
        NetworkConnection connection;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                connection = new WifiConnection();
                break;
            case ConnectivityManager.TYPE_MOBILE:
                connection = new MobileConnection();
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                connection = new WiredConnection();
                break;
            default:
                return;
        }
        Logger.addContext(connection);
    }
}
