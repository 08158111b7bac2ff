/*
 * Groups the Text blocks, call-to-action title, reward id and integer duration of a timer
 * component, as read from JSON and parcelled.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.text.Text

import kotlinx.parcelize.Parcelize

/**
 * A missing key leaves an empty Text or string, and a duration of 0, because Gson starts from the
 * defaulted constructor.
 */
@Parcelize
data class Timer(

	@SerializedName("body")
	val body: Text = Text(),

	@SerializedName("cta_title")
	val ctaTitle: String = "",

	@SerializedName("description")
	val description: Text = Text(),

	@SerializedName("duration")
	val duration: Int = 0,

	@SerializedName("expired_copy")
	val expiredCopy: Text = Text(),

	@SerializedName("reward_id")
	val rewardId: String = "",

	@SerializedName("timer_copy")
	val timerCopy: Text = Text(),

	@SerializedName("title")
	val title: Text = Text()
) : BaseComponent()
