package app.checkout.payment

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.sylatra.consumer.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

/**
 * Balloon factory for the POS and SCB gateway info tooltips. It has the same styling as
 * BankTransferTooltip and a different layout, whose text is the POS one; SelectCardItem sets the
 * SCB gateway's text after creation.
 */
class PosInfoTooltip : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        return Balloon.Builder(context)
            .setLayout(R.layout.popup_info_payment_with_pos)
            .setWidth(Integer.MIN_VALUE)
            .setHeight(Integer.MIN_VALUE)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowPosition(0.5f)
            .setArrowSize(16)
            .setTextSize(11f)
            .setCornerRadius(8f)
            .setPadding(8)
            .setElevation(6)
            .setBackgroundColorResource(R.color.green)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setIsVisibleOverlay(false)
            .setDismissWhenClicked(true)
            .setDismissWhenTouchOutside(true)
            .setLifecycleOwner(lifecycle)
            .build()
    }
}
