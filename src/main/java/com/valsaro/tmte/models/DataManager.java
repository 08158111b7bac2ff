/*
 * Keeps one shared, in-memory instance holding session data: OAuth tokens, inbox messages, wallet
 * lists, user and member-card details, affidavit, offer metadata and reveal state. Callers reach
 * it through getInstance, which creates it lazily. They drop it either with clear, which installs
 * a fresh empty instance at once, or with resetDataManager, which leaves the slot null until the
 * next getInstance. Most getters hand back the stored reference, so changes a caller makes to a
 * returned object show up for every other caller. The Parcelable support writes and reads every
 * field in one fixed order.
 */
package com.valsaro.tmte.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.game.lose.RevealModel;
import com.valsaro.tmte.models.membercard.MemberCard;
import com.valsaro.tmte.models.prize.Affidavit;
import com.valsaro.tmte.models.prize.UserDetails;
import com.valsaro.tmte.models.wallet.MyStuffContent;
import com.valsaro.tmte.models.wallet.MyStuffData;
import com.valsaro.tmte.models.wallet.OfferMetaData;
import com.valsaro.tmte.models.wallet.WalletItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class that provides a central point of storage for app data such as logged in account and messages
 */
public class DataManager implements Parcelable {
    public static final Creator<DataManager> CREATOR = new Creator<DataManager>() {
        @Override
        public DataManager createFromParcel(Parcel in) {
            return new DataManager(in);
        }

        @Override
        public DataManager[] newArray(int size) {
            return new DataManager[size];
        }
    };
    /**
     * The single shared instance. clear and resetDataManager replace or drop it, but any caller
     * still holding the old object keeps seeing its data.
     */
    private static DataManager mDataManager;
    private OauthTokens mOauthToken;
    private List<Message> mMessages;
    private List<MyStuffContent> mWalletContent;
    private UserDetails mUserContent;
    private MemberCard mMemberCard;
    private Affidavit affidavitData;
    private OfferMetaData mOfferMetaData;
    private RevealModel revealModel;
    private MyStuffContent mAuthContent;
    private MyStuffData myStuffData;
    private List<WalletItemType> mWalletCurrentData;
    private List<WalletItemType> mWalletPastData;

    /**
     * Only the message list starts non-null; every other field stays null until its setter is
     * called.
     */
    public DataManager() {
        mMessages = new ArrayList<>();
    }

    /**
     * Gets the current instance of the DataManager
     */
    public static DataManager getInstance() {
        if (mDataManager == null) {
            mDataManager = new DataManager();
        }
        return mDataManager;
    }

    /**
     * Clears all of the local data saved in Data Manager
     */

    public void clear() {
        // Acts on the static slot, not on this object, so calling clear on a stale reference still
        // swaps the shared instance. The new instance starts with an empty message list.
        mDataManager = new DataManager();
    }

    public Affidavit getAffidavitData() {
        return affidavitData;
    }

    public MyStuffContent getAuthContent() {
        return mAuthContent;
    }

    public MemberCard getMemberCard() {
        // Returns a new MemberCard built from the stored one, or null when none was set.
        return mMemberCard != null ? new MemberCard(mMemberCard) : null;
    }

    public List<Message> getMessages() {
        return mMessages;
    }

    public MyStuffData getMyStuffData() {
        return myStuffData;
    }

    public OauthTokens getOAuthTokens() {
        return mOauthToken;
    }

    public OfferMetaData getOfferMetaData() {
        // When nothing is stored, a new empty OfferMetaData is returned but not kept. Edits to it
        // are lost, and the next call returns another new object.
        return mOfferMetaData == null ? new OfferMetaData() : mOfferMetaData;
    }

    public RevealModel getRevealModel() {
        return revealModel;
    }

    public UserDetails getUserContent() {
        return mUserContent;
    }

    public List<MyStuffContent> getWalletContent() {
        return mWalletContent;
    }

    public List<WalletItemType> getWalletCurrentData() {
        return mWalletCurrentData;
    }

    public List<WalletItemType> getWalletPastData() {
        return mWalletPastData;
    }

    /**
     * Removes a message from the Internal message list
     */
    public void removeMessage(Message message) {
        // List.remove matches with equals, and Message does not override it, so only the same
        // object that was added gets removed. A null or empty list is skipped.
        if (mMessages != null && !mMessages.isEmpty())
            mMessages.remove(message);
    }

    /**
     * Reset the data Manager
     */
    public void resetDataManager() {
        mDataManager = null;
    }

    public void setAffidavitData(Affidavit affidavitData) {
        this.affidavitData = affidavitData;
    }

    public void setAuthContent(MyStuffContent authContent) {
        this.mAuthContent = authContent;
    }

    public void setMemberCard(MemberCard memberCard) {
        mMemberCard = memberCard;
    }

    public void setMessages(List<Message> messages) {
        mMessages = messages;
    }

    public void setMyStuffData(MyStuffData myStuffData) {
        this.myStuffData = myStuffData;
    }

    public void setOauthTokens(OauthTokens oauthToken) {
        mOauthToken = oauthToken;
    }

    public void setOfferMetaData(OfferMetaData offerMetaData) {
        mOfferMetaData = offerMetaData;
    }

    public void setRevealModel(RevealModel revealModel) {
        this.revealModel = revealModel;
    }

    public void setUserContent(UserDetails userContent) {
        mUserContent = userContent;
    }

    public void setWalletContent(List<MyStuffContent> walletContent) {
        mWalletContent = walletContent;
    }

    public void setWalletCurrentData(List<WalletItemType> walletCurrentData) {
        this.mWalletCurrentData = walletCurrentData;
    }

    public void setWalletPastData(List<WalletItemType> walletPastData) {
        this.mWalletPastData = walletPastData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor field for
        // field. Messages travel in Message's own parcel form, which keeps only the title, body
        // and image URL.
        dest.writeParcelable(mOauthToken, flags);
        dest.writeTypedList(mMessages);
        dest.writeList(mWalletContent);
        dest.writeParcelable(mUserContent, flags);
        dest.writeParcelable(mMemberCard, flags);
        dest.writeParcelable(affidavitData, flags);
        dest.writeParcelable(mOfferMetaData, flags);
        dest.writeParcelable(revealModel, flags);
        dest.writeParcelable(mAuthContent, flags);
        dest.writeParcelable(myStuffData, flags);
        dest.writeTypedList(mWalletCurrentData);
        dest.writeTypedList(mWalletPastData);
    }

    /**
     * Builds a separate object; it does not replace the shared instance that getInstance returns.
     */
    protected DataManager(Parcel in) {
        mOauthToken = in.readParcelable(OauthTokens.class.getClassLoader());
        mMessages = in.createTypedArrayList(Message.CREATOR);
        // Wallet content is read with readList into a fresh ArrayList, so this field is a non-null
        // list after unparceling.
        mWalletContent = new ArrayList<>();
        in.readList(mWalletContent, MyStuffContent.class.getClassLoader());
        mUserContent = in.readParcelable(UserDetails.class.getClassLoader());
        mMemberCard = in.readParcelable(MemberCard.class.getClassLoader());
        affidavitData = in.readParcelable(Affidavit.class.getClassLoader());
        mOfferMetaData = in.readParcelable(OfferMetaData.class.getClassLoader());
        revealModel = in.readParcelable(RevealModel.class.getClassLoader());
        mAuthContent = in.readParcelable(MyStuffContent.class.getClassLoader());
        myStuffData = in.readParcelable(MyStuffData.class.getClassLoader());
        mWalletCurrentData = in.createTypedArrayList(WalletItemType.CREATOR);
        mWalletPastData = in.createTypedArrayList(WalletItemType.CREATOR);
    }
}
