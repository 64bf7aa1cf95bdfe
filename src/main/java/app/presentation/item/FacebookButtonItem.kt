/*
 * Shows a sign-in row in a FlexibleAdapter list, made of a Facebook LoginButton, a Google
 * SignInButton and an underlined text link. The item holds its fragment, its Facebook callback and
 * its sign-in listener only through weak references, so each bind reads them again and skips
 * anything already collected. bindView connects the LoginButton to the fragment, to the current
 * read permissions and to the callback's CallbackManager. As an Observer, onChanged lets a
 * LiveData of permissions update both the stored list and a button already on screen.
 * unbindViewHolder detaches the fragment from the button before the holder is reused.
 */
package app.presentation.item

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.sylatra.consumer.R
import com.google.android.gms.common.SignInButton

import eu.davidea.flexibleadapter.FlexibleAdapter

import app.signin2.SignInMode
import app.signin2.SignInUpFragment

import java.lang.ref.WeakReference

import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import base.BaseViewHolder

import com.sylatra.consumer.R.id.company_page_create_store_action_text_view
import com.sylatra.consumer.R.id.profile_google_sign_in_button
import com.sylatra.consumer.R.id.profile_sign_in_facebook_button
import com.sylatra.consumer.R.id.profile_sign_in_facebook_text_view

import app.ext.setFontForText

class FacebookButtonItem(callback: FacebookButtonCallback?, signIn: SignInListener?, fragment: Fragment?) : BaseItem(), Observer<List<String?>?> {
    /**
     * Pairs the Facebook login result callback with the CallbackManager it has to be registered
     * with; bindView passes both to registerCallback.
     */
    interface FacebookButtonCallback : FacebookCallback<LoginResult?> {
        val callbackManager: CallbackManager?
    }

    /**
     * Fired by the Google sign-in button; as a fun interface, callers can pass it as a lambda.
     */
    fun interface SignInListener {
        fun onSignInRequested()
    }

    /**
     * Weak, so this list item does not keep the fragment or the listeners alive; get() returns
     * null once they are collected, and every use checks for that.
     */
    private val fragmentRef: WeakReference<Fragment?>
    private val callbackRef: WeakReference<FacebookButtonCallback?>
    private val signInRef: WeakReference<SignInListener?>
    /**
     * The last list received by onChanged; it stays null until the observer first fires and is
     * applied again on every bind that still has a callback.
     */
    private var readPermissions: List<String?>? = null

    init {
        fragmentRef = WeakReference(fragment)
        callbackRef = WeakReference(callback)
        signInRef = WeakReference(signIn)
    }

    /**
     * Does nothing if the listener has already been collected.
     */
    private fun onSignInClicked(view: View) {
        val listener = signInRef.get()
        listener?.onSignInRequested()
    }

    /**
     * Opens the sign-in screen in SIGN_IN mode from the clicked view's context with the fixed
     * "you" argument; unlike the Google button, this path needs no listener.
     */
    private fun openSignInScreen(view: View) {
        SignInUpFragment.startFromContext(view.context, "you", SignInMode.SIGN_IN)
    }

    private val callback: FacebookButtonCallback?
        get() = callbackRef.get()

    private val fragment: Fragment?
        get() = fragmentRef.get()

    override fun bindView(binding: View,
                          position: Int,
                          adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                          payloads: List<Any?>?) {
        // Copied to a local so the weak reference is read once and the null check covers the call
        // that follows.
        val fragment = fragment
        if (fragment != null) {
            binding.findViewById<LoginButton>(profile_sign_in_facebook_button).setFragment(fragment)
        }
        val callback = callback
        // Read permissions and the callback are set only while the callback is still reachable;
        // without it the button is left as it was.
        if (callback != null) {
            binding.findViewById<LoginButton>(profile_sign_in_facebook_button).setReadPermissions(
                readPermissions)
            binding.findViewById<LoginButton>(profile_sign_in_facebook_button).registerCallback(
                callback.callbackManager,
                this.callback)
        }
        binding.findViewById<SignInButton>(profile_google_sign_in_button).setOnClickListener { view: View ->
            onSignInClicked(view)
        }
        binding.findViewById<TextView>(company_page_create_store_action_text_view).setOnClickListener { view: View ->
            openSignInScreen(view)
        }
    }

    /**
     * Runs once per new holder rather than on each bind, so static styling goes here: the Facebook
     * label gets the light font on the profile_with_text part, and the store link is underlined.
     */
    override fun createViewHolder(view: View,
                                  adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BaseViewHolder {
        val baseViewHolder = super.createViewHolder(view, adapter)
        val baseView = baseViewHolder.itemView
        baseView?.let { binding ->
            val resources = binding.resources
            val signInFacebookText = resources.getString(R.string.profile_login_with_facebook_text)
            val spannableBuilder = SpannableStringBuilder(signInFacebookText)
            spannableBuilder.setFontForText("fonts/Montserrat-Light.ttf",
                resources.getString(R.string.profile_with_text),
                binding.context.assets)
            binding.findViewById<TextView>(profile_sign_in_facebook_text_view).text = spannableBuilder
            // ORs the underline flag in so the paint flags already set are kept.
            binding.findViewById<TextView>(company_page_create_store_action_text_view).paintFlags =
                binding.findViewById<TextView>(company_page_create_store_action_text_view).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        return baseViewHolder
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                                  holder: BaseViewHolder?,
                                  position: Int) {
        // Clears the button's fragment so a recycled view no longer points at this item's
        // fragment.
        holder?.itemView?.findViewById<LoginButton>(profile_sign_in_facebook_button)?.setFragment(
            null as Fragment?)
        super.unbindViewHolder(adapter, holder, position)
    }

    /**
     * Stores the list for later binds and, if getItemView returns a view, pushes it at once onto
     * the button being shown.
     */
    override fun onChanged(readPermissions: List<String?>?) {
        this.readPermissions = readPermissions
        val view = getItemView()
        view?.findViewById<LoginButton>(profile_sign_in_facebook_button)?.setReadPermissions(
            readPermissions)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_facebook_button
    }

    /**
     * Equality and hash compare the callback read through the weak reference, so two items built
     * with the same callback are equal while it is alive.
     */
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) return true
        if (javaClass != `object`?.javaClass) return false
        if (!super.equals(`object`)) return false

        val that = `object` as FacebookButtonItem

        if (callback != that.callback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FacebookButtonItem(callback=$callback)"
    }
}
