package com.meldalio.oneapp.commons.mqtt.data.entity

data class ConnectOptions(
    val clientId: String,
    val cleanSession: Boolean = true,
    val userName: String? = null,
    val password: String? = null,
    val keepAliveInterval: Long? = null,
    val maxInFlight: Long? = null,
    val will: Will? = null
)
