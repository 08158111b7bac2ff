/*
 * Declares an empty class with no members or behavior.
 */
package com.evdedex.messaging.hybrid

class HybridSDKUtils
