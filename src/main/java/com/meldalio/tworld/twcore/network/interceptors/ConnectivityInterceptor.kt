package com.meldalio.tworld.twcore.network.interceptors

import java.io.IOException

class ConnectivityInterceptor {

    /**
     * BaseApiClient reports a request that fails with this message as a NetworkError.
     */
    class NoConnectivityException : IOException() {
        override val message: String
            get() = "No network available, please check your WiFi or Data connection"
    }
}
