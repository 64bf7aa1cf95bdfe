package app.communicator

import androidx.lifecycle.MutableLiveData

/**
 * Plain Boolean LiveData, a separate type from FlagLiveData.
 */
class ToggleLiveData : MutableLiveData<Boolean>()
