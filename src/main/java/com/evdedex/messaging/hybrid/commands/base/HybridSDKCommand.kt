/*
 * Declares a generic interface with no members, taking type T.
 */
package com.evdedex.messaging.hybrid.commands.base

interface HybridSDKCommand<T>
