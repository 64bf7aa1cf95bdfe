// Stand-in for uCrop (com.github.yalantis:ucrop, not served): builds the crop request and starts
// UCropActivity, the stand-in crop screen, for a result under REQUEST_CROP.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class UCrop {
  public static final int REQUEST_CROP = 69;
  public static final int RESULT_ERROR = 96;

  static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
  static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
  static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
  static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
  static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

  private final Bundle extras = new Bundle();

  private UCrop(Uri source, Uri destination) {
    extras.putParcelable(EXTRA_INPUT_URI, source);
    extras.putParcelable(EXTRA_OUTPUT_URI, destination);
  }

  @NonNull
  public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
    return new UCrop(source, destination);
  }

  @NonNull
  public UCrop withAspectRatio(float x, float y) {
    extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
    extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
    return this;
  }

  @NonNull
  public UCrop withOptions(@NonNull Options options) {
    extras.putAll(options.bundle);
    return this;
  }

  public void start(@NonNull Context context, @NonNull Fragment fragment) {
    fragment.startActivityForResult(new Intent(context, UCropActivity.class).putExtras(extras), REQUEST_CROP);
  }

  @Nullable
  public static Uri getOutput(@NonNull Intent result) {
    return result.getParcelableExtra(EXTRA_OUTPUT_URI);
  }

  /** Colours of the crop screen's bars (the stand-in screen has only the status bar to colour). */
  public static class Options {
    /**
     * Only the three bar colours can be set in this stub; uCrop's Options also sets the output
     * format and quality, the crop frame and grid, the allowed gestures and more.
     */
    static final String EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor";
    static final String EXTRA_TOOL_BAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
    static final String EXTRA_WIDGET_COLOR = "com.yalantis.ucrop.UcropToolbarWidgetColor";

    final Bundle bundle = new Bundle();

    public void setStatusBarColor(int color) {
      bundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
    }

    public void setToolbarColor(int color) {
      bundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
    }

    public void setToolbarWidgetColor(int color) {
      bundle.putInt(EXTRA_WIDGET_COLOR, color);
    }
  }
}
