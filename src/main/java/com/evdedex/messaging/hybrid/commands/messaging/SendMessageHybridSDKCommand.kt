/*
 * Declares an empty class implementing HybridSDKCommand with Unit as T.
 */
package com.evdedex.messaging.hybrid.commands.messaging

import com.evdedex.messaging.hybrid.commands.base.HybridSDKCommand

class SendMessageHybridSDKCommand : HybridSDKCommand<Unit>
