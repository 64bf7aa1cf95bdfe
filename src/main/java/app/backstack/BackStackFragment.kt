/*
 * Hosts one root fragment in a child fragment manager and lets later screens stack above it, with
 * a way to unwind back to that root. newInstance stores the root class and optional args in the
 * arguments bundle. onViewCreated builds the root only when the container is empty and merges
 * those args into it. When the fragment isn't added or its state is saved, popToRoot can't act at
 * once, so it sets a flag in arguments; onViewCreated reads the flag later and replays the pop.
 * The arguments bundle is therefore the state these calls share.
 */
package app.backstack

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sylatra.consumer.R

class BackStackFragment : Fragment() {
    /**
     * The cast is non-null, so reading this throws if arguments lack the root class entry; it is
     * only read in onViewCreated, when the container is empty.
     */
    val rootClass: Class<*> by lazy { arguments?.getSerializable(ARG_NAME_ROOT_CLASS) as Class<*> }
    private val logCallbacks by lazy { LoggingCallbacks() }

    /**
     * Logs each child attach and detach at error level under TAG.
     */
    private class LoggingCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            Log.e(TAG, "[FragmentLifecycleCallbacks] [onFragmentDetached] $f")
        }

        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            Log.e(TAG, "[FragmentLifecycleCallbacks] [onFragmentAttached] $f")
        }
    }

    private fun findRootFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(TAG_ROOT)
    }

    private fun getNestedArgs(): Bundle? {
        return arguments?.getParcelable(FRAGMENT_ARG_NAME_ARGS)
    }

    private fun shouldPopToRoot(): Boolean {
        return arguments?.getBoolean(FRAGMENT_ARG_NAME_WILL_POP_TO_ROOT) ?: false
    }

    private fun hasRootContainer(): Boolean {
        return childFragmentManager.findFragmentById(R.id.container) != null
    }

    private fun setWillPopToRoot(willPopToRoot: Boolean) {
        arguments?.putBoolean(FRAGMENT_ARG_NAME_WILL_POP_TO_ROOT, willPopToRoot)
    }

    /**
     * When added, args merge straight into the existing root's arguments and the parked copy is
     * cleared, so a later replay can't merge them twice. When not added, args are parked under the
     * ARGS key for onViewCreated to pass back in.
     */
    fun popToRoot(args: Bundle?) {
        if (isAdded) {
            val root = findRootFragment()
            if (args != null) {
                root?.arguments?.putAll(args)
            }
            arguments?.putParcelable(FRAGMENT_ARG_NAME_ARGS, null)
        } else {
            arguments?.putParcelable(FRAGMENT_ARG_NAME_ARGS, args)
        }
        // A transaction can't run before the fragment is added or after state is saved, so the pop
        // is deferred through the flag and replayed by onViewCreated.
        if (!isAdded || childFragmentManager.isStateSaved()) {
            setWillPopToRoot(true)
            return
        }
        // With no entries the root is already on top, so only its listener is told. Otherwise an
        // inclusive pop by the shared name removes every entry, since replaceWithFragment gives
        // each entry that same name.
        if (childFragmentManager.getBackStackEntryCount() == 0) {
            if (findRootFragment() is RootFragmentListener) {
                (findRootFragment() as RootFragmentListener).onBackStackEmpty()
            }
        } else {
            childFragmentManager.popBackStack(BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Each call adds one entry named BACK_STACK_NAME, which popToRoot pops by that name.
     * commitAllowingStateLoss lets it run after state is saved, though the change may then be lost
     * on restore.
     */
    fun replaceWithFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(BACK_STACK_NAME)
                .setPrimaryNavigationFragment(fragment)
                .commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.back_stack_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After a restore the child manager already holds the root in the container, so rebuilding
        // is skipped and only a pending pop is replayed.
        if (!hasRootContainer()) {
            // Class.newInstance needs a public no-argument constructor.
            val root: Fragment = rootClass.newInstance() as Fragment
            // Existing root arguments are kept and extended, so values set by the root's own
            // creation survive the merge.
            val rootArgs = root.arguments ?: Bundle().apply {
                root.arguments = this@apply
            }

            getNestedArgs()?.let {
                rootArgs.putAll(it)
            }

            childFragmentManager.beginTransaction()
                    .replace(R.id.container, root, TAG_ROOT)
                    .setPrimaryNavigationFragment(root)
                    .commit()
            // Clearing the flag and parked args keeps a later view recreation from replaying a pop
            // or merging the args again.
            setWillPopToRoot(false)
            arguments?.putParcelable(FRAGMENT_ARG_NAME_ARGS, null)
        } else if (shouldPopToRoot()) {
            // Now that the fragment is added, popToRoot merges these parked args into the root and
            // then pops or notifies.
            popToRoot(getNestedArgs())
            setWillPopToRoot(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface RootFragmentListener {
        fun onBackStackEmpty()
    }

    companion object {
        fun <T : Fragment> newInstance(rootClass: Class<T>, args: Bundle? = null): Fragment {
            val fragment = BackStackFragment()
            val bundle = Bundle().apply {
                putSerializable(ARG_NAME_ROOT_CLASS, rootClass)
                putParcelable(FRAGMENT_ARG_NAME_ARGS, args)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}

private const val ARG_NAME_ROOT_CLASS = "ROOT_CLASS"
private const val BACK_STACK_NAME = "BACK_STACK_NAME"
private const val TAG_ROOT = "ROOT_TAG"
private const val FRAGMENT_ARG_NAME_ARGS = "ARGS"
private const val FRAGMENT_ARG_NAME_WILL_POP_TO_ROOT = "WILL_POP_TO_ROOT"
private const val TAG = "BACK_STACK"
