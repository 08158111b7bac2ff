package com.meldalio.oneapp.commons.mqtt.data.entity

data class PublishMessage(
    val message: String,
    val topic: String,
    val qos: Int,
    val id: String? = null,
    val retained: Boolean = false,
    val persist: Boolean = true
)
