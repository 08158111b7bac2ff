/*
 * Wraps one nullable ChatBot, so callers must handle it being absent.
 */
package com.meldalio.tworld.cmsinterface.data

data class SelfService(
    val chatbot: ChatBot?
)
