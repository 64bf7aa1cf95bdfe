/*
 * A form text field drawn as a list item in a FlexibleAdapter, holding its value, a floating hint,
 * a clear button and an error line under the input. Edits flow from the EditText through
 * afterTextChanged into the stored text, then into the hint layout, and then out to a weakly held
 * Listener. Validation runs on the stored text whenever focus leaves, an IME action fires or
 * isValid is called. An activity-scoped ViewModel records which item last bound each EditText, so
 * a recycled view stops sending callbacks to the item that had it before.
 */
package form.validation

import address.ComboBoxInputItem
import address.Validatable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import base.BaseViewHolder
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import items.ValueAcceptor
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * The text, enabled flag and input type live in the item, not the view, so they survive recycling
 * and are pushed back into whatever view is bound next.
 */
open class ReceiverAddInput(
    text: CharSequence? = null,
    private var validator: FormValidator? = null,
    private val hint: CharSequence? = null,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    private val imeOptions: Int = EditorInfo.IME_ACTION_NEXT,
    listener: Listener? = null,
    private val normalBg: Int = R.drawable.input_text_bg,
    private val errorBg: Int = R.drawable.input_text_error_bg,
    private val disabledBg: Int = R.drawable.input_text_disabled_bg_2,
    private val inputFilters: Array<InputFilter> = emptyArray(),
    focusListener: FocusListener? = null
) : BaseItem(), TextWatcher, TextView.OnEditorActionListener,
    View.OnFocusChangeListener, ValueAcceptor<String>, Validatable {

    /**
     * Updated only by onFocusChange; it decides whether the clear icon may be shown.
     */
    private var focused: Boolean = false
    /**
     * Held weakly, so the item never keeps its listener alive; once the listener is collected,
     * callbacks are silently skipped.
     */
    private val listenerRef = WeakReference(listener)
    private val focusListenerRef = WeakReference(focusListener)
    /**
     * The current value, kept even while no view is bound; every validation reads this rather than
     * the EditText.
     */
    private val text = AtomicReference<CharSequence?>()
    private var enabled = true
    private var inputType: Int

    init {
        this.inputType = inputType
        this.text.set(text)
    }

    /**
     * Validates the stored text and, when a view is bound, shows or hides the error. With no view
     * it only reports the result. The error tag makes sure the background is swapped once per
     * change of state, not on every check.
     */
    private fun checkValidity(): Boolean {
        val error = validator?.validate(text.get())
        val v = getItemView() ?: return error == null
        return if (error == null) {
            clearError(v)
            true
        } else {
            if (v.getTag(R.id.receiver_input_error) != true) {
                v.setTag(R.id.receiver_input_error, true)
                v.findViewById<ConstraintLayout>(R.id.inputParent)
                    .setBackgroundResource(if(isEnabledInput()) errorBg else disabledBg)
            }
            // The message is rewritten on every failed check, even when the error state was
            // already on, so a new message from the validator replaces the old one.
            v.findViewById<TextView>(R.id.txtReceiverInputError).setText(error)
            false
        }
    }

    /**
     * Restores the normal (or disabled) background only if the error tag was set. The message text
     * is always cleared.
     */
    private fun clearError(v: View) {
        if (v.getTag(R.id.receiver_input_error) == true) {
            v.setTag(R.id.receiver_input_error, false)
            v.findViewById<ConstraintLayout>(R.id.inputParent)
                .setBackgroundResource(if(isEnabledInput()) normalBg else disabledBg)
        }
        v.findViewById<TextView>(R.id.txtReceiverInputError).text = null
    }

    private fun getFocusListener() = focusListenerRef.get()

    override fun getLayoutRes(): Int =
        R.layout.receiver_add_input

    /**
     * With force true (the field has focus), the icon is shown for non-empty text when enabled and
     * hidden for empty text. With force false it is always hidden. Example: focused, enabled, text
     * "a", icon gone gives visible. The same with focus lost gives gone.
     */
    private fun updateClearIcon(force: Boolean) {
        val v = getItemView() ?: return
        val content = v.findViewById<EditText>(R.id.edtReceiverInput).text

        // Non-empty and not yet shown: show it (or keep it gone when disabled) and stop, so the
        // hide check below cannot undo it.
        if (content?.isNotEmpty() == true) {
            if (v.findViewById<ImageView>(R.id.imgClear).visibility != View.VISIBLE && force) {
                v.findViewById<ImageView>(R.id.imgClear).visibility =
                    if (!isEnabledInput()) View.GONE else View.VISIBLE
                return
            }
        }
        // && binds tighter than ||, so this hides the icon when the text is empty and the icon is
        // visible, or whenever the field lacks focus.
        if (v.findViewById<EditText>(R.id.edtReceiverInput).text?.isNotEmpty() != true
            && v.findViewById<ImageView>(R.id.imgClear).visibility == View.VISIBLE || !force) {
            v.findViewById<ImageView>(R.id.imgClear).visibility = View.GONE
        }
    }

    /**
     * Pushes all item state into the view. It runs on each adapter bind and again from refresh
     * when the enabled flag changes.
     */
    private fun bindView(view: View) {
        updateHintState(text.get())
        clearError(view)
        view.findViewById<ImageView>(R.id.imgReceiverInputUnit).visibility = View.GONE
        view.findViewById<View>(R.id.v1).visibility = View.GONE
        view.findViewById<ImageView>(R.id.imgReceiverInputRightIcon).visibility = View.GONE
        view.findViewById<TextView>(R.id.txtReceiverInputHint).text = hint
        view.findViewById<EditText>(R.id.edtReceiverInput).isEnabled = isEnabled
        view.findViewById<EditText>(R.id.edtReceiverInput).isFocusable = isEnabledInput()
        view.findViewById<EditText>(R.id.edtReceiverInput).isClickable = isEnabledInput()
        view.findViewById<ConstraintLayout>(R.id.inputParent)
            .setBackgroundResource(if(isEnabledInput()) normalBg else disabledBg)
        // The text is set before this item's watcher is attached below, so on a fresh bind it does
        // not loop back through afterTextChanged.
        view.findViewById<EditText>(R.id.edtReceiverInput).setText(text.get())
        // Removing first keeps the watcher from being added twice when refresh rebinds the same
        // view.
        view.findViewById<EditText>(R.id.edtReceiverInput).removeTextChangedListener(this)
        view.findViewById<EditText>(R.id.edtReceiverInput).addTextChangedListener(this)
        view.findViewById<EditText>(R.id.edtReceiverInput).setOnEditorActionListener(this)
        view.findViewById<EditText>(R.id.edtReceiverInput).onFocusChangeListener = this
        view.findViewById<EditText>(R.id.edtReceiverInput).setInputType(inputType)
        view.findViewById<EditText>(R.id.edtReceiverInput).imeOptions = imeOptions
        view.findViewById<EditText>(R.id.edtReceiverInput).filters = inputFilters
        // Clearing goes through the EditText, so afterTextChanged stores the empty value and
        // reflows the hint like any other edit.
        view.findViewById<ImageView>(R.id.imgClear).setOnClickListener {
            view.findViewById<EditText>(R.id.edtReceiverInput).setText("")
        }
    }

    /**
     * Always applies the raised-hint layout, whatever the text, and marks the state NotEmpty.
     * afterTextChanged uses this while the item is flagged invalid, so the hint stays raised even
     * over empty text.
     */
    private fun animateHintUp(currentTextString: CharSequence?) {
        val v = getItemView() ?: return
        val inputState = v.getTag(R.id.receiver_input_state) as? InputState
        v.setTag(R.id.receiver_input_state, InputState.NotEmpty)

        val parent = v.findViewById<ConstraintLayout>(R.id.inputParent)
        val transition = AutoTransition()
        transition.setDuration(100)
        // The delayed transition must start before the constraints and padding change so that they
        // animate over 100 ms.
        TransitionManager.beginDelayedTransition(parent, transition)
        val constraintSet = ConstraintSet()
        val resources = v.resources
        constraintSet.clone(v.findViewById<ConstraintLayout>(R.id.inputParent))
        constraintSet.connect(
            R.id.txtReceiverInputHint,
            ConstraintSet.TOP,
            0,
            ConstraintSet.TOP,
            resources.getDimension(R.dimen.dp_8).toInt()
        )
        constraintSet.connect(R.id.txtReceiverInputHint, ConstraintSet.BOTTOM, -1, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(v.findViewById<ConstraintLayout>(R.id.inputParent))
        val txtReceiverInputHint = v.findViewById<TextView>(R.id.txtReceiverInputHint)
        txtReceiverInputHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        val edtReceiverInput = v.findViewById<EditText>(R.id.edtReceiverInput)
        edtReceiverInput.setPadding(
            resources.getDimension(R.dimen.dp_16).toInt(), resources.getDimension(R.dimen.dp_25).toInt(),
            resources.getDimension(R.dimen.dp_16).toInt(), resources.getDimension(R.dimen.dp_13).toInt()
        )
        edtReceiverInput.gravity = Gravity.NO_GRAVITY
        updateClearIcon(focused)
        // Validity is computed on the stored text, not the argument, so text must already be set
        // before this is reached.
        val isValid: Boolean = validator?.validate(text.get()) == null
        listenerRef.get()?.run {
            onValidityChanged(isValid)
            onValueChanged(currentTextString?.toString())
        }
    }

    /**
     * Switches the hint between a centred 14-size label (empty text) and a small 10-size label
     * pinned near the top with extra top padding (non-empty text). The state tag skips the
     * relayout when the layout already matches. The clear icon and listener updates still run on
     * every call.
     */
    private fun updateHintState(currentTextString: CharSequence?) {
        val v = getItemView() ?: return
        val inputState = v.getTag(R.id.receiver_input_state) as? InputState
        // Null and "" both count as empty, so clearing the field drops the hint back down.
        if (currentTextString.isNullOrEmpty()) {
            if (InputState.Empty != inputState) {
                v.setTag(R.id.receiver_input_state, InputState.Empty)
                val parent = v.findViewById<ConstraintLayout>(R.id.inputParent)
                val transition = AutoTransition()
                transition.setDuration(100)
                TransitionManager.beginDelayedTransition(parent, transition)
                val constraintSet = ConstraintSet()
                val resources = v.resources
                constraintSet.clone(v.findViewById<ConstraintLayout>(R.id.inputParent))
                constraintSet.connect(
                    R.id.txtReceiverInputHint,
                    ConstraintSet.TOP,
                    0,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.connect(R.id.txtReceiverInputHint, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0)
                constraintSet.applyTo(v.findViewById<ConstraintLayout>(R.id.inputParent))
                val txtReceiverInputHint = v.findViewById<TextView>(R.id.txtReceiverInputHint)
                txtReceiverInputHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                val edtReceiverInput = v.findViewById<EditText>(R.id.edtReceiverInput)
                edtReceiverInput.setPadding(
                    resources.getDimension(R.dimen.dp_16).toInt(), 0,
                    resources.getDimension(R.dimen.dp_16).toInt(), 0
                )
                edtReceiverInput.gravity = Gravity.CENTER_VERTICAL
            }
        } else {
            if (InputState.NotEmpty != inputState) {
                v.setTag(R.id.receiver_input_state, InputState.NotEmpty)
                val parent = v.findViewById<ConstraintLayout>(R.id.inputParent)
                val transition = AutoTransition()
                transition.setDuration(100)
                TransitionManager.beginDelayedTransition(parent, transition)
                val constraintSet = ConstraintSet()
                val resources = v.resources
                constraintSet.clone(v.findViewById<ConstraintLayout>(R.id.inputParent))
                constraintSet.connect(
                    R.id.txtReceiverInputHint,
                    ConstraintSet.TOP,
                    0,
                    ConstraintSet.TOP,
                    resources.getDimension(R.dimen.dp_8).toInt()
                )
                constraintSet.connect(R.id.txtReceiverInputHint, ConstraintSet.BOTTOM, -1, ConstraintSet.BOTTOM, 0)
                constraintSet.applyTo(v.findViewById<ConstraintLayout>(R.id.inputParent))
                val txtReceiverInputHint = v.findViewById<TextView>(R.id.txtReceiverInputHint)
                txtReceiverInputHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                val edtReceiverInput = v.findViewById<EditText>(R.id.edtReceiverInput)
                edtReceiverInput.setPadding(
                    resources.getDimension(R.dimen.dp_16).toInt(), resources.getDimension(R.dimen.dp_25).toInt(),
                    resources.getDimension(R.dimen.dp_16).toInt(), resources.getDimension(R.dimen.dp_13).toInt()
                )
                edtReceiverInput.gravity = Gravity.NO_GRAVITY
            }
        }
        // These run even when the layout did not change, so the listener hears about every edit.
        updateClearIcon(focused)
        val isValid: Boolean = validator?.validate(text.get()) == null
        listenerRef.get()?.run {
            onValidityChanged(isValid)
            onValueChanged(currentTextString?.toString())
        }
    }

    /**
     * Adapter bind entry. It first detaches any earlier item from this EditText through the
     * ViewModel, then lays out the view.
     */
    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {

        (view.context as? FragmentActivity)?.let {
            bindTo(it, view, this@ReceiverAddInput)
        }

        // Clearing the state tag makes updateHintState apply a layout on this bind, since null
        // matches neither Empty nor NotEmpty. Without it a recycled view could keep the previous
        // item's hint layout.
        view.setTag(R.id.receiver_input_state, null)
        bindView(view)
    }


    /**
     * Detaches this item's watcher and the editor and focus listeners before the holder is reused,
     * so edits in the recycled view do not reach this item.
     */
    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseViewHolder?, position: Int) {

        holder?.itemView?.let {
            it.findViewById<EditText>(R.id.edtReceiverInput).run {
                removeTextChangedListener(this@ReceiverAddInput)
                setOnEditorActionListener(null)
                onFocusChangeListener = null
            }

        }
        super.unbindViewHolder(adapter, holder, position)
    }

    /**
     * Every value is accepted; checking happens in the validator, not here.
     */
    override fun acceptValue(value: String?): Boolean = true

    fun getEditText(): View? = getItemView()?.findViewById<EditText>(R.id.edtReceiverInput)

    fun getErrorText(): TextView? = getItemView()?.findViewById(R.id.txtReceiverInputError)


    /**
     * Runs on every edit, including setInputText and the clear button, once the watcher is
     * attached. It stores the text, reflows the hint, and then clears any shown error, so typing
     * hides the error message until the next check.
     */
    override fun afterTextChanged(s: Editable?) {

        val currentTextString = s?.toString()
        // Stored before the hint update, so the validity reported to the listener there is computed
        // on the text just typed.
        text.set(currentTextString)
        // validState defaults to true and setValidState never stores null, so the forced unwrap
        // cannot fail. A false state keeps the hint raised through animateHintUp.
        if (!isValidState()!!) {
            animateHintUp(currentTextString)
        } else {
            updateHintState(currentTextString)
        }
        val v: View = getItemView() ?: return

        clearError(v)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Returning true consumes the IME action, so on invalid input the keyboard action (next by
     * default) is held back and the error is shown instead.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return !checkValidity()
    }

    /**
     * Validation on blur shows the error only once the user leaves the field, never while typing.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        focused = hasFocus
        if (!hasFocus) {
            checkValidity()
        }
        updateClearIcon(focused)
        getFocusListener()?.onFocusChanged(this@ReceiverAddInput, hasFocus)
    }

    override fun toString() = "ReceiverAddInput(text=${text.get()})"

    /**
     * Asks the live EditText, so it returns false when no view is bound, even if the focused field
     * still says true.
     */
    fun hasFocus() = getItemView()?.findViewById<EditText>(R.id.edtReceiverInput)?.isFocused ?: false

    fun getCurrentText(): CharSequence? = text.get()

    fun getInputText(): CharSequence? = text.get()

    /**
     * The field's current text; setting it goes through setInputText.
     */
    var text2: CharSequence?
        get() = text.get()
        set(value) = setInputText(value)

    fun getInputType(): Int = inputType

    fun changeInputType(newInputType: Int) {
        if (newInputType != inputType) {
            inputType = newInputType
            getItemView()?.findViewById<EditText>(R.id.edtReceiverInput)
                ?.setInputType(newInputType)
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (validator?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + inputType
        result = 31 * result + imeOptions
        result = 31 * result + isEnabledInput().hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as ReceiverAddInput

        if (validator != other.validator) return false
        if (hint != other.hint) return false
        if (inputType != other.inputType) return false
        if (isEnabledInput() != other.isEnabledInput()) return false
        if (imeOptions != other.imeOptions) return false
        @Suppress("SuspiciousEqualsCombination")
        if (text != other.text) return false

        return true
    }

    /**
     * With a view bound, the text goes in through the EditText and reaches the stored value by way
     * of afterTextChanged. Without one, it is stored directly and shown on the next bind.
     */
    fun setInputText(value: CharSequence?) {
        getItemView()?.let {
            it.findViewById<EditText>(R.id.edtReceiverInput).setText(value)
        } ?: this.text.set(value)
    }

    /**
     * Both callbacks fire on every text change, validity first, then the new value as a String or
     * null.
     */
    interface Listener {
        fun onValueChanged(value: String?)
        fun onValidityChanged(valid: Boolean)
    }

    interface FocusListener {
        fun onFocusChanged(item: ReceiverAddInput, hasFocus: Boolean)
    }

    /**
     * Starts true and only changes through setValidState. False makes edits keep the raised-hint
     * layout.
     */
    private var validState: Boolean = true

    fun isValidState(): Boolean? = validState

    /**
     * A null argument leaves the current state unchanged.
     */
    fun setValidState(isValid: Boolean?) {
        isValid?.let {
            validState = it
        }
    }

    /**
     * Unlike the quiet checks in the hint methods, this updates the error display when a view is
     * bound.
     */
    override fun isValid() = checkValidity()

    fun isEnabledInput(): Boolean = enabled

    /**
     * Rebinds only when the flag really changes. The rebind refreshes the background, clickability
     * and focusability.
     */
    fun setEnabledInput(value: Boolean) {
        if (value != enabled) {
            enabled = value
            refresh()
        }
    }

    /**
     * Does nothing while unbound; the next adapter bind applies the state anyway.
     */
    protected fun refresh() {
        getItemView()?.let { bindView(it) }
    }

    enum class InputState {
        Empty,
        NotEmpty
    }


    companion object {

        /**
         * One factory is shared by every instance and created on first use.
         */
        private val viewModelFactory = lazy {
            ViewModelFactory()
        }

        private fun getFactory() = viewModelFactory.value

        /**
         * The model is scoped to the activity, so every field in that activity shares one record
         * of EditText-to-item bindings.
         */
        private fun bindTo(activity: FragmentActivity, view: View, newWatcher: Any) {
            val model = ViewModelProviders.of(activity, getFactory()).get(InputViewModel::class.java)
            model.bindEditText(view.findViewById<EditText>(R.id.edtReceiverInput), newWatcher)
        }
    }

    // Remembers the last item bound to each EditText so a recycled view drops the previous item's listeners.
    private class InputViewModel : ViewModel() {
        /**
         * Set once the activity's ViewModel is cleared; later binds are ignored so nothing is
         * recorded after teardown.
         */
        private var cleared = false
        /**
         * Keyed by the EditText's hash code, with the items held weakly so the map does not keep
         * them alive.
         */
        private val watchers = ArrayMap<Int, WeakReference<Any>>()

        override fun onCleared() {
            cleared = true
            watchers.clear()
        }

        /**
         * When the EditText was last bound to a different item that is still alive, strips that
         * item's watcher and the view's editor and focus listeners, and clears the old item's
         * itemViewRef. It then records the new item. Rebinding the same item changes nothing but
         * the entry.
         */
        fun bindEditText(view: EditText, input: Any) {
            if (cleared) return
            // Two different EditTexts with equal hash codes would share one entry, and the later
            // bind replaces the earlier one.
            val hashCode = view.hashCode()
            val oldWatcher = watchers.get(hashCode)?.get()
            if (oldWatcher != null && oldWatcher !== input) {
                if (oldWatcher is TextWatcher) {
                    view.removeTextChangedListener(oldWatcher)
                }
                if (oldWatcher is ReceiverAddInput) {
                    oldWatcher.itemViewRef = null
                }
                (oldWatcher as? ComboBoxInputItem)?.let { oldTextWatcher ->
                    oldTextWatcher.itemViewRef = null
                }
                view.run {
                    setOnEditorActionListener(null)
                    setOnFocusChangeListener(null)
                }
            }
            // Stored even when no old item was found, so the next bind of this view can detach
            // this one.
            watchers.put(hashCode, WeakReference(input))
        }
    }

    /**
     * Returns an InputViewModel whatever class is asked for; only bindTo uses it, and it always
     * asks for InputViewModel.
     */
    private class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return InputViewModel() as T
        }
    }
}
