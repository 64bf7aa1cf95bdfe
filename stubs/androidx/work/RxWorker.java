// Stand-in for work-rxjava2's RxWorker (androidx.work:work-rxjava2, not served): a worker whose
// work is the Single from createWork, subscribed on the worker's background executor; its result
// completes the future WorkManager waits on, and a stopped worker disposes the subscription.
package androidx.work;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
  private Disposable subscription;

  public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
    super(appContext, workerParams);
  }

  @NonNull
  public abstract Single<Result> createWork();

  @NonNull
  protected Scheduler getBackgroundScheduler() {
    return Schedulers.from(getBackgroundExecutor());
  }

  @NonNull
  @Override
  public ListenableFuture<Result> startWork() {
    final SettableFuture<Result> future = SettableFuture.create();
    // work-rxjava2 also disposes the Single when the returned future is cancelled; here only
    // onStopped disposes it.
    subscription = createWork()
        .subscribeOn(getBackgroundScheduler())
        .subscribe(future::set, future::setException);
    return future;
  }

  @Override
  public void onStopped() {
    Disposable current = subscription;
    if (current != null) {
      current.dispose();
    }
  }
}
