package com.meldalio.oneapp.commons.mqtt.data.api

// What the monitoring does with a value before it is logged
enum class Action {
    HASH,
    SKIP,
    ENCRYPT
}
