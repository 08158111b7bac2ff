/*
 * Carries a local router login's credentials with an optional token and cookie. Parcelize
 * generates the Parcelable code so the state fits in Android bundles.
 */
package com.meldalio.tworld.feature.routersdk.data.local

import android.os.Parcelable

import androidx.annotation.Keep

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.Cookie

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LocalRouterAuthState(
    val username: String = "admin",
    val password: String = "",
    val token: String? = null,
    val cookie: Cookie? = null
) : Parcelable
