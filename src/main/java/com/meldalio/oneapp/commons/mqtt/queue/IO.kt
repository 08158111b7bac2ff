package com.meldalio.oneapp.commons.mqtt.queue

//                     ENUM
enum class IO { READ, WRITE, REMOVE, UPDATE}
