package com.valsaro.chatinterface.util

/**
 * Shared route keys used by chat-related route parsing and argument extraction.
 */
object ChatNavigationRoute
