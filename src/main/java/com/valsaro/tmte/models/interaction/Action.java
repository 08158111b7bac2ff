package com.valsaro.tmte.models.interaction;

import android.os.Parcel;
import android.os.Parcelable;

import e.a.d.y.c_2;

public class Action implements Parcelable
{
    @c_2("id")
    private String id;
    @c_2("type")
    String type;
    @c_2("moduleAction")
    String moduleAction;
    @c_2("refreshPage")
    boolean refreshPage;
    @c_2("animated")
    boolean animated;
    @c_2("location")
    String location;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * needs the same change in both.
     */
    protected Action(Parcel in)
    {
        id = in.readString();
        type = in.readString();
        moduleAction = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads as true.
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
        // This order defines the parcel layout that the constructor reads back, including id,
        // which has no accessor here.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(moduleAction);
        dest.writeByte((byte) (refreshPage ? 1 : 0));
        dest.writeByte((byte) (animated ? 1 : 0));
        dest.writeString(location);
    }
}
