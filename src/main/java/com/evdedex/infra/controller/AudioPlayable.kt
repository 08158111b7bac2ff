package com.evdedex.infra.controller

interface AudioPlayable {
    fun stop()
}
