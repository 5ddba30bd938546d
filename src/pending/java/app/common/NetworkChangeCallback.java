package app.common;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        m3.k_2.f("network", network);
        // A newly available network starts a fresh address lookup.
        RefreshClickListener.fetchIp();
    }

    @Override
    public final void onLost(Network network) {
        m3.k_2.f("network", network);
        NetworkChangeCallback callback = RefreshClickListener.networkCallback;
        // Publishes null so observers see no address until a network returns.
        RefreshClickListener.ipAddress.i(null);
    }
}
