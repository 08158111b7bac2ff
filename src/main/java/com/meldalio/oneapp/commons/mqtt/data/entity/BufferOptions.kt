package com.meldalio.oneapp.commons.mqtt.data.entity

data class BufferOptions(
    val bufferEnable: Boolean = true,
    val bufferSize: Int = 100,
    val persistBuffer: Boolean = false,
    val deleteMessage: Boolean = false
)
