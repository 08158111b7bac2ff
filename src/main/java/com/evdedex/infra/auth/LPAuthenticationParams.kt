package com.evdedex.infra.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LPAuthenticationParams @JvmOverloads constructor(
    var authType: LPAuthenticationType? = LPAuthenticationType.SIGN_UP,
) : Parcelable
