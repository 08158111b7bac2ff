/*
 * An Event pairing an operation name with status text, which Processor emits and logs.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep

@Keep
data class StatusMessage(val name: String, val msg: String) : Event(){
    override fun toString(): String {
        return "Name: $name - msg: $msg"
    }
}
