/*
 * Holds the text for a screen with two options, each with a title, a description and two image
 * content descriptions; only option 2 also has image titles.
 */
package com.valsaro.prospectexperience.domain.model.aem.instruction

import kotlinx.serialization.Serializable

/**
 * No property has a default or SerialName, so each property name is a required key, and decoding
 * fails if one is missing.
 */
@Serializable
data class OtherScreen(
  val description: String,
  val option1Title: String,
  val option1Description: String,
  val option1Image1ContentDescription: String,
  val option1Image2ContentDescription: String,
  val option2Title: String,
  val option2Description: String,
  val option2Image1Title: String,
  val option2Image1ContentDescription: String,
  val option2Image2Title: String,
  val option2Image2ContentDescription: String
)
