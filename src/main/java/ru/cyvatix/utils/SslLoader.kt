package ru.cyvatix.utils

import android.content.Context

import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import timber.log.Timber

/**
 * TLS trust set to one bundled certificate, for a server whose certificate the system doesn't
 * trust.
 */
object SslLoader {

    private var trustManager: X509TrustManager? = null

    /**
     * A context trusting the certificate in the raw resource; null when it can't be read.
     */
    @JvmStatic
    fun getSSLConfig(context: Context, certificateRes: Int): SSLContext? = try {
        val certificate = context.resources.openRawResource(certificateRes).use {
            CertificateFactory.getInstance("X.509").generateCertificate(it)
        }
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            setCertificateEntry("ca", certificate)
        }
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
        SSLContext.getInstance("TLS").apply { init(null, factory.trustManagers, null) }
    } catch (e: Exception) {
        Timber.w(e)
        null
    }

    /**
     * The trust manager of the last getSSLConfig that succeeded.
     */
    @JvmStatic
    fun getX509TrustManager(): X509TrustManager? = trustManager
}
