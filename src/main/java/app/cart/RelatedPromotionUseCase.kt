package app.cart

import android.os.AsyncTask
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

    fun revokeAccess() {
        userAccess.get().logout()
    }
}
