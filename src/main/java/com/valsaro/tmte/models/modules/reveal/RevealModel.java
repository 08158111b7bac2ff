package com.valsaro.tmte.models.modules.reveal;

import com.valsaro.tmte.models.modules.Image;
import com.valsaro.tmte.models.modules.standard.VariableModel;

/**
 * Reveal model used to handle the pre and post images.
 */
public class RevealModel extends VariableModel {

    private boolean wiggled;

    /**
     * The post image is the main "image" field here, so "image_post" from the JSON is never
     * returned by this getter.
     */
    @Override
    public Image getImagePost() {
        return super.getImage();
    }

    /**
     * @return pre or post image depending on the reveal state of the item
     */
    public Image getRevealImage() {
        // Shows the pre image until revealed and the main image after. Either can be an empty
        // Image when it was not set.
        return isRevealed() ? getImage() : getImagePre();
    }

    /**
     * @return clickable if the reveal image location is not empty
     */
    @Override
    public boolean isClickable() {
        return getRevealImage().getLocation() != null && !getRevealImage().getLocation().isEmpty();
    }

    public boolean isWiggled() {
        return wiggled;
    }

    public void setWiggled(boolean wiggled) {
        this.wiggled = wiggled;
    }

    /**
     * Wiggles at most once, and only while the item is still hidden.
     */
    public boolean shouldWiggle() {
        return !isRevealed() && !isWiggled();
    }
}
