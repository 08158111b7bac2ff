package com.meldalio.oneapp.commons.mqtt.data.entity

import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import com.meldalio.oneapp.commons.mqtt.data.api.CMSVocabulary
import com.meldalio.oneapp.commons.mqtt.data.api.Config

data class ConfigInput(val clPayloadKeys: CLPayloadKeys, val cmsVocabulary: CMSVocabulary, val config: Config?)
