/*
 * Builds a PromoModel from a promo JSON object by walking its members one by one instead of
 * relying on field mapping. Known keys are matched case-insensitively and handed to the Gson
 * context for their component types, while type and background color are read as strings. Each
 * member whose key starts with the gallery prefix adds one image to a list. Components that are
 * absent or null in the JSON stay as empty instances, so the model gets empty objects rather than
 * nulls. The class is also Parcelable but carries no state.
 */
package com.valsaro.tmte.models.modules.promo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valsaro.tmte.models.modules.Body;
import com.valsaro.tmte.models.modules.BottomCopy;
import com.valsaro.tmte.models.modules.Cta;
import com.valsaro.tmte.models.modules.Header;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PromoModuleContentDeserializer implements JsonDeserializer<PromoModel>, Parcelable
{
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Nothing is written, and the Parcel constructor reads nothing, because the deserializer has
     * no fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

    }

    public PromoModuleContentDeserializer()
    {
    }

    protected PromoModuleContentDeserializer(Parcel in)
    {
    }

    public static final Parcelable.Creator<PromoModuleContentDeserializer> CREATOR = new Parcelable.Creator<PromoModuleContentDeserializer>() {
        @Override
        public PromoModuleContentDeserializer createFromParcel(Parcel source) {
            return new PromoModuleContentDeserializer(source);
        }

        @Override
        public PromoModuleContentDeserializer[] newArray(int size) {
            return new PromoModuleContentDeserializer[size];
        }
    };

    /**
     * The keys below are compared with equalsIgnoreCase, so BODY matches body, Body or BODY in the
     * JSON. GALLERY is the exception: it is used as a case-sensitive prefix.
     */
    private static final String BODY = "body";

    private static final String BOTTOM_COPY = "bottom_copy";

    private static final String CTA = "cta";

    private static final String HEADER = "header";

    private static final String TYPE = "type";

    private static final String PROMORULES = "promoRules";

    private static final String ALREADYENTERED = "alreadyEntered";

    private static final String COLOR = "backgroundColor";

    private static final String GALLERY = "gallery";

    @Override
    public PromoModel deserialize(JsonElement pJsonElement,
                                  Type pType,
                                  JsonDeserializationContext pJsonDeserializationContext) {
        // Throws IllegalStateException if the element is not a JSON object, such as an array or a
        // primitive.
        JsonObject sectionJsonObject = pJsonElement.getAsJsonObject();

        // Empty strings and empty component instances are the defaults kept when a key is absent
        // or null.
        String type = "";
        String bgColor = "";

        // objects
        Body body = new Body();
        BottomCopy bottomCopy = new BottomCopy();
        Cta cta = new Cta();
        Header header = new Header();
        PromoRules promoRules = new PromoRules();
        AlreadyEntered alreadyEntered = new AlreadyEntered();

        // List of gallery images
        List<GalleryImage> galleryImageList = new ArrayList<>();

        // Iterating through each member
        Set<Map.Entry<String, JsonElement>> entries = sectionJsonObject.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            JsonElement memberValue = sectionJsonObject.get(key);

            // A null value leaves the default in place. Without this check, getAsString would
            // throw on a JsonNull for type or backgroundColor.
            if (memberValue.isJsonNull()) {
                // Skipping the null values
                continue;
            }

            if (key.equalsIgnoreCase(BODY)) {
                body = pJsonDeserializationContext.deserialize(memberValue, Body.class);
            }
            else if (key.equalsIgnoreCase(BOTTOM_COPY)) {
                bottomCopy = pJsonDeserializationContext.deserialize(memberValue, BottomCopy.class);
            }
            else if (key.equalsIgnoreCase(CTA)) {
                cta = pJsonDeserializationContext.deserialize(memberValue, Cta.class);
            }
            else if (key.equalsIgnoreCase(HEADER)) {
                header = pJsonDeserializationContext.deserialize(memberValue, Header.class);
            }
            else if (key.equalsIgnoreCase(TYPE)) {
                // getAsString throws for a JSON object, so type and backgroundColor must be
                // primitives.
                type = memberValue.getAsString();
            }
            else if (key.equalsIgnoreCase(COLOR)) {
                bgColor = memberValue.getAsString();
            }
            else if (key.equalsIgnoreCase(PROMORULES)) {
                promoRules = pJsonDeserializationContext.deserialize(memberValue, PromoRules.class);
            }
            else if (key.equalsIgnoreCase(ALREADYENTERED)) {
                alreadyEntered = pJsonDeserializationContext.deserialize(memberValue, AlreadyEntered.class);
           }
            else if (key.startsWith(GALLERY)) {
                galleryImageList.add(pJsonDeserializationContext.deserialize(memberValue,
                        GalleryImage.class));
            }
       }

        // The no-argument constructor sets the selected card position to 1.
        PromoModel returnSection = new PromoModel();

        returnSection.setBody(body);
        returnSection.setPromoRules(promoRules);
        returnSection.setAlreadyEntered(alreadyEntered);
        returnSection.setBottomCopy(bottomCopy);
        returnSection.setCta(cta);
        returnSection.setHeader(header);
        returnSection.setType(type);
        returnSection.setBackgroundColor(bgColor);
        // The list is never null here and is empty when no gallery key was present.
        returnSection.setGallery(galleryImageList);

        return returnSection;
    }
}
