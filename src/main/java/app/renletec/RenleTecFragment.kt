/*
 * onViewCreated wires everything: it prefills the e-mail from the user info, keeps the latest
 * phone number in a local variable, and sends the typed values on save. It waits for the success
 * stream to move on. Both moving on and skipping go to a navigator that is looked up on each use,
 * trying the parent fragment first and then the activity. Without a view model or a navigator the
 * buttons do nothing.
 */
package app.renletec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.sylatra.consumer.R

/**
 * The RenleTec screen: asks the signed-in user for an e-mail and a password for the account.
 * Its type (from the "RenleTecFragment_TYPE" argument) says whether the user may skip it or only
 * go back; on success, or on skip, the host is told through RenleTecNavigator.
 */
class RenleTecFragment : Fragment() {

    /** Set by the host; submitting does nothing without it. */
    @JvmField
    var viewModel: RenleTecViewModel? = null

    /**
     * Matches the argument against the enum names. A missing or unknown value falls back to
     * CanSkip, so "CanBack" is the only way to hide the skip button.
     */
    fun getType(): RenleTecType {
        val name = arguments?.getString(TYPE_KEY)
        return RenleTecType.values().firstOrNull { it.toString() == name } ?: RenleTecType.CanSkip
    }

    /**
     * Looked up again on each access, so a navigator attached later is still found.
     */
    private val navigator: RenleTecNavigator?
        get() = (parentFragment as? RenleTecNavigator) ?: (activity as? RenleTecNavigator)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.renletec_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailInput = view.findViewById<EditText>(R.id.emailInput)
        val passwordInput = view.findViewById<EditText>(R.id.passwordInput)
        // Holds the latest phone number from the user info. A save before any user info arrives
        // sends an empty string.
        var phone = ""
        viewModel?.userInfoLiveData()?.observe(viewLifecycleOwner, Observer { user ->
            phone = user?.phoneNumber ?: ""
            // The e-mail is only prefilled while the field is empty, so a later user update does
            // not overwrite what was typed.
            if (emailInput.text.isEmpty() && user?.email != null) emailInput.setText(user.email)
        })
        viewModel?.successLiveData()?.observe(viewLifecycleOwner, Observer { done ->
            if (done == true) navigator?.navigateNext()
        })
        view.findViewById<View>(R.id.saveButton).setOnClickListener {
            viewModel?.submit(phone, emailInput.text.toString(), passwordInput.text.toString())
        }
        view.findViewById<View>(R.id.skipButton).apply {
            // Only a skippable screen offers the skip button.
            visibility = if (getType() == RenleTecType.CanSkip) View.VISIBLE else View.GONE
            // Passes the type's name, for example "CanSkip". The default navigateNext(provider)
            // ignores it.
            setOnClickListener { navigator?.navigateNext(getType().toString()) }
        }
    }

    enum class RenleTecType {
        CanSkip, CanBack
    }

    interface RenleTecNavigator {
        fun navigateNext()

        /**
         * A default so that navigators that do not care about the type only implement
         * navigateNext().
         */
        fun navigateNext(provider: String) {
            navigateNext()
        }
    }

    companion object {
        const val TYPE_KEY = "RenleTecFragment_TYPE"
    }
}
