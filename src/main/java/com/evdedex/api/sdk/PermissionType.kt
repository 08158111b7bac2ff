package com.evdedex.api.sdk

enum class PermissionType {
    PHOTO_SHARING,
    VOICE_RECORDING,
}
