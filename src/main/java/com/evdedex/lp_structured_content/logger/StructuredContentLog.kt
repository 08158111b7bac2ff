package com.evdedex.lp_structured_content.logger

interface StructuredContentLog {
    fun log(level: SCLogLevel, message: String)
}
