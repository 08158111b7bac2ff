/*
 * Holds one entry of the user's prize wallet in a display-ready, serializable form. convert builds
 * it from a server WalletItem. It looks up the logo and the title in CMS content by key, formats
 * the expiration date twice (plain text, and a lower-cased variant with hours) and copies the
 * remaining wallet fields. equals and hashCode compare by value over almost every field, so two
 * items built from the same wallet data compare equal. A few setters (date, gift code, status,
 * affidavit flags, redeem time) update an item in place, which also changes its equality and hash.
 */
package com.valsaro.tuesdays.fragments.mystuff;

import android.content.Context;

import com.valsaro.tuesdays.components.mystuff.MyStuffUtils;
import com.valsaro.tuesdays.prizelogic.model.RedemptionMethodEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;
import com.valsaro.tuesdays.services.cms.CmsHelper;
import com.valsaro.tuesdays.services.net.helpers.DateHelper;

import java.io.Serializable;

/**
 * Java serialization writes the whole object, so every field must itself be serializable; the
 * fields here are only Strings, booleans and enums, all of which are.
 */
public class MyStuffItem implements Serializable
{
    private String participantKey;
    private String imageUrl; //mystufflogo
    private String partner; //name
    private String title; //mystufftitle
    private String content; //always "" when converted from a wallet item
    private String date; //expiration date text
    private TypeEnumResponse type;
    private String code; //redemptionCode
    private String giftCode;
    private String contentKey; //contentKey
    private StatusEnumResponse status;
    private RedemptionMethodEnumResponse redemptionMethod;
    /**
     * In convert this is filled from the wallet item's reward key; the name is used as it stands
     * throughout.
     */
    private String rewordsKey;
    private boolean isGiftable;
    private String redemptionCode;
    private String prizeConfirmationKey;
    private String redeemOn;
    private boolean affidavitPending;
    private boolean requestAffidavit;
    /**
     * There is no setter for this field, unlike the affidavit flags, so its value comes only from
     * the constructor.
     */
    private final String affidavitAcceptedOn;
    private final String accessibilityDate; //lower-cased expiration date text with time

    /**
     * The argument order differs from the field order (type comes before confirmationKey, and
     * giftCode after redemptionMethod). Most arguments are Strings, so swapping two of them still
     * compiles and gives no error. convert shows the expected order.
     */
    public MyStuffItem (String imageUrl,
                         String partner,
                         String title,
                         String content,
                         String contentKey,
                         String participantKey,
                         String date,
                         String code,
                         TypeEnumResponse type,
                         String confirmationKey,
                         StatusEnumResponse status,
                         RedemptionMethodEnumResponse redemptionMethod,
                         String giftCode,
                         String rewordsKey,
                         String redemptionCode,
                         boolean isGiftable,
                         boolean requestAffidavit,
                         boolean affidavitPending,
                         String affidavitAcceptedOn,
                         String redeemOn,
                         String accesibilityDate)
    {
        this.imageUrl = imageUrl;
        this.partner = partner;
        this.title = title;
        this.content = content;
        this.contentKey = contentKey;
        this.participantKey = participantKey;
        this.date = date;
        this.code = code;
        this.giftCode = giftCode;
        this.type = type;
        this.prizeConfirmationKey = confirmationKey;
        this.status = status;
        this.redemptionMethod = redemptionMethod;
        this.rewordsKey = rewordsKey;
        this.isGiftable = isGiftable;
        this.redemptionCode = redemptionCode;
        this.affidavitPending = affidavitPending;
        this.requestAffidavit = requestAffidavit;
        this.affidavitAcceptedOn = affidavitAcceptedOn;
        this.redeemOn = redeemOn;
        this.accessibilityDate = accesibilityDate;

    }

    public static MyStuffItem convert (Context context, WalletItem walletItem)
    {
        // This is computed with the date-with-hours format and then lower-cased. The plain date
        // argument below calls the same helper without a format.
        String accessibilityDate = MyStuffUtils.getWalletItemExpirationDateText(context, walletItem, DateHelper.getDateWithTimeHoursFormat()).toLowerCase();
        // CmsHelper.getContent pulls named entries from the wallet item's content response:
        // "mystufflogo" becomes the image URL and "mystufftitle" the title. getRedemptionCode() is
        // passed twice, so code and redemptionCode always match for converted items, and content
        // is always the empty string.
        MyStuffItem item = new MyStuffItem(
                CmsHelper.getContent(walletItem.getContentKeyResponse(), "mystufflogo"),
                walletItem.getName(),
                CmsHelper.getContent(walletItem.getContentKeyResponse(), "mystufftitle"),
                "",
                walletItem.getContentKey(),
                walletItem.getParticipantKey(),
                MyStuffUtils.getWalletItemExpirationDateText(context, walletItem),
                walletItem.getRedemptionCode(),
                walletItem.getType(),
                walletItem.getConfirmationKey(),
                walletItem.getStatus(),
                walletItem.getRedemptionMethod(),
                walletItem.getGiftCode(),
                walletItem.getRewardKey(),
                walletItem.getRedemptionCode(),
                walletItem.isGiftable(),
                walletItem.isRequestAffidavit(),
                walletItem.isAffidavitPending(),
                walletItem.getAffidavitAcceptedOn(),
                walletItem.getRedeemedOn(),
                accessibilityDate
                );

        return item;
    }

    /**
     * Equality covers every field except accessibilityDate. Strings are compared with a null-safe
     * equals, so two nulls count as equal, while enums and booleans are compared with ==.
     */
    @Override
    public boolean equals (Object o)
    {
        if (this == o) return true;
        if (!(o instanceof MyStuffItem)) return false;

        MyStuffItem that = (MyStuffItem) o;

        if (isGiftable != that.isGiftable) return false;
        if (getPrizeConfirmationKey() != null ? !getPrizeConfirmationKey().equals(that.getPrizeConfirmationKey()) : that.getPrizeConfirmationKey()
                != null) return false;
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) return false;
        if (getPartner() != null ? !getPartner().equals(that.getPartner()) : that.getPartner() != null) return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
        if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) return false;
        if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) return false;
        // Enum constants are singletons, so == compares them correctly and also treats two nulls
        // as equal.
        if (getType() != that.getType()) return false;
        if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) return false;
        if (getGiftCode() != null ? !getGiftCode().equals(that.getGiftCode()) : that.getGiftCode() != null) return false;
        if (getContentKey() != null ? !getContentKey().equals(that.getContentKey()) : that.getContentKey() != null) return false;
        if (getParticipantKey() != null ? !getParticipantKey().equals(that.getParticipantKey()) : that.getParticipantKey() != null) return false;
        if (getStatus() != that.getStatus()) return false;
        if (getRedemptionMethod() != that.getRedemptionMethod()) return false;
        if (getRewordsKey() != null ? !getRewordsKey().equals(that.getRewordsKey()) : that.getRewordsKey() != null) return false;
        if (getRedemptionCode() != null ? !getRedemptionCode().equals(that.getRedemptionCode()) : that.getRedemptionCode() != null) return false;
        if (getAffidavitAcceptedOn() != null ? !getAffidavitAcceptedOn().equals(that.getAffidavitAcceptedOn()) : that.getAffidavitAcceptedOn() != null) return false;
        if (getIsAffidavitPending() != that.getIsAffidavitPending()) return false;
        if (getIsRequestAffidavit() != that.getIsRequestAffidavit()) return false;

        return getRedeemOn() != null ? getRedeemOn().equals(that.getRedeemOn()) : that.getRedeemOn() == null;

    }

    /**
     * Each field's hash, or 0 for null, is added after the running total is multiplied by 31, so
     * field order matters. For example, with a null confirmation key and imageUrl "a", the result
     * goes 0, then 31*0+97 = 97. affidavitAcceptedOn and accessibilityDate are left out. Because
     * the hash uses only fields that equals also checks, equal items always get equal hashes.
     * Overflow wraps around, as with any Java int arithmetic.
     */
    @Override
    public int hashCode ()
    {
        int result = getPrizeConfirmationKey() != null ? getPrizeConfirmationKey().hashCode() : 0;
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getPartner() != null ? getPartner().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
        result = 31 * result + (getGiftCode() != null ? getGiftCode().hashCode() : 0);
        result = 31 * result + (getContentKey() != null ? getContentKey().hashCode() : 0);
        result = 31 * result + (getParticipantKey() != null ? getParticipantKey().hashCode() : 0);
        result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
        result = 31 * result + (getRedemptionMethod() != null ? getRedemptionMethod().hashCode() : 0);
        result = 31 * result + (getRewordsKey() != null ? getRewordsKey().hashCode() : 0);
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (isGiftable ? 1 : 0);
        result = 31 * result + (getRedemptionCode() != null ? getRedemptionCode().hashCode() : 0);
        result = 31 * result + (getIsAffidavitPending() ? 1 : 0);
        result = 31 * result + (getIsRequestAffidavit() ? 1 : 0);
        result = 31 * result + (getRedeemOn() != null ? getRedeemOn().hashCode() : 0);
        return result;
    }

    /**
     * For a null item this returns null rather than throwing.
     */
    public static String getContentKeyIfMyStuffItemNotNull (MyStuffItem myStuffItem)
    {
        return myStuffItem != null ?  myStuffItem.getContentKey() : null;
    }

    /**
     * Changing date, or any other mutable field that equals reads, changes hashCode. An item
     * therefore should not be mutated while it is stored in a hash-based set or used as a map key.
     */
    public void setDate (String date)
    {
        this.date = date;
    }

    public String getImageUrl ()
    {
        return imageUrl;
    }

    public String getPartner ()
    {
        return partner;
    }

    public String getTitle ()
    {
        return title;
    }

    public String getContent ()
    {
        return content;
    }

    public String getDate ()
    {
        return date;
    }

    public String getCode ()
    {
        return code;
    }

    public String getGiftCode ()
    {
        return giftCode;
    }

    public void setGiftCode (String giftCode)
    {
        this.giftCode = giftCode;
    }

    public TypeEnumResponse getType ()
    {
        return type;
    }

    public StatusEnumResponse getStatus ()
    {
        return status;
    }

    public void setStatus (StatusEnumResponse status)
    {
        this.status = status;
    }

    public String getPrizeConfirmationKey ()
    {
        return prizeConfirmationKey;
    }

    public String getParticipantKey ()
    {
        return participantKey;
    }

    public RedemptionMethodEnumResponse getRedemptionMethod ()
    {
        return redemptionMethod;
    }

    public String getContentKey ()
    {
        return contentKey;
    }

    public String getRewordsKey ()
    {
        return rewordsKey;
    }

    /**
     * equals and hashCode read the field directly rather than this getter; both give the same
     * value.
     */
    public boolean getIsGiftable ()
    {
        return isGiftable;
    }

    public String getRedemptionCode ()
    {
        return redemptionCode;
    }

    public boolean getIsAffidavitPending ()
    {
        return affidavitPending;
    }

    public void setIsAffidavitPending (boolean affidavitPending)
    {
        this.affidavitPending = affidavitPending;
    }

    public boolean getIsRequestAffidavit ()
    {
        return requestAffidavit;
    }

    public void setIsRequestAffidavit (boolean requestAffidavit)
    {
        this.requestAffidavit = requestAffidavit;
    }

    public String getRedeemOn ()
    {
        return redeemOn;
    }

    public void setRedeemOn (String redeemOn)
    {
        this.redeemOn = redeemOn;
    }

    public String getAffidavitAcceptedOn ()
    {
        return affidavitAcceptedOn;
    }

    /**
     * Two items that differ only here still compare equal, because equals does not read this
     * field.
     */
    public String getAccessibilityDate (){ return accessibilityDate; }
}
