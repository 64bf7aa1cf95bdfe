// Stand-in for com.utilities.lib's ShimmerConstraintLayout (not served): a ConstraintLayout that
// draws Facebook Shimmer's moving highlight over its children between startShimmer and
// stopShimmer.
package com.utilities.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;

public class ShimmerConstraintLayout extends ConstraintLayout {
  private final ShimmerDrawable shimmerDrawable = new ShimmerDrawable();

  public ShimmerConstraintLayout(Context context) {
    this(context, null);
  }

  public ShimmerConstraintLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShimmerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
    shimmerDrawable.setCallback(this);
    shimmerDrawable.setShimmer(new Shimmer.AlphaHighlightBuilder().build());
  }

  public void startShimmer() {
    shimmerDrawable.startShimmer();
  }

  public void stopShimmer() {
    shimmerDrawable.stopShimmer();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    shimmerDrawable.setBounds(0, 0, getWidth(), getHeight());
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    shimmerDrawable.stopShimmer();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (shimmerDrawable.isShimmerStarted()) {
      shimmerDrawable.draw(canvas);
    }
  }

  @Override
  protected boolean verifyDrawable(@NonNull Drawable who) {
    return super.verifyDrawable(who) || who == shimmerDrawable;
  }
}
