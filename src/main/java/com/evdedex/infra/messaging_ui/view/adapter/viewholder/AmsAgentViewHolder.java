/*
 * Shows an agent's chat message: the text with link handling and tap and long-press actions, an
 * optional avatar loaded from a URL in the extras bundle, bubble colours and an accessibility
 * announcement. bindMessageText sets the text and decides whether the text view is its own
 * accessibility target, which it is only when the text holds links. It can also resize the font
 * when the text has one or two emoji. updateContentDescription reads the flag that bindMessageText
 * sets and the name passed to setAgentName, so both should run before it.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.ContextualMovementMethod;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.StartViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;
import com.evdedex.infra.ui.view.utils.UIUtils;
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.model.MessagingChatMessage;

import app.callbacks.ComposeStringUtils;
import app.callbacks.ContextualActionClickListener;
import app.callbacks.DatHelpers;
import app.callbacks.HolderLongClickListener;

/**
 * Agent message view holder.
 */
public class AmsAgentViewHolder extends StartViewHolder {

    public final ImageView avatarView;
    /**
     * Written only by setAgentName. A null or empty value adds nothing between the header and the
     * colon in the announcement.
     */
    public String agentName;
    public ContextualActionBehavior copyBehavior;
    /**
     * Set on every bindMessageText call. updateContentDescription reads it to decide whether the
     * message view gets its own description, including the sent status.
     */
    public boolean isAccessibilityImportant;

    public AmsAgentViewHolder(View parent) {
        super(parent);
        avatarView = parent.findViewById(R.id.img_avatar);
        avatarView.setImageResource(R.drawable.ic_baseline_person_outline_24);

        // Layouts without a message text view skip the listeners rather than failing.
        if (messageTextView != null) {
            messageTextView.setOnClickListener(new ContextualActionClickListener(this, 0));
            messageTextView.setOnLongClickListener(new HolderLongClickListener(this, 1));
        }
    }

    public void bindMessageText(String text) {

        // A mask of 0 turns off automatic link detection, so only link spans already in the text
        // stay clickable, and ContextualMovementMethod handles them together with the contextual
        // action.
        messageTextView.setAutoLinkMask(0);
        messageTextView.setLinksClickable(true);
        //Setup movement method to manage both links and contextual action click
        messageTextView.setMovementMethod(new ContextualMovementMethod(copyBehavior));

        breakTextMessage(text);

        onTextSet();

        // This check must come after the text is set, because it inspects the spans of the text
        // now shown.
        if (hasLinks(messageTextView)) {
            isAccessibilityImportant = true;
            ViewCompat.e(messageTextView);
        } else {
            isAccessibilityImportant = false;
        }
        boolean activeDescendantAccessibility = isAccessibilityImportant;
        //The message text is important for accessibility only when it holds links
        messageTextView.setImportantForAccessibility(activeDescendantAccessibility ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Emoji sizing example: text with one emoji gets consumer_message_font_size_x2_small, two
        // get _x_small, and zero or three or more get the normal size. getDimension returns
        // pixels, truncated to int and applied as COMPLEX_UNIT_PX, so no further scaling happens.
        if (Configuration.getBoolean(R.bool.setMessageFontSizeByEmojiNumber)) {
            int emojiNumber = UIUtils.getEmojiCount(text);
            int newFontSize;
            switch (emojiNumber) {
                case 1:
                    newFontSize = (int) messageTextView.getContext().getResources()
                            .getDimension(R.dimen.consumer_message_font_size_x2_small);
                    break;
                case 2:
                    newFontSize = (int) messageTextView.getContext().getResources()
                            .getDimension(R.dimen.consumer_message_font_size_x_small);
                    break;
                default:
                    //Default font size
                    newFontSize = (int) this.messageTextView.getContext().getResources()
                            .getDimension(R.dimen.consumer_message_font_size);
                    break;
            }
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
        }
    }

    @Override
    public void bindExtras(Bundle bundle, MessagingChatMessage messagingEntryChatMessageDTO) {
        super.bindExtras(bundle, messagingEntryChatMessageDTO);
        // A missing key skips loadAvatar and leaves the current image. An empty string still
        // reaches loadAvatar, which then shows the tinted placeholder.
        String avatarURL = bundle.getString("EXTRA_AGENT_AVATAR", null);
        if (avatarURL != null) {
            loadAvatar(avatarURL);
        }
    }

    @Override
    public void updateStyle() {
        applyResources();
    }

    @Override
    public void updateContentDescription() {
        // With no context, the method returns before touching any description.
        Context context = getContext();
        if (context == null) {
            return;
        }
        String agentMessage = context.getResources().getString(R.string.accessibility_agent_message);
        String labelName = getLabelText();
        String agentName = "";
        String status = "";
        // Only text with links gets a description on the text view itself, combining the text, the
        // sent status, the label from getLabelText and the timestamp. Otherwise status stays empty
        // in the row announcement below.
        if (isAccessibilityImportant) {
            status = context.getResources().getString(R.string.sent_status);
            messageTextView.setContentDescription(getMessageText() + ", " + status + ", " + labelName + " " + timestampText);
        }

        // Row announcement order: agent header, name, colon, message text, then status, label and
        // timestamp joined by DatHelpers.
        StringBuilder sb = ComposeStringUtils.concatToBuilder(agentMessage, " ");
        if (!TextUtils.isEmpty(this.agentName)) {
            agentName = this.agentName;
        }
        sb.append(agentName);
        sb.append(": ");
        sb.append(messageTextView.getText().toString());
        sb.append(", ");
        DatHelpers.appendStrings(sb, status, ", ", labelName, " ");
        sb.append(timestampText);

        setAccessibilityText(sb.toString());
    }

    public void applyResources() {
        // Uses the consumer colour and dimension resources for this agent bubble, and also sets
        // the timestamp's link colour.
        ResourceHelper.applyTextColorAndSize(messageTextView, R.color.message_text_consumer_color, R.dimen.consumer_message_text_size);
        ResourceHelper.applyBackgroundColor(R.color.consumer_message_background_color, messageTextView);
        ResourceHelper.applyLinkTextColor(messageTextView, R.color.consumer_message_link_color);
        ResourceHelper.applyLinkTextColor(timestampTextView, R.color.consumer_timestamp_link_color);
        ResourceHelper.applyStrokeColor(messageTextView, R.color.consumer_message_corner_color);
    }

    /**
     * A null or empty URL shows the person placeholder tinted with the neutral colour using
     * MULTIPLY. A real URL first clears that filter, so a downloaded avatar is not tinted by an
     * earlier empty bind, then shows the placeholder while Picasso loads the image cropped to a
     * circle.
     */
    public void loadAvatar(String avatarURL) {
        if (TextUtils.isEmpty(avatarURL)) {
            avatarView.setImageResource(R.drawable.ic_baseline_person_outline_24);
            avatarView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.color_neutral_400),
                    PorterDuff.Mode.MULTIPLY);
        } else {
            avatarView.setColorFilter(null);
            avatarView.setImageResource(R.drawable.ic_baseline_person_outline_24);

            PicassoUtils.get(avatarView.getContext())
                    .load(avatarURL)
                    .h()
                    .transform(new CircleTransform())
                    .into(avatarView, null);
        }
    }

    /**
     * Returns the received label only when the hide_message_status flag is true, and an empty
     * string when it is false or there is no context.
     */
    public final String getLabelText() {
        String agentLabel = "";
        Context context = getContext();
        if (context == null) {
            return agentLabel;
        }
        if (Configuration.getBoolean(R.bool.hide_message_status)) {
            return context.getResources().getString(R.string.accessibility_received_label);
        } else {
            return agentLabel;
        }
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
}
