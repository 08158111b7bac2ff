package com.valsaro.core.model.util

import com.google.gson.Gson

/**
 * @suppress
 */
/*
    This interface allows objects to be serialized to JSON.
 */
interface JSONConvertable {

    /**
     * Serialize object.
     */
    fun toJSON(): String {
        // Gson serializes by runtime class, so each implementing class's own fields are written.
        return Gson().toJson(this)
    }
}
