/*
 * Holds four serializable text fields for instructions; seeInstructionUrl is kept as a plain
 * String with no parsing.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class InstructionCard(
    val instructionTitle: String,
    val seeInstructionText: String,
    val seeInstructionUrl: String,
    val switchBackInstructionTitle: String
)
