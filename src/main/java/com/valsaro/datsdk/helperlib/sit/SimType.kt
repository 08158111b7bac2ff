package com.valsaro.datsdk.helperlib.sit

enum class SimType {
    SIM,
    ESIM
}
