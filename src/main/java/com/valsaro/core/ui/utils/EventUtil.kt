/*
 * Groups four empty nested classes under one outer class, with no members.
 */
package com.valsaro.core.ui.utils

class EventUtil {
    class EventCategory

    class OpenFromDeeplinkEvent

    class EventType

    class AttributeKeys
}
