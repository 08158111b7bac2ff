/*
 * Serializable request carrying push, device, app and OAuth header data, with value equality over
 * all four fields. SerialName fixes the serialized type name apart from the Kotlin class name, and
 * toString uses that name's short form.
 */
package app.callbacks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.internal.model.UpdatePushDBRequest")
class UpdatePushRequest(
	val push: PushObject,
	val device: DeviceInfo2,
	val app: AppObject,
	val oauthParams: RequestHeader
) {

	override fun equals( other: Any? ): Boolean{
		if( this === other ){ return true }
		if( other !is UpdatePushRequest ){ return false }
		if( push != other.push ){ return false }
		if( device != other.device ){ return false }
		if( app != other.app ){ return false }
		if( oauthParams != other.oauthParams ){ return false }
		return true
	}

	/**
	 * Folds the field hashes with multiplier 31 in declaration order, using the same four fields
	 * as equals so the two stay consistent.
	 */
	override fun hashCode(): Int {
		var result = push.hashCode()
		result = result * 31 + device.hashCode()
		result = result * 31 + app.hashCode()
		result = result * 31 + oauthParams.hashCode()
		return result
	}

	override fun toString(): String {
		return "UpdatePushDBRequest(push=$push, device=$device, app=$app, oauthParams=$oauthParams)"
	}

}
