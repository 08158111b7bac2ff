/*
 * Holds the content sections of the wallet screen, filled by Gson from the JSON keys named in each
 * @SerializedName and carried between Android components as a Parcelable. Each getter returns a
 * new empty instance when its field is null, so callers never get null. That fallback object is
 * not stored, though, so edits to it are lost unless it is passed back through the matching
 * setter. writeToParcel and the Parcel constructor handle the same seventeen fields in the same
 * order, and that order is what lets a parcelled copy be rebuilt correctly.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.authentication.AuthHeader;
import com.valsaro.tmte.models.authentication.NonTMOUser;
import com.valsaro.tmte.models.authentication.WelcomeFirstUser;
import com.valsaro.tmte.models.game.spinner.Spinner;
import com.valsaro.tmte.models.gifting.Gift;
import com.valsaro.tmte.models.modules.Image;
import com.valsaro.tmte.models.modules.Legal;
import com.valsaro.tmte.models.modules.welcome.WelcomeModel;

import com.google.gson.annotations.SerializedName;

/**
 * Model used to show the zones in the wallet screen.
 */
public class WalletZones implements Parcelable
{
    /**
     * Android calls this to rebuild instances from a Parcel, and newArray to size typed arrays of
     * them.
     */
    public static final Parcelable.Creator<WalletZones> CREATOR = new Parcelable.Creator<WalletZones>()
    {
        @Override
        public WalletZones createFromParcel(Parcel in)
        {
            return new WalletZones(in);
        }

        @Override
        public WalletZones[] newArray(int size)
        {
            return new WalletZones[size];
        }
    };

    /**
     * Gson fills each field from the JSON key in its annotation, and a key missing from the JSON
     * leaves the field null.
     */
    @SerializedName("title")
    private Title mTitle;

    @SerializedName("wallet")
    private WalletImage mWalletImage;

    @SerializedName("claim")
    private Claim mClaim;

    @SerializedName("description")
    private Description mDescription;

    @SerializedName("gloat")
    private Gloat mGloat;

    @SerializedName("glt")
    private Glt mGlt;

    @SerializedName("gift")
    private Gift mGift;

    @SerializedName("image")
    private Image mImage;

    @SerializedName("legal")
    private Legal mLegal;

    @SerializedName("redemption")
    private Redemption mRedemption;

    @SerializedName("sg")
    private ShowAndGoModel mShowAndGo;

    @SerializedName("XXX")
    private WelcomeModel mWelcomeModel;

    @SerializedName("auth")
    private AuthHeader mAuth;

    @SerializedName("nonuser")
    private NonTMOUser mNonUser;

    @SerializedName("welcome")
    private WelcomeFirstUser mWelcomeUser;

    @SerializedName("affidavit")
    private AffidavitModel affidavitModel;

    @SerializedName("spinner")
    private Spinner mSpinnerWheel;

    /**
     * Leaves every field null, so each getter returns its empty fallback until a setter or Gson
     * fills the field.
     */
    public WalletZones() {}

	/**
	 * Each call made while the field is null builds a new AffidavitModel, so two calls return two
	 * different objects. The other getters below follow the same pattern.
	 */
	public AffidavitModel getAffidavitModel()
	{
		return affidavitModel == null ? new AffidavitModel() : affidavitModel;
	}

	public AuthHeader getAuth()
	{
		return mAuth == null ? new AuthHeader() : mAuth;
	}

	public Claim getClaim()
	{
		return mClaim == null ? new Claim() : mClaim;
	}

	public Description getDescription()
	{
		return mDescription == null ? new Description() : mDescription;
	}

	public Gift getGift()
	{
		return mGift == null ? new Gift() : mGift;
	}

	public Gloat getGloat()
	{
		return mGloat == null ? new Gloat() : mGloat;
	}

	public Glt getGlt()
	{
		return mGlt == null ? new Glt() : mGlt;
	}

	public Image getImage()
	{
		return mImage == null ? new Image() : mImage;
	}

	public Legal getLegal()
	{
		return mLegal == null ? new Legal() : mLegal;
	}

	public NonTMOUser getNonUser()
	{
		return mNonUser == null ? new NonTMOUser() : mNonUser;
	}

	public Redemption getRedemption()
	{
		return mRedemption == null ? new Redemption() : mRedemption;
	}

	public ShowAndGoModel getShowAndGo()
	{
		return mShowAndGo == null ? new ShowAndGoModel() : mShowAndGo;
	}

	public Spinner getSpinnerWheel()
	{
		return mSpinnerWheel == null ? new Spinner() : mSpinnerWheel;
	}

	public Title getTitle()
	{
		return mTitle == null ? new Title() : mTitle;
	}

	public WalletImage getWalletImage()
	{
		return mWalletImage == null ? new WalletImage() : mWalletImage;
	}

	public WelcomeFirstUser getWelcome()
	{
		return mWelcomeUser == null ? new WelcomeFirstUser() : mWelcomeUser;
	}

	public WelcomeModel getWelcomeModel()
	{
		return mWelcomeModel == null ? new WelcomeModel() : mWelcomeModel;
	}

	/**
	 * Passing null is accepted, and the getter then falls back to a new empty instance. The other
	 * setters below behave the same way.
	 */
	public void setAffidavitModel(AffidavitModel affidavitModel)
	{
		this.affidavitModel = affidavitModel;
	}

	public void setAuth(AuthHeader auth)
	{
		mAuth = auth;
	}

	public void setClaim(Claim claim)
	{
		mClaim = claim;
	}

	public void setDescription(Description description)
	{
		mDescription = description;
	}

	public void setGift(Gift gift)
	{
		mGift = gift;
	}

	public void setGloat(Gloat gloat)
	{
		mGloat = gloat;
	}

	public void setGlt(Glt glt)
	{
		mGlt = glt;
	}

	public void setImage(Image image)
	{
		mImage = image;
	}

	public void setLegal(Legal legal)
	{
		mLegal = legal;
	}

	public void setNonUser(NonTMOUser user)
	{
		mNonUser = user;
	}

	public void setRedemption(Redemption redemption)
	{
		mRedemption = redemption;
	}

	public void setShowAndGo(ShowAndGoModel showAndGo)
	{
		mShowAndGo = showAndGo;
	}

	public void setTitle(Title title)
	{
		mTitle = title;
	}

	public void setWalletImage(WalletImage walletImage)
	{
		mWalletImage = walletImage;
	}

	public void setWelcome(WelcomeFirstUser welcome)
	{
		mWelcomeUser = welcome;
	}

	public void setWelcomeModel(WelcomeModel welcomeModel)
	{
		mWelcomeModel = welcomeModel;
	}

	/**
	 * Covers only the title, claim, gloat, glt, image, redemption and show-and-go fields. The
	 * other ten fields do not appear in the output.
	 */
	@Override
	public String toString()
	{
		return "WalletZones{mTitle=" + mTitle + ", mClaim=" + mClaim + ", mGloat=" + mGloat + ", mGlt=" + mGlt + ", mImage=" + mImage + ", mRedemption=" + mRedemption + ", mShowAndGo=" + mShowAndGo + '}';
	}

	/**
	 * Returning 0 declares that the parcelled data holds no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The write order must match the read order in WalletZones(Parcel) field for field, or values
	 * are read into the wrong fields. A null field is written as a null marker and read back as
	 * null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(mTitle, flags);
		dest.writeParcelable(mWalletImage, flags);
		dest.writeParcelable(mClaim, flags);
		dest.writeParcelable(mDescription, flags);
		dest.writeParcelable(mGloat, flags);
		dest.writeParcelable(mGlt, flags);
		dest.writeParcelable(mGift, flags);
		dest.writeParcelable(mImage, flags);
		dest.writeParcelable(mLegal, flags);
		dest.writeParcelable(mRedemption, flags);
		dest.writeParcelable(mShowAndGo, flags);
		dest.writeParcelable(mWelcomeModel, flags);
		dest.writeParcelable(mAuth, flags);
		dest.writeParcelable(mNonUser, flags);
		dest.writeParcelable(mWelcomeUser, flags);
		dest.writeParcelable(affidavitModel, flags);
		dest.writeParcelable(mSpinnerWheel, flags);
	}

	/**
	 * Reads back in the exact order writeToParcel wrote. Each call passes the expected class's
	 * loader so the nested type's CREATOR can be found.
	 */
	protected WalletZones(Parcel in)
	{
		mTitle = in.readParcelable(Title.class.getClassLoader());
		mWalletImage = in.readParcelable(WalletImage.class.getClassLoader());
		mClaim = in.readParcelable(Claim.class.getClassLoader());
		mDescription = in.readParcelable(Description.class.getClassLoader());
		mGloat = in.readParcelable(Gloat.class.getClassLoader());
		mGlt = in.readParcelable(Glt.class.getClassLoader());
		mGift = in.readParcelable(Gift.class.getClassLoader());
		mImage = in.readParcelable(Image.class.getClassLoader());
		mLegal = in.readParcelable(Legal.class.getClassLoader());
		mRedemption = in.readParcelable(Redemption.class.getClassLoader());
		mShowAndGo = in.readParcelable(ShowAndGoModel.class.getClassLoader());
		mWelcomeModel = in.readParcelable(WelcomeModel.class.getClassLoader());
		mAuth = in.readParcelable(AuthHeader.class.getClassLoader());
		mNonUser = in.readParcelable(NonTMOUser.class.getClassLoader());
		mWelcomeUser = in.readParcelable(WelcomeFirstUser.class.getClassLoader());
		affidavitModel = in.readParcelable(AffidavitModel.class.getClassLoader());
		mSpinnerWheel = in.readParcelable(Spinner.class.getClassLoader());
	}
}
