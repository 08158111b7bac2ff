package com.valsaro.ras.sdk.models

import androidx.annotation.Keep

@Keep
open class RasResponse
