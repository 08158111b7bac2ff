/*
 * Reads claims from JWTs and chooses which stored or refreshed token a caller should use for the
 * user's authorization level. getMsisdnFromToken decodes the payload by hand and walks its JSON
 * through getMsisdn and hasNonNullKey. The other readers parse with Nimbus SignedJWT.
 * processAccessToken takes tokens and refresh calls from the passed AuthModel and blocks the
 * calling thread during refreshes, through runBlocking or through blockingFirst on authenticate.
 * Parse failures are logged and become null, an empty string or false instead of being thrown.
 */
package com.pelvimex.authenticator.utils

import android.util.Base64
import com.nimbusds.jwt.SignedJWT
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcoreinterface.event.BaseActivityEventBus
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.commonssdk.models.AccessTokenResponse
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TokenValidator {

  /**
   * Only a token with exactly three dot-separated segments is read. The middle payload is changed
   * from base64url to standard base64 by swapping '-' and '_' before decoding. The result is null
   * on a wrong shape, an empty payload, a decode failure (IllegalArgumentException) or invalid
   * JSON.
   */
  fun getMsisdnFromToken(value: String): String? {
    var msisdn: String? = null

    try {
      val parts = value.split('.')
      if (parts.size == 3) {
        val decoded = Base64.decode(parts[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT)
        val payload = String(decoded)
        if (payload.isNotEmpty()) {
          val jsonValue = JSONObject(payload)
          msisdn = getMsisdn(jsonValue)
        }
      }
    } catch (je: JSONException) {
      LoggerUtils.logAuth("isUserNetworkPassUser","Failed:"+je.message + je.stackTrace)
      Timber.e(je)
    } catch (ie: IllegalArgumentException) {
      Timber.e(ie)
    }

    return msisdn
  }

  /**
   * Returns network.msisdn only when the first element of
   * network.appSpecificInfo.serviceEntitlementStatus has an entitlementStatus equal to 6100. Later
   * array elements are never examined. A missing or null key anywhere on that path gives null.
   * Type errors, such as a non-integer status, are caught and also give null.
   */
  private fun getMsisdn(json: JSONObject): String? {
    if (hasNonNullKey("network", json)) {
      val networkObject = json.getJSONObject("network")

      if (hasNonNullKey("appSpecificInfo", networkObject)) {
        val appSpecificInfoObject = networkObject.getJSONObject("appSpecificInfo")
        try {
          if (hasNonNullKey("serviceEntitlementStatus", appSpecificInfoObject) &&
            hasNonNullKey("msisdn", networkObject)
          ) {
            val serviceEntitlementStatusArray =
              appSpecificInfoObject.getJSONArray("serviceEntitlementStatus")
            if (serviceEntitlementStatusArray.length() > 0) {
              if (hasNonNullKey(
                  "entitlementStatus",
                  serviceEntitlementStatusArray.getJSONObject(0)
                )
              ) {
                val serviceEntitlementStatus =
                  serviceEntitlementStatusArray.getJSONObject(0).getInt("entitlementStatus")
                if (serviceEntitlementStatus == 6100) {
                  return networkObject.getString("msisdn")
                }
              }
            }
          }
        } catch (je: Exception) {
          Timber.e(je)
        }
      }
    }

    return null
  }

  /**
   * A key that is present but holds JSON null counts as absent.
   */
  private fun hasNonNullKey(key: String, jsonObject: JSONObject): Boolean {
    return jsonObject.has(key) && !jsonObject.isNull(key)
  }

  /**
   * Null or empty input returns an empty string without parsing. Any parse error is logged and
   * also returns an empty string.
   */
  fun getAcrClaim(token: String?): String? {
    if (token.isNullOrEmpty()) {
      return ""
    }
    return try {
      val signedJWT = SignedJWT.parse(token)
      val claimsSet = signedJWT.jwtClaimsSet
      claimsSet.claims["acr"].toString()
    } catch (ex: Exception) {
      Timber.e(ex)
      ""
    }
  }

  /**
   * Follows the same flow as getAcrClaim, but for the sub claim.
   */
  fun getSubClaim(token: String?): String? {
    if (token.isNullOrEmpty()) {
      return ""
    }
    return try {
      val signedJWT = SignedJWT.parse(token)
      val claimsSet = signedJWT.jwtClaimsSet
      claimsSet.claims["sub"].toString()
    } catch (ex: Exception) {
      Timber.e(ex)
      ""
    }
  }


  /**
   * Synchronized on the object, so concurrent callers wait while one of them runs a blocking
   * refresh. The level code, with forceAkaDat passed through, selects the path. MSISDN_ONLY and
   * LOA1 refresh their own token when isJwtValid fails, and fall back to the logged DAT token if
   * the refresh reports false. LOA0 always returns the logged DAT token. LOA2 and LOA3 return the
   * saved id token unless the expiry checks call for re-authentication.
   */
  @Synchronized
  fun processAccessToken(authModel: AuthModel, forceAkaDat: Boolean): String? {
    val savedAccessToken: String?
    val levelCode = authModel.getAuthorizationLevelCode(forceAkaDat)
    val isMsisdnOnly = levelCode == AuthorizationLevels.MSISDN_ONLY.code
    val isLOA0 = levelCode == AuthorizationLevels.LOA0.code
    val isLOA1 = levelCode == AuthorizationLevels.LOA1.code
    val isLOA2 = levelCode == AuthorizationLevels.LOA2.code
    val isLOA3 = levelCode == AuthorizationLevels.LOA3.code

    if (isMsisdnOnly) {
      // If expired get new token
      savedAccessToken = authModel.akaDatToken

      val isAkaDatValid = isJwtValid(savedAccessToken)
      if (isAkaDatValid.not()) {
        LoggerUtils.logAuth("processAccessToken","MSISDN_ONLY token expired")
        // getNetworkAkaDat reports success as a Boolean, and akaDatToken is read again only when
        // it returns true.
        val akaDatValue = runBlocking {
          authModel.getNetworkAkaDat().run {
            if (this) {
              LoggerUtils.logAuth("processAccessToken","MSISDN_ONLY refresh success")
              authModel.akaDatToken
            } else {
              LoggerUtils.logAuth("processAccessToken","MSISDN_ONLY refresh failed")
              runBlocking { authModel.getLDat().datToken }
            }
          }
        }
        return akaDatValue
      } else {
        LoggerUtils.logAuth("processAccessToken","Valid MSISDN_ONLY token")
        return savedAccessToken
      }

    } else if (isLOA0) {
      LoggerUtils.logAuth("processAccessToken","User Unauthenticated")
      val savedLoggedAccessToken = runBlocking {
        authModel.getLDat().datToken
      }
      return savedLoggedAccessToken
    } else if (isLOA1) {
      // If expired get new token
      val isTokenValid = isJwtValid(authModel.networkAuthToken)
      if (isTokenValid.not()) {
        LoggerUtils.logAuth("processAccessToken","LOA1 token expired")
        // Mirrors the MSISDN_ONLY refresh, using getNetworkAuthenticationToken and
        // networkAuthToken.
        val authenticationAccessToken = runBlocking {
          authModel.getNetworkAuthenticationToken().run {
            if (this) {
              LoggerUtils.logAuth("processAccessToken","LOA1 token refresh success")
              authModel.networkAuthToken
            } else {
              LoggerUtils.logAuth("processAccessToken","LOA1 token refresh failed")
              runBlocking { authModel.getLDat().datToken }
            }
          }
        }
        return authenticationAccessToken
      } else {
        LoggerUtils.logAuth("processAccessToken","Valid LOA1 token")
        return authModel.networkAuthToken
      }

    } else if (isLOA2 || isLOA3) {
      // Refresh if expired or nearing expiry
      Timber.tag("AuthI").d("LOA 2 and LOA 3")
      savedAccessToken = authModel.idToken
      Timber.tag("AuthI").d("SavedToken present: ${!savedAccessToken.isNullOrEmpty()}")

      // A null or unparsable idToken leaves this null, which takes the JWT out of both refresh
      // conditions below.
      var japiExpirationTime: Date? = null
      try {
        val signedJWT = SignedJWT.parse(savedAccessToken)
        val claimsSet = signedJWT.jwtClaimsSet
        japiExpirationTime = claimsSet?.expirationTime
      } catch (ex: Exception) {
        Timber.e(ex)
      }
      val currentTime = Date()
      // Upper edge of the refresh window: anything expiring after now but before this moment
      // counts as expiring soon.
      val currentTimeFivePlusMinutes =
        Calendar.getInstance().apply { add(Calendar.MINUTE, 5) }.time
      // Built only for the debug log below.
      val jwtToken = "----\nJWT\nNow: " + currentTime + "  -  " + "Fut: " + currentTimeFivePlusMinutes + "\n" + "Exp: " + japiExpirationTime + "\n----\n"

      // A missing TTL, or any text not matching the English-locale pattern, leaves ssoExiryTime
      // null.
      val ssoSessionTTL = authModel.getSsoSessionTtl2() ?: ""
      LoggerUtils.logAuth("getSSOSessionExpirationTime","ssoSessionTTL$ssoSessionTTL")
      var ssoExiryTime : Date? = null
      try {
        ssoExiryTime = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z",Locale.ENGLISH).parse(ssoSessionTTL)
      } catch (ex: Exception) {
        Timber.e(ex)
      }
      // A second clock reading for the session checks, taken a moment after the JWT one.
      val currentTime1 = Date()
      val currentTimeFivePlusMinutes1 =
        Calendar.getInstance().apply { add(Calendar.MINUTE, 5) }.time
      val session = "----\nSession\nNow: " + currentTime1 + "  -  " + "Fut: " + currentTimeFivePlusMinutes1 + "\n" + "Exp: " + ssoExiryTime + "\n" + "----"
      Timber.tag("AuthI").d(jwtToken + session)

      // Hard expiry overrides every refresh case: subscribers on the default EventBus receive a
      // TokenExpiryEvent and the caller gets null.
      val isTokenExpired = authModel.hasAccessTokenExpired()
      LoggerUtils.logAuth("isAccessTokenExpired","hasAccessTokenExpired"+isTokenExpired)
      if(isTokenExpired){
        LoggerUtils.logAuth("processAccessToken","LOA2+ token expired")
        Timber.tag("Token Expired").d("TokenValidator: processAccessToken")
        EventBus.getDefault().post(BaseActivityEventBus.TokenExpiryEvent("TOKEN_EXPIRED"))
        return null
      }
      else {
        // Either expiry alone can trigger this branch. Example: an id token expiring 3 minutes
        // from now is after currentTime and before currentTimeFivePlusMinutes, so it
        // re-authenticates. At 7 minutes neither bound holds, and unless the session falls in its
        // own window, the saved token is returned.
        if ((japiExpirationTime != null && japiExpirationTime!!.after(currentTime) && japiExpirationTime!!.before(
            currentTimeFivePlusMinutes
          )) || (ssoExiryTime != null && ssoExiryTime.after(currentTime1) && ssoExiryTime!!.before(
            currentTimeFivePlusMinutes1
          ))
        ) {
          Timber.tag("AuthI").d("JWT or Session expiring soon")
          LoggerUtils.logAuth("processAccessToken","LOA2+ JWT or Session expiring soon")
          // Blocks until authenticate emits. The first item must be an AccessTokenResponse or the
          // cast throws. The result is the id_token.direct entry, or null when that entry is
          // absent.
          val authenticationToken =
            authModel.authenticate("", false).blockingFirst()
          val accessToken: AccessTokenResponse = authenticationToken as AccessTokenResponse
          val savedLoggedAccessToken1 =
            accessToken.accessToken?.idTokens?.get("id_token.direct")
          return savedLoggedAccessToken1
        } else if (japiExpirationTime != null && ssoExiryTime != null && currentTime.after(japiExpirationTime) && currentTime1.before(ssoExiryTime)) {
          LoggerUtils.logAuth("processAccessToken","LOA2+ JWT IS Expired but user session is active, start refresh ")
          val authenticationToken =
            authModel.authenticate("", false).blockingFirst()
          val accessToken: AccessTokenResponse = authenticationToken as AccessTokenResponse
          val savedLoggedAccessToken1 =
            accessToken.accessToken?.idTokens?.get("id_token.direct")
          return savedLoggedAccessToken1
        } else {
          // Reached when both expiries lie beyond the window, when the JWT has expired and the
          // session is also over or unknown, or when neither date could be read.
          Timber.tag("AuthI").d("saved token value returned")
          return savedAccessToken
        }
      }
    } else {
      Timber.d("No Authorization level found")
      LoggerUtils.logAuth("processAccessToken","No Authorization level found.")
    }
    // Only the unmatched-level branch reaches this point; every other branch returns earlier.
    return null
  }

  /**
   * Null, blank or unparsable tokens are invalid. A parsed token is valid when its exp is after
   * now, or when it has no exp claim at all, because the ?. call then yields null, which is not
   * false.
   */
  private fun isJwtValid(token: String?): Boolean {
    var isValid = false
    if (token.isNullOrBlank().not()) {
      try {
        val signedJWT = SignedJWT.parse(token)
        val claimsSet = signedJWT.jwtClaimsSet
        val expirationTime = claimsSet?.expirationTime
        val currentTime = Date()
        if (expirationTime?.after(currentTime) != false) {
          isValid = true
        }
      } catch (ex: Exception) {
        Timber.e(ex)
      }
    }
    return isValid
  }
}
