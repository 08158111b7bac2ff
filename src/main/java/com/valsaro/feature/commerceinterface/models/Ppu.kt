package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
class Ppu
