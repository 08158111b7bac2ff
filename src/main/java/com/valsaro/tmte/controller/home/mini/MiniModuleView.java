/*
 * Sizes the mini home module's image from the shared display settings. readDimensions chooses the
 * large-screen or regular mini width and height from DisplayConfig and stores them in fields, and
 * applyImageSize and refresh copy those fields onto the image view's layout params. readDimensions
 * has to run before applyImageSize, or both sizes are still 0.
 */
package com.valsaro.tmte.controller.home.mini;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valsaro.tmte.controller.home.HomeModuleView;
import com.valsaro.tmte.util.DisplayConfig;
import com.valsaro.tuesdays.R;

public class MiniModuleView extends HomeModuleView {

  private Context context;
  private int moduleWidth;
  private int moduleHeight;
  private ImageView imageView;

  public MiniModuleView(Context context) {
    super(context);
    this.context = context;
  }

  public MiniModuleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  @Override
  public void readDimensions() {
    DisplayConfig displayConfig = DisplayConfig.getInstance();
    if (displayConfig.isLargeScreen()) {
      moduleWidth = displayConfig.getLargeMiniWidth();
      moduleHeight = displayConfig.getLargeMiniHeight();
    } else {
      moduleWidth = displayConfig.getMiniWidth();
      moduleHeight = displayConfig.getMiniHeight();
    }
  }

  @Override
  public void applyImageSize() {
    // The view must already have layout params; they are changed in place, not replaced.
    imageView = findViewById(R.id.mini_image_view);
    imageView.getLayoutParams().height = moduleHeight;
    imageView.getLayoutParams().width = moduleWidth;
  }

  @Override
  public void refresh() {
    applyImageSize();
  }
}
