/*
 * Models a push message; only actionButtons lacks a default, so every construction must pass it.
 */
package com.valsaro.fusioncontract.models

data class PushMessagePayload(
    val channelId: String? = null,
    val title: String? = null,
    val body: String? = null,
    val imageUrl: String? = null,
    val notificationPriority: Int = 0,
    val actionButtons: List<PushMessageActionButton>
) {
    class Builder
}
