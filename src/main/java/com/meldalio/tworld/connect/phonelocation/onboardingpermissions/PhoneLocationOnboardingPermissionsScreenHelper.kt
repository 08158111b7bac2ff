/*
 * Empty class with no members or constructor parameters; its instances carry no state.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

class PhoneLocationOnboardingPermissionsScreenHelper
