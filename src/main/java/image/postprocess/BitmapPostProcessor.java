package image.postprocess;

import android.graphics.Bitmap;

/** Post processor that transforms a given Bitmap. */
public interface BitmapPostProcessor {
  /** Whether a transform is required. */
  boolean requiresTransform();

  /** Transform the given Bitmap. */
  void transform(Bitmap bitmap);
}
