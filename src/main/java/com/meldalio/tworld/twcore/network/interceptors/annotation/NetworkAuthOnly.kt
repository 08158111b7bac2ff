package com.meldalio.tworld.twcore.network.interceptors.annotation

/**
 * Denotes that network authorization token can be used to call the API
 */
annotation class NetworkAuthOnly
