/*
 * Abstract storage for FavoriteInfo records: vararg or list inserts, deletion by product id or of
 * all rows, and an observable lookup by product id that may yield null.
 */
package app.storage

import androidx.lifecycle.LiveData
import app.model.product.FavoriteInfo

abstract class VariantDao {

    abstract fun insertVariant(vararg variants: FavoriteInfo)

    abstract fun insertVariantList(variants: List<FavoriteInfo>)

    abstract fun deleteVariant(productId: String)

    abstract fun deleteAllVariants()

    abstract fun observeVariant(productId: String): LiveData<FavoriteInfo?>
}
