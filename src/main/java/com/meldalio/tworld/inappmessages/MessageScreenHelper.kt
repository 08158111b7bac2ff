package com.meldalio.tworld.inappmessages

/**
 * Declares no members or constructor parameters.
 */
class MessageScreenHelper
