package com.evdedex.infra.model

import com.evdedex.infra.auth.LPAuthenticationParams

data class Consumer(
    @JvmField val lpAuthenticationParams: LPAuthenticationParams?,
    val brandId: String,
    val id: String,
    val originalConsumerId: String,
    val token: String,
)
