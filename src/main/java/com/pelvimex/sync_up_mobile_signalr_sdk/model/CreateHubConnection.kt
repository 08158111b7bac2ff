package com.pelvimex.sync_up_mobile_signalr_sdk.model

import java.util.Arrays

/**
 * The HubConnection class contains full information of the connection.
 * @param hubConnectionURL            A server's URL
 * @param subscriptionId            The subscription id.
 * @param accessToken               The access token used to connect.
 * @param methodEvents             A HubMethod registered to handle an event with.
 *
 */
internal data class CreateHubConnection(val hubConnectionURL: String,
                            val subscriptionId: String,
                            val accessToken: String,
                            val methodEvents: Array<String>) {

    /**
     * methodEvents is compared by content. The generated data class equals would compare the array
     * by reference, so equal copies would never match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CreateHubConnection

        if (hubConnectionURL != other.hubConnectionURL) return false
        if (subscriptionId != other.subscriptionId) return false
        if (accessToken != other.accessToken) return false
        if (!methodEvents.contentEquals(other.methodEvents)) return false

        return true
    }

    /**
     * contentHashCode keeps the hash in step with the content-based equals, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = hubConnectionURL.hashCode()
        result = 31 * result + subscriptionId.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + methodEvents.contentHashCode()
        return result
    }

    /**
     * Arrays.toString prints the event names. A bare array would print only its type and identity
     * hash.
     */
    override fun toString(): String {
        return "CreateHubConnection(hubConnectionURL=$hubConnectionURL, subscriptionId=$subscriptionId, accessToken=$accessToken, methodEvents=${Arrays.toString(methodEvents)})"
    }
}
