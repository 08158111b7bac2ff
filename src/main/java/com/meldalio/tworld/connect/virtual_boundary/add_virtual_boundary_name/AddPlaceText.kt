package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

// Texts that the add-place name screen puts into its state.
enum class AddPlaceText(private val value: String) {
    UNEE_CONNECT_ADD_PLACE("Add place"),
    UNEE_CONNECT_RADIUS_NAME_INFO_TEXT("Give this place a name"),
    UNEE_CONNECT_NAME("Name");

    fun getValue(): String = value
}
