package com.meldalio.oneapp.commons.mqtt.data.api

/**
 * The CMS monitoring configuration: the APIs to log and the headers to keep.
 */
data class Config(
    val apiList: List<CMSVocabulary> = emptyList(),
    val requestHeaderParam: List<String>? = null,
    val responseHeaderParam: List<String>? = null
)
