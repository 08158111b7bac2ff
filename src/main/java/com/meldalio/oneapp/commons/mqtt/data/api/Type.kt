package com.meldalio.oneapp.commons.mqtt.data.api

// How a request URL matched a CMS entry
enum class Type {
    EXACT,
    WILDCARD
}
