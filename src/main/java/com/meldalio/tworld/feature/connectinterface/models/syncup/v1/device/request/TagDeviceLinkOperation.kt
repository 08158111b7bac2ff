package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

/**
 * Data holder who capture details about Tags.
 *
 * @property kind Kind of tag, that is to be linked with device.
 * @property identifier Unique identifier of the tag.
 * @property product Product info of the tag.
 * @property model Model info of the tag.
 */
@Deprecated(message = "target to remove once Generate Tag feature is removed")
data class TagDeviceLinkOperation(
    val kind: String,
    val identifier: String,
    val product: String,
    val model: String
)
