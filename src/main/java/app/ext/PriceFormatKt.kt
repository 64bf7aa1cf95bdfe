/*
 * Builds a price label from the number, formatted by the shared formatter, followed by the money
 * unit string. Only the unit carries MoneyUnitSpan.
 */
package app.ext

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder

import app.span.MoneyUnitSpan

import com.sylatra.consumer.R

fun Long.formatPriceWithUnit(context: Context): SpannableStringBuilder {
    val priceText = this.format2()
    val builder = SpannableStringBuilder(priceText)
    val unitString = context.getString(R.string.home_money_unit_2)
    builder.append(unitString)
    // The span starts at the end of the digits. Example: 150000 gives "150,000", so the span
    // begins at 7. EXCLUSIVE_EXCLUSIVE keeps text appended later outside the span.
    builder.setSpan(MoneyUnitSpan(), priceText.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}
