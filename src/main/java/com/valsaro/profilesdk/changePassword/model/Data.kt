/*
 * Request payload carrying the user and transaction ids, the password pair and optional flags;
 * flowIndicator defaults to "profile".
 */
package com.valsaro.profilesdk.changePassword.model

/**
 * Only transId, userId and password must be supplied; every other field has a default.
 */
data class Data(
    val transId: String,
    val userId: String,
    val flowIndicator:String = "profile",
    val password:Password,
    val allowSkip:Boolean? = null,
    val authorizationCode:String? = null,
    val sessionNumber:String? = null,
    val keyInfo: Array<String>? = null,
    val IAMLastPwdUpdateTimestamp:String? = null,
    val isDst:Boolean? = null,
    val actions:Array<String>? = null,
    val isValidPinSet:Boolean? = null,
    val email:String? = null,
    val isPortPinFlag:String? = null
)
