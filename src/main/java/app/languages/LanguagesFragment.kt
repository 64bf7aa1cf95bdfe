/*
 * Lets the user pick one of three languages from a list, with English preselected, and shows the
 * screen texts in the picked language through a localized Resources object. Tapping Next shows a
 * welcome text that fades in, stays, then fades out, and passes the localized configuration to the
 * view model. When the fade-out ends, the view model is told, and its Status LiveData drives
 * handleStatus. handleStatus shows an error and the list again, opens the next screen, or shows a
 * loader. updateLocale must have run before Next is tapped so that localizedResources holds the
 * configuration to send.
 */
package app.languages

import android.animation.Animator
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R
import com.sylatra.domain.UseCaseSplash
import com.utilities.lib.locale.LocalizedButton
import com.utilities.lib.locale.LocalizedTextView
import com.sylatra.consumer.R.id as ViewIds
import app.di2.BaseFragment
import app.di2.LocaleManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.language.LanguageItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Lets the user choose the app language. Once the welcome text has faded out, the
 * status of the splash use case decides whether an error is shown, a loader is shown
 * or the next screen is opened.
 */
class LanguagesFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener {

    /**
     * The adapter and the selection logic share this list, so adapter positions index straight
     * into it.
     */
    private val languages by lazy {
        arrayListOf<IFlexible<*>>(
            LanguageItem("en", 2131231107, R.string.choose_language_english),
            LanguageItem("ja", 2131231108, R.string.choose_language_japanese),
            LanguageItem("vi", 2131231109, R.string.choose_language_vietnamese)
        )
    }

    /**
     * viewModel and analytics are assigned from outside; every use is null-safe, so if they are
     * unset the calls are skipped.
     */
    @JvmField
    var viewModel: LanguagesViewModelApi? = null
    @JvmField
    var analytics: ApiClient? = null

    private var adapter: FlexibleAdapter<IFlexible<*>>? = null
    /**
     * Set by updateLocale and logged when Next is tapped.
     */
    private var selectedLanguage: String? = null
    /**
     * Resources of the last localized context; null if createLocalizedContext gave no context, and
     * then setTexts is not called.
     */
    private var localizedResources: Resources? = null

    /**
     * Searches the parent fragment first, then the activity, then the context; returns null if
     * none implements Navigator.
     */
    private fun findNavigator() = parentFragment as? Navigator
            ?: activity as? Navigator
            ?: context as? Navigator

    private fun showWelcome() {
        view?.run {
            // Hidden while the welcome text shows; showLanguageList makes it visible again.
            findViewById<LocalizedButton>(ViewIds.nextButton).visibility = View.GONE
            findViewById<LocalizedTextView>(ViewIds.welcomeText).visibility = View.VISIBLE
            findViewById<LocalizedTextView>(ViewIds.welcomeText).alpha = 0f
            // Timing: a 1000 ms fade-in, then the fade-out is posted for 2000 ms after this call,
            // so the text stays fully visible for about 1000 ms before its 500 ms fade-out.
            findViewById<LocalizedTextView>(ViewIds.welcomeText).animate().alpha(1f).setDuration(1000).start()

            findViewById<LocalizedTextView>(ViewIds.welcomeText).postDelayed({
                fadeOutWelcome()
            }, 2000)

            // pass the configuration of the selected language to the view model
            localizedResources?.configuration?.let {
                viewModel?.updateConfiguration(it)
            }
        }
    }

    private fun showLanguageList() {
        view?.run {
            // show next button
            findViewById<LocalizedButton>(ViewIds.nextButton).visibility = View.VISIBLE
            // hide loader
            findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            // hide welcome
            findViewById<LocalizedTextView>(ViewIds.welcomeText).visibility = View.GONE
        }
    }

    /**
     * Texts are set from the new resources only when a localized context was created; otherwise
     * they keep their earlier values.
     */
    private fun updateLocale(language: String) {
        selectedLanguage = language
        // localize current
        val newContext = LocaleManager.getInstance().createLocalizedContext(context, language)
        localizedResources = newContext?.resources
        localizedResources?.let(::setTexts)
    }

    /**
     * Implemented by whichever host findNavigator finds.
     */
    interface Navigator {

        fun changeLanguage(language: String)

        fun navigateNext()
    }

    /**
     * Nothing happens until the fade has ended, and an error wins over a result; for example
     * status(result=null, error=null, isFadeEnd=true) shows the loader, and a later status
     * carrying a result navigates on.
     */
    private fun handleStatus(it: Status) {
        when {
            it.isFadeEnd == true && it.error != null -> {
                handleError(it.error)
                // Brings back the Next button and hides the loader and the welcome text, so the
                // user can pick and tap Next again.
                showLanguageList()
            }
            it.isFadeEnd == true && it.result != null -> findNavigator()?.navigateNext()
            it.isFadeEnd == true -> view?.run {
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
            }
        }
    }

    interface LanguagesViewModelApi {

        val status: LiveData<Status>?

        fun updateConfiguration(configuration: Configuration)

        /**
         * Called once the welcome fade-out animation ends.
         */
        fun onFadeEnd()
    }

    interface Status {

        val result: UseCaseSplash.InitResult?

        val error: Throwable?

        val isFadeEnd: Boolean
    }

    /**
     * Uses the given resources rather than the fragment's own, so these four texts appear in the
     * chosen language.
     */
    private fun setTexts(resources: Resources) {
        view?.run {
            findViewById<LocalizedTextView>(ViewIds.titleText).text = resources.getString(R.string.choose_language_title_text)
            findViewById<LocalizedTextView>(ViewIds.subtitleText).text = resources.getString(R.string.choose_language_subtitle_text)
            findViewById<LocalizedTextView>(ViewIds.welcomeText).text = resources.getString(R.string.choose_language_welcome_text)
            findViewById<LocalizedButton>(ViewIds.nextButton).text = resources.getString(R.string.choose_language_next_button_title)
        }
    }

    /**
     * Selects the item at position and clears every other item; onUpdated runs only when that item
     * was not already selected, e.g. tapping "ja" after "en" runs it, tapping "ja" again does not.
     */
    private fun selectItem(position: Int, onUpdated: Runnable?) {
        // remove all current selections and update the clicked one
        languages.forEach {
            val item = it as? LanguageItem
            if(item == languages[position]) {
                if(item?.isSelected != true) {
                    item?.isSelected = true
                    onUpdated?.run()
                }
            }else {
                item?.isSelected = false
            }
        }
    }

    /**
     * Builds the list with this fragment as click listener, preselects English, localizes the
     * texts to English, wires the Next button and starts observing the view model status.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setup RecyclerView
        adapter = FlexibleAdapter<IFlexible<*>>(languages, this)
        view.findViewById<RecyclerView>(ViewIds.languageList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(ViewIds.languageList).adapter = adapter
        languages
            .map { it as? LanguageItem }
            .forEach {
                // Only the "en" item ends up selected; all others are set to false.
                it?.isSelected = it?.language == "en"
            }
        analytics?.setLanguage("en")

        updateLocale("en")

        val onUpdated = Runnable { findNavigator()?.changeLanguage("en") }

        view.findViewById<LocalizedButton>(ViewIds.nextButton).setOnClickListener {
            showWelcome()
            // Logs the language of the most recent updateLocale call.
            AnalyticsEvents.logSelectLanguage(selectedLanguage)
        }

        // Tied to the view lifecycle; null statuses are ignored.
        viewModel?.status?.observe(viewLifecycleOwner) {
            it?.let(::handleStatus)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_languages, container, false)
    }

    override fun onDestroyView() {
        viewModel?.status?.removeObservers(this)
        super.onDestroyView()
    }

    /**
     * Relocalizes the texts first, then updates the selection; the navigator's changeLanguage runs
     * only if the selection changed. Returning true reports the click as handled.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = languages[position] as? LanguageItem
        item?.run {
            updateLocale(language)
            selectItem(position, Runnable {
                findNavigator()?.changeLanguage(language)
            })
        }
        return true
    }

    private fun fadeOutWelcome() {
        view?.run {
            findViewById<LocalizedTextView>(ViewIds.welcomeText).animate().alpha(0f).setDuration(500).setListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only the end of the animation matters: it tells the view model, which leads
                    // to a new Status with isFadeEnd true.
                    notifyFadeEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            }).start()
        }
    }

    private fun notifyFadeEnd() {
        viewModel?.onFadeEnd()
    }

    companion object
}
