/*
 * Value object for a config request tied to one client and transaction, with platform and
 * environment fixed to constants. Equality, hashing and the text form are written by hand over the
 * same six fields, so they agree with each other. Any new field must be added to all three.
 */
package auth.models

class ConfigRequest2(
    val clientId: String,
    val transId: String,
    osVersion: String,
    sdkVersion: String
) {
    /**
     * Platform and environment are constant for every instance, so they never tell two requests
     * apart.
     */
    val platform = "Android"
    val osVersion = osVersion
    val sdkVersion = sdkVersion
    val environment = "PRODUCTION"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigRequest2) return false

        if (this.environment != other.environment) return false
        if (this.clientId != other.clientId) return false
        if (this.transId != other.transId) return false
        if (this.platform != other.platform) return false
        if (this.osVersion != other.osVersion) return false
        if (this.sdkVersion != other.sdkVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier chain in the same field order that equals compares.
        var result = environment.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + transId.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        return result
    }

    /**
     * The label reads ConfigRequest with snake_case field names, not the class or property names.
     */
    override fun toString(): String {
        return "ConfigRequest(" +
                "environment=$environment, " +
                "client_id=$clientId, " +
                "trans_id=$transId, " +
                "platform=$platform, " +
                "os_version=$osVersion, " +
                "sdk_version=$sdkVersion" +
                ")"
    }
}
