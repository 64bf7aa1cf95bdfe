package image.telemetry;

import stats.EventLogger;
import stats.ProgressUpdateListener;
import stats.RequestStats;

// The progress listener has a reference to the stats, and logs the progress each time
// onProgressUpdate is called.
public class ProgressListener implements ProgressUpdateListener {

    private final RequestStats stats;

    private final EventLogger eventLogger;


    public ProgressListener(RequestStats stats, EventLogger eventLogger) {
        this.stats = stats;
        this.eventLogger = eventLogger;
    }

    /*
     * onProgressUpdate
     * Stores the reported progress in the stats and logs it.
     */
    @Override
    public void onProgressUpdate(String requestId, int progress, boolean lastUpdate) {
        // The request id and the lastUpdate flag are not stored, so the final update is logged
        // just like the earlier ones.
        stats.setProgress(progress);

        eventLogger.logEvent(stats, 1);
    }

}
