/*
 * Renders one labelled text field in a FlexibleAdapter list and keeps its text in an
 * AtomicReference, so the value outlives view recycling and can be shared with other code. bind
 * finds the field, error label, container and clear button, keeps weak references to them,
 * installs a FloatingHintListener for focus, optionally sets up the password toggle, and registers
 * the item itself as the field's TextWatcher. Typing goes through afterTextChanged into the
 * holder, clears the error state and refreshes the clear button. The IME Next action asks the
 * Callback to validate the text and then reports onValid or onInvalid. After unbind drops the
 * references, setError and setInputType no longer reach any view.
 */
package app.presentation.item

import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.di2.SafeViewHolder
import app.ext.showKeyboard
import com.sylatra.consumer.R
import com.sylatra.widgets.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import me.grantland.widget.AutofitTextView
import eu.davidea.flexibleadapter.items.IFlexible

class FloatingInputItem(
    private val callback: Callback?
) : BaseItem(), TextWatcher {
    /**
     * Supplies validation for the IME Next action: getErrorMessage returns null for acceptable
     * text, and then onValid is called, otherwise onInvalid.
     */
    interface Callback {
        fun getErrorMessage(itemId: Int, string: String): String?
        fun onValid(position: Int, itemId: Int)
        fun onInvalid(position: Int)
    }

    /**
     * Shared store of the current text; it may be handed in through setTextHolder and is created
     * on the first edit if it is still null.
     */
    private var textHolder: AtomicReference<String>? = null
    /**
     * These four weak references point at views of the currently bound row; bind sets them and
     * unbind clears them, so holding the item does not keep the views alive.
     */
    private var editRef: WeakReference<EditText>? = null
    private var errorRef: WeakReference<TextView>? = null
    private var containerRef: WeakReference<View>? = null
    private var clearRef: WeakReference<View>? = null

    /**
     * Receives focus changes that FloatingHintListener forwards through notifyFocusChanged; while
     * it is null they are dropped.
     */
    private var visibilityListener: ((Boolean) -> Unit)? = null

    /**
     * String resource resolved in bind with getString, so it must be a valid id before the item is
     * bound.
     */
    private var hintId = 0
    /**
     * When true, bind shows the password toggle and does not apply inputType, and
     * updateClearButton keeps the clear button hidden.
     */
    private var toggleEnabled = false
    private var inputType = 0
    /**
     * While true the field uses the masked password variation; the toggle flips this flag, and it
     * survives rebinding because it lives on the item.
     */
    private var passwordVisible = true

    private val paddingLeft = R.dimen.checkout_address_paddind_left
    private val paddingRight = R.dimen.checkout_address_paddind_right

    override fun getPaddingLeftRes(): Int = paddingLeft

    override fun getPaddingRightRes(): Int = paddingRight

    /**
     * Returns an empty string while no holder exists yet.
     */
    fun getText(): String {
        return textHolder?.get() ?: ""
    }

    fun getEditText(): EditText? = editRef?.get()

    fun getInputType(): Int = inputType

    override fun getLayoutRes(): Int = R.layout.item_input_box

    /** Position and size of the input's parent in window coordinates. */
    fun getParentRect(): Rect? {
        // Returns null when no row is bound, and an empty Rect when the input has no View parent.
        val edit = editRef?.get() ?: return null
        val rect = Rect()
        val parent = edit.parent as? View ?: return rect
        // getLocationInWindow fills the parent's top-left as [x, y]; for example, a parent at (40,
        // 300) sized 600 by 120 gives left 40, top 300, right 640, bottom 420.
        val loc = IntArray(2) { 0 }
        parent.getLocationInWindow(loc)
        rect.left = loc[0]
        rect.top = loc[1]
        rect.right = rect.left + parent.width
        rect.bottom = rect.top + parent.height
        return rect
    }

    fun setTextHolder(holder: AtomicReference<String>?) {
        textHolder = holder
    }

    fun setHintId(id: Int) {
        hintId = id
    }

    /**
     * Changes the live field when one is bound; otherwise the type only takes effect on the next
     * bind, and not at all while toggleEnabled is true.
     */
    fun setInputType(type: Int) {
        editRef?.get()?.inputType = type
        inputType = type
    }

    fun setError(message: String?) {
        errorRef?.get()?.apply {
            text = message
            visibility = View.VISIBLE
        }

        // The container switches to the error background only for a non-empty message.
        if (message.isNullOrEmpty()) {
            containerRef?.get()?.setBackgroundResource(R.drawable.input_text_bg)
        } else {
            containerRef?.get()?.setBackgroundResource(R.drawable.input_text_error_bg)
        }
    }

    // The clear button is shown only for a focused, non-empty, non-password input.
    private fun updateClearButton() {
        clearRef?.get()?.apply {
            val focused = editRef?.get()?.isFocused ?: false
            val hasText = (textHolder?.get()?.isNotEmpty() == true)
            val show = hasText && !toggleEnabled && focused

            // The button is hidden as GONE. Only a VISIBLE button is changed, so an INVISIBLE one
            // stays as it is.
            if (show) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * FloatingHintListener calls this on every state update, including the immediate and delayed
     * checks in its init.
     */
    private fun notifyFocusChanged(focused: Boolean) {
        visibilityListener?.invoke(focused)
    }

    override fun bind(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: SafeViewHolder?,
        position: Int,
        payloads: List<Any>
    ) {
        super.bind(adapter, holder, position, payloads)
        // Nothing is bound when there is no row view.
        val binding = holder?.itemRoot ?: return

        // Tapping anywhere on the row calls showKeyboard on the input.
        binding.setOnClickListener {
            binding.findViewById<TextInputEditText>(ViewIds.textInput).showKeyboard()
        }

        // The references are refreshed on every bind because a recycled row may give this item
        // different views.
        clearRef = WeakReference(binding.findViewById(ViewIds.clearButton))
        editRef = WeakReference(binding.findViewById<TextInputEditText>(ViewIds.textInput))
        errorRef = WeakReference(binding.findViewById<AutofitTextView>(ViewIds.errorText))
        containerRef = WeakReference(binding.findViewById<ConstraintLayout>(ViewIds.container))

        val textHint = binding.context.getString(hintId)
        // A new listener per bind replaces the one left by any earlier item, and its init applies
        // the hint state for the current focus right away.
        binding.findViewById<TextInputEditText>(ViewIds.textInput).onFocusChangeListener = FloatingHintListener(
            hint = textHint,
            paddingStartIndex = R.dimen.dp_8,
            hView = binding.findViewById<TextView>(ViewIds.textHint),
            iView = binding.findViewById<TextInputEditText>(ViewIds.textInput),
            visibilityTarget = clearRef,
            owner = WeakReference(this)
        )

        // Clearing goes through setText, so afterTextChanged stores the empty string and refreshes
        // the hint and the clear button.
        binding.findViewById<ImageView>(ViewIds.clearButton).setOnClickListener {
            binding.findViewById<TextInputEditText>(ViewIds.textInput).setText("")
        }

        // Without the toggle the configured inputType is used. With it the field is always a text
        // password, masked or visible according to passwordVisible.
        if (!toggleEnabled) {
            binding.findViewById<TextInputEditText>(ViewIds.textInput).inputType = inputType
            binding.findViewById<ImageView>(ViewIds.passwordToggle).visibility = View.GONE
        } else {
            // Changing inputType can reset the typeface, so the typeface is read first and
            // reapplied after each type change.
            val typeface = binding.findViewById<TextInputEditText>(ViewIds.textInput).typeface
            binding.findViewById<ImageView>(ViewIds.passwordToggle).visibility = View.VISIBLE
            if (passwordVisible) {
                binding.findViewById<TextInputEditText>(ViewIds.textInput).apply {
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    setTypeface(typeface)
                }
                binding.findViewById<ImageView>(ViewIds.passwordToggle)
                    .setImageResource(2131231101)
            } else {
                binding.findViewById<TextInputEditText>(ViewIds.textInput).apply {
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    setTypeface(typeface)
                }
                binding.findViewById<ImageView>(ViewIds.passwordToggle)
                    .setImageResource(2131231100)
            }

            // Each tap flips passwordVisible, swaps the input type and icon, and then restores the
            // selection read before the type change.
            binding.findViewById<ImageView>(ViewIds.passwordToggle).setOnClickListener {
                passwordVisible = !passwordVisible

                val tf = binding.findViewById<TextInputEditText>(ViewIds.textInput).typeface
                val startS = binding.findViewById<TextInputEditText>(ViewIds.textInput).selectionStart
                val endS = binding.findViewById<TextInputEditText>(ViewIds.textInput).selectionEnd

                if (passwordVisible) {
                    binding.findViewById<TextInputEditText>(ViewIds.textInput).apply {
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        setTypeface(tf)
                    }
                    binding.findViewById<ImageView>(ViewIds.passwordToggle)
                        .setImageResource(2131231101)
                } else {
                    binding.findViewById<TextInputEditText>(ViewIds.textInput).apply {
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        setTypeface(tf)
                    }
                    binding.findViewById<ImageView>(ViewIds.passwordToggle)
                        .setImageResource(2131231100)
                }
                binding.findViewById<TextInputEditText>(ViewIds.textInput).setSelection(startS, endS)
            }
        }

        // The background follows whatever error state the row's label already shows.
        if (binding.findViewById<TextView>(ViewIds.errorText).visibility == View.VISIBLE) {
            binding.findViewById<ConstraintLayout>(ViewIds.container)
                .setBackgroundResource(R.drawable.input_text_error_bg)
        } else {
            binding.findViewById<ConstraintLayout>(ViewIds.container)
                .setBackgroundResource(R.drawable.input_text_bg)
        }

        // bindEditText ends with setText, which can call afterTextChanged. updateClearButton then
        // runs again with the final focus and text.
        bindEditText(binding.findViewById(ViewIds.textInput), binding, position)
        updateClearButton()
    }

    /**
     * Wires the editor action and text watching to this item, then loads the stored text into the
     * field.
     */
    private fun bindEditText(
        edit: EditText,
        binding: View,
        position: Int
    ) {
        // The position is captured here, so the callbacks receive the position from this bind.
        edit.setOnEditorActionListener { _, actionId, _ -> handleEditorAction(actionId, binding, position) }

        // A recycled view may still carry the watcher of the item bound before.
        edit.getTag(com.sylatra.consumer.R.id.tag_text_watcher)?.let {
            edit.removeTextChangedListener(it as TextWatcher)
        }

        // The tag records this watcher, so the next bind on the same view can find it and remove
        // it.
        edit.addTextChangedListener(this)
        edit.setTag(com.sylatra.consumer.R.id.tag_text_watcher, this)

        // If the field already shows the same text, afterTextChanged finds no difference and
        // stores nothing.
        edit.setText(getText())
    }

    /**
     * Returns false for any action other than Next, leaving it to default handling, and true for
     * Next. With no callback the text counts as valid and nothing is notified.
     */
    private fun handleEditorAction(actionId: Int, view: View, position: Int): Boolean {
        if (actionId != EditorInfo.IME_ACTION_NEXT) return false
        val errorText = callback?.getErrorMessage(itemId(), getText())
        if (errorText != null) {
            view.findViewById<AutofitTextView>(ViewIds.errorText).apply {
                visibility = View.VISIBLE
                text = errorText
            }
            view.findViewById<ConstraintLayout>(ViewIds.container)
                .setBackgroundResource(R.drawable.input_text_error_bg)

            callback?.onInvalid(position)
            return true
        }

        // INVISIBLE keeps the label's space, whereas afterTextChanged hides the label with GONE.
        view.findViewById<AutofitTextView>(ViewIds.errorText).visibility = View.INVISIBLE
        view.findViewById<ConstraintLayout>(ViewIds.container)
            .setBackgroundResource(R.drawable.input_text_bg)
        callback?.onValid(position, itemId())
        return true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // isUpdating and the equality check skip text that matches the stored value, for example
        // the setText in bindEditText.
        if (!isUpdating && getText() != s.toString()) {
            // Writes into the existing holder so that its other owners see the text, or creates a
            // holder if none was set.
            textHolder?.apply {
                set(s.toString())
            } ?: run {
                textHolder = AtomicReference(s.toString())
            }

            errorRef?.get()?.apply {
                visibility = View.GONE
            }
            containerRef?.get()?.setBackgroundResource(R.drawable.input_text_bg)

            // When the text becomes empty, the hint state is recomputed for the current focus, so
            // an unfocused empty field shows the inline hint again.
            if (getText().isEmpty()) {
                editRef?.get()?.apply {
                    (onFocusChangeListener as? FloatingHintListener)?.onFocusChange(this, isFocused)
                }
            }
        }

        // Runs on every change, including skipped ones, because focus or text may have changed.
        updateClearButton()
    }

    /**
     * Detaches the watcher and the clear-button click handler, then forgets the views.
     */
    override fun unbind(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: SafeViewHolder?,
        position: Int
    ) {
        editRef?.get()?.apply {
            removeTextChangedListener(this@FloatingInputItem)
        }
        editRef = null
        errorRef = null
        containerRef = null
        clearRef?.get()?.setOnClickListener(null)
        clearRef = null
        super.unbind(adapter, holder, position)
    }

    /**
     * Shows the hint as a label above the input while it is focused or holds text,
     * and as the input's own hint otherwise.
     */
    class FloatingHintListener(
        private val hint: String,
        paddingStartIndex: Int,
        hView: TextView,
        iView: EditText,
        private val visibilityTarget: WeakReference<View>?,
        private val owner: WeakReference<FloatingInputItem>?
    ) : View.OnFocusChangeListener {
        private val hintViewRef = WeakReference(hView)
        private val inputViewRef = WeakReference(iView)
        /**
         * Bottom margin in pixels given to the input while the label is shown; it is 0 while the
         * inline hint is used.
         */
        private val hintMargin: Int

        init {
            hView.text = hint
            // paddingStartIndex is a dimension resource id, resolved here to whole pixels.
            hintMargin = hView.resources.getDimension(paddingStartIndex).toInt()
            updateState(iView.isFocused)
            // Checks the state again 200 ms later, so a focus change right after construction is
            // also applied.
            iView.postDelayed({ updateState(iView.isFocused) }, 200L)
        }

        /**
         * When focused, the label shows, the inline hint is removed, the margin is set, and the
         * clear target follows the text. When unfocused with text, the label shows and the margin
         * is set. When unfocused and empty, the label is gone, the inline hint returns and the
         * margin is 0. Every unfocused case hides the clear target.
         */
        private fun updateState(focused: Boolean) {
            owner?.get()?.notifyFocusChanged(focused)
            if (focused) {
                hintViewRef.get()?.visibility = View.VISIBLE
                inputViewRef.get()?.let { input ->
                    input.hint = null
                    // The cast requires the input's layout params to be MarginLayoutParams; any
                    // other type throws.
                    val params = input.layoutParams as ViewGroup.MarginLayoutParams
                    // layoutParams is reassigned only when the margin actually changes, because
                    // reassigning requests a new layout.
                    if (params.bottomMargin != hintMargin) {
                        params.bottomMargin = hintMargin
                        input.layoutParams = params
                    }
                    // On focus the clear target is shown for any non-empty text.
                    visibilityTarget?.get()?.let { target ->
                        if (input.text.length > 0) {
                            target.visibility = View.VISIBLE
                        } else {
                            target.visibility = View.GONE
                        }
                    }
                }
            } else {
                val hasText = inputViewRef.get()?.text?.isNotEmpty() == true
                if (hasText) {
                    hintViewRef.get()?.visibility = View.VISIBLE
                    inputViewRef.get()?.let { input ->
                        input.hint = null
                        val params = input.layoutParams as ViewGroup.MarginLayoutParams
                        if (params.bottomMargin != hintMargin) {
                            params.bottomMargin = hintMargin
                            input.layoutParams = params
                        }
                    }
                } else {
                    hintViewRef.get()?.visibility = View.GONE
                    inputViewRef.get()?.let { input ->
                        input.hint = hint
                        val params = input.layoutParams as ViewGroup.MarginLayoutParams
                        if (params.bottomMargin != 0) {
                            params.bottomMargin = 0
                            input.layoutParams = params
                        }
                    }
                }
                visibilityTarget?.get()?.visibility = View.GONE
            }
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            updateState(hasFocus)
        }
    }
}
