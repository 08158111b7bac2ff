/*
 * Defines a closed set of event names, each object carrying its string in value, and gathers all
 * three strings into one shared array.
 */
package com.meldalio.tworld.feature.connectinterface.models

sealed class SignalREvents(val value: String) {
  object ThingChangeProto : SignalREvents(value = "ThingChange")

  object GroupChangeProto : SignalREvents(value = "GroupChange")

  object ThingUpdatedProto : SignalREvents(value = "ThingUpdatedProto")

  companion object {
      /**
       * Built on first read and then reused, so a new event object must also be listed here to
       * appear in the array.
       */
      val array: Array<String> by lazy {
          arrayOf(
              ThingChangeProto.value,
              GroupChangeProto.value,
              ThingUpdatedProto.value
          )
      }
  }
}
