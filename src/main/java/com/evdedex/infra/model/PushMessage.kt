package com.evdedex.infra.model

/**
 * A chat push message: the text, who sent it, the title shown, and how many messages of the
 * brand are unread with it.
 */
class PushMessage(
    val brandId: String,
    val message: String,
    val from: String?,
    val title: String?,
    val pushMessageId: String?,
    val lookBackPeriod: Int,
    val currentUnreadMessagesCounter: Int
)
