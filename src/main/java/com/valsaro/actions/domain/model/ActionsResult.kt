/*
 * Carries an outcome as three nullable fields, each null by default: an auth code response, an
 * access token response and an ASDKException, all parcelable between components.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ActionsResult(
    val authCodeResponse: AuthCodeResponse? = null,
    val accessTokenResponse: AccessTokenResponse? = null,
    val exception: ASDKException? = null
) : Parcelable
