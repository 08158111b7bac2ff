package com.evdedex.api.response

import org.json.JSONObject

abstract class AbstractResponse<T>(json: JSONObject)
