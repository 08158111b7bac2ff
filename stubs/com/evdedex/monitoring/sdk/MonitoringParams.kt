// Stand-in for the messaging SDK's (com.evdedex) monitoring parameters, which no registry serves: the page
// id, the entry points (where in the app the consumer is) and the engagement attributes.
package com.evdedex.monitoring.sdk

import org.json.JSONArray

class MonitoringParams(val pageId: String?, val entryPoints: JSONArray?, val engagementAttributes: JSONArray?)
