/*
 * Copies the lifecycle of image pipeline requests into one RequestStats object, stamping times
 * from the injected Clock. The start callback records the start time and request details. Success,
 * failure and cancellation each stamp the end time, so the stats hold whichever end was reported
 * last.
 */
package image.telemetry;

import com.facebook.imagepipeline.request.ImageRequest;

import stats.RequestStats;

import com.facebook.common.time.Clock;

import com.facebook.imagepipeline.listener.BaseRequestListener;

public class RequestStatsListener extends BaseRequestListener {

    private final Clock clock;

    private final RequestStats stats;

    public RequestStatsListener(Clock clock, RequestStats stats) {
        this.clock = clock;
        this.stats = stats;
    }

    @Override
    public void onRequestStart(
            ImageRequest imageRequest,
            Object callerContext,
            String requestId,
            boolean isPrefetch) {
        stats.setStartTime(clock.now());
        stats.setImageRequest(imageRequest);
        stats.setCallerContext(callerContext);
        stats.setRequestId(requestId);
        stats.setPrefetch(isPrefetch);
    }

    @Override
    public void onRequestSuccess(ImageRequest imageRequest, String requestId, boolean isPrefetch) {
        stats.setEndTime(clock.now());
        stats.setImageRequest(imageRequest);
        stats.setRequestId(requestId);
        stats.setPrefetch(isPrefetch);
    }

    @Override
    public void onRequestFailure(
            ImageRequest imageRequest,
            String requestId,
            Throwable throwable,
            boolean isPrefetch) {
        // The throwable is not stored, so a failure leaves the same fields set as a success.
        stats.setEndTime(clock.now());
        stats.setImageRequest(imageRequest);
        stats.setRequestId(requestId);
        stats.setPrefetch(isPrefetch);
    }

    @Override
    public void onRequestCancellation(String requestId) {
        // Cancellation receives only the request id, so the image request, caller context and
        // prefetch flag remain as the earlier callbacks left them.
        stats.setEndTime(clock.now());
        stats.setRequestId(requestId);
    }
}
