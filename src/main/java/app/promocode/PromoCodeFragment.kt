/*
 * Shows a promo code screen where the user types a code or taps one from a list, and passes the
 * choice to a PromoCodeActions view model that is injected in onAttach. onViewCreated wires up the
 * input, the apply button and the list, observes the loading, errors and discountCodes streams,
 * and then asks for the codes. A true loading value hides the keyboard and leaves the screen, and
 * recognised ApolloErrors appear as an inline message that the next edit hides.
 */
package app.promocode

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.codes.CodeLists
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import app.ext.hideKeyboard
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import eu.davidea.flexibleadapter.FlexibleAdapter
import javax.inject.Inject
import ui.cart.promotion.PromotionCodeItem

class PromoCodeFragment : Fragment(), FlexibleAdapter.OnItemClickListener {

  /**
   * Null until onAttach injects it, so every use goes through a safe call or an early return.
   */
  @Inject @JvmField var viewModel: PromoCodeActions? = null

  enum class ApplyType {
    TYPE_CODE, SELECT_CODE
  }

  /**
   * Implemented by the view model that backs this screen.
   */
  interface PromoCodeActions {

    fun applyCode(code: String, type: ApplyType?)

    fun loadCodes()

    val loading: LiveData<Boolean>

    val errors: ResolvableLiveData<Throwable>

    val discountCodes: LiveData<List<PromotionCodeItem>>

  }

  /**
   * Built on first use in setupRecyclerView from whatever discountCodes holds then, possibly null;
   * later lists arrive through updateDataSet.
   */
  private val hus by lazy {
    val adapter = FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<*>>(viewModel?.discountCodes?.value, this)
    adapter
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injecting here sets viewModel before onViewCreated reads it.
    FragmentInjector.injectFragment(this)
  }

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
    return inflater.inflate(R.layout.activity_promo_code, group, false)
  }

  override fun onDestroyView() {
    // These observers use the fragment itself as owner, so they are removed by hand to keep a
    // recreated view from adding a second set; discountCodes uses viewLifecycleOwner instead.
    viewModel?.loading?.removeObservers(this)
    viewModel?.errors?.removeResultObservers(this)
    view?.hideKeyboard()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    view.findViewById<ImageView>(ViewIds.headerIcon).visibility = View.VISIBLE
    view.findViewById<ImageView>(ViewIds.headerImage).visibility = View.VISIBLE

    setupRecyclerView()

    requireView().findViewById<EditText>(ViewIds.promoCodeInput)
        .setOnEditorActionListener { _, i, _ ->
          if (i == (EditorInfo.IME_ACTION_DONE)) {
            applyCode()
            true
          } else {
            false
          }
        }

    requireView().findViewById<EditText>(ViewIds.promoCodeInput).addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Any edit clears the message left by the previous attempt.
        hideErrorMessage()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    requireView().findViewById<TextView>(ViewIds.promoCodeApply).setOnClickListener {
      applyCode()
    }

    viewModel?.loading?.observe(this, Observer { visible ->
      if (visible == true) {
        val v = this@PromoCodeFragment.view
        v?.hideKeyboard()
        activity?.onBackPressed()
      }
    })

    viewModel?.errors?.observeResult(this, object : ResultObserver<Throwable> {

      override fun getRequestCode(): Int = 3

      override fun onChanged(value: Throwable?): Boolean {
        // A null error counts as handled; otherwise the result of showErrorFor is returned, which
        // is false for errors with no message.
        return if (value != null) showErrorFor(value) else true
      }
    })
    viewModel?.discountCodes
        ?.observe(viewLifecycleOwner, Observer { hus.updateDataSet(it) })

    viewModel?.loadCodes()
  }

  private fun applyCode() {
    val actions = viewModel ?: return
    val codeView: EditText = requireView().findViewById(ViewIds.promoCodeInput)
    val code = codeView.text.toString()
    // The text is not trimmed, so input made only of spaces passes this check and is sent as it
    // is.
    if (code.isEmpty())
      showErrorMessage(R.string.cart_promotion_empty_error_text)
    else {
      hideErrorMessage()
      actions.applyCode(code, ApplyType.TYPE_CODE)
    }
  }

  private fun setupRecyclerView() {
    val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.promoCodeList)
    // A span count of one makes the grid a single column.
    recyclerView.layoutManager = GridLayoutManager(activity, 1)
    recyclerView.adapter = hus

    // Without a context the list still works but gets no decoration.
    val context = context ?: return
    val dividerItemDecoration =
      PromoItemDecoration(context).withEdge(true).withOffset(8)
    recyclerView.addItemDecoration(dividerItemDecoration)
  }

  private fun showErrorFor(e: Throwable): Boolean {
    return when {
      // Order matters here: 125 is tested first, so it shows the used message even if it is also
      // in a code list, and secondCodes takes priority over firstCodes in the same way.
      e is ApolloErrors && e.minCode == 125 -> {
        showErrorMessage(R.string.cart_promotion_used_error_text)
        true
      }
      e is ApolloErrors && e.minCode in CodeLists.secondCodes -> {
        showErrorMessage(R.string.cart_promotion_wrong_error_text)
        true
      }
      e is ApolloErrors && e.minCode in CodeLists.firstCodes -> {
        showErrorMessage(R.string.cart_promotion_expire_error_text)
        true
      }

      else -> {
        false
      }
    }
  }

  private fun showErrorMessage(@StringRes res: Int) {
    with(this.requireView().findViewById<TextView>(ViewIds.promoCodeError)) {
      visibility = View.VISIBLE
      setText(res)
    }
  }

  private fun hideErrorMessage() {
    this.requireView().findViewById<TextView>(ViewIds.promoCodeError).visibility = View.GONE
  }

  override fun onItemClick(view: View?, position: Int): Boolean {
    // The position indexes the view model's current list, which is the same list given to the
    // adapter through updateDataSet.
    val code = viewModel?.discountCodes?.value?.get(position)?.discountCodeModel?.code
    if (!code.isNullOrEmpty()) {
      // SELECT_CODE makes the view model log a selection event instead of a typed-code event.
      viewModel?.applyCode(code, ApplyType.SELECT_CODE)
    }
    return false
  }

  class PromoItemDecoration(context: Context) : eu.davidea.flexibleadapter.common.FlexibleItemDecoration(context)
}
