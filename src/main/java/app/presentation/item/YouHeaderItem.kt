/*
 * Binds the profile header with the avatar, the user's name or a welcome text, a time-of-day
 * greeting, and click handlers for the avatar, the menu icon and the help text. As an Observer of
 * UserInfo, onChanged keeps only an authenticated user and rebinds the shown view, so an anonymous
 * or null user renders the same as no user at all. An avatar tap opens the profile editor through
 * the navigator for a signed-in user and the sign-up screen otherwise. Menu and help taps go to
 * the weakly held listener and are skipped once it is collected.
 */
package app.presentation.item

import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView

import eu.davidea.flexibleadapter.FlexibleAdapter

import app.model.UserInfo

import app.signin2.SignInMode
import app.signin2.SignInUpFragment

import app.communicator.FragmentCommunicator

import com.sylatra.consumer.R.id.profile_avatar_image_view
import com.sylatra.consumer.R.id.profile_avatar_menu_image_view
import com.sylatra.consumer.R.id.profile_help_text_view
import com.sylatra.consumer.R.id.profile_user_greeting_text_view
import com.sylatra.consumer.R.id.profile_user_info_text_view

import di.provider.UpdateProfileFragment

import java.lang.ref.WeakReference
import java.util.Calendar

import me.grantland.widget.AutofitTextView

import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem

class YouHeaderItem(private val navigator: FragmentCommunicator?,
                    callback: YouHeaderListener?) : BaseItem(), Observer<UserInfo> {
    interface YouHeaderListener {
        fun onProfileClicked()
        fun onHelpClicked()
    }

    /**
     * Weak, so the header does not keep its listener alive; a collected listener turns the menu
     * and help taps into no-ops.
     */
    private val callbackRef: WeakReference<YouHeaderListener?>
    /**
     * Null whenever the last observed user was missing or not authenticated, because onChanged
     * filters those out.
     */
    private var userInfo: UserInfo? = null

    init {
        callbackRef = WeakReference(callback)
    }

    /**
     * onChanged already stores only authenticated users, so the else branch covers every
     * signed-out state and opens sign-up, not sign-in.
     */
    private fun onAvatarClicked(view: View) {
        val userInfo = userInfo
        if (userInfo != null && userInfo.isAuthenticated()) {
            navigator?.register(UpdateProfileFragment.newNavigator(userInfo))
        } else {
            SignInUpFragment.startFromContext(view.context, "you", SignInMode.SIGN_UP)
        }
    }

    private fun onProfileClicked(view: View) {
        val callback = callback
        callback?.onProfileClicked()
    }

    private fun onHelpClicked(view: View) {
        val callback = callback
        callback?.onHelpClicked()
    }

    private val callback: YouHeaderListener?
        get() = callbackRef.get()

    private fun bindUserInfo(view: View) {
        // Trimmed so that a URL made only of whitespace counts as missing and the placeholder is
        // shown.
        val avatarUrl = userInfo?.avatarUrl?.trim()
        if (avatarUrl?.isNotEmpty() == true) {
            view.findViewById<ImageView>(profile_avatar_image_view).setImageURI(avatarUrl)
            view.findViewById<ImageView>(profile_avatar_image_view)
                .setBackgroundResource(R.drawable.bg_you_tab_avatar)
        } else {
            view.findViewById<ImageView>(profile_avatar_image_view).setActualImageResource(
                R.drawable.ic_avatar_placeholder_100dp)
            view.findViewById<ImageView>(profile_avatar_image_view)
                .setBackgroundResource(R.drawable.bg_you_tab_avatar)
        }
        // The greeting shows only when there is a user; INVISIBLE rather than GONE keeps its space
        // in the layout. The menu icon is visible in both branches.
        if (userInfo != null) {
            view.findViewById<AutofitTextView>(profile_user_info_text_view).text = userInfo?.getFullName()
            view.findViewById<TextView>(profile_user_greeting_text_view).visibility = View.VISIBLE
            view.findViewById<android.widget.ImageView>(profile_avatar_menu_image_view).visibility =
                View.VISIBLE
        } else {
            view.findViewById<AutofitTextView>(profile_user_info_text_view).setText(R.string.profile_user_info_welcome_text)
            view.findViewById<TextView>(profile_user_greeting_text_view).visibility = View.INVISIBLE
            view.findViewById<android.widget.ImageView>(profile_avatar_menu_image_view).visibility =
                View.VISIBLE
        }
        // Uses the device's default time zone: hours 5–11 give morning, 12–17 afternoon, 18–22
        // evening, and 23 plus 0–4 night; for example 22:30 gives hour 22, evening.
        val hourOfDay = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        view.findViewById<TextView>(profile_user_greeting_text_view).setText(
            if (hourOfDay in 5..11) R.string.profile_user_info_good_morning_text else if (hourOfDay in 12..17) R.string.profile_user_info_good_afternoon_text else if (hourOfDay in 18..22) R.string.profile_user_info_good_evening_text else R.string.profile_user_info_good_night_text)
    }

    override fun bindView(binding: View,
                          position: Int,
                          adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                          payloads: List<Any?>?) {
        // Click listeners are set again on each bind; the greeting hour is read only here and in
        // onChanged.
        bindUserInfo(binding)
        binding.findViewById<ImageView>(profile_avatar_image_view).setOnClickListener { view: View ->
            onAvatarClicked(view)
        }
        binding.findViewById<android.widget.ImageView>(profile_avatar_menu_image_view).setOnClickListener { view: View ->
            onProfileClicked(view)
        }
        binding.findViewById<TextView>(profile_help_text_view).setOnClickListener { view: View ->
            onHelpClicked(view)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_you_header
    }

    override fun onChanged(userInfo: UserInfo?) {
        // An unauthenticated user is stored as null, so bindUserInfo shows the welcome text and
        // the placeholder avatar.
        this.userInfo = if (userInfo?.isAuthenticated() == true) userInfo else null
        val view = getItemView()
        if (view != null) {
            bindUserInfo(view)
        }
    }

    /**
     * Compares userInfo, which onChanged replaces, so equality and hash can change while the item
     * sits in the adapter.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false
        if (!super.equals(o)) return false

        val that = o as YouHeaderItem

        if (userInfo != that.userInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (userInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "YouHeaderItem(userInfo=$userInfo)"
    }
}
