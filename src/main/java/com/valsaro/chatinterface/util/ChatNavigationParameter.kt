package com.valsaro.chatinterface.util

/**
 * Allowed top-level navigation/filter selectors used by the chat shell.
 */
object ChatNavigationParameter
