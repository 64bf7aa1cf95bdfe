// Stand-in for uCrop's resource ids (com.yalantis.ucrop.R, not served): the app names two of them,
// which in a merged build are the app's own ids of the same name, so they alias com.sylatra.consumer.R.
package com.yalantis.ucrop;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int icon = com.sylatra.consumer.R.id.icon;
    public static final int title = com.sylatra.consumer.R.id.title;

    private id() {
    }
  }
}
