/*
 * toString delegates to toJsonString and throws if that returns null.
 */
package com.valsaro.pr.androidcommon.jwt.decoder

@Suppress("unused")
@Deprecated("Use JWTHelper.decodeJWT instead of this class.")
class JWT
{
    companion object

    override fun toString(): String
    {
        return this@toString.toJsonString()!!
    }
}
