package com.valsaro.giffensdk.utils

import androidx.annotation.Keep

@Keep
interface InstallCallBack {
    fun onStartInstalling()

    fun onFailure(error: InstallError)

    fun onResolvableErrors()
}
