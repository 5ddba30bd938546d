/*
 * Resolves the device's address for NetworkState.ipAddress from an asynchronous OkHttp lookup. A
 * successful reply is parsed by Gson into IpInfo, and its address is posted. An error status, or a
 * reply with no ip, is handed to onFailure. onFailure posts the first non-loopback address of a
 * local network interface, or null when there is none.
 */
package app.common;

import data.IpInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class IpFetchCallback implements okhttp3.Callback {
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, "call");
        ResponseBody body = response.body();
        // The body is read to a string before close, since closing the response releases the body.
        String json = body != null ? body.string() : null;
        response.close();
        // isSuccessful depends only on the status code, so it is still valid after close. A Gson
        // syntax error here propagates, and no value is posted.
        IpInfo info = response.isSuccessful() ? new Gson().fromJson(json, IpInfo.class) : null;
        // An error reply, or a body with no ip, publishes the device's own address as a failed
        // lookup does. An empty ip falls back to the other field.
        if (info == null || info.getIp() == null) {
            onFailure(call, new IOException("No address in the answer"));
            return;
        }
        String ip = info.getIp().length() > 0 ? info.getIp() : info.getFallbackIp();
        NetworkState.ipAddress.postValue(ip);
    }

    /**
     * When the lookup fails, publishes the first non-loopback address of the device instead.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        String hostAddress;
        // The labelled block exits with the first match. Running out of interfaces, or any
        // exception, falls through to null.
        found: {
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                nextInterface: while (networkInterfaces.hasMoreElements()) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    InetAddress address;
                    do {
                        if (!inetAddresses.hasMoreElements()) {
                            continue nextInterface;
                        }
                        address = inetAddresses.nextElement();
                    } while (address.isLoopbackAddress());
                    hostAddress = address.getHostAddress();
                    break found;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            hostAddress = null;
        }
        NetworkState.ipAddress.postValue(hostAddress);
    }
}
