/*
 * An exception type that also builds a bottom dialog message for a successful schedule update.
 * buildSuccessNotification puts only the regular resource string into the SpannableStringBuilder.
 * It then calls setFontForText twice: with the regular font for that whole string, then with the
 * bold font aimed at the highlight string, which is itself never appended.
 */
package com.sylatra.others.exception

import android.app.Activity
import android.text.SpannableStringBuilder
import app.ext.setFontForText
import com.sylatra.consumer.R
import notify.NotifyFragmentDialog

class ScheduleUpdatedMessage : RuntimeException() {
    fun buildSuccessNotification(activity: Activity): NotifyFragmentDialog.Message {
        val regularText = activity.getString(
            R.string.product_brivinix_box_update_schedule_success_text
        )
        val boldText = activity.getString(
            R.string.product_brivinix_box_update_schedule_success_highlight_text
        )

        val text = SpannableStringBuilder(regularText)
            .setFontForText(
                "fonts/Montserrat-Regular.ttf", regularText, activity.resources.assets
            )
            .setFontForText(
                "fonts/Montserrat-Bold.ttf", boldText, activity.resources.assets
            )

        return NotifyFragmentDialog.BottomMessage(
            false, true, false, text, R.color.white, R.drawable.bg_notify
        )
    }
}
