/*
 * Reports a command's outcome: success, or failure carrying an IllegalArgumentException.
 */
package com.evdedex.infra

interface CommandCallback {
    fun onSuccess()
    fun onError(e: IllegalArgumentException)
}
