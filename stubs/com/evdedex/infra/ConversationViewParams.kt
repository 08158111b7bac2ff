// Stand-in for the messaging SDK's (com.evdedex) conversation screen parameters, which no registry serves:
// the campaign the conversation belongs to and the welcome message it opens with.
package com.evdedex.infra

import android.os.Parcelable
import com.evdedex.infra.model.LPWelcomeMessage
import kotlinx.parcelize.Parcelize

@Parcelize
class ConversationViewParams(
    @JvmField var c: CampaignInfo? = null,
    @JvmField var g: LPWelcomeMessage? = null,
) : Parcelable
