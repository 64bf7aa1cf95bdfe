/*
 * Shows a three-entry language picker, lets the user preview a language, and saves it. Clicking an
 * entry selects only that entry, stores its code in language, and builds localized Resources that
 * relabel the items, the title and the save button. Saving runs changeLanguage on a background
 * pool. On success it applies the locale, notifies the listener, resets the checkout date formats
 * and starts the main screen. When there is nothing to save it just goes back. The nested launcher
 * opens this fragment inside a screen host or in a single-stack activity.
 */
package app.language2

import android.content.res.Resources
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api.ApiClient
import app.cart.AnalyticsEvents
import app.cart.SessionRepository
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.di2.LocaleManager
import app.ext.currentLocale
import app.language.LanguageItem
import app.presentation.item.CheckoutDateItem
import app.progress.ProgressDialogFragment
import app.ui.fragment.RecyclerListFragment
import com.sylatra.consumer.R
import com.sylatra.domain.ChangeLanguageUseCase
import com.sylatra.presentation.main.MainActivity
import com.sylatra.ui.activity.single.SingleStackActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ChangeLanguageFragment : RecyclerListFragment() {

    @Inject
    @JvmField
    var changeLanguageUseCase: ChangeLanguageUseCase? = null
    @Inject
    lateinit var languageHelper: SessionRepository
    @JvmField
    var languageListener: ApiClient? = null

    /**
     * Read once from the attached context's configuration. It sets each item's initial selection
     * and lets a save be skipped when the choice matches it.
     */
    private val systemLanguage by lazy {
        requireContext().resources.configuration.currentLocale().language
    }

    /**
     * Set only by an item click. onSaveClicked reads it after resources != null, and resources is
     * set only after a click has assigned language, so it is never read uninitialized.
     */
    lateinit private var language: String
    /**
     * Holds the most recent non-null localized Resources. Its configuration is what gets saved.
     */
    private var resources: Resources? = null
    /**
     * Holds the pending save subscription so onDestroyView can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * The trailing boolean marks the entry selected when its code equals systemLanguage.
     */
    private val englishItem by lazy {
        LanguageItem(2131231107, R.string.choose_language_english, "en", "en" == systemLanguage)
    }
    private val vietnameseItem by lazy {
        LanguageItem(2131231109, R.string.choose_language_vietnamese, "vi", "vi" == systemLanguage)
    }
    private val japaneseItem by lazy {
        LanguageItem(2131231108, R.string.choose_language_japanese, "ja", "ja" == systemLanguage, true)
    }

    /**
     * Items appear as English, Vietnamese, Japanese, and this fragment is passed to the adapter as
     * its listener object.
     */
    override fun createAdapter() = FlexibleAdapter<IFlexible<*>>(arrayListOf<IFlexible<*>>(
        englishItem,
        vietnameseItem,
        japaneseItem), this)

    /**
     * Always returns true. If the item matches none of the three entries, all end up deselected
     * and res stays null.
     */
    override fun onItemClickHandled(v: View?, position: Int, item: IFlexible<*>?): Boolean {
        var res: Resources? = null

        // Clears every entry first so exactly one stays selected after the when.
        englishItem.setSelectedState(false)
        vietnameseItem.setSelectedState(false)
        japaneseItem.setSelectedState(false)

        when (item) {
            englishItem -> {
                englishItem.setSelectedState(true)
                language = englishItem.language
                // createLocalizedContext may yield null. In that case language and the selection
                // still change, but nothing is relabelled.
                res = LocaleManager.getInstance().createLocalizedContext(context, language)?.resources
            }
            vietnameseItem -> {
                vietnameseItem.setSelectedState(true)
                language = vietnameseItem.language
                res = LocaleManager.getInstance().createLocalizedContext(context, language)?.resources
            }
            japaneseItem -> {
                japaneseItem.setSelectedState(true)
                language = japaneseItem.language
                res = LocaleManager.getInstance().createLocalizedContext(context, language)?.resources
            }
        }

        // All three entries share the same Resources, so after picking "ja" every label, the title
        // and the save text show the Japanese strings.
        if (res != null) {
            englishItem.localizedResources = res
            vietnameseItem.localizedResources = res
            japaneseItem.localizedResources = res

            setTitle(res.getString(R.string.choose_language_title_text_android))
            view?.findViewById<TextView>(ViewIds.saveButton)?.text = res.getString(R.string.setting_change_language_save_text)

            resources = res
        }

        return true
    }

    /**
     * The list has no paging, so loading completes at once with nothing added.
     */
    override fun onLoadMore(countBeforeLoad: Int, countAfterLoad: Int) {
        notifyLoadMoreComplete(null)
    }

    override fun onDestroyView() {
        // Disposed before super so the success and error callbacks, which call requireContext, do
        // not run after the view is gone.
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the top-bar icon, sets the default title, then inflates the layout and wires its
        // save button.
        getTopBarView()?.findViewById<ImageView>(ViewIds.topBarIcon)?.setVisibility(View.VISIBLE)
        setTitleRes(R.string.choose_language_title_text_android)

        addLayout(R.layout.change_language_fragment)?.apply {
            findViewById<TextView>(ViewIds.saveButton)?.setOnClickListener { onSaveClicked() }
        }
    }

    private fun onSaveClicked() {
        // Local copies let the nullable fields be smart-cast in the condition.
        val changeLanguageUseCase = changeLanguageUseCase
        val resources = resources
        // Saves only when a localized choice exists and differs from the system language.
        // Otherwise the screen is simply closed.
        if (changeLanguageUseCase != null && resources != null && language != systemLanguage) {
            ProgressDialogFragment.show(activity)

            // The use case runs on the AsyncTask pool. The results come back on the main thread.
            disposable = changeLanguageUseCase.changeLanguage(language, resources.configuration)
                            .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                AnalyticsEvents.logSaveLanguage(language)
                                // The locale is applied before MainActivity.start, so the
                                // restarted screen uses the new language.
                                LocaleManager.getInstance().setLocale(requireContext(), language)
                                languageListener?.setLanguage(language)
                                ProgressDialogFragment.hide(activity)
                                MainActivity.start(requireContext())

                                // Both date-format updaters are passed null after the language
                                // change.
                                CheckoutDateItem.updateMonthFormat(null)
                                CheckoutDateItem.updateIsoDateFormat(null)
                            }, {
                                // The progress dialog is hidden on failure as well, before
                                // handleError runs.
                                ProgressDialogFragment.hide(activity)
                                handleError(it)
                            })
        } else {
            activity?.onBackPressed()
        }
    }

    private class FragmentLauncher : FragmentCommunicator.Receiver {

        /**
         * Without a host it starts a single-stack activity, from the fragment when one exists and
         * otherwise from the activity. With a host it adds a new instance. It always reports the
         * target as handled.
         */
        override fun handle(info: FragmentCommunicator.Target): Boolean {
            val screenHost = info.getHost()
            if (screenHost == null) {
                val fragment = info.getFragment()
                if (fragment != null) {
                    SingleStackActivity.startFromFragment(fragment, ChangeLanguageFragment::class.java)
                } else {
                    SingleStackActivity.start(info.getActivity(), ChangeLanguageFragment::class.java)
                }
            } else {
                screenHost.addScreen(ChangeLanguageFragment())
            }

            return true
        }
    }

    companion object Factory {

        /**
         * Returns a new launcher on every call.
         */
        fun createLauncher(): FragmentCommunicator.Receiver {
            return FragmentLauncher()
        }
    }
}
