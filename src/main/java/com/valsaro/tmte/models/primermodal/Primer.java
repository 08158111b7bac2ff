/*
 * Gson-mapped configuration for the primer dialog. It holds variant names; title, description and
 * bottom copy texts; accept and decline buttons with a stack alignment; inline and background
 * images; a background color; an enabled flag; and a delay override. Every field is read through a
 * getter, and getCtaTitle is the only one with logic.
 */
package com.valsaro.tmte.models.primermodal;

import com.google.gson.annotations.SerializedName;

public class Primer {

    /**
     * Holds the same text that getCtaTitle compares against after lowercasing.
     */
    public static final String CONTROL = "control";

    @SerializedName("variant") private String variant;
    @SerializedName("variant_type") private String variantType;
    @SerializedName("title") private Text title;
    @SerializedName("cta_stack_align") private String ctaStackAlign;
    @SerializedName("cta_accept") private CtaButton ctaAccept;
    @SerializedName("cta_decline") private CtaButton ctaDecline;
    @SerializedName("description") private Text description;
    @SerializedName("image_background") private PrimerImage imageBackground;
    @SerializedName("image_inline") private PrimerImage primerImage;
    @SerializedName("bottom_copy") private Text copyright;
    @SerializedName("enabled") private boolean enabled;
    @SerializedName("background_color") private String backgroundColor;
    /**
     * Stays 0 when the key is absent, just as enabled stays false.
     */
    @SerializedName("delayed_override") private int delayedOverride;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Text getCopyright() {
        return copyright;
    }

    public CtaButton getCtaAccept() {
        return ctaAccept;
    }

    public CtaButton getCtaDecline() {
        return ctaDecline;
    }

    public String getCtaStackAlign() {
        return ctaStackAlign;
    }

    /**
     * Returns an empty string for the control variant type in any letter case, such as "Control".
     * Otherwise it returns the accept or decline button's value. variantType must be non-null, and
     * the chosen button must be present.
     */
    public String getCtaTitle(boolean isCtaAccept) {
        if (variantType.toLowerCase().equals("control")) {
            return "";
        } else {
            return isCtaAccept ? getCtaAccept().getValue() : getCtaDecline().getValue();
        }
    }


    public int getDelayedOverride() {
        return delayedOverride;
    }

    public Text getDescription() {
        return description;
    }

    public PrimerImage getImageBackground() {
        return imageBackground;
    }

    public PrimerImage getPrimerImage() {
        return primerImage;
    }

    public Text getTitle() {
        return title;
    }

    public String getVariant() {
        return variant;
    }

    public String getVariantType() {
        return variantType;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
