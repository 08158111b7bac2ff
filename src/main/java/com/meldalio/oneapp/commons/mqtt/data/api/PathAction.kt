package com.meldalio.oneapp.commons.mqtt.data.api

data class PathAction(val path: String?, val action: Action?)
