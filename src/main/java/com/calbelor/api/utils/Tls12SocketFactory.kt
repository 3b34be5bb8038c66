/*
 * Wraps another SSL socket factory and forwards every socket-creation overload to it, then sets
 * the enabled protocol versions on each returned SSL socket before handing it back. Cipher-suite
 * queries pass straight through. By default the delegate comes from a TLSv1.2 context initialised
 * with the platform's default key managers, trust managers and random source.
 */
package com.calbelor.api.utils

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class Tls12SocketFactory(
	private val delegate: SSLSocketFactory = SSLContext.getInstance("TLSv1.2").apply { init(null, null, null) }.socketFactory
) : SSLSocketFactory() {

	private companion object {
		/**
		 * This array is assigned as a whole to enabledProtocols, and a version the socket does not
		 * support makes that setter throw IllegalArgumentException.
		 */
		val TLS_V12_ONLY = arrayOf("TLSv1.1", "TLSv1.2")
	}

	override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

	override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

	override fun createSocket(s: Socket, host: String?, port: Int, autoClose: Boolean): Socket =
		patch(delegate.createSocket(s, host, port, autoClose))

	override fun createSocket(host: String?, port: Int): Socket = patch(delegate.createSocket(host, port))

	override fun createSocket(host: String?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
		patch(delegate.createSocket(host, port, localAddress, localPort))

	override fun createSocket(host: InetAddress?, port: Int): Socket = patch(delegate.createSocket(host, port))

	override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
		patch(delegate.createSocket(address, port, localAddress, localPort))

	// Restricts SSL sockets to the allowed protocol versions; other sockets pass through unchanged
	fun patch(socket: Socket) = socket.apply {
		(this as? SSLSocket)?.enabledProtocols = TLS_V12_ONLY
	}
}
