/*
 * Holds a Gson instance and defines no other members.
 */
package com.meldalio.oneapp.commons.mqtt.usage.analytics

import com.google.gson.Gson

class AnalyticsTracker(val gson: Gson) {

}
