/*
 * Declares the LiveData a board screen observes: item references, a loading flag and detail
 * blocks.
 */
package app.board2

import androidx.lifecycle.LiveData
import app.data.model.VariantReferenceInfo
import com.sylatra.domain.UseCaseUIBoard

interface ItemsViewModel {
    val items: LiveData<List<VariantReferenceInfo>>
    val loadingState: LiveData<Boolean>
    val itemDetails: LiveData<List<UseCaseUIBoard.Block>>
}
