/*
 * Holds six nullable Boolean card flags; as a data class, copy() can change one flag and keep the
 * rest.
 */
package com.meldalio.tworld.cmsinterface.data

data class SelfCareMyAccount(val enablePhonesCard: Boolean?,
                             val enableTabletsCard: Boolean?,
                             val enableHomeInternetCard: Boolean?,
                             val enableConnectCard: Boolean?,
                             val enableDigitsCard: Boolean?,
                             val enableOthersCard: Boolean?)
