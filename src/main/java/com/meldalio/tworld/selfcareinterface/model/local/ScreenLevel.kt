/*
 * Names three screen levels, L1 through L3, as plain enum constants.
 */
package com.meldalio.tworld.selfcareinterface.model.local

enum class ScreenLevel {
    L1,
    L2,
    L3
}
