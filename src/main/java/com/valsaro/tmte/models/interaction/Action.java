/*
 * Describes one reaction step from JSON: an id, a type, a module action, a target location, and
 * flags for page refresh and animation. Gson fills the fields by key name. The Parcel constructor
 * and writeToParcel copy all six fields in one fixed order, storing each boolean as a byte. No
 * getter or setter exposes id, so it only travels through JSON and parcels.
 */
package com.valsaro.tmte.models.interaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Action implements Parcelable
{
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    String type;
    @SerializedName("moduleAction")
    String moduleAction;
    @SerializedName("refreshPage")
    boolean refreshPage;
    @SerializedName("animated")
    boolean animated;
    @SerializedName("location")
    String location;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected Action(Parcel in)
    {
        id = in.readString();
        type = in.readString();
        moduleAction = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel stores.
        refreshPage = in.readByte() != 0;
        animated = in.readByte() != 0;
        location = in.readString();
    }

    public static final Creator<Action> CREATOR = new Creator<Action>()
    {
        @Override
        public Action createFromParcel(Parcel in)
        {
            return new Action(in);
        }

        @Override
        public Action[] newArray(int size)
        {
            return new Action[size];
        }
    };

    public String getLocation()
    {
        return location;
    }

    public String getModuleAction()
    {
        return moduleAction;
    }

    public String getType()
    {
        return type;
    }

    public boolean isAnimated()
    {
        return animated;
    }

    public boolean isRefreshPage()
    {
        return refreshPage;
    }

    public void setAnimated(boolean animated)
    {
        this.animated = animated;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public void setModuleAction(String moduleAction)
    {
        this.moduleAction = moduleAction;
    }

    public void setRefreshPage(boolean refreshPage)
    {
        this.refreshPage = refreshPage;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order is id, type, moduleAction, refreshPage, animated, location; the Parcel
        // constructor must follow it.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(moduleAction);
        dest.writeByte((byte) (refreshPage ? 1 : 0));
        dest.writeByte((byte) (animated ? 1 : 0));
        dest.writeString(location);
    }
}
