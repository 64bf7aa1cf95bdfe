/*
 * Abstract storage access for reference records keyed by a product id. Subclasses supply insert,
 * delete and three observable queries, and replaceReferences chains delete and insert into one
 * replace step.
 */
package app.storage

import androidx.lifecycle.LiveData
import app.data.model.StockReferenceDetail
import app.data.model.StockReferenceInfo
import app.data.model.VariantReferenceInfo
import app.model.product.ReferenceInfo

abstract class ReferenceDao {
    abstract fun insertReferences(variants: List<ReferenceInfo>)

    abstract fun deleteReferences(productId: String)

    /** Replaces all items in the given reference container. */
    open fun replaceReferences(
        referenceKey: String,
        referenceValues: List<ReferenceInfo>
    ) {
        // Deleting first means the insert fully replaces the old set for that key, so an empty
        // list leaves the key with no references.
        deleteReferences(referenceKey)
        insertReferences(referenceValues)
    }

    abstract fun observeReferenceGroups(
        productId: String
    ): LiveData<List<StockReferenceDetail>>

    abstract fun observeReferenceItems(
        productId: String
    ): LiveData<List<StockReferenceInfo>>

    abstract fun observeReferenceLinks(productId: String)
            : LiveData<List<VariantReferenceInfo>>

}
