package com.evdedex.api.response.types

enum class DialogType {
    MAIN,
    POST_SURVEY,
}
