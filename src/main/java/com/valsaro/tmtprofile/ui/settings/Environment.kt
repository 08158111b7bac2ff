package com.valsaro.tmtprofile.ui.settings

import com.valsaro.tmtcore.util.DevSettings

enum class Environment(val url: String) {
    PROD(DevSettings.PROD_URL),
    QA(DevSettings.QA_URL),
    UAT(DevSettings.UAT_URL),
    PROD_MOD(DevSettings.PROD_MOD_URL),
    MOD_UAT(DevSettings.MOD_UAT_URL)
}
