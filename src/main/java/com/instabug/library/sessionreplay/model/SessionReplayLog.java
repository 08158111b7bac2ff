/*
 * Abstract base class that declares no members of its own.
 */
package com.instabug.library.sessionreplay.model;

public abstract class SessionReplayLog {
}
