/*
 * Holds the pieces of a promo module (header, body, call to action, bottom copy, rules,
 * already-entered copy and gallery images) plus UI state for a card carousel. Gson or
 * PromoModuleContentDeserializer fills the content fields, and several getters substitute empty
 * objects for missing ones. writeToParcel and the Parcel constructor move the content and the
 * selected card position through a Parcel in matching order.
 */
package com.valsaro.tmte.models.modules.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Body;
import com.valsaro.tmte.models.modules.BottomCopy;
import com.valsaro.tmte.models.modules.Cta;
import com.valsaro.tmte.models.modules.Header;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoModel extends BaseModel
{
    // component specific fields
    @SerializedName("body")
    private Body mBody;

    @SerializedName("bottom_copy")
    private BottomCopy mBottomCopy;

    @SerializedName("cta")
    private Cta mCta;

    @SerializedName("header")
    private Header mHeader;

    @SerializedName("promoRules")
    private PromoRules mPromoRules;

    @SerializedName("alreadyEntered")
    private AlreadyEntered mAlreadyEntered;

    @SerializedName("gallery")
    private List<GalleryImage> mGalleryList;

    // others
    private int lastSelectedCardPosition;

    /**
     * Not written to the parcel, so a restored model reads false until setCarouselRunningState is
     * called.
     */
    private boolean carouselState;

    public PromoModel()
    {
        // The starting position is 1 for models made with this constructor, which is how
        // PromoModuleContentDeserializer creates them. The Parcel constructor overwrites it with
        // the stored value.
        lastSelectedCardPosition = 1;
    }

    public AlreadyEntered getAlreadyEntered()
    {
        // Missing components come back as fresh empty objects that are not saved. Editing the
        // result of getAlreadyEntered, getBody, getCta, getHeader or getPromoRules on a null field
        // therefore changes nothing in this model.
        if (mAlreadyEntered == null) {
            return new AlreadyEntered();
        }
        else {
            return mAlreadyEntered;
        }
    }

    public Body getBody()
    {
        if (mBody == null) {
            return new Body();
        }
        else {
            return mBody;
        }
    }

    /**
     * Unlike most getters, bottom copy and gallery return the stored value as is, which can be
     * null.
     */
    public BottomCopy getBottomCopy()
    {
        return mBottomCopy;
    }

    public Cta getCta()
    {
        if (mCta == null) {
            return new Cta();
        }
        else {
            return mCta;
        }
    }

    public List<GalleryImage> getGallery()
    {
        return mGalleryList;
    }

    public Header getHeader()
    {
        if (mHeader == null) {
            return new Header();
        }
        else {
            return mHeader;
        }
    }

    public int getLastSelectedCardPosition()
    {
        return lastSelectedCardPosition;
    }

    public PromoRules getPromoRules()
    {
        if (mPromoRules == null) {
            return new PromoRules();
        }
        else {
            return mPromoRules;
        }
    }

    public boolean isCarouselRunning()
    {
        return carouselState;
    }

    public void setAlreadyEntered(AlreadyEntered alreadyEntered)
    {
        mAlreadyEntered = alreadyEntered;
    }

    public void setBody(Body body)
    {
        mBody = body;
    }

    public void setBottomCopy(BottomCopy bottomCopy)
    {
        mBottomCopy = bottomCopy;
    }

    public void setCarouselRunningState(boolean state)
    {
        carouselState = state;
    }

    public void setCta(Cta cta)
    {
        mCta = cta;
    }

    public void setGallery(List<GalleryImage> galleryImage)
    {
        mGalleryList = galleryImage;
    }

    public void setHeader(Header header)
    {
        this.mHeader = header;
    }

    public void setLastSelectedCardPosition(int pos)
    {
        lastSelectedCardPosition = pos;
    }

    public void setPromoRules(PromoRules promoRules)
    {
        this.mPromoRules = promoRules;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // BaseModel fields come first because the Parcel constructor calls super(in) before
        // reading anything else. The six parcelables, the gallery list and the position must keep
        // this order on both sides.
        super.writeToParcel(dest, flags);

        dest.writeParcelable(this.mBody, flags);
        dest.writeParcelable(this.mBottomCopy, flags);
        dest.writeParcelable(this.mCta, flags);
        dest.writeParcelable(this.mHeader, flags);
        dest.writeParcelable(this.mPromoRules, flags);
        dest.writeParcelable(this.mAlreadyEntered, flags);

        // writeTypedList records the size, or -1 for a null list, followed by each item.
        // createTypedArrayList turns -1 back into null, so an empty list stays empty and a null
        // list stays null.
        dest.writeTypedList(mGalleryList);

        dest.writeInt(lastSelectedCardPosition);
    }

    protected PromoModel(Parcel in)
    {
        super(in);

        this.mBody = in.readParcelable(Body.class.getClassLoader());
        this.mBottomCopy = in.readParcelable(BottomCopy.class.getClassLoader());
        this.mCta = in.readParcelable(Cta.class.getClassLoader());
        this.mHeader = in.readParcelable(Header.class.getClassLoader());
        this.mPromoRules = in.readParcelable(PromoRules.class.getClassLoader());
        this.mAlreadyEntered = in.readParcelable(AlreadyEntered.class.getClassLoader());

        this.mGalleryList = in.createTypedArrayList(GalleryImage.CREATOR);

        this.lastSelectedCardPosition = in.readInt();
    }

    public static final Parcelable.Creator<PromoModel> CREATOR = new Parcelable.Creator<PromoModel>()
    {
        @Override
        public PromoModel createFromParcel(Parcel source)
        {
            return new PromoModel(source);
        }

        @Override
        public PromoModel[] newArray(int size)
        {
            return new PromoModel[size];
        }
    };
}
