package sessiondata

import session.SessionStore

class DefaultSessionStore : SessionStore
