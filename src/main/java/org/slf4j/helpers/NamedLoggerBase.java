/*
 * Abstract SLF4J Logger base that holds the logger name and leaves every logging and level-check
 * method to subclasses. Java serialization calls readResolve after reading an instance, and the
 * object it returns replaces the one read. So a deserialized logger becomes whatever LoggerFactory
 * returns for the stored name, not a copy of the written object. The constructor leaves name null,
 * so each subclass must assign it before getName or readResolve give a usable value.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;

abstract class NamedLoggerBase implements Logger, Serializable {
    /**
     * Fixed stream identifier: changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7535258609338176893L;
    /**
     * Protected so subclasses can assign it; getName returns it as is and readResolve looks the
     * logger up by it.
     */
    protected String name;

    public NamedLoggerBase() {}

    /**
     * Each of the five levels redeclares the same ten Logger overloads as abstract: five without a
     * Marker and five with one, in message, one argument, two arguments, Throwable and varargs
     * forms.
     */
    public abstract void debug(String str);

    public abstract void debug(String str, Object obj);

    public abstract void debug(String str, Object obj, Object obj2);

    public abstract void debug(String str, Throwable th);

    public abstract void debug(String str, Object... objArr);

    public abstract void debug(Marker marker, String str);

    public abstract void debug(Marker marker, String str, Object obj);

    public abstract void debug(Marker marker, String str, Object obj, Object obj2);

    public abstract void debug(Marker marker, String str, Throwable th);

    public abstract void debug(Marker marker, String str, Object... objArr);

    public abstract void error(String str);

    public abstract void error(String str, Object obj);

    public abstract void error(String str, Object obj, Object obj2);

    public abstract void error(String str, Throwable th);

    public abstract void error(String str, Object... objArr);

    public abstract void error(Marker marker, String str);

    public abstract void error(Marker marker, String str, Object obj);

    public abstract void error(Marker marker, String str, Object obj, Object obj2);

    public abstract void error(Marker marker, String str, Throwable th);

    public abstract void error(Marker marker, String str, Object... objArr);

    @Override // org.slf4j.Logger
    public String getName() {
        return this.name;
    }

    public abstract void info(String str);

    public abstract void info(String str, Object obj);

    public abstract void info(String str, Object obj, Object obj2);

    public abstract void info(String str, Throwable th);

    public abstract void info(String str, Object... objArr);

    public abstract void info(Marker marker, String str);

    public abstract void info(Marker marker, String str, Object obj);

    public abstract void info(Marker marker, String str, Object obj, Object obj2);

    public abstract void info(Marker marker, String str, Throwable th);

    public abstract void info(Marker marker, String str, Object... objArr);

    /**
     * Each level has two abstract checks, plain and with a Marker, both left to subclasses.
     */
    public abstract boolean isDebugEnabled();

    public abstract boolean isDebugEnabled(Marker marker);

    public abstract boolean isErrorEnabled();

    public abstract boolean isErrorEnabled(Marker marker);

    public abstract boolean isInfoEnabled();

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract boolean isTraceEnabled();

    public abstract boolean isTraceEnabled(Marker marker);

    public abstract boolean isWarnEnabled();

    public abstract boolean isWarnEnabled(Marker marker);

    /**
     * Looks the logger up through getName, so a subclass that overrides getName changes which
     * logger a deserialized instance resolves to; the factory's logger may be a different instance
     * from the one that was written.
     */
    public Object readResolve() throws ObjectStreamException {
        return LoggerFactory.getLogger(getName());
    }

    public abstract void trace(String str);

    public abstract void trace(String str, Object obj);

    public abstract void trace(String str, Object obj, Object obj2);

    public abstract void trace(String str, Throwable th);

    public abstract void trace(String str, Object... objArr);

    public abstract void trace(Marker marker, String str);

    public abstract void trace(Marker marker, String str, Object obj);

    public abstract void trace(Marker marker, String str, Object obj, Object obj2);

    public abstract void trace(Marker marker, String str, Throwable th);

    public abstract void trace(Marker marker, String str, Object... objArr);

    public abstract void warn(String str);

    public abstract void warn(String str, Object obj);

    public abstract void warn(String str, Object obj, Object obj2);

    public abstract void warn(String str, Throwable th);

    public abstract void warn(String str, Object... objArr);

    public abstract void warn(Marker marker, String str);

    public abstract void warn(Marker marker, String str, Object obj);

    public abstract void warn(Marker marker, String str, Object obj, Object obj2);

    public abstract void warn(Marker marker, String str, Throwable th);

    public abstract void warn(Marker marker, String str, Object... objArr);
}
