package com.valsaro.pr.androidcommon.system.reflection

/**
 * TmoReflectionConstants class.
 */
interface TmoReflectionConstants {
    /**
     * Reflection Constants for Classes
     */
    interface Classes {
        /**
         * Kotlin interfaces cannot hold backing fields, so constants must live in a companion and
         * be read as Classes.NAME.
         */
        companion object
    }

    /**
     * Reflection Constants for Methods
     */
    interface Methods {
        companion object
    }

    /**
     * Reflection Constants for Fields
     */
    interface Fields {
        companion object
    }

    /**
     * Reflection Constants for Defaults
     */
    interface Defaults {
        companion object
    }

    /**
     * Reflection Constants for NetworkPreference
     */
    interface NetworkPreference {
        companion object
    }
}
