// Stand-in for com.utilities.lib's LocalizedButton (not served): a Button whose text, when it
// comes from a string resource in the layout, is read again in the new language when the
// configuration's locale changes.
package com.utilities.lib.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LocalizedButton extends AppCompatButton {
  /** The layout's android:text resource; text set later in code is not tracked. */
  private final int textRes;

  public LocalizedButton(Context context) {
    this(context, null);
  }

  public LocalizedButton(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.buttonStyle);
  }

  public LocalizedButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    textRes = LocalizedText.textResource(attrs);
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (textRes != 0) {
      setText(getResources().getString(textRes));
    }
  }
}
