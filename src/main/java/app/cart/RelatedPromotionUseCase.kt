package app.cart

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import app.model.product.PromotionInfo
import io.reactivex.Single
import com.sylatra.domain.BaseUseCase
import com.sylatra.domain.ChangeLanguageUseCase
import com.sylatra.domain.UseCaseUserAccess

class RelatedPromotionUseCase(
        private val relatedPromotion: PromotionRepository,
        private val userAccess: dagger.Lazy<UseCaseUserAccess>,
        private val configs: dagger.Lazy<ChangeLanguageUseCase>
) : BaseUseCase() {

    /**
     * Read once, on first use, and then kept for the life of this object.
     */
    private val configValue by lazy { configs.get().getCachedConfig() }

    fun refresh() {
        // The delete runs on a background thread and is not awaited, so callers may still see old
        // promotions right after this returns.
        AsyncTask.execute { relatedPromotion.deleteAll() }
    }

    /** The promotions stored for the cart. */
    fun getPromotions(): List<PromotionInfo> = relatedPromotion.getAll()

    fun getPromotionsLiveData(): LiveData<List<PromotionInfo>> = relatedPromotion.observeAll()

    /** Stores the promotion and syncs the cart (PromotionRepository.addPromotion), then emits returnData. */
    fun <T> addPromotion2(returnData: T, info: PromotionInfo): Single<T> = relatedPromotion.addPromotion(returnData, info)

    /**
     * Drops the stored promotion with this code; the delete-code dialog calls it (through
     * CheckoutRepository.applyDiscountCodeAsync) off the main thread.
     */
    fun applyDiscountCode(code: String) = relatedPromotion.deleteByCode(code)

    fun revokeAccess() {
        userAccess.get().logout()
    }
}
