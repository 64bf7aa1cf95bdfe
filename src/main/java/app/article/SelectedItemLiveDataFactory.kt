/*
 * Supplies a new, empty MutableLiveData for one selected article variant each time it is invoked.
 */
package app.article

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0
import app.model2.ArticleVariant

internal object SelectedItemLiveDataFactory : Function0<MutableLiveData<ArticleVariant>> {
    override fun invoke(): MutableLiveData<ArticleVariant> {
        return MutableLiveData()
    }
}
