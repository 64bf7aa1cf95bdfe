/*
 * Applies color, custom typeface, absolute size and underline spans to a SpannableStringBuilder,
 * either by an explicit range or at the first occurrence of a text. Each setter checks the range
 * against the builder's length and skips an invalid range without error. Each setter then returns
 * the same builder so calls can be chained. The ForText variants find the start with indexOf, so a
 * text that is not present gives start -1 and no span. setFontForText loads a typeface from
 * assets, wraps it in a span and passes it through the same text lookup.
 */
package app.ext

import android.content.res.AssetManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils

/**
 * The receiver is not used; the typeface is loaded from fontPath in the given assets and wrapped
 * in a new span.
 */
fun SpannableStringBuilder.createTypefaceSpan(fontPath: String, asset: AssetManager): CalligraphyTypefaceSpan {
    return CalligraphyTypefaceSpan(TypefaceUtils.load(asset, fontPath))
}

fun SpannableStringBuilder.setColorSpan(@ColorInt color: Int, start: Int, end: Int): SpannableStringBuilder {
    // Example on a 10-character builder: start 2 with end 10 is applied, end 11 or start 5 with
    // end 3 is skipped, and start equal to end passes as an empty range.
    if (start >= 0 && end <= this.length && start <= end) {
        val foregroundSpan = ForegroundColorSpan(color)

        //TODO: Check an option to use Spanned.SPAN_INCLUSIVE_INCLUSIVE instead of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        this.setSpan(foregroundSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return this
}

fun SpannableStringBuilder.setColorSpanForText(
    @ColorInt color: Int,
    text: String
): SpannableStringBuilder {
    // Only the first match is styled: in "a b a" with text "a", start is 0 and end is 1. If the
    // text is missing, start is -1 and the range check rejects it.
    val start = this.indexOf(text)
    val endByText = start + text.length
    return this.setColorSpan(color, start, endByText)
}

fun SpannableStringBuilder.setFontSpan(
    font: CalligraphyTypefaceSpan,
    start: Int,
    end: Int
): SpannableStringBuilder {
    // Setting a span object that is already attached moves it, so reusing one font span for two
    // ranges leaves it only on the last one.
    if (start >= 0 && end <= this.length && start <= end) {
        //TODO: Check an option to use Spanned.SPAN_INCLUSIVE_INCLUSIVE instead of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        this.setSpan(font, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return this
}

fun SpannableStringBuilder.setFontSpanForText(
    font: CalligraphyTypefaceSpan,
    text: String
): SpannableStringBuilder {
    val start = this.indexOf(text)
    val endByText = start + text.length
    return this.setFontSpan(font, start, endByText)
}

fun SpannableStringBuilder.setFontForText(
    fontPath: String,
    text: String,
    asset: AssetManager
): SpannableStringBuilder {
    // Builds a new span on each call, so repeated calls on different texts do not move one shared
    // span.
    val typefaceSpan = this.createTypefaceSpan(fontPath, asset)
    return this.setFontSpanForText(typefaceSpan, text)
}

fun SpannableStringBuilder.setAbsoluteSizeSpanForText(
    textSize: Int,
    text: String
): SpannableStringBuilder {
    val start: Int = this.indexOf(text)
    val end: Int = start + text.length
    if (start >= 0 && end <= this.length && start <= end) {
        //TODO: Check an option to use Spanned.SPAN_INCLUSIVE_INCLUSIVE instead of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        val sizeSpan = AbsoluteSizeSpan(textSize, true)
        // The span is built with dip set to true, so textSize is read as density-independent
        // pixels rather than raw pixels.
        this.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return this
}

fun SpannableStringBuilder.setUnderlineForText(text: String): SpannableStringBuilder {
    val start = this.indexOf(text)
    val end = start + text.length
    // Same bounds check as the other setters; a fresh UnderlineSpan is made on each call.
    if (start >= 0 && end <= this.length && start <= end) {
        //TODO: Check an option to use Spanned.SPAN_INCLUSIVE_INCLUSIVE instead of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        this.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return this
}
