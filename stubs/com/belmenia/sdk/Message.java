// Stand-in for the push SDK's inbox message (com.belmenia.sdk), which no registry serves: the
// fields MessageActivity reads, parcelable so that it travels in an intent.
package com.belmenia.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {

    private final String id;
    private final String type;
    private final String title;
    private final String link;
    private final String textColor;
    private final String backgroundColor;
    private final boolean shareable;
    private boolean read;

    public Message(String id, String type, String title, String link, String textColor,
                   String backgroundColor, boolean shareable, boolean read) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.link = link;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.shareable = shareable;
        this.read = read;
    }

    protected Message(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        link = in.readString();
        textColor = in.readString();
        backgroundColor = in.readString();
        shareable = in.readByte() != 0;
        read = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isShareable() {
        return shareable;
    }

    public boolean isRead() {
        return read;
    }

    void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(textColor);
        dest.writeString(backgroundColor);
        dest.writeByte((byte) (shareable ? 1 : 0));
        dest.writeByte((byte) (read ? 1 : 0));
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
