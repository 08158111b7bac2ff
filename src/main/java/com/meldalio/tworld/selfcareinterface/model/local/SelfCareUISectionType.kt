/*
 * Sections that group self-care cards; cards default to TYPE_PEOPLE.
 */
package com.meldalio.tworld.selfcareinterface.model.local

enum class SelfCareUISectionType {
    TYPE_PEOPLE,
    TYPE_DEVICES
}
