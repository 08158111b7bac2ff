/*
 * Abstract base with no members; subclasses share only this type.
 */
package com.instabug.bug.preferences;

public abstract class BasePreferences {
}
