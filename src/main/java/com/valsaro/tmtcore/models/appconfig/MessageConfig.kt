package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Either section stays null when its key is absent.
 */
@Serializable
data class MessageConfig(
    @field:b_2("empty")
    val empty: MessageEmpty? = null,
    @field:b_2("un_authenticated")
    val unAuthenticated: MessageUnAuth? = null
)
