package com.meldalio.tworld.scamshieldinterface.models

data class ContactProfilePicModel(
    val name: String,
    val phoneNumber: String,
    val profilePicUri: String = ""
)
