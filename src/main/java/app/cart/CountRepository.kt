package app.cart

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.model2.NotificationModel
import app.prefs.LocalDataSource
import pp.p_2

class CountRepository(
    private val error: ErrorLiveData,
    private val remote: ApiRepository,
    private val local: LocalDataSource
) {
    private val countData: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }
    private val itemsData: MutableLiveData<NotificationModel> by lazy { MutableLiveData<NotificationModel>() }

    val count: LiveData<Long>
        get() = countData

    private val ioExecutor: p_2 by lazy {
        mq.a_2.b(AsyncTask.THREAD_POOL_EXECUTOR)
    }
    private val mainScheduler: p_2 by lazy {
        sp.a_2.a()
    }

    companion object
}
