package com.valsaro.chatinterface.util

/**
 * Central registry for Chat SDK API endpoint identifiers.
 */
object APIEndPoints
