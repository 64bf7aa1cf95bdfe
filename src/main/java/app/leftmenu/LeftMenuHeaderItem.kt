/*
 * Renders the left menu header, switching between a signed-in view (avatar, name, badge,
 * time-of-day greeting) and a sign-in prompt depending on whether a user name is present. bindUser
 * is the one place that updates these views. It is called from bindViewHolder with the stored
 * values and from onChanged when an observed UserInfo arrives, and it stores its arguments so a
 * later rebind shows the same user. Taps resolve the header trigger with a selection type and then
 * the profile trigger with CounterTriggerC. badgeCount can be set at any time and touches the view
 * only when one is bound.
 */
package app.leftmenu

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.viewholders.FlexibleViewHolder
import base.BaseFlexibleItem
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import com.sylatra.widgets.TypefaceSpan
import com.sylatra.consumer.R.id as ViewIds
import app.ext.currentLocale
import app.ext.hide
import app.ext.show
import app.model.UserInfo
import app.outline.RoundedOutlineProvider
import app.trigger.CounterTriggerC
import app.trigger.TriggerLiveData
import app.trigger2.LeftMenuSelectedItem
import device.DeviceSupport
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.util.Calendar
import java.util.Locale
import eu.davidea.flexibleadapter.items.IFlexible
import app.leftmenu.LeftMenu

class LeftMenuHeaderItem(
    private var userName: String?,
    private var avatarUrl: String?,
    private val headerLiveData: TriggerLiveData?,
    private var profileLiveData: TriggerLiveData?,
) : BaseFlexibleItem(),
    Observer<UserInfo?> {

    /**
     * This is created on first use inside bindUser, so the density comes from the bound view, with
     * 1 as the fallback when there is none. The radius uses the raw density, but the offset
     * truncates it to Int: at density 3 the radius is 30f and the offset 9, while at 2.75 the
     * radius is 27.5f and the offset 3 * 2 = 6.
     */
    private val shadowStyle by lazy {
        RoundedOutlineProvider(
            cornerRadius = 10f * (getItemView()?.resources?.displayMetrics?.density ?: 1f),
            widthFraction = 1f,
            heightFraction = 0.8f,
            verticalOffset = 3 * (getItemView()?.resources?.displayMetrics?.density?.toInt() ?: 1),
        )
    }

    /**
     * Equal values are ignored. A new value redraws the badge only if a view is bound; otherwise
     * the signed-in branch of bindUser shows it on the next bind.
     */
    var badgeCount = 0L
        set(value) {
            if (field == value) return
            field = value
            getItemView()?.let(::updateBadgeView)
        }

    override fun getLayoutRes()= R.layout.item_left_menu_header

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<out RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        bindUser(userName, avatarUrl)
    }

    override fun onChanged(it: UserInfo?) {
        bindUser(it?.getFullName(), it?.avatarUrl)
    }

    /**
     * Returns null when no view is bound. The bold font covers the login word: the whole text for
     * "vi", everything from str2.length for "ja" (so the separating space and the trailing "!" are
     * included), and str1 at the front otherwise.
     */
    private fun buildSignUpText() = getItemView()?.let {
        val language = it.resources.configuration.currentLocale().language
        val context = it.context
        val font = Typeface.createFromAsset(context.assets, "fonts/Montserrat-Bold.ttf")
        val str1 = context.getString(R.string.common_login_text).uppercase(Locale.getDefault())
        val str2 = context.getString(R.string.slide_menu_now).uppercase(Locale.getDefault())
        val txt = when (language) {
            "vi" -> {
                SpannableString(str1).apply {
                    setSpan(TypefaceSpan("", font), 0, str1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            "ja" -> {
                val title = "$str2 $str1!"
                SpannableString(title).apply {
                    setSpan(TypefaceSpan("", font), str2.length, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            else -> {
                val title = "$str1 $str2"
                SpannableString(title).apply {
                    setSpan(TypefaceSpan("", font), 0, str1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        txt
    }

    private fun updateBadgeView(view: View) {
        // Zero or negative counts hide the badge; a count of 3 shows "3".
        if (badgeCount > 0) {
            view.findViewById<TextView>(ViewIds.menu_notify_text).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.menu_notify_text).text = badgeCount.toString()
        } else {
            view.findViewById<TextView>(ViewIds.menu_notify_text).visibility = View.GONE
        }
    }
    private fun onProfileClick(view: View) {
        headerLiveData?.resolve(LeftMenuSelectedItem(null, LeftMenu.Entry.ItemType.HEADER_PROFILE))
        profileLiveData?.resolve(CounterTriggerC)
    }

    private fun onSignInClick(view: View) {
        headerLiveData?.resolve(LeftMenuSelectedItem(null, LeftMenu.Entry.ItemType.HEADER_SIGN_IN))
        profileLiveData?.resolve(CounterTriggerC)
    }

    /**
     * Emits the same HEADER_PROFILE selection as onProfileClick; this one is attached to the whole
     * header row when signed in.
     */
    private fun onHeaderClick(view: View) {
        headerLiveData?.resolve(LeftMenuSelectedItem(null, LeftMenu.Entry.ItemType.HEADER_PROFILE))
        profileLiveData?.resolve(CounterTriggerC)
    }



    /**
     * The values are stored before any view is touched, so a call with no bound view still takes
     * effect on the next bindViewHolder.
     */
    fun bindUser(userName: String?, avatarUrl: String?) {
        this.userName = userName
        this.avatarUrl = avatarUrl
        getItemView()?.let {

            if (DeviceSupport.supportsOutline()) {
                it.findViewById<TextView>(ViewIds.textViewSignUp).outlineProvider = shadowStyle
            }
            if (!avatarUrl.isNullOrEmpty()) {
                it.findViewById<ImageView>(ViewIds.menu_avatar).setImageURI(avatarUrl)
                it.findViewById<ImageView>(ViewIds.menu_avatar).setBackgroundResource(R.drawable.bg_you_tab_avatar)
            } else {
                // default avatar drawable
                it.findViewById<ImageView>(ViewIds.menu_avatar).setActualImageResource(2131231049)
                it.findViewById<ImageView>(ViewIds.menu_avatar).background = null
            }

            it.findViewById<ImageView>(ViewIds.menu_avatar).setOnClickListener(::onProfileClick)

            // A null or empty name means signed out. The avatar and name are hidden, the sign-in
            // text is shown, and the row click is cleared so only the sign-in text reacts.
            if (userName.isNullOrEmpty()) {
                it.findViewById<ConstraintLayout>(ViewIds.constraintAvatar).hide()
                it.findViewById<LinearLayout>(ViewIds.linearLayoutFullName).hide()
                (
                    it.findViewById<TextView>(ViewIds.textViewSignUp).apply {
                        text = buildSignUpText()
                    }
                ).show()
                it.findViewById<TextView>(ViewIds.textViewSignUp).setOnClickListener(::onSignInClick)
                it.setOnClickListener(null)
            } else {
                it.findViewById<ConstraintLayout>(ViewIds.constraintAvatar).show()
                it.findViewById<LinearLayout>(ViewIds.linearLayoutFullName).show()
                it.findViewById<TextView>(ViewIds.textViewSignUp).hide()
                updateBadgeView(it)
                it.findViewById<TextView>(ViewIds.menu_name_text).text = userName
                it.setOnClickListener(::onHeaderClick)
                // This clears the sign-in listener left by a signed-out bind, since that text is
                // only hidden.
                it.findViewById<TextView>(ViewIds.textViewSignUp).setOnClickListener(null)

                // The hour of day picks the greeting: 5-11 morning, 12-17 afternoon, 18-22
                // evening, and 23 or 0-4 night. For example, 17 gives afternoon and 4 gives night.
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

                it.findViewById<TextView>(ViewIds.menu_status_text).setText(
                    when(hour) {
                        in 5..11 -> {
                            R.string.profile_user_info_good_morning_text
                        }
                        in 12..17 -> {
                            R.string.profile_user_info_good_afternoon_text
                        }
                        in 18..22 -> {
                            R.string.profile_user_info_good_evening_text
                        }
                        else -> {
                            R.string.profile_user_info_good_night_text
                        }
                    }
                )
            }
        }
    }
}
