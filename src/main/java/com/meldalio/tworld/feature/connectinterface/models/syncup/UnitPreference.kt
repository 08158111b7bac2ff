/*
 * Unit systems a user can prefer: metric or US.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

enum class UnitPreference { METRIC, US }
