package com.meldalio.tworld.feature.connectinterface.models.core.group

/**
 * create a new group
 * {
 *   "name": "Name_Gruppe1"
 * }
 */

data class PostCreateGroupRequest(val name: String)
