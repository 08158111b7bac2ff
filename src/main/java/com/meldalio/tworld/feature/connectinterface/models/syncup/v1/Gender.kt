/*
 * Gender choices: male, female or other.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

enum class Gender { MALE, FEMALE, OTHER }
