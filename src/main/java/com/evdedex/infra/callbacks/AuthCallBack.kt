/*
 * Receives authentication results: a success with the old and new consumer, an error, or a ready
 * consumer.
 */
package com.evdedex.infra.callbacks

import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError

interface AuthCallBack {
    fun onAuthSuccess(oldConsumer: Consumer, newConsumer: Consumer)
    fun onAuthError(error: AuthError)
    fun onConsumerReady(consumer: Consumer)
}
