/*
 * Holds four strings as a data class with generated equals, hashCode and copy.
 */
package com.evdedex.messaging.model

data class ConversationField(
    val field: String,
    val type: String,
    val userId: String,
    val role: String)
