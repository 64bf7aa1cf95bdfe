/*
 * Builds the green, arrow-on-top, fading balloon that holds the bank transfer info text;
 * SelectCardItem gets it through the balloon delegate on a wire-transfer row and fills its
 * infoBankTooltip text before showing it.
 */
package app.checkout.payment

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.sylatra.consumer.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

/**
 * SelectCardItem asks for this factory only by type, through balloon<BankTransferTooltip>(), so it
 * is created without arguments.
 */
class BankTransferTooltip : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        // The lifecycle owner may be null and is passed to the builder unchanged; a tap on the
        // balloon or outside it dismisses it.
        return Balloon.Builder(context)
            .setLayout(R.layout.bank_transfer_tooltip)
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
