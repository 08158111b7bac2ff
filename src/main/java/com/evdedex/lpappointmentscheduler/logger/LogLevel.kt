package com.evdedex.lpappointmentscheduler.logger

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
