/*
 * A closed set of two events, token expiry and logout success, each carrying a type string and an
 * optional message.
 */
package com.meldalio.tworld.twcoreinterface.event

sealed class BaseActivityEventBus{
	data class TokenExpiryEvent(
		val type: String,
		val message : String? = ""
	): BaseActivityEventBus()

	data class OnLogoutSuccessEvent(val type: String,val message: String?) : BaseActivityEventBus()

}
