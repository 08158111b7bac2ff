package com.meldalio.tworld.connect.map

class BitmapDescriptorContinuation {
    private var result: Any? = null

    // Stores the delivered result and re-enters getBitmapDescriptor.
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The result is kept in the field and not passed, since every argument here is null or
        // false.
        return getBitmapDescriptor(null, null, false, null, null, null, null)
    }
}
