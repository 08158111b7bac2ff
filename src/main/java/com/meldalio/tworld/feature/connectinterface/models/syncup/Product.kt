/*
 * Lists the fixed set of product kinds as enum constants.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

public enum class Product {
    PETS,
    TRACKER,
    KIDSWATCH,
    FAMILYLOCATION,
    PHONE_LOCATION
}
