package app.article

import androidx.lifecycle.MutableLiveData
import app.recommend.FlexibleItem
import kotlin.jvm.functions.Function0

internal object ProductListLiveDataFactory : Function0<MutableLiveData<List<FlexibleItem<*>>>> {
    override fun invoke(): MutableLiveData<List<FlexibleItem<*>>> {
        // Each call returns a new empty holder with no value set until one is posted.
        return MutableLiveData()
    }
}
