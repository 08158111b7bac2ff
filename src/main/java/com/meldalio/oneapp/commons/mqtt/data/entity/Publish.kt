package com.meldalio.oneapp.commons.mqtt.data.entity

// Publish status
enum class Publish {
    SAVED,
    PUBLISHED,
    FAIL
}
