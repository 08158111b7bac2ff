package com.evdedex.infra.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LPAuthenticationParams @JvmOverloads constructor(
    @JvmField var authType: LPAuthenticationType? = LPAuthenticationType.SIGN_UP,
    @JvmField var authKey: String? = null,
    @JvmField var hostAppJwt: String? = null,
    @JvmField var hostAppRedirectUri: String? = null,
    @JvmField val certificatePinningKeys: ArrayList<String> = ArrayList(),
    /** Raise an open conversation's authentication (step-up) instead of starting anew. */
    @JvmField var performStepUp: Boolean = false,
) : Parcelable
