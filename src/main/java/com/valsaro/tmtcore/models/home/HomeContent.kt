/*
 * Holds module, group and group-header data and flattens it into an Android Parcel and back.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: model list,
 * group list, then header map. Groups are written with their own writeToParcel rather than
 * writeParcelable, so no class name is stored for them.
 */
package com.valsaro.tmtcore.models.home

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.tmtcore.models.home.group.Group
import com.google.gson.annotations.SerializedName

data class HomeContent(

        @SerializedName("modules")
        var modelList: ArrayList<BaseModel>? = null,
        @SerializedName("groups")
        var groupList: ArrayList<Group>? = null,
        var groupHeader: HashMap<String, Int>? = null
) :Parcelable{

    // Each collection is written as a presence flag, then its size and its elements.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (modelList == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(modelList!!.size)
            for (baseModel in modelList!!) {
                // writeParcelable stores each element's class name, which the reader resolves to
                // rebuild the concrete BaseModel type.
                out.writeParcelable(baseModel, flags)
            }
        }
        if (groupList == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(groupList!!.size)
            for (group in groupList!!) {
                // Because Group writes itself directly, the reader must call Group.CREATOR at this
                // exact position.
                group.writeToParcel(out, flags)
            }
        }
        if (groupHeader == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(groupHeader!!.size)
            for (entry in groupHeader!!.entries) {
                // HashMap iteration order varies, but each key stays beside its value, so the
                // rebuilt map matches.
                out.writeString(entry.key)
                out.writeInt(entry.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeContent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(inp: Parcel): HomeContent {
            // Arguments evaluate left to right, so each readInt takes the next value in the order
            // writeToParcel wrote it.
            return HomeContent(
                    if (inp.readInt() == 0) null else inp.readInt().let { size ->
                        ArrayList<BaseModel?>(size).apply {
                            for (output in 0 until size)
                                add(inp.readParcelable<BaseModel>(HomeContent::class.java.classLoader))
                        }
                    } as ArrayList<BaseModel>?,
                    if (inp.readInt() == 0) null else inp.readInt().let { size ->
                        ArrayList<Group>(size).apply {
                            for (output in 0 until size)
                                add( Group.CREATOR.createFromParcel(inp))
                        }
                    },
                    if (inp.readInt() == 0) null else inp.readInt().let { size ->
                        HashMap<String?, Int>(size).apply {
                            for (output in 0 until size)
                                put(inp.readString(), inp.readInt())
                        }
                    } as HashMap<String, Int>?
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<HomeContent>(size)
    }
}
