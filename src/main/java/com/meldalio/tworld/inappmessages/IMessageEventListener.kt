/*
 * Listener interface with no members, so implementing it requires nothing.
 */
package com.meldalio.tworld.inappmessages

interface IMessageEventListener {
}
