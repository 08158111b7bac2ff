package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * A document attached to an order or quote; no field of it is read.
 */
@Serializable
class Document
