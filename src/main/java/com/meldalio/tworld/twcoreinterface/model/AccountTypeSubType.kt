/*
 * Defines five account sub-type constants with no attached data or behavior.
 */
package com.meldalio.tworld.twcoreinterface.model

enum class AccountTypeSubType { SY, IR, GF, GR, BC }
