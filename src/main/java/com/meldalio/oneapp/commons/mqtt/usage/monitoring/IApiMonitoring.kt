/*
 * A contract for HTTP call monitoring: a CMS dictionary is parsed from JSON as a Completable, and
 * each OkHttp request and response is logged with publish options, optional string extras and an
 * optional result subject.
 */
package com.meldalio.oneapp.commons.mqtt.usage.monitoring

import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.api.CResponse
import com.meldalio.oneapp.commons.mqtt.data.entity.Publish
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishOptions
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import okhttp3.Request

interface IApiMonitoring {
    fun parseCmsDictionary(jsonConfig: String): Completable
    fun logOkHttpCall(request: Request, response: CResponse, publishOptions: PublishOptions, extras: Map<String,String>?,  callback: PublishSubject<Resource<Pair<Publish,Any>>>?)
}
