package auth.models

import com.valsaro.ras.sdk.models.RasResponse

class AuthCodeResponse: RasResponse() {
    // Carries no values of its own, so any two instances are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthCodeResponse) return false
        return true
    }

    /**
     * A constant hash matches equals, which treats all instances as equal.
     */
    override fun hashCode(): Int {
        return 0
    }

    /**
     * This is a fixed string that never reads any inherited field values.
     */
    override fun toString(): String {
        return "AuthCodeResponse(actions=null, session_number=null, sso_session_id=null, sso_session_ttl=null, user_id=null, web_view_url=null)"
    }
}
