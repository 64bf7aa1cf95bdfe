/*
 * Shows a star rating form, sends the typed comment and the chosen rating through the injected
 * repository, and on success records a marker in the default shared preferences and shows a
 * success panel that closes the screen. The star touch listeners set the rating field, which
 * submitFeedback reads later. The repository observer toggles the injected loading state, passes
 * errors to the error state, and notifies the nearest SuccessListener. The dismiss runnable posted
 * on the success panel is removed again in onDestroyView.
 */
package com.sylatra.presentation.you.ui.tab.feedback

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.sylatra.consumer.R
import com.sylatra.widgets.StarView
import com.google.gson.Gson
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import io.reactivex.disposables.Disposable
import app.cart.FeedbackRepository
import app.ext.hideKeyboard
import javax.inject.Inject
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import com.f2prateek.rx.preferences2.RxSharedPreferences
import app.profile2.YouFragment
import io.reactivex.Observer

class ContentFragment : InjectingFragment() {

    @Inject
    lateinit var useCase: FeedbackRepository

    @JvmField
    @Inject
    var loadingState: ToggleLiveData? = null

    @JvmField
    @Inject
    var errorState: ErrorLiveData? = null

    private var rating = 0
    private var subscription: Disposable? = null
    private var pendingSubscription: Disposable? = null

    /**
     * This is null when the fragment has no context, and the preference write in onNext is then
     * skipped. Because lazy caches its first result, a null from an early access stays null.
     */
    private val preferences by lazy {
        context?.applicationContext?.let {
            RxSharedPreferences.create(
                PreferenceManager.getDefaultSharedPreferences(it)
            )
        }
    }
    private val gson by lazy { Gson() }
    /**
     * A single instance is kept so that the same reference can be cancelled with removeCallbacks.
     */
    private val dismissRunnable = Runnable { goBack() }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun findSuccessListener() : SuccessListener? {
        // The lookup order is parent fragment, then activity, then context. If none of them
        // implements the interface, no success callback is made.
        return (parentFragment as? SuccessListener) ?: ((activity as? SuccessListener) ?: (context as? SuccessListener))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    override fun onDestroyView() {
        // Cancels a pending automatic dismissal so that onBackPressed is not triggered after the
        // view is gone.
        view?.findViewById<LinearLayout>(ViewIds.successLayout)?.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val starCount = view.findViewById<LinearLayout>(ViewIds.starsLayout)?.childCount
        // With five stars lastStar is 4. If the row is missing it is -1, and the loop 0..-1
        // attaches nothing.
        val lastStar = (starCount ?: 0) - 1

        for (i in 0..lastStar) {
            view.findViewById<LinearLayout>(ViewIds.starsLayout)?.getChildAt(i)?.apply {
                // Touching a star sets the rating and checks every star up to it
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        view.hideKeyboard()
                        // The rating is 1-based, so touching the third star (i = 2) gives a rating
                        // of 3.
                        rating = i + 1
                        view.findViewById<LinearLayout>(ViewIds.ratingLayout).visibility = View.VISIBLE
                        view.findViewById<Button>(ViewIds.submitButton).isEnabled = true
                        for (j in 0..i) {
                            (view.findViewById<LinearLayout>(ViewIds.starsLayout).getChildAt(j) as StarView).setChecked(true)
                        }
                        // For example, with five stars and a touch on i = 2, stars 0..2 are
                        // checked, then k runs over 3..4 to uncheck them, because rating equals
                        // the index of the first star after the touched one. The unchecking is
                        // skipped for the last star.
                        if (i < lastStar) {
                            for (k in rating..lastStar) {
                                (view.findViewById<LinearLayout>(ViewIds.starsLayout).getChildAt(k) as StarView).setChecked(false)
                            }
                        }
                    }
                    // Returning false leaves the event unconsumed, so the star view can still
                    // react to it.
                    false
                }
            }
        }

        view.findViewById<Button>(ViewIds.submitButton)?.setOnClickListener {
            it.hideKeyboard()
            submitFeedback()
        }
    }

    private fun submitFeedback() {
        loadingState?.setValue(true)
        view?.also { view ->
            view.hideKeyboard()
            // The rating is the last value set by a star touch, or 0 if no star was touched.
            useCase.submitFeedback(view.findViewById<EditText>(ViewIds.commentInput).text.toString(), rating)
                .subscribe(object : Observer<Boolean> {

                    override fun onNext(t: Boolean) {
                        loadingState?.setValue(false)
                        view.hideKeyboard()
                        // Remember the app version for which feedback has been sent
                        preferences?.let {
                            // The versions are kept as a JSON array string. The default "[]" makes
                            // the first parse yield an empty list.
                            val pRx = it.getString("FeedbackVersions", "[]")
                            // The preference observable also emits on later changes. take(1) keeps
                            // this write from re-triggering itself.
                            pRx.asObservable()
                                .take(1)
                                .map { feedbackVersions ->
                                    val feedbackVersionStringArrayList = gson.fromJson<YouFragment.StringArrayList>(feedbackVersions, YouFragment.StringArrayList::class.java)
                                    // The contains check keeps repeated submissions from adding
                                    // duplicate entries.
                                    if (!feedbackVersionStringArrayList.contains("1.8.7")) {
                                        feedbackVersionStringArrayList.add("1.8.7")
                                    }
                                    feedbackVersionStringArrayList
                                }
                                .map { gson.toJson(it) }
                                .doOnSubscribe { pendingSubscription = it }
                                .subscribe(pRx.asConsumer())
                        }
                        findSuccessListener()?.onSuccess()
                        view.findViewById<LinearLayout>(ViewIds.successLayout).apply {
                            visibility = View.VISIBLE
                            // After 3000 ms the runnable calls goBack.
                            postDelayed(dismissRunnable, 3000L)
                            setOnClickListener { 
                                view.findViewById<LinearLayout>(ViewIds.successLayout).removeCallbacks(dismissRunnable)
                                // Tapping the panel cancels the timer first, so the dismissal runs
                                // only once.
                                dismissRunnable.run()
                            }
                        }
                    }

                    override fun onSubscribe(p: Disposable) {
                        // Disposes the previous submission's subscription if it is still active,
                        // so only the latest request is tracked.
                        subscription?.takeUnless { it.isDisposed() }?.dispose()
                        subscription = p
                    }

                    override fun onComplete() {}

                    override fun onError(p: Throwable) {
                        loadingState?.setValue(false)
                        errorState?.resolve(p)
                    }

                })
        }
    }

    /**
     * A host implements this to be told when a submission has succeeded.
     */
    interface SuccessListener {
        fun onSuccess()
    }
}
