package com.valsaro.tmte.models.landingpage.gallery;

import com.valsaro.tmte.models.landingpage.common.ItemContent;

/**
 * One item of a landing page gallery.
 */
public class GalleryItemContent extends ItemContent {
}
