package com.evdedex.infra.model

class SocketConnectionParams(
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val pinningKeys: List<String>? = null,
)
