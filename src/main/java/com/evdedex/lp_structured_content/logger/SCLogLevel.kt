package com.evdedex.lp_structured_content.logger

enum class SCLogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
