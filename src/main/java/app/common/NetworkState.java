package app.common;

import android.net.ConnectivityManager;

import androidx.lifecycle.MutableLiveData;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The device's public IP address for the footer, looked up again whenever a network comes up. */
public final class NetworkState {
    /** Answers JSON that IpInfo reads. */
    public static final String IP_LOOKUP_URL = "https://ip-lookup.example/";
    public static final MutableLiveData<String> ipAddress = new MutableLiveData<>();
    public static ConnectivityManager connectivityManager;
    public static NetworkChangeCallback networkCallback;
    private static final OkHttpClient client = new OkHttpClient();

    /** Posts the address to ipAddress when the answer comes (IpFetchCallback). */
    public static void fetchIp() {
        client.newCall(new Request.Builder().url(IP_LOOKUP_URL).build()).enqueue(new IpFetchCallback());
    }
}
