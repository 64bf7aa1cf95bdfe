/*
 * Hosts a full-screen, transparent dialog that shows one layer fragment at a time in its
 * container. An activity-scoped view model publishes the current LayerInfo and an enabled flag,
 * and onViewCreated observes both. A non-null info dims the background and calls attachLayer, and
 * null removes the shown layer. The enabled flag follows whether an info is present, and while it
 * is off the window takes no touches or focus. Back key releases and background taps go to the top
 * LayerFragment, whose finished dismissal returns through onLayerDismissed. Builders given to
 * showBuilder before the fragment is added are queued until its view exists.
 */
package app.dialog.layer

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.collection.ArraySet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.sylatra.consumer.R
import flexible.lifecycle.DialogViewModel
import layer.LayerInfo
import layer.LayerRef

open class LayerDialogFragment : DialogFragment(),
        LayerDismissListener {

    /**
     * Holds builders given to showBuilder before the fragment is added; ArraySet drops duplicates
     * and keeps no insertion order.
     */
    private val builders by lazy { ArraySet<LayerDialogBuilder<*>>() }
    val containerId: Int by lazy { R.id.layerContainer }

    /**
     * ARGB value; getDim splits it into an opaque colour for the dim view and a separate view
     * alpha.
     */
    private val dimColor: Long = 0x80000000

    val layerInfo: LayerInfo?
        get() = viewModel?.layerData?.value

    /**
     * Fetched from the activity's ViewModelProviders with the DialogViewModel class's simple name
     * as key, so repeated reads return the same activity-scoped instance; null while the fragment
     * has no activity.
     */
    private val viewModel: LayerViewModel?
        get() = activity?.let {
            ViewModelProviders.of(it).get(DialogViewModel::class.java.simpleName, DialogViewModel::class.java)
        }

    private fun getDim(): Float {
        // Example: 0x80000000 shr 24 = 0x80 = 128, and 128 / 255 ≈ 0.502; the RGB part is 0, so
        // the colour becomes opaque black 0xFF000000 and the translucency comes from the view's
        // alpha.
        val dimAlpha = (dimColor shr 24) / 255f
        val dimColor = 0xFF000000 or (this.dimColor and 0xFFFFFF)
        view?.findViewById<View?>(R.id.dim)?.apply {
            setBackgroundColor(dimColor.toInt())
            alpha = dimAlpha
        }

        return dimAlpha
    }

    /**
     * Overrides nothing, so every callback is a no-op; passed to the view model as a factory in
     * showBuilder.
     */
    private fun newCallbacks(): FragmentManager.FragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
    }

    private fun createInfoListener(): Observer<LayerInfo?> {
        return Observer { info ->
            val enabled = info != null
            // Uses the same key under which onViewCreated observes isEnabled, so the window flags
            // follow whether an info is present.
            setFlag(KEY_ENABLED_FLAG, enabled)

            updateLayer(info)
        }
    }

    private fun dismissTopLayer() {
        val currentLayer = childFragmentManager.findFragmentById(containerId)
        if (currentLayer is LayerFragment) {
            currentLayer.onBackPressed()
        }
    }

    /**
     * Called from LayerDialog.onCreate; the system dim is cleared because the layout's dim view
     * draws it, and the enabled flag starts off until a layer arrives.
     */
    protected open fun setupDialog(savedInstanceState: Bundle?, dialog: Dialog) {
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            setFlag(KEY_ENABLED_FLAG, false)
        }

        dialog.setOnKeyListener(this::onDialogKey)
    }

    private fun onDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            dismissTopLayer()
        }
        // Returning true consumes every key, so back never cancels the dialog; only the back key's
        // release dismisses the top layer.
        return true
    }

    private fun onEnabledChanged(isOn: Boolean?) {
        applyWindowFlags(isOn ?: false)
    }

    private fun onBackgroundClick(v: View) {
        notifyBackgroundClick()
    }

    private fun updateLayer(info: LayerInfo?) {
        val currentFragment = childFragmentManager.findFragmentById(containerId)
        val isChange = info != null
        if (isChange) {
            // Dims only when the container is empty, so replacing one layer with another leaves
            // the dim as it is.
            if (currentFragment == null) {
                showDim()
            }
            // Without an activity the info is dropped and no layer is attached.
            val host = activity ?: return
            info?.attachLayer(LayerRef(host, this))
        } else {
            if (currentFragment != null) {
                hideDim()

                childFragmentManager
                        .beginTransaction()
                        .remove(currentFragment)
                        .commit()
            }
        }
    }

    private fun applyWindowFlags(enabled: Boolean) {
        val window = dialog?.window
        // With no window nothing changes; enabled lets the window take touches and focus, disabled
        // sends touches to the windows behind it.
        when {
            window != null && enabled -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            window != null -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity the plain dialog is used, and setupDialog is then not called.
        return activity?.let { LayerDialog(it, this) } ?: super.onCreateDialog(savedInstanceState)
    }

    private fun removeDim() {
        // Clears only the background; the alpha set by getDim stays on the view.
        view?.findViewById<View?>(R.id.dim)?.apply {
            background = null
        }
    }

    private fun showDim() {
        getDim()
    }

    private fun hideDim() {
        removeDim()
    }

    private fun notifyBackgroundClick() {
        val currentLayer = childFragmentManager.findFragmentById(containerId)
        if (currentLayer is LayerFragment) {
            currentLayer.onBackgroundTap()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isAdded is true here, so showBuilder takes its attached branch; the first builder is
        // already in the set, so adding it again changes nothing and the whole queue goes to
        // restoreBuilders in one call.
        if (!builders.isNullOrEmpty()) {
            showBuilder(builders.first())
        }

        if (layerInfo == null) {
            viewModel?.clearLayers()
        }

        observeLayerData("KEY_BUILDER", viewModel?.layerData, createInfoListener())
        observeLayerData(KEY_ENABLED_FLAG, viewModel?.isEnabled(), Observer<Boolean>(this::onEnabledChanged))

        // Taps land here only outside a layer, because LayerFragment makes its root view
        // clickable.
        view.setOnClickListener(this::onBackgroundClick)
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layer_dialog_fragment, container, false)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // The view model knows this fragment only between onResume and onPause.
        viewModel?.registerView(this)
    }

    @CallSuper
    override fun onPause() {
        viewModel?.unregisterView(this)
        super.onPause()
    }

    protected fun setFlag(key: String, flag: Boolean) {
        viewModel?.setFlag(key, flag)
    }

    protected fun <T> observeLayerData(key: String, liveData: LiveData<T>?, observer: Observer<T>?): Boolean {
        // Returns false without observing when either argument is null, as liveData is whenever
        // there is no activity.
        if (liveData == null || observer == null) return false

        viewModel?.observe(key, liveData, observer, this)

        return true
    }

    open fun showBuilder(builder: LayerDialogBuilder<*>) {
        when {
            isAdded && activity != null -> {
                viewModel?.apply {
                    // The view model is linked to this fragment and its child manager before any
                    // builder reaches it.
                    attachLayer(this@LayerDialogFragment, childFragmentManager, ::newCallbacks)

                    if (!builders.isNullOrEmpty()) {
                        builders.add(builder)
                        restoreBuilders(builders)
                        builders.clear()
                    } else {
                        addBuilder(builder)
                    }
                }
            }

            else -> {
                // Not added yet or no activity: the builder waits in the queue until
                // onViewCreated.
                builders.add(builder)
            }
        }
    }

    override fun onLayerDismissed(layerId: Int) {
        // Recorded even when the ID is not the shown layer's.
        viewModel?.setLayerId(layerId)

        val currentLayer = childFragmentManager.findFragmentById(containerId)
        val currentLayerId = currentLayer?.arguments?.get("LayerFragment_ID")

        when {
            currentLayerId == layerId -> {
                when {
                    // While an info is current the view model's layers are cleared instead of
                    // removing the fragment here.
                    layerInfo != null -> viewModel?.clearLayers()
                    else -> {
                        // The !! cannot fail: with no current fragment currentLayerId is null,
                        // which never equals the Int layerId.
                        childFragmentManager
                                .beginTransaction()
                                .remove(currentLayer!!)
                                .commit()

                        removeDim()
                    }
                }
            }
        }
    }

    /**
     * Lets setupDialog configure the window from Dialog.onCreate, after the base dialog's own
     * creation.
     */
    private class LayerDialog(context: Context, private val fragment: LayerDialogFragment) : Dialog(context) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            fragment.setupDialog(savedInstanceState, this)
        }
    }

    /**
     * Calls this fragment makes on the activity-scoped view model; observe receives this fragment
     * as lifecycle owner.
     */
    interface LayerViewModel {
        fun setFlag(key: String, flag: Boolean)

        fun isEnabled(): LiveData<Boolean>
        fun <T> observe(key: String, liveData: LiveData<T>, observer: Observer<T>, owner: LifecycleOwner)

        val layerData: LiveData<LayerInfo?>
        fun addBuilder(builder: LayerDialogBuilder<*>)
        fun restoreBuilders(builders: Collection<LayerDialogBuilder<*>>)
        fun attachLayer(fragment: Fragment, fragmentManager: FragmentManager, newCallbacks: () -> FragmentManager.FragmentLifecycleCallbacks)
        fun setLayerId(layerId: Int)
        fun clearLayers()

        //Lifecycle
        fun registerView(owner: LifecycleOwner)
        fun unregisterView(owner: LifecycleOwner)
    }

    companion object {

        /**
         * Suffixed with the class-load time in milliseconds, so the key changes between process
         * starts.
         */
        private val KEY_ENABLED_FLAG = "KEY_ENABLED_FLAG_" + System.currentTimeMillis()
        var isEnabled: Boolean = false
            private set

        /** Turns on the layer queue's log lines. */
        var isDebug: Boolean = false
    }
}
