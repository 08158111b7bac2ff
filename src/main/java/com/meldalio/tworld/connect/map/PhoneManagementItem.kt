package com.meldalio.tworld.connect.map

interface PhoneManagementItem {
    val title: String
}
