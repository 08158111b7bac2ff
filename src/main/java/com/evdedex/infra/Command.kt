package com.evdedex.infra

interface Command {
    fun execute() {}
}
