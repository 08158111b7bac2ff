/*
 * Contract for a minimal module model that exposes only its image.
 */
package com.valsaro.tmte.models.modules.mini;

import com.valsaro.tmte.models.modules.Image;

public interface MiniModel {
    Image getImage();
}
