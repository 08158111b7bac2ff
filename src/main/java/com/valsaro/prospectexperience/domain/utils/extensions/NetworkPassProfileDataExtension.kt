package com.valsaro.prospectexperience.domain.utils.extensions

import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData

fun NetworkPassProfileData.toFullName(): String =
    listOfNotNull(firstName, middleName, lastName).map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" ")
