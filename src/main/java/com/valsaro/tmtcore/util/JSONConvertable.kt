package com.valsaro.tmtcore.util

import com.google.gson.Gson

interface JSONConvertable {
    /**
     * Serializes this object by passing it to toJson on a new Gson created on every call.
     */
    fun toJSON(): String = Gson().toJson(this)
}
