package com.meldalio.oneapp.commons.mqtt.data.api

data class ApiUrlDictionary(val url: String, val method: String, val type: Type, val cmsVocabulary: CMSVocabulary)
