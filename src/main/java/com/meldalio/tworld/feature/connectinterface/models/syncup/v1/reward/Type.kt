/*
 * Reward kinds used as the type field of Reward and CreateRewardRequest.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.reward

enum class Type {
    MESSAGE,
    STAR,
    COIN,
    CONTENT_FACE
}
