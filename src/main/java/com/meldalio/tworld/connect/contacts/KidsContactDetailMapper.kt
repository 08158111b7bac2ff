package com.meldalio.tworld.connect.contacts

import app.callbacks.MultiComparator

class KidsContactDetailMapper {

    /**
     * Each mapper builds its own instance, so two mappers never share this.
     */
    val cache = MultiComparator(20)

    companion object
}
