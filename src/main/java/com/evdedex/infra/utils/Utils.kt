package com.evdedex.infra.utils

object Utils {
    /**
     * The bytes of a string whose chars each hold one byte.
     */
    @JvmStatic
    fun stringToByteArray(value: String): ByteArray = value.toByteArray(Charsets.ISO_8859_1)
}
