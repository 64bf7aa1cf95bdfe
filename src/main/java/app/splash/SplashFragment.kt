/*
 * Runs the splash step: it inflates its layout, starts the injected view model and moves on once a
 * result arrives. onViewCreated subscribes to the result and error streams, then calls
 * updateConfiguration with the current resource configuration. A non-null result calls next() on
 * the navigator. An error is reported and swaps the progress bar for a retry button, and a retry
 * swaps them back and calls updateConfiguration again.
 */
package app.splash

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.domain.UseCaseSplash
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.ext.reportError

class SplashFragment : InjectingFragment() {
    
    /**
     * Resolved on each access: the parent fragment first, then the activity, then the context. If
     * none implements SplashNavigator, next() is skipped.
     */
    private val navigator: SplashNavigator?
        get() = parentFragment as? SplashNavigator ?: activity as? SplashNavigator ?: context as? SplashNavigator
    
    /**
     * Must be assigned before onViewCreated; while it is null, nothing is observed or started.
     */
    @JvmField
    var viewModel: SplashViewModel? = null
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_invitation, container, false)
    
    /**
     * Observers are registered before updateConfiguration is called, so the results and errors of
     * that call are delivered here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel?.result?.observe(this, Observer { onSplashResult(it) })
        viewModel?.errors?.observe(this, object : ResultObserver<Throwable> {
            override fun onChanged(error: Throwable?): Boolean {
                error?.let {
                    handleError(it)
                }
                return true
            }
            
            override fun getRequestCode(): Int {
                return 3
            }
        })
        viewModel?.updateConfiguration(resources.configuration)
        view.findViewById<ImageView>(ViewIds.retryButton).setOnClickListener { onRetryClicked(view) }
    }
    
    /**
     * A null result is ignored and the fragment stays on screen.
     */
    private fun onSplashResult(result: UseCaseSplash.InitResult?) {
        if (result != null) {
            navigator?.next()
        }
    }
    
    private fun onRetryClicked(view: View) {
        view.findViewById<ImageView>(ViewIds.retryButton).visibility = View.GONE
        view.findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
        viewModel?.updateConfiguration(resources.configuration)
    }
    
    /**
     * The error is reported even when the view is gone; the retry and progress controls change
     * only while a view exists.
     */
    override fun handleError(error: Throwable?) {
        error?.reportError()
        val view = view ?: return
        view.findViewById<ImageView>(ViewIds.retryButton).visibility = View.VISIBLE
        view.findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    public interface SplashNavigator {
        public fun next()
    }
    
    public interface SplashViewModel {
        public val result: LiveData<UseCaseSplash.InitResult?>?
        public val errors: ResolvableLiveData<Throwable>?
        public fun updateConfiguration(configuration: Configuration)
    }
}
