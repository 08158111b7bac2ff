/*
 * Declares an empty marker interface that FCMHandlerImpl implements.
 */
package com.valsaro.fcmhandler

@Deprecated("")
interface FCMHandler
