package com.valsaro.chatinterface.util

/**
 * Chat analytics contract constants.
 */
object ChatAnalyticsConstant
