package image.telemetry;

import android.graphics.drawable.Animatable;

import stats.EventLogger;
import stats.RequestStats;

import com.facebook.drawee.controller.BaseControllerListener;

import com.facebook.common.time.Clock;

import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Controller listener that stamps each image request event with the injected clock and writes it
 * into one shared RequestStats before handing it to the event logger.
 */
public class TimingRequestListener extends BaseControllerListener<ImageInfo> {

    private final Clock clock;

    private final RequestStats stats;

    private final EventLogger eventLogger;

    public TimingRequestListener(Clock clock, RequestStats stats, EventLogger eventLogger) {
        this.clock = clock;
        this.stats = stats;
        this.eventLogger = eventLogger;
    }

    /**
     * Marks the stats as not successful and logs the result with code 2; onFailure and onRelease
     * both end here, so each of them leaves success false.
     */
    private void recordFinish(long timeMs) {
        stats.setSuccess(false);
        stats.setFinishTime(timeMs);
        eventLogger.logResult(stats, 2);
    }

    /*
     * onFailure
     * The failure time and controller id are recorded, eventLogger logs the failure, then
     * recordFinish adds the record for the finish time
     */
    @Override
    public void onFailure(String id, Throwable throwable) {
        long failureTime = clock.now();
        stats.setFailureTime(failureTime);
        stats.setControllerId(id);
        eventLogger.logEvent(stats, 5);
        recordFinish(failureTime);
    }

    @Override
    public void onRelease(String id) {
        super.onRelease(id);
        long releaseTime = clock.now();
        // The status read here is kept on the shared stats; the check below treats 3 as final
        // image set and 5 as failure.
        int status = stats.getStatus();
        // no release event once the final image was set or the request failed
        if (status != 3 && status != 5) {
            stats.setReleaseTime(releaseTime);
            stats.setControllerId(id);
            eventLogger.logEvent(stats, 4);
        }
        // Runs even when the release event was skipped, so every release still logs a result with
        // success false.
        recordFinish(releaseTime);
    }


    @Override
    public void onSubmit(String id, Object callerContext) {
        long submitTime = clock.now();
        stats.setSubmitTime(submitTime);
        stats.setControllerId(id);
        stats.setCallerContext(callerContext);

        eventLogger.logEvent(stats, 0);
        // Submitting logs a result with success true and the submit time, before any image or
        // failure has been reported.
        recordSuccess(submitTime);
    }

    /*
     * onFinalImageSet
     * The final image set time and the end time are both set to the time of onFinalImageSet,
     * together with the controller id and the image info
     */

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        long finalImageSetTime = clock.now();
        stats.setFinalImageSetTime(finalImageSetTime);
        // End time is the same instant as the final image time, so an end-minus-start duration
        // measures up to when the final image was set.
        stats.setEndTime(finalImageSetTime);
        stats.setControllerId(id);
        stats.setImageInfo(imageInfo);
        eventLogger.logEvent(stats, 3);
    }

    /*
     * onIntermediateImageSet
     * Records the time at which an intermediate image was set, together with its image info.
     */

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        long intermediateImageSetTime = clock.now();
        stats.setIntermediateImageSetTime(intermediateImageSetTime);
        stats.setControllerId(id);
        stats.setImageInfo(imageInfo);
        eventLogger.logEvent(stats, 2);
    }

    // record success entry, when the request is submitted
    public void recordSuccess(long timeMs) {
        stats.setSuccess(true);
        stats.setSuccessTime(timeMs);
        eventLogger.logResult(stats, 1);
    }

}
