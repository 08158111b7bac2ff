/*
 * Three user kinds, ADULT, TEEN and KID, carrying no data or behaviour.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

enum class AlternateUserType {
    ADULT,
    TEEN,
    KID
}
