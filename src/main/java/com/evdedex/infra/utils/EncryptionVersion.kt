package com.evdedex.infra.utils

/**
 * Stored by ordinal with each encrypted row, so the order must stay.
 */
enum class EncryptionVersion {
    NONE,
    VERSION_1;

    companion object {
        @JvmStatic
        fun fromInt(value: Int): EncryptionVersion = values().getOrElse(value) { VERSION_1 }
    }
}
