/*
 * Shows a brand message. All brand colours, text size and the brand avatar icon are applied once
 * in the constructor rather than on each bind. The accessibility text reads as the agent header, a
 * colon, the message text, the received label and the timestamp.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.StartViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;

import app.callbacks.ComposeStringUtils;

/**
 * Brand message view holder.
 */
public class AmsBrandMsgViewHolder extends StartViewHolder {

    public final ContextualActionBehavior copyBehavior;

    /**
     * The copy behaviour is only stored here. Styling in the constructor means a recycled holder
     * keeps brand colours without rebinding them.
     */
    public AmsBrandMsgViewHolder(View parent, ContextualActionBehavior copyBehavior) {
        super(parent);

        this.copyBehavior = copyBehavior;

        final ImageView imageView = parent.findViewById(R.id.img_brand_avatar);
        ResourceHelper.applyTextColorAndSize(messageTextView, R.color.message_text_brand_color, R.dimen.brand_message_text_size);
        ResourceHelper.applyBackgroundColor(R.color.brand_message_background_color, messageTextView);
        ResourceHelper.applyLinkTextColor(messageTextView, R.color.brand_message_link_color);
        ResourceHelper.applyLinkTextColor(timestampTextView, R.color.brand_timestamp_link_color);
        ResourceHelper.applyStrokeColor(messageTextView, R.color.brand_message_corner_color);
        imageView.setImageResource(R.drawable.ic_brand_24);
    }

    @Override
    public final void updateContentDescription() {
        // Unlike the agent holder, there is no status and no agent name, and the received label is
        // added regardless of configuration.
        Context context = getContext();
        if (context == null) {
            return;
        }
        String agentMessageLabelText = context.getResources().getString(R.string.accessibility_agent_message);
        String brandMessageLabel = context.getResources().getString(R.string.accessibility_received_label);
        StringBuilder sb = ComposeStringUtils.concatToBuilder(agentMessageLabelText, ": ");
        sb.append(messageTextView.getText().toString()).append(", ");
        sb.append(brandMessageLabel).append(" ");
        sb.append(timestampText);
        setAccessibilityText(sb.toString());
    }
}
