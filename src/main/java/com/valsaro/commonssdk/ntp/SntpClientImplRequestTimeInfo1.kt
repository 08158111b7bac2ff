package com.valsaro.commonssdk.ntp

import android.os.SystemClock
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import comm.NtpTimestamps
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

/**
 * Sends an SNTP request to the given host and processes the response.
 * The implementation relies on the current thread scope's dispatcher, and provides for direct invocation
 *
 * @param timeout socket time out
 * @param host host address
 */
suspend fun FlowCollector<TimeInfo>.requestTimeInfo(timeout: Int, host: String) = withTimeout(6000L)
 {
    // 48 bytes is the NTP packet header size, and 123 is the standard NTP port.
    val request = ByteArray(48)
    val requestPacket = DatagramPacket(request, request.size,
        InetAddress.getByName(host), 123)

    with(request) {
    // (0) LI (leap indicator) = 0; VN (version number) = 3; MODE (client) = 3
    this[0] =  27
    }

    val requestTicks = System.currentTimeMillis()
    // Wall-clock time goes to the server. elapsedRealtime measures the round trip, so a clock
    // change during the request cannot skew it.
    val requestTicksInfo = SystemClock.elapsedRealtime()
    NtpTimestamps.writeTimeStamp(requestTicks, request)

    val timeInMillis : Long
    val timeReference : Long
    val roundTripTime : Long

    // create socket, open, send, read and process the response all in a single synchronous scope
    DatagramSocket().use {
        with(it)
        {
            // Milliseconds; receive throws SocketTimeoutException if no reply arrives in time.
            soTimeout = timeout
            send(requestPacket)
            // The reply overwrites the request buffer.
            receive(DatagramPacket(request, request.size))
            val responseTicksInfo = SystemClock.elapsedRealtime()
            val responseTicksDelta = responseTicksInfo - requestTicksInfo
            val responseTime = requestTicks + responseTicksDelta

            // Extract the three timestamps from the response
            val originateNTPTime = NtpTimestamps.readTimeStamp(24, request)
            val serverReceivedTimeStamp = NtpTimestamps.readTimeStamp(32, request)
            val serverTransmittedTimeStamp = NtpTimestamps.readTimeStamp(40, request)

            // Example: a 100 ms local delta with the server spending 10 ms between receive and
            // transmit gives a round trip of 90 ms.
            roundTripTime = responseTicksDelta - (serverTransmittedTimeStamp - serverReceivedTimeStamp)
            // Sent at 1000, server receive 1500, transmit 1510, reply at 1100: offset = (500 +
            // 410) / 2 = 455.
            val offsetFromReferenceTime =
                (serverReceivedTimeStamp - originateNTPTime + (serverTransmittedTimeStamp) - responseTime) / 2

            // With the numbers above, 1100 + 455 = 1555.
            timeInMillis = responseTime + offsetFromReferenceTime
            timeReference = responseTicksInfo
            AsdkLog.i("$timeInMillis")
        }
    }
// This emits after the socket is closed.
emit(TimeInfo(timeInMillis, timeReference, roundTripTime))
}
