/*
 * Base for send-message commands; holds an optional callback that stays null until assigned.
 */
package com.evdedex.messaging.commands

import com.evdedex.infra.Command
import com.evdedex.infra.CommandCallback

abstract class BaseSendMessageCommand: Command {
    var callback: CommandCallback?= null
}
