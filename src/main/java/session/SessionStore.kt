package session

interface SessionStore
