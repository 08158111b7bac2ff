package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
enum class LoginState {
    LOGGED_IN,
    LOGGED_OUT
}
