/*
 * Boolean MutableLiveData subclass, a separate type with no added behaviour.
 */
package app.communicator

import androidx.lifecycle.MutableLiveData

class FlagLiveData : MutableLiveData<Boolean>()
