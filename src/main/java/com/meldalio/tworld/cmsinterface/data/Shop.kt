/*
 * Groups shop URLs and flags; every property is nullable, requireAuth and nativeAALIntercept
 * included.
 */
package com.meldalio.tworld.cmsinterface.data

data class Shop(
    val url : String? ,
    val authUrl : String? ,
    val unAuthUrl : String? ,
    val requireAuth : Boolean? ,
    val nativeAALIntercept : Boolean? ,
    val tfbSignUpUrl : String? ,
    val tfbAccountHubUrl : String?
)
