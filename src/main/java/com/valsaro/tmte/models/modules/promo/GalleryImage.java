package com.valsaro.tmte.models.modules.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * One image of a promo module's gallery.
 */
public class GalleryImage extends BaseModel {

    public GalleryImage() {
    }

    protected GalleryImage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GalleryImage> CREATOR = new Parcelable.Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) {
            return new GalleryImage(in);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };
}
