package com.evdedex.infra.model

/**
 * A quick-reply option of a welcome message: the text shown and the data sent when it is picked.
 */
class MessageOption(val displayText: String, val data: String? = null)
