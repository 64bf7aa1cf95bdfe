/*
 * A FlexibleAdapter list item that inflates the invite_sign_up_header layout and binds no data, so
 * every instance looks the same wherever it sits in the list.
 */
package com.sylatra.ui.fragment.code.invite

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem

class InviteSignUpHeaderItem : BaseItem() {

  override fun bindView(view : View, position : Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
    // Static header: nothing to bind.
  }

  override fun getLayoutRes(): Int = R.layout.invite_sign_up_header

}
