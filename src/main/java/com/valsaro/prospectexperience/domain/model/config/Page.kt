/*
 * An empty serializable class with no properties; it decodes from {} and holds no data.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
class Page
