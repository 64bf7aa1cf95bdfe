/*
 * Builds styled SpannableStringBuilder texts for cart, alcohol age policy, password and form label
 * messages. Each builder loads a string resource, then passes a target substring to the font,
 * colour or size helper extensions. Builders that take a Context fall back to an unstyled or empty
 * builder when the context is null. Builders that take a Fragment skip only the colour span when
 * the fragment has no context.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ext.setAbsoluteSizeSpanForText
import app.ext.setColorSpanForText
import app.ext.setFontForText
import com.sylatra.consumer.R

object SpannableTexts {
    /**
     * Wraps the quantity as "( n )", so 3 becomes "( 3 )", inserts it into the message and passes
     * that exact text to the bold font helper.
     */
    fun buildCartAddedText(resources: Resources, quantity: Long): SpannableStringBuilder {
        val qty = "( $quantity )"
        val text = resources.getString(R.string.cart_quantity_added_message, qty)
        return SpannableStringBuilder(text).setFontForText(
            "fonts/Montserrat-Bold.ttf", qty, resources.assets
        )
    }

    /**
     * Without a context the message comes back unstyled, and a null message becomes an empty
     * builder. With a context, the age-requirement phrase built from allowedAge is made bold and
     * red inside the message; a null allowedAge goes into the format as null.
     */
    fun buildAlcoholRequestText(context: Context?, message: String?, allowedAge: Long?) =
        context?.let {
            val resources = context.resources
            val requiredAgeText = resources.getString(
                R.string.policy_alcohol_request_text, allowedAge?.toString()
            )

            SpannableStringBuilder(message ?: "")
                .setFontForText("fonts/Montserrat-Bold.ttf", requiredAgeText, resources.assets)
                .setColorSpanForText(
                    ContextCompat.getColor(context, R.color.red), requiredAgeText
                )
        } ?: SpannableStringBuilder(message ?: "")


    /**
     * Makes the highlight phrase bold inside the suggestion message; a null context yields an
     * empty builder.
     */
    fun buildNotEnoughAgeSuggestText(context: Context?) =
        context?.let {
            val buyableText = context.getString(R.string.policy_alcohol_not_enough_age_highlight2_text)

            SpannableStringBuilder(context.getString(R.string.policy_alcohol_notify_not_enough_suggest_text))
                .setFontForText("fonts/Montserrat-Bold.ttf", buyableText, context.assets)
        } ?: SpannableStringBuilder()

    /**
     * buyableAge is both a format argument and the bold target; when it is null the font helper is
     * not called.
     */
    fun buildNotEnoughAgeText(context: Context?, allowedAge: Long?, buyableAge: String?) =
        context?.let {
            SpannableStringBuilder(context.getString(R.string.policy_alcohol_not_enough_age_text, buyableAge)).apply {
                buyableAge?.let { setFontForText("fonts/Montserrat-Bold.ttf", buyableAge, context.assets) }
            }
        } ?: SpannableStringBuilder()

    /**
     * Formats buyableAge and allowedAge into the notice, makes buyableAge bold when it is present,
     * and makes the required-age phrase bold and red.
     */
    fun buildNotEnoughAgeNotifyText(context: Context?, allowedAge: Long?, buyableAge: String?) =
        context?.let {
            val requiredAgeText = context.getString(R.string.policy_alcohol_not_enough_age_highlight1_text, allowedAge?.toString())
            SpannableStringBuilder(context.getString(R.string.policy_alcohol_notify_not_enough_text, buyableAge, allowedAge?.toString())).apply {
                buyableAge?.let { setFontForText("fonts/Montserrat-Bold.ttf", buyableAge, context.assets) }
                setFontForText("fonts/Montserrat-Bold.ttf", requiredAgeText, context.assets)
                setColorSpanForText(ContextCompat.getColor(context, R.color.red), requiredAgeText)
            }
        } ?: SpannableStringBuilder()

    /**
     * Two phrases are styled: the required-age phrase is bold and red, the buyable phrase is bold
     * only.
     */
    fun buildUnderAgeText(context: Context?, allowedAge: Long?) =
        context?.let {
            val requiredAgeText = context.getString(R.string.policy_alcohol_not_enough_age_highlight1_text, allowedAge?.toString())
            val buyableText = context.getString(R.string.policy_alcohol_not_enough_age_highlight2_text)

            SpannableStringBuilder(context.getString(R.string.policy_alcohol_under_age_text, allowedAge?.toString()))
                .setFontForText("fonts/Montserrat-Bold.ttf", requiredAgeText, context.assets)
                .setFontForText("fonts/Montserrat-Bold.ttf", buyableText, context.assets)
                .setColorSpanForText(ContextCompat.getColor(context, R.color.red), requiredAgeText)
        } ?: SpannableStringBuilder()

    /**
     * The whole string is the target, so the font covers all of it. getString and resources need
     * an attached fragment, while the green colour is added only when the context is non-null.
     */
    fun buildChangePasswordText(fragment: Fragment): SpannableStringBuilder {
        val changePasswordText = fragment.getString(R.string.userinfo_change_pass_text)
            return SpannableStringBuilder(changePasswordText)
                .setFontForText("fonts/Montserrat-SemiBold.ttf", changePasswordText, fragment.resources.assets)
                .apply {
                    fragment.context?.let { ctx ->
                        setColorSpanForText(ContextCompat.getColor(ctx, R.color.green), changePasswordText)
                    }
                }
    }

    /**
     * Same pattern with the regular font and color1 applied to the whole message.
     */
    fun buildForgotPasswordFormText(fragment: Fragment): SpannableStringBuilder {
        val forgotPasswordText = fragment.getString(R.string.forgot_pass_form_message_text)
        return SpannableStringBuilder(forgotPasswordText)
            .setFontForText("fonts/Montserrat-Regular.ttf", forgotPasswordText, fragment.resources.assets)
            .apply {
                fragment.context?.let { ctx ->
                    setColorSpanForText(ContextCompat.getColor(ctx, R.color.color1), forgotPasswordText)
                }
            }
    }

    /**
     * The message is turned into a String for the helpers, so targets match its plain text; size
     * 12 is passed to the absolute size helper.
     */
    fun buildMessageText(fragment: Fragment, msg: CharSequence) =
        SpannableStringBuilder(msg)
            .setFontForText("fonts/Montserrat-Medium.ttf", msg.toString(), fragment.resources.assets)
            .apply {
                setAbsoluteSizeSpanForText(12, msg.toString())
                fragment.context?.let { ctx ->
                    setColorSpanForText(ContextCompat.getColor(ctx, R.color.red), msg.toString())
                }
            }

    /**
     * Same as buildChangePasswordText but with the login forgot-password string.
     */
    fun buildLoginForgotPasswordText(fragment: Fragment): SpannableStringBuilder {
        val forgotPasswordText = fragment.getString(R.string.login_forgot_pass_text)
        return SpannableStringBuilder(forgotPasswordText)
            .setFontForText("fonts/Montserrat-SemiBold.ttf", forgotPasswordText, fragment.resources.assets)
            .apply {
                fragment.context?.let { ctx ->
                    setColorSpanForText(ContextCompat.getColor(ctx, R.color.green), forgotPasswordText)
                }
            }
    }

    /**
     * The label of a field that must be filled in, marked with a red asterisk.
     */
    fun requiredText(fragment: Fragment, stringRes: Int): SpannableStringBuilder =
        buildRequiredLabelText(fragment, stringRes, true)

    /**
     * Appends " *" only when isRequired is true and the label has no asterisk, so "Name" becomes
     * "Name *". With a context, the red colour always targets "*", so a label that already
     * contains one is coloured even when isRequired is false.
     */
    fun buildRequiredLabelText(fragment: Fragment, stringRes: Int, isRequired: Boolean = false): SpannableStringBuilder {
        val labelText = fragment.getString(stringRes)
        return SpannableStringBuilder(
            if (isRequired && !labelText.contains("*")) {
                "$labelText *"
            } else labelText
        ).apply {
            fragment.context?.let { ctx ->
                setColorSpanForText(ContextCompat.getColor(ctx, R.color.red), "*")
            }
        }
    }

    /**
     * Nests two resources: the count goes into the highlight string, that string goes into the
     * outer message, and only the highlight is made bold. For example, 5 is formatted into the
     * highlight first.
     */
    fun buildAvailableQuantityText(resources: Resources, availableQuantity: Int): SpannableStringBuilder {
        val quantityText = resources.getString(R.string.cart_available_quantity_highlight_message, availableQuantity.toString())
        val availableSpannableText = resources.getString(R.string.cart_available_quantity_message, quantityText)
        return SpannableStringBuilder(availableSpannableText)
            .setFontForText("fonts/Montserrat-Bold.ttf", quantityText, resources.assets)
    }
}
