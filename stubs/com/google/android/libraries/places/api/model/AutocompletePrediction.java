// Stand-in for the Places SDK (com.google.android.libraries.places, not served): one autocomplete
// match; the texts come back with the given style on the parts that matched the query.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.text.Normalizer;

public final class AutocompletePrediction {
  private final String placeId;
  private final String primaryText;
  private final String fullText;
  private final String[] queryWords;

  public AutocompletePrediction(String placeId, String primaryText, String fullText, String[] queryWords) {
    this.placeId = placeId;
    this.primaryText = primaryText;
    this.fullText = fullText;
    this.queryWords = queryWords;
  }

  @NonNull
  public String getPlaceId() {
    return placeId;
  }

  @NonNull
  public SpannableString getPrimaryText(@Nullable CharacterStyle matchStyle) {
    return styled(primaryText, matchStyle);
  }

  @NonNull
  public SpannableString getFullText(@Nullable CharacterStyle matchStyle) {
    return styled(fullText, matchStyle);
  }

  private SpannableString styled(String text, @Nullable CharacterStyle matchStyle) {
    SpannableString spannable = new SpannableString(text);
    if (matchStyle == null) {
      return spannable;
    }
    String folded = fold(text);
    for (String word : queryWords) {
      // Every occurrence of each query word in the folded text is styled, whereas the SDK styles
      // the match ranges that the Places service returns.
      for (int at = folded.indexOf(word); at >= 0 && !word.isEmpty(); at = folded.indexOf(word, at + word.length())) {
        spannable.setSpan(CharacterStyle.wrap(matchStyle), at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return spannable;
  }

  /** Lower case without Vietnamese diacritics, one character for one, so indexes carry over. */
  @NonNull
  public static String fold(@NonNull String text) {
    StringBuilder out = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == 'đ' || c == 'Đ') {
        out.append('d');
        continue;
      }
      String base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
      out.append(Character.toLowerCase(base.charAt(0)));
    }
    return out.toString();
  }
}
