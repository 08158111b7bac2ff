/*
 * Groups two optional wallet sections, each left null when its key is absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson fills unAuthenticated from the snake_case key un_authenticated.
 */
@Serializable
data class WalletConfig(
    @SerializedName("empty")
    val empty: WalletEmpty? = null,
    @SerializedName("un_authenticated")
    val unAuthenticated: WalletUnAuth? = null,
)
