package com.evdedex.api.response.types

enum class TTRType {
    NORMAL,
    URGENT,
}
