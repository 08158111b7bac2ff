package com.meldalio.oneapp.commons.mqtt.error

/**
 * The default code 0 matches neither companion constant.
 */
class ConfigException(
        val msg: String,
        val code: Int? = 0
) : RuntimeException(msg) {

    var obj : Any? = null

    companion object {
        val NO_CMS_CONFIG_FOR_URL: Int = 1
        //no content should be logged for exceptions carrying this code
        val DO_NOT_LOG_CONTENT: Int = 2
    }

}
