/*
 * Wraps the default HTTPS socket factory. Every createSocket delegates first, then passes the
 * result through tls, which leaves enabled only those protocols that are both supported and in
 * {TLSv1.2, TLSv1.3}. Sockets that are not SSLSocket come back untouched. The cipher-suite queries
 * pass straight through to the delegate.
 */
package com.tnkfactory.ad.pub.adview;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** The device's TLS sockets with only TLS 1.2 and 1.3 turned on. */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * The default factory is read once, when this object is constructed.
     */
    public final SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();

    private Socket tls(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) socket;
            // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw
            // on the removals that retainAll makes.
            List<String> on = new ArrayList<>(Arrays.asList(ssl.getSupportedProtocols()));
            // Example: a socket supporting TLSv1, TLSv1.1 and TLSv1.2 ends with only TLSv1.2
            // enabled.
            on.retainAll(Arrays.asList("TLSv1.2", "TLSv1.3"));
            ssl.setEnabledProtocols(on.toArray(new String[0]));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // Even an unconnected socket has its protocols narrowed here, before the caller connects
        // it.
        return tls(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return tls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return tls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return tls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return tls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return tls(delegate.createSocket(address, port, localAddress, localPort));
    }
}
