// Stand-in for uCrop's crop screen (com.github.yalantis:ucrop, not served). It has no editing UI:
// it crops the centre of the source image to the requested aspect ratio, writes it as a JPEG to the
// output Uri and finishes with RESULT_OK (or UCrop.RESULT_ERROR with the cause). The app's manifest
// must declare it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
    Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    if (intent.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
      getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0));
    }
    try {
      crop(input, output, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
          intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
      // Only the output Uri is returned here; uCrop also returns the crop's aspect ratio, size and
      // offsets, which UCrop.getOutputCropAspectRatio and getOutputImageWidth read.
      setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    } catch (IOException | RuntimeException e) {
      setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
    }
    finish();
  }

  private void crop(Uri input, Uri output, float ratioX, float ratioY) throws IOException {
    if (input == null || output == null) {
      throw new IOException("Both input and output Uri must be specified");
    }
    Bitmap source;
    try (InputStream in = "file".equals(input.getScheme())
        ? new FileInputStream(input.getPath()) : getContentResolver().openInputStream(input)) {
      source = in == null ? null : BitmapFactory.decodeStream(in);
    }
    if (source == null) {
      throw new IOException("Cannot decode " + input);
    }
    int width = source.getWidth();
    int height = source.getHeight();
    // Unless both sides of the ratio are positive, the whole image is kept here; uCrop's screen
    // lets the user pick the area instead.
    if (ratioX > 0 && ratioY > 0) {
      // The largest centred rectangle of the requested ratio that fits in the image.
      if (width * ratioY > height * ratioX) {
        width = Math.max(1, Math.round(height * ratioX / ratioY));
      } else {
        height = Math.max(1, Math.round(width * ratioY / ratioX));
      }
    }
    Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
        width, height);
    try (OutputStream out = "file".equals(output.getScheme())
        ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
      if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
        throw new IOException("Cannot write " + output);
      }
    }
  }
}
