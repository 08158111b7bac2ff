package com.valsaro.android.sdk.security.model

import androidx.annotation.Keep

/**
 * How the device was last authenticated: by EAP-AKA, by its IP address, or not at all.
 */
@Keep
enum class AuthenticationType {
    NO_AUTH,
    AUTH_AKA,
    AUTH_IP
}
