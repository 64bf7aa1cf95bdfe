/*
 * Shows a board of related products inside a host activity, reading the product id, name,
 * description, board type and block type from the arguments that launch packs. After the layout is
 * inflated with a shimmer placeholder, it observes the items and variant-info streams of the
 * injected view model and asks the view model to fetch the product when an id is present. The
 * first item emission hides the shimmer and adds the list fragment into the container. That child
 * reaches the same view model through listViewModel, and its scroll callbacks trigger refresh.
 */
package app.board

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.ProductGroupInfo
import app.data.model.VariantReferenceInfo
import app.di2.InjectingFragment
import eu.davidea.flexibleadapter.items.IFlexible
import app.relatedproducts.RelatedProductsListFragment
import app.relatedproducts.RelatedProductsListViewModel
import com.sylatra.consumer.R
import com.sylatra.data.type.UIBoardType
import com.sylatra.presentation.you.YouActivity
import com.sylatra.widgets.ShimmerLayout
import javax.inject.Inject

open class RelatedProductsFragment : InjectingFragment(), RelatedProductsListFragment.ScrollListener, RelatedProductsListFragment.Host {

  /**
   * Emptied when the view is destroyed, so cached views never outlive the hierarchy they came
   * from.
   */
  private val viewCache: MutableMap<Int, View?> = mutableMapOf()

  /**
   * Read once on first access; null when there are no arguments or no id, and then onViewCreated
   * fetches nothing.
   */
  protected val extraId by lazy { arguments?.getString("EXTRA_ID") }

  /**
   * The safe cast yields null when the board type is missing or of another type.
   */
  private val boardType by lazy { arguments?.getSerializable("BOARD_TYPE") as? UIBoardType }

  protected open fun getLayoutId(): Int = R.layout.related_products_activity

  /**
   * Null before the view exists, after it is destroyed, or when the layout has no shimmer view;
   * overriding getLayoutId usually means overriding this too.
   */
  protected open fun getShimmerLayout(): View? = view?.findViewById<ShimmerLayout>(ViewIds.shimmerLayout)

  /**
   * Must be injected before onViewCreated runs, or reading this lateinit property throws.
   */
  @Inject
  lateinit var viewModel: RelatedProductsViewModel

  /**
   * Hands the child list fragment the same instance that this fragment observes.
   */
  override val listViewModel: RelatedProductsListViewModel?
    get() = viewModel

  fun clearInjectedViews() {
    viewCache.clear()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(getLayoutId(), container, false)

  override fun onDestroyView() {
    super.onDestroyView()
    clearInjectedViews()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Every items emission reaches showContent, not just the first one.
    observeLiveData("liveDataInit", viewModel.getItemsLiveData(), ::showContent)
    // Variant infos go back into the view model together with the board type from the arguments.
    observeLiveData("variantInfoList", viewModel.variantInfoLiveData) {
      viewModel.setVariantInfos(it, boardType)
    }
    // Name, description and block type are read only when an id exists, and each may be null.
    extraId?.let {
      val extraName = arguments?.getString("EXTRA_NAME")
      val extraDescription = arguments?.getString("EXTRA_DESCRIPTION")
      val blockType = arguments?.getSerializable("BLOCK_TYPE") as? ProductGroupInfo.ProductGroupType
      loadProduct(it, extraName, blockType, extraDescription)
    }
  }

  protected open fun loadProduct(id: String, name: String?, type: ProductGroupInfo.ProductGroupType?, description: String?) {
    viewModel.fetchProduct(id = id, name = name, description = description, blockType = type)
  }

  /**
   * The shimmer is hidden on every emission, but the child is added only while the container is
   * empty, so later emissions and a child restored by the fragment manager add no duplicate.
   */
  protected open fun showContent(list: List<IFlexible<*>>?) {
    getShimmerLayout()?.visibility = View.GONE
    if (childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
      childFragmentManager.beginTransaction()
        .replace(R.id.fragmentContainer, getContentFragment())
        .commit()
    }
  }

  /**
   * Subclasses can return another child to be placed in the container.
   */
  protected open fun getContentFragment(): Fragment = RelatedProductsListFragment.newInstance()

  interface RelatedProductsViewModel : RelatedProductsListViewModel {
    fun getItemsLiveData(): LiveData<List<IFlexible<*>>>

    val variantInfoLiveData: LiveData<List<VariantReferenceInfo>>

    fun fetchProduct(id: String, name: String?, description: String?, blockType: ProductGroupInfo.ProductGroupType?)

    fun setVariantInfos(variantInfos: List<VariantReferenceInfo>?, boardType: UIBoardType?)

    fun refresh()
  }

  /**
   * Every scroll step calls refresh, so a single fling can call it many times.
   */
  override fun onFragmentScrolled(fragment: RelatedProductsListFragment, view: RecyclerView?, dx: Int, dy: Int) {
    viewModel.refresh()
  }

  /**
   * State changes refresh as well, so one gesture can call refresh from both callbacks.
   */
  override fun onFragmentScrollStateChanged(fragment: RelatedProductsListFragment, view: RecyclerView?, newState: Int) {
    viewModel.refresh()
  }

  companion object {
    fun launch(
      context: Context,
      id: String?,
      name: String? = null,
      description: String? = null,
      type: UIBoardType? = null,
      blockType: ProductGroupInfo.ProductGroupType? = null
    ) {
      // A null id starts nothing, and surrounding whitespace is trimmed away; the bundle keys must
      // match the ones read in this fragment.
      id?.trim()?.let {
        val extras = Bundle()
        extras.putString("EXTRA_ID", it)
        extras.putString("EXTRA_NAME", name)
        extras.putString("EXTRA_DESCRIPTION", description)
        extras.putSerializable("BOARD_TYPE", type)
        extras.putSerializable("BLOCK_TYPE", blockType)
        YouActivity.start(context, RelatedProductsFragment::class.java, extras)
      }
    }
  }
}
