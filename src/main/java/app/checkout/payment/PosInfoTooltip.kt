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
 * BankTransferTooltip and a different layout, and SelectCardItem sets the text after creation.
 */
class PosInfoTooltip : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        return Balloon.Builder(context)
            .o(R.layout.popup_info_payment_with_pos)
            .w(Integer.MIN_VALUE)
            .m(Integer.MIN_VALUE)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .c(0.5f)
            .e(16)
            .v(11f)
            .h(8f)
            .q(8)
            .k(6)
            .f(R.color.green)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .n(false)
            .i(true)
            .j(true)
            .setLifecycleOwner(lifecycle)
            .build()
    }
}
