/*
 * A contract for recording analytics events and screens: each call takes parameter values and
 * publish options, and may report the publish outcome on an optional subject.
 */
package com.meldalio.oneapp.commons.mqtt.usage.analytics

import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.entity.Publish
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishOptions
import io.reactivex.subjects.PublishSubject

interface IAnalytics {
    fun logEvent(parameters: Map<String, Any>, publishOptions: PublishOptions, callback: PublishSubject<Resource<Pair<Publish,Any>>>?)
    fun logScreen(parameters: Map<String, Any>, publishOptions: PublishOptions, callback: PublishSubject<Resource<Pair<Publish,Any>>>?)

}
