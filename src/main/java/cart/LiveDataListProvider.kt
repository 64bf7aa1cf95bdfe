package cart

import androidx.lifecycle.MutableLiveData
import bp.a_2

/**
 * Each call returns a new, empty MutableLiveData with no value set.
 */
internal object LiveDataListProvider : () -> MutableLiveData<List<a_2>> {
    override fun invoke(): MutableLiveData<List<a_2>> {
        return MutableLiveData()
    }
}
