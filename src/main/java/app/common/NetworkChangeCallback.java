/*
 * Reacts to connectivity changes: a newly available network starts a fresh address lookup through
 * NetworkState, and a lost network posts null as the address.
 */
package app.common;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        NetworkState.fetchIp();
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        NetworkState.ipAddress.postValue(null);
    }
}
