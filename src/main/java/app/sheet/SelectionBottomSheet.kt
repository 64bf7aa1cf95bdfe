/*
 * Shows a bottom sheet whose RecyclerView lists items supplied by an injected SelectionViewModel.
 * The view model is injected in onAttach, before any view exists. onViewCreated then reads its
 * items, decoration and layout manager, and every item tap is forwarded to the view model together
 * with this sheet.
 */
package app.sheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import com.sylatra.consumer.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import javax.inject.Inject

class SelectionBottomSheet : BottomSheetDialogFragment(), FlexibleAdapter.OnItemClickListener {

	/**
	 * Returning true tells FlexibleAdapter the click was handled.
	 */
	override fun onItemClick(view: View, position: Int): Boolean {
		viewModel.onItemSelected(this, view, position)
		return true
	}

	@Inject
	lateinit var viewModel: SelectionViewModel

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Must run before onViewCreated reads viewModel; an unset lateinit would throw there.
		FragmentInjector.injectFragment(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.bottom_sheet_dialog, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)

		// A layout without recyclerView leaves the sheet empty instead of failing.
		if (recyclerView != null) {
			viewModel.itemDecoration?.let(recyclerView::addItemDecoration)
			recyclerView.adapter = FlexibleAdapter(viewModel.items, this)
			recyclerView.layoutManager = viewModel.getLayoutManager(recyclerView.context)

		}
	}

	private var viewCache: MutableMap<Int, View> = mutableMapOf()
	fun clearViewCache() {
		viewCache.clear()
	}
}
