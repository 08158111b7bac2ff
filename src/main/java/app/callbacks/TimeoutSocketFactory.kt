/*
 * Supplies sockets with a bounded connect time: each overload gets a socket from the platform's
 * default SSLSocketFactory, binds it to the local address when one is given, and then connects it
 * to the destination.
 */
package app.callbacks

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory

/**
 * Sockets come unconnected from the default SSL factory and are connected here with a 9000 ms
 * connect timeout; the no-argument createSocket hands its socket back unconnected.
 */
class TimeoutSocketFactory : SocketFactory() {
    /**
     * Connect timeout in milliseconds; a connect that takes longer throws SocketTimeoutException.
     */
    val timeoutMillis = 9000
    /**
     * Looked up once per factory instance and shared by every overload.
     */
    val sslSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory

    @Throws(IOException::class)
    override fun createSocket(): Socket = sslSocketFactory.createSocket() as Socket

    /**
     * The host name is resolved when InetSocketAddress is built; if resolution fails, connect
     * throws UnknownHostException.
     */
    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket = (sslSocketFactory.createSocket() as Socket)
        .apply { connect(InetSocketAddress(host, port), timeoutMillis) }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        (sslSocketFactory.createSocket() as Socket)
            .apply {
                // Binding must come before connect, since a connected socket cannot be rebound; a
                // localPort of 0 lets the system pick a port.
                bind(InetSocketAddress(localHost, localPort))
                connect(InetSocketAddress(host, port), timeoutMillis)
            }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket = (sslSocketFactory.createSocket() as Socket)
        .apply { connect(InetSocketAddress(host, port), timeoutMillis) }

    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket = (sslSocketFactory.createSocket() as Socket)
        .apply {
            bind(InetSocketAddress(localAddress, localPort))
            connect(InetSocketAddress(address, port), timeoutMillis)
        }
}
