/*
 * Declares two service kinds as enum constants, ordered by declaration.
 */
package com.meldalio.tworld.dashboard.notification.data

enum class ServiceType {

    TUESDAYS,
    SYNCUP_KIDSWATCH
}
