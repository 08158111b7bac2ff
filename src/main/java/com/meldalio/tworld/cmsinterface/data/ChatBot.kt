/*
 * Five chat bot switches, each nullable and false by default, so readers must handle null as well
 * as false.
 */
package com.meldalio.tworld.cmsinterface.data

data class ChatBot(
    val enabled: Boolean? = false,
    val onlyShowForInternalEmployees: Boolean? = false,
    val isLPChat: Boolean? = false,
    val isUJetChat: Boolean? = false,
    val isAuthenticatedExperience: Boolean? = false
)
