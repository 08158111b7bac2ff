package com.valsaro.tmtprofile.ui.settings

enum class Environment(val url: String) {
    QA("")
}
