/*
 * Carries the text blocks, stacked call-to-action buttons and gallery assets of a prize module,
 * filled by Gson and passed between components as a Parcelable. writeToParcel writes the five Text
 * fields and the CTAButtons field in a fixed order, and the Parcel constructor reads them back in
 * that order. The gallery list is not part of the parcel.
 */
package com.valsaro.tmte.models.modules.play;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.common.Asset;
import com.valsaro.tmte.models.common.CTAButtons;
import com.valsaro.tmte.models.common.Text;
import com.valsaro.tmte.models.modules.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrizeModule extends BaseModel
{

    @Expose
    @SerializedName("eyebrow")
    private Text eyebrow;

    @Expose
    @SerializedName("title")
    private Text title;

    @Expose
    @SerializedName("description")
    private Text description;

    @Expose
    @SerializedName("bodyCopy")
    private Text bodyCopy;

    @Expose
    @SerializedName("bottomCopy")
    private Text bottomCopy;

    @Expose
    @SerializedName("stackedCtas")
    private CTAButtons stackedCtas;

    @SerializedName("gallery")
    private List<Asset> assets = null;

    /**
     * Reads the fields in the same order that writeToParcel writes them. A field written as null
     * comes back as null.
     */
    protected PrizeModule(Parcel in)
    {
        this.eyebrow = in.readParcelable(Text.class.getClassLoader());
        this.title = in.readParcelable(Text.class.getClassLoader());
        this.description = in.readParcelable(Text.class.getClassLoader());
        this.bodyCopy = in.readParcelable(Text.class.getClassLoader());
        this.bottomCopy = in.readParcelable(Text.class.getClassLoader());
        this.stackedCtas = in.readParcelable(CTAButtons.class.getClassLoader());
    }

    public static final Parcelable.Creator<PrizeModule> CREATOR = new Parcelable.Creator<PrizeModule>()
    {
        @Override
        public PrizeModule createFromParcel(Parcel source)
        {
            return new PrizeModule(source);
        }

        @Override
        public PrizeModule[] newArray(int size)
        {
            return new PrizeModule[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here is the parcel format. Reordering it without changing the constructor to
        // match shifts every field into the wrong slot.
        dest.writeParcelable(this.eyebrow, flags);
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.description, flags);
        dest.writeParcelable(this.bodyCopy, flags);
        dest.writeParcelable(this.bottomCopy, flags);
        dest.writeParcelable(this.stackedCtas, flags);
    }

    /**
     * Returns null when the JSON had no gallery or the object came from a parcel.
     */
    public List<Asset> getAssets()
    {
        return assets;
    }

    public Text getBodyCopy()
    {
        return bodyCopy;
    }

    public Text getBottomCopy()
    {
        return bottomCopy;
    }

    public Text getDescription()
    {
        return description;
    }

    public Text getEyebrow()
    {
        // Eyebrow and title fall back to a new empty Text that is not stored, so callers can use
        // them without a null check. The other getters can return null.
        if (eyebrow == null) {
            return new Text();
        }
        else {
            return eyebrow;
        }
    }

    public CTAButtons getStackedCtas()
    {
        return stackedCtas;
    }

    public Text getTitle()
    {
        if (title == null) {
            return new Text();
        }
        else {
            return title;
        }
    }

    public void setAssets(List<Asset> assets)
    {
        this.assets = assets;
    }

    public void setBodyCopy(Text bodyCopy)
    {
        this.bodyCopy = bodyCopy;
    }

    public void setBottomCopy(Text bottomCopy)
    {
        this.bottomCopy = bottomCopy;
    }

    public void setDescription(Text description)
    {
        this.description = description;
    }

    public void setEyebrow(Text eyebrow)
    {
        this.eyebrow = eyebrow;
    }

    public void setStackedCtas(CTAButtons stackedCtas)
    {
        this.stackedCtas = stackedCtas;
    }

    public void setTitle(Text title)
    {
        this.title = title;
    }
}
