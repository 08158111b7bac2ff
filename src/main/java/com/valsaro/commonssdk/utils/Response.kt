package com.valsaro.commonssdk.utils

import androidx.annotation.Keep

/**
 * Carries the result of a web flow (an access token, an auth code or a server action) to the
 * response listeners.
 */
@Keep
class Response<T>(@JvmField val value: T)
