/*
 * Wraps the platform SSL socket factory so that every socket it creates or layers has TLS 1.1 and
 * 1.2 enabled. addTlsProtocolSupport installs it on an OkHttp builder on devices below Android 6
 * only. Cipher suites and socket creation go to the delegate, and each created socket passes
 * through enableTls before it is returned.
 */
package ru.cyvatix.core;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * Android 5.0 and 5.1 support TLS 1.1 and 1.2 but do not switch them on for every socket: this
 * factory enables them on each socket it makes.
 */
public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * These two protocols replace the socket's enabled list, so any other protocol, such as TLS
     * 1.0, is turned off on wrapped sockets.
     */
    public static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    public final SSLSocketFactory delegate;

    public TLSSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Makes the builder's clients use TLS 1.1 and 1.2 before Android 6; later versions need
     * nothing.
     */
    public static void addTlsProtocolSupport(OkHttpClient.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            // The first trust manager is cast to X509TrustManager, because OkHttp needs one
            // alongside the socket factory.
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(new TLSSocketFactory(sslContext.getSocketFactory()), trustManager);
        } catch (GeneralSecurityException e) {
            // On failure the error is only logged, and the builder keeps its default socket
            // factory.
            Timber.e(e);
        }
    }

    /**
     * Non-SSL sockets pass through unchanged.
     */
    public Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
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
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This layered form wraps an already connected socket, and the result still gets the TLS
        // protocol list.
        return enableTls(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }
}
