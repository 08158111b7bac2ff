package com.valsaro.environmentsdk

import androidx.annotation.Keep

@Keep
enum class Environment {
    PROD,
    PPD,
    PPD2,
    STAGING,
    STAGING2,
    PLAB01,
    ILAB01,
    QLAB01,
    QLAB02,
    QLAB06,
    QLAB07,
    QA2
}
