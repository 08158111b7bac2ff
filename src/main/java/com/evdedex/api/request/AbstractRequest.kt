package com.evdedex.api.request

import org.json.JSONObject

abstract class AbstractRequest {
    protected var body: JSONObject? = JSONObject()

    abstract fun getServiceName(): String

    abstract fun writeBody(json: JSONObject)
}
