package app.common;

import D3.B_2;
import D3.D_2;

import androidx.lifecycle.t_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import data.IpInfo;

public final class IpFetchCallback implements D3.f_2 {
    @Override
    public final void b(D3.e_2 call, B_2 response) {
        m3.k_2.f("call", call);
        // A missing body leaves json null.
        D_2 body = response.l;
        String json = body != null ? body.g() : null;
        // The body is read before closing; parsing happens after, so the response is already
        // closed then.
        response.close();
        IpInfo info = (IpInfo) new G2.i().b(IpInfo.class, json);
        // An empty ip falls back to the other field; a null ip would throw here.
        String ip = info.getIp().length() > 0 ? info.getIp() : info.getFallbackIp();
        RefreshClickListener.ipAddress.i(ip);
    }

    /**
     * When the lookup fails, publishes the first non-loopback address of the device instead.
     */
    @Override
    public final void d(D3.e_2 call, IOException e) {
        m3.k_2.f("call", call);
        t_2<String> ipAddress = RefreshClickListener.ipAddress;
        String hostAddress;
        found: {
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                // Interfaces are scanned in enumeration order; within each, loopback addresses are
                // skipped and the first other address wins, IPv4 or IPv6.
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
            // Any error, or no non-loopback address anywhere, publishes null.
            hostAddress = null;
        }
        ipAddress.i(hostAddress);
    }
}
