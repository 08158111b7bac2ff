package com.valsaro.commonssdk.models

import androidx.annotation.Keep

@Keep
data class Error(val code: String, val description: String?)
