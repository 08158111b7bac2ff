package auth.models

class ConfigResponse {
    /**
     * With no fields, any two instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigResponse) return false

        return true
    }

    // The feature config is never set, so it hashes as null does.
    override fun hashCode(): Int {
        return 0
    }

    /**
     * Always prints feature_config as null.
     */
    override fun toString(): String {
        return "ConfigResponse(" +
                "feature_config=null" +
                ")"
    }
}
