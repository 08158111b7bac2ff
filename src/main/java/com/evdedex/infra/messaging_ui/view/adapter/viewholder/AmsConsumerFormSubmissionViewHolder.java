/*
 * Shows a consumer's form submission as the form_submitted_message sentence with the form title
 * filled in. setMessageBody parses the body as JSON and uses its invitationId to look up the
 * stored form. It prefers that form's title and falls back to the JSON's formTitle. If parsing
 * fails, it logs the masked text and formats with whatever formTitle already holds.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.Form;
import com.evdedex.messaging.model.MessagingChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form submission consumer message view holder
 */
public class AmsConsumerFormSubmissionViewHolder extends AmsConsumerViewHolder {

    /**
     * Filled only by setMessageBody, so the constructor formats the message before any title is
     * known.
     */
    public String formTitle;

    public AmsConsumerFormSubmissionViewHolder(View parent, MessagingChatMessage.MessageType type) {
        super(parent, type);

        messageTextView.setText(String.format(parent.getResources().getString(R.string.form_submitted_message), formTitle));
    }

    @Override
    public final void applyBubbleStyle() {
    }

    @Override
    public final void setMessageBody(String text) {

        try {
            JSONObject jsonObj = new JSONObject(text);
            String invitationId = jsonObj.getString("invitationId");

            // Prefer the title of the stored form
            Form webForm = MessagingFactory.getInstance().messaging.model.forms.getForm(invitationId);

            if (webForm != null) {
                formTitle = webForm.title;
            } else {
                // Fallback: read the form title from the message JSON
                formTitle = jsonObj.getString("formTitle");
            }
        } catch (JSONException e) {
            LPLog.error("AmsConsumerFormSubmissionViewHolder", ErrorCode.ERR_0000010D,
                    "Error parsing message JSON. Original text: " + LPLog.mask(text), e);
        }

        String submissionFormat = itemView.getResources().getString(R.string.form_submitted_message);
        String msgText = String.format(submissionFormat, formTitle);
        messageTextView.setText(msgText);
    }
}
