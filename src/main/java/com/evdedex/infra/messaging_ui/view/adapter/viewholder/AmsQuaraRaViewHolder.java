/*
 * Shows a QuaraRa agent message. It builds on the agent holder but uses its own avatar and name
 * fields, along with co-browse icon cards and a separate text body view. updateStyle and
 * applyResources do nothing, so none of the parent's colour resources are applied. setAgentName
 * stores the name only in quaraRaAgentName, which is what the accessibility text reads.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.model.MessagingChatMessage;

import app.callbacks.ComposeStringUtils;

/**
 * QuaraRa message view holder.
 */
public class AmsQuaraRaViewHolder extends AmsAgentViewHolder {

    public String quaraRaAgentName;
    public final ImageView quaraRaAvatarView;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final CardView secondCard;
    public final TextView messageText;
    public final CardView firstCard;
    public final ImageView statusIcon;
    public final CardView containerCard;

    public AmsQuaraRaViewHolder(View parent) {
        super(parent);

        // This looks up the same img_avatar id as the parent's avatarView, so in this layout both
        // fields refer to one view.
        quaraRaAvatarView = parent.findViewById(R.id.img_avatar);
        quaraRaAvatarView.setImageResource(R.drawable.ic_baseline_person_outline_24);

        firstIcon = parent.findViewById(R.id.co_browse_first_icon);
        secondIcon = parent.findViewById(R.id.co_browse_second_icon);
        firstCard = parent.findViewById(R.id.co_browse_first_icon_card);
        secondCard = parent.findViewById(R.id.co_browse_second_icon_card);
        messageText = parent.findViewById(R.id.text_body);
        statusIcon = parent.findViewById(R.id.ic_time_status);
        containerCard = parent.findViewById(R.id.text_spacing_layout);
    }

    @Override
    public final void bindExtras(Bundle bundle, MessagingChatMessage messagingEntryChatMessageDTO) {
        // The parent's bindExtras already calls this class's loadAvatar with the same URL. This
        // override adds a refresh of the accessibility text after the avatar is set.
        super.bindExtras(bundle, messagingEntryChatMessageDTO);
        String avatarURL = bundle.getString("EXTRA_AGENT_AVATAR", null);
        if (avatarURL != null) {
            loadAvatar(avatarURL);
            updateContentDescription();
        }
    }

    @Override
    public final void updateStyle() {
    }

    @Override
    public final void applyResources() {
    }

    @Override
    public final void updateContentDescription() {
        String messageHeader = itemView.getContext().getString(R.string.accessibility_agent_message);
        String labelName = getLabelText();
        StringBuilder sb = ComposeStringUtils.concatToBuilder(messageHeader, " ");
        // A null or empty name leaves nothing before the colon, for example "header : text, label
        // timestamp".
        sb.append(!TextUtils.isEmpty(quaraRaAgentName) ? quaraRaAgentName : "").append(": ");
        sb.append((Object) messageText.getText()).append(", ");
        sb.append(labelName).append(" ");
        sb.append(timestampText);
        setAccessibilityText(sb.toString());
    }

    @Override
    public final void loadAvatar(String avatarURL) {
        if (TextUtils.isEmpty(avatarURL)) {
            quaraRaAvatarView.setImageResource(R.drawable.ic_baseline_person_outline_24);
            quaraRaAvatarView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.color_neutral_400),
                    PorterDuff.Mode.MULTIPLY);
        } else {
            quaraRaAvatarView.setColorFilter(null);
            quaraRaAvatarView.setImageResource(R.drawable.ic_baseline_person_outline_24);
            PicassoUtils.get(quaraRaAvatarView.getContext())
                    .load(avatarURL)
                    .h()
                    .transform(new CircleTransform())
                    .into(quaraRaAvatarView, null);
        }
    }

    @Override
    public final void setAgentName(String agentName) {
        this.quaraRaAgentName = agentName;
    }
}
