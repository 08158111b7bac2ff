package com.evdedex.lpappointmentscheduler.logger

interface AppointmentSchedulerLog {
    fun log(level: LogLevel, message: String)
}
