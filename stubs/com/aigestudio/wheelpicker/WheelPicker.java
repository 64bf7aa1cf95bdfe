// Stand-in for WheelPicker (cn.aigestudio.wheelpicker, not served): a vertical wheel of items. It
// draws the selected item in the middle with its neighbours above and below; dragging turns the
// wheel and, on release, it settles on the nearest item and tells the listener which one it is.
// setSelectedItemPosition moves it without telling the listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
  private static final int VISIBLE_ITEMS = 5;

  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, Object data, int position);
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private List<?> data = new ArrayList<>();
  private int selectedItemPosition;
  private OnItemSelectedListener listener;
  private float downY;
  private float dragOffset;

  public WheelPicker(Context context) {
    this(context, null);
  }

  /**
   * This stub reads none of the picker's own XML attributes, while the library's picker takes its
   * items, text size and visible item count from them.
   */
  public WheelPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
  }

  public List getData() {
    return data;
  }

  /** New items; the selection is kept when it is still in range, otherwise it goes to the first. */
  public void setData(List data) {
    this.data = data == null ? new ArrayList<>() : data;
    if (selectedItemPosition >= this.data.size()) {
      selectedItemPosition = 0;
    }
    requestLayout();
    invalidate();
  }

  public Typeface getTypeface() {
    return paint.getTypeface();
  }

  public void setTypeface(Typeface typeface) {
    paint.setTypeface(typeface);
    invalidate();
  }

  public int getSelectedItemPosition() {
    return selectedItemPosition;
  }

  public void setSelectedItemPosition(int position) {
    selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
    dragOffset = 0;
    invalidate();
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  private float itemHeight() {
    return paint.getTextSize() * 2f;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float widest = 0;
    for (Object item : data) {
      widest = Math.max(widest, paint.measureText(String.valueOf(item)));
    }
    int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
    int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(),
        heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float itemHeight = itemHeight();
    float centerX = getWidth() / 2f;
    float centerY = getHeight() / 2f;
    for (int offset = -VISIBLE_ITEMS / 2 - 1; offset <= VISIBLE_ITEMS / 2 + 1; offset++) {
      int position = selectedItemPosition + offset;
      if (position < 0 || position >= data.size()) {
        continue;
      }
      float y = centerY + offset * itemHeight + dragOffset;
      paint.setColor(offset == 0 && dragOffset == 0 ? Color.BLACK : Color.GRAY);
      canvas.drawText(String.valueOf(data.get(position)), centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        return true;
      case MotionEvent.ACTION_MOVE:
        dragOffset = event.getY() - downY;
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
        int moved = Math.round((event.getY() - downY) / itemHeight());
        if (moved == 0) {
          // A tap on a row above or below the middle turns the wheel to that row.
          moved = -Math.round((event.getY() - getHeight() / 2f) / itemHeight());
          performClick();
        }
        select(selectedItemPosition - moved);
        return true;
      case MotionEvent.ACTION_CANCEL:
        dragOffset = 0;
        invalidate();
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void select(int position) {
    setSelectedItemPosition(position);
    if (listener != null && !data.isEmpty()) {
      listener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
    }
  }
}
