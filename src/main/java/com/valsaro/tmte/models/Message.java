/*
 * Wraps an Airship Message Center message in an app-side model. It takes the title, read state,
 * sent date and id directly, and pulls display fields such as body text, image, button, video and
 * legal text out of the extras map by key. fromAirship converts a whole list. Several getters
 * supply fallbacks for missing values: a resource string for the button text, the title for media
 * accessibility, the message id for the custom id, and an empty string for legal text. Only the
 * title, body and image URL are parcelled, so a restored message has every other field null or
 * false.
 */
package com.valsaro.tmte.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valsaro.tmte.TMTApp;
import com.valsaro.tuesdays.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Message implements Parcelable {
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel parcel) {
            return new Message(parcel);
        }

        @Override
        public Message[] newArray(int i) {
            return new Message[i];
        }
    };
    private com.urbanairship.messagecenter.Message airshipMessage;
    private String title;
    private String body;
    private String imageURL;
    private boolean read;
    private Date createdAt;
    private String contentURL;
    private String mediaURL;
    private Map<String, String> attributes;
    private String messageID;
    private String width;
    private String height;
    private String legalText;
    private String mediaAccessibility;
    private String customCTAText;
    private String bodyType;
    private String legalType;
    private String bodyStyle;
    private String legalStyle;
    private String customMessageId;

    /**
     * Each field is looked up by key in the map from getExtrasMap(), so a key missing from it leaves that
     * field null; some getters below supply fallbacks. attributes keeps the whole map.
     */
    public Message(com.urbanairship.messagecenter.Message airshipMessage) {
        this.airshipMessage = airshipMessage;
        this.title = airshipMessage.getTitle();
        this.body = airshipMessage.getExtrasMap().get("body_text");
        this.imageURL = airshipMessage.getExtrasMap().get("image_url");
        // The read flag is taken once at construction, so later changes on the Airship side are
        // not reflected here.
        this.read = airshipMessage.isRead();
        this.createdAt = airshipMessage.getSentDate();
        this.contentURL = airshipMessage.getExtrasMap().get("button_url");
        this.mediaURL = airshipMessage.getExtrasMap().get("video_url");
        this.attributes = airshipMessage.getExtrasMap();
        this.messageID = airshipMessage.getMessageId();
        // Width and height are kept as the raw extras strings; nothing here parses them into
        // numbers.
        this.width = airshipMessage.getExtrasMap().get("image_width");
        this.height = airshipMessage.getExtrasMap().get("image_height");
        this.legalText = airshipMessage.getExtrasMap().get("legal_text");
        this.mediaAccessibility = airshipMessage.getExtrasMap().get("media_accessibility");
        this.customCTAText = airshipMessage.getExtrasMap().get("button_title");
        this.bodyType = airshipMessage.getExtrasMap().get("body_type");
        this.legalType = airshipMessage.getExtrasMap().get("legal_type");
        this.bodyStyle = airshipMessage.getExtrasMap().get("body_style");
        this.legalStyle = airshipMessage.getExtrasMap().get("legal_style");
        this.customMessageId = airshipMessage.getExtrasMap().get("custom_message_id");
    }

    /**
     * Because only three fields are restored, getCustomMessageId then returns null, getLegalText
     * returns an empty string and getMediaAccessibility returns the title.
     */
    protected Message(Parcel in) {
        title = in.readString();
        body = in.readString();
        imageURL = in.readString();
    }

    /**
     * Converts one to one and keeps the input order; an empty input gives an empty list.
     */
    public static List<Message> fromAirship(List<com.urbanairship.messagecenter.Message> airshipMessages) {
        List<Message> messages = new ArrayList<>();
        for (com.urbanairship.messagecenter.Message airshipMessage : airshipMessages) {
            messages.add(new Message(airshipMessage));
        }
        return messages;
    }

    public com.urbanairship.messagecenter.Message getAirshipMessage() {
        return airshipMessage;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getBody() {
        return body;
    }

    public String getBodyStyle() {
        return bodyStyle;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getContentURL() {
        return contentURL;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCustomCTAText() {
        // Only null triggers the more_info fallback. An empty-string extras value is returned as
        // is, giving an empty button label.
        return customCTAText == null ? TMTApp.getInstance().getResources().getString(R.string.more_info) : customCTAText;
    }

    public String getCustomMessageId() {
        // TextUtils.isEmpty treats both null and the empty string as missing, so a
        // custom_message_id set to an empty string still falls back to messageID.
        return TextUtils.isEmpty(customMessageId) ? messageID : customMessageId;
    }

    public String getHeight() {
        return height;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLegalStyle() {
        return legalStyle;
    }

    public String getLegalText() {
        return legalText == null ? "" : legalText;
    }

    public String getLegalType() {
        return legalType;
    }

    public String getMediaAccessibility() {
        // When media_accessibility is absent, a media item uses the message title as its
        // description.
        return mediaAccessibility == null ? title : mediaAccessibility;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getTitle() {
        return title;
    }

    public String getWidth() {
        return width;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        // Changes only this model's flag; the wrapped Airship message is not updated here.
        this.read = read;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(imageURL);
    }
}
