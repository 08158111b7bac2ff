/*
 * Holds header and address-family constants plus independent helpers that keep no state: one finds
 * a local non-loopback IP of a requested family, one pulls the usn claim out of a JWT payload, and
 * one parses raw bytes into a Gson JsonElement.
 */
package com.valsaro.pr.connectionsdk.sdk.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.valsaro.pr.eventcollector.utils.CsdkLog
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

object ConnectionSdkUtils {

    @JvmField
    val X_AUTHORIZATION = "X-Authorization"

    @JvmField
    val BEARER_PRE = "Bearer %s"

    @JvmField
    val IPV4 = "Ipv4"

    @JvmField
    val IPV6 = "Ipv6"

    @JvmStatic
    fun getIpv4AndIpv6(ipAddress:String) : String? {
        try {
            val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val addrs: Enumeration<InetAddress> = interfaces.nextElement().inetAddresses
                while (addrs.hasMoreElements()) {
                    val addr: InetAddress = addrs.nextElement()
                    if (addr.isLoopbackAddress.not() && addr is Inet4Address
                        && ipAddress == IPV4
                    ) {
                        return addr.hostAddress
                    }
                    if (addr.isLoopbackAddress.not() && addr is Inet6Address
                        && ipAddress == IPV6
                    ) {
                        return addr.hostAddress
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            CsdkLog.e("IP Address $e")
        }
        return null
    }

    @JvmStatic
    fun getUsnFromToken(token: String) : String? {
        // The USN is read from the JWT payload (second dot-separated part)
        val usn = try {
            // Example: for "h.p.s" the segment "p" is decoded; fewer than two segments, bad
            // Base64, invalid JSON or a missing usn all end in the catch and return null.
            val secondPart = token.split(".")[1]
            val string = android.util.Base64.decode(secondPart, android.util.Base64.URL_SAFE)
                .toString(Charsets.UTF_8)
            val json = Json {
                ignoreUnknownKeys = true;
            }
            json.decodeFromString<USNHolder>(string).usn
        } catch(e: Exception) {
            null
        }
        return usn
    }

    @JvmStatic
    fun parseJsonFromByteArray(buf: ByteArray?): JsonElement? {
        val gson = Gson()
        // Bytes are decoded with the platform default charset into a generic tree, so arrays and
        // primitives are accepted as well as objects.
        return gson.fromJson(gson.newJsonReader(BufferedReader(InputStreamReader(ByteArrayInputStream(buf)))),
            JsonElement::class.java)
    }
}
