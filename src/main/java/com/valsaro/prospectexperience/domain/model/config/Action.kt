/*
 * Serializable class with no properties, so it serializes with no fields.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
class Action
