/*
 * Handler interface for uncaught ANRs, with no members declared.
 */
package com.ralvovio.plugins.exceptions

interface UncaughtANRHandler {
}
