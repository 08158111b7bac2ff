// Stand-in for the messaging SDK's (com.evdedex) consumer profile, which no registry serves: first name,
// last name, phone and avatar URL.
package com.evdedex.messaging.sdk.api.model

class ConsumerProfile(val a: String?, val b: String?, val c: String?, val d: String?) {
    class Builder {
        @JvmField var a: String? = null
        @JvmField var b: String? = null
        @JvmField var c: String? = null
        @JvmField var d: String? = null
    }
}
