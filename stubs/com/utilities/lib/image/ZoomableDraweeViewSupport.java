// Stand-in for com.utilities.lib's ZoomableDraweeViewSupport (not served): a Fresco drawee view
// that shows a thumbnail while the full image loads, zooms with a pinch (1x to 4x), pans while
// zoomed, and goes back to 1x on a double tap. While zoomed the parent may not take the drag.
package com.utilities.lib.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import zoom.ZoomableView;

public class ZoomableDraweeViewSupport extends SimpleDraweeView implements ZoomableView {
  private static final float MAX_SCALE = 4f;

  private final ScaleGestureDetector scaleDetector;
  private final GestureDetector gestureDetector;
  private float scale = 1f;

  public ZoomableDraweeViewSupport(Context context) {
    this(context, null);
  }

  public ZoomableDraweeViewSupport(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ZoomableDraweeViewSupport(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        setScale(scale * detector.getScaleFactor());
        return true;
      }
    });
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scale <= 1f) {
          return false;
        }
        panBy(-distanceX, -distanceY);
        return true;
      }

      @Override
      public boolean onDoubleTap(MotionEvent e) {
        setScale(1f);
        return true;
      }
    });
  }

  /**
   * The thumbnail shows first; the full image is the original when there is one, else the image
   * url. Null urls are skipped.
   */
  public void setImageUrls(String thumbUrl, String imageUrl, String originUrl) {
    String full = originUrl != null && !originUrl.isEmpty() ? originUrl : imageUrl;
    setController(Fresco.newDraweeControllerBuilder()
        .setLowResImageRequest(thumbUrl != null ? ImageRequest.fromUri(Uri.parse(thumbUrl)) : null)
        .setImageRequest(full != null ? ImageRequest.fromUri(Uri.parse(full)) : null)
        .setOldController(getController())
        .build());
  }

  @Override
  public boolean canScroll(int direction) {
    if (scale <= 1f) {
      return false;
    }
    float limit = maxTranslationX();
    // Showing more of the right side moves the content left, so translationX goes down.
    return direction > 0 ? getTranslationX() > -limit : getTranslationX() < limit;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    scaleDetector.onTouchEvent(event);
    gestureDetector.onTouchEvent(event);
    ViewParent parent = getParent();
    if (parent != null) {
      parent.requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
    }
    super.onTouchEvent(event);
    return true;
  }

  private void setScale(float value) {
    scale = Math.max(1f, Math.min(MAX_SCALE, value));
    setScaleX(scale);
    setScaleY(scale);
    // Keeps the content covering the view after zooming out.
    panBy(0f, 0f);
  }

  private void panBy(float dx, float dy) {
    float limitX = maxTranslationX();
    float limitY = getHeight() * (scale - 1f) / 2f;
    setTranslationX(Math.max(-limitX, Math.min(limitX, getTranslationX() + dx)));
    setTranslationY(Math.max(-limitY, Math.min(limitY, getTranslationY() + dy)));
  }

  private float maxTranslationX() {
    return getWidth() * (scale - 1f) / 2f;
  }
}
