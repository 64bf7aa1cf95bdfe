/*
 * Shows, as a view-less fragment, the dialog that the activity's BackStackViewModel publishes as
 * the top of its queue. A new top replaces the current child dialog, keeping only children flagged
 * not-hide, and a null top pops the named back stack entry. Values are observed from onCreate to
 * onDestroy, so show must add this fragment before queued dialogs appear.
 */
package dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders

class BackStackDialogFragment : Fragment() {

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Activity-scoped, so it is the same queue that the builders and the dialogs reach; null while
     * detached.
     */
    private val viewModel: BuilderSource? by lazy {
        activity?.let { ViewModelProviders.of(it)[BackStackViewModel::class.java] }
    }

    private fun findChildFragment(): BaseDialogFragment? {
        return childFragmentManager.findFragmentByTag(CHILD)?.let { it as? BaseDialogFragment }
    }

    private fun onBuilderChanged(builder: BaseDialogBuilder?) {
        if (builder != null) {
            showBuilder(builder)
        } else if (childFragmentManager.fragments.size > 0) {
            // A null top means the queue is empty, so back stack entries are popped up to and
            // including the one named BACK_STACK.
            childFragmentManager.popBackStack(BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun showBuilder(builder: BaseDialogBuilder) {
        // Drops a builder that is no longer the published top, as when a delayed showBuilderLater
        // call runs after the queue has moved on.
        if (builder != viewModel?.builderData?.value) {
            return
        }
        val current = findChildFragment()
        var needDisplay = current != null && current.dialogId == builder.dialogId
        if (needDisplay) {
            return
        }

        childFragmentManager.beginTransaction().apply {
            var removed = false
            current?.let {
                // Every child fragment goes, except dialogs flagged as not-hide
                childFragmentManager.fragments.forEach {
                    if ((it as? BaseDialogFragment)?.isNotHide != true) {
                        remove(it)
                        removed = true
                    }
                }
            }
            if (!removed) {
                addToBackStack(BACK_STACK)
            }
            if (!removed) {
                // show adds the fragment under CHILD and commits this transaction.
                builder.createFragment().show(this, CHILD)
            } else {
                // Try again once the removal has been committed
                runOnCommit {
                    showBuilderLater(builder)
                }.commitAllowingStateLoss()

            }

        }
    }

    private fun showBuilderLater(builder: BaseDialogBuilder) {
        showBuilder(builder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.builderData?.observe(this) {
            onBuilderChanged(it)
        }
    }

    override fun onDestroy() {
        viewModel?.builderData?.removeObservers(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    interface BuilderSource {
        val builderData: LiveData<BaseDialogBuilder?>?
    }

    companion object {
        private const val BACK_STACK = "BackStackDialogFragment_BackStack"
        private const val CHILD = "BackStackDialogFragment_Child"
        fun show(manager: FragmentManager?) {
            if (manager == null) {
                return
            }
            // The fixed tag stops a second host from being added.
            if (manager.findFragmentByTag("BackStackDialogFragment") == null) {
                manager.beginTransaction()
                    .add(BackStackDialogFragment(), "BackStackDialogFragment")
                    .commit()
            }
        }
    }
}
