/*
 * Stops outgoing OkHttp requests when the device reports no usable network, before the chain
 * proceeds. intercept checks connectivity on every call. When the device is offline it logs a
 * TMTNetworkException carrying the request host and throws NoConnectivityException. Because that
 * exception is an IOException, callers see an ordinary I/O failure.
 */
package com.valsaro.tmtnetworking.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.valsaro.tmtcore.exceptions.TMTNetworkException
import java.io.IOException
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This is used to check the network availabilty
 * If no network is available, a [NoConnectivityException] is thrown
 */
class ConnectivityInterceptor(context: Context) : Interceptor {
    private val connectivityManager: ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        /**
         * checks whether the device connected to network
         */
        val isNetworkAvailable: Boolean = connectivityManager?.let {
            // Below Android Q, any network whose NetworkInfo says connected counts as available.
            // From Q on, only the INTERNET capability of the active network counts, so a connected
            // network without that capability reads as offline.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                it.allNetworks.any { network ->
                    it.getNetworkInfo(network)?.isConnected == true
                }
            } else {
                val capabilities = it.getNetworkCapabilities(it.activeNetwork)
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
        } ?: false

        val request = chain.request()
        if (!isNetworkAvailable) {
            Logger.error(
                TMTNetworkException(
                    url = request.url.host,
                    customMessage = "Internet is not available"
                ).toException()
            )
            throw NoConnectivityException()
        }
        return chain.proceed(request)
    }

    class NoConnectivityException : IOException() {
        override val message: String
            get() = "No network available, please check your WiFi or Data connection"
    }
}
