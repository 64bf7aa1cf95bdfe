/*
 * A mutable record for one image request that callers fill in as the request moves through its
 * steps. It holds no logic: every getter returns whatever the last setter stored, and nothing is
 * derived from other fields. Before their setters run, fields hold Java defaults, so an unset time
 * reads 0 and an unset reference reads null.
 */
package stats;

import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * What is known about one image request and the controller showing it: ids, the request, and the
 * times of each step. The status is the last event reported for it (0 submit, 1 progress,
 * 2 intermediate image, 3 final image, 4 release, 5 failure).
 */
public class RequestStats {

    /**
     * No field is volatile and no method is synchronized, so sharing one instance between threads
     * needs coordination outside this class.
     */
    private String controllerId;
    private String requestId;
    private ImageRequest imageRequest;
    /**
     * Held exactly as given; the class never inspects it.
     */
    private Object callerContext;
    private boolean prefetch;
    /**
     * Stays null until a caller sets it, for example before any image has arrived.
     */
    private ImageInfo imageInfo;
    /**
     * success is kept apart from status, so a caller must set both if they are to agree.
     */
    private boolean success;
    /**
     * Stored without clamping; the class puts no range on progress.
     */
    private int progress;
    /**
     * Any int is stored, not only the codes listed above.
     */
    private int status;
    /**
     * The time fields are longs in whatever clock and unit the caller uses, and a step that never
     * happened reads 0. A duration is the difference of two of them, for example finalImageSetTime
     * 1500 minus submitTime 1200 gives 300, but with an unset field the difference is meaningless.
     */
    private long startTime;
    private long endTime;
    private long submitTime;
    private long intermediateImageSetTime;
    private long finalImageSetTime;
    private long failureTime;
    private long releaseTime;
    private long finishTime;
    private long successTime;

    public String getControllerId() { return controllerId; }
    public void setControllerId(String controllerId) { this.controllerId = controllerId; }

    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }

    /**
     * ImageRequest and ImageInfo are returned as the same references that were stored, not copies.
     */
    public ImageRequest getImageRequest() { return imageRequest; }
    public void setImageRequest(ImageRequest imageRequest) { this.imageRequest = imageRequest; }

    public Object getCallerContext() { return callerContext; }
    public void setCallerContext(Object callerContext) { this.callerContext = callerContext; }

    public boolean isPrefetch() { return prefetch; }
    public void setPrefetch(boolean prefetch) { this.prefetch = prefetch; }

    public ImageInfo getImageInfo() { return imageInfo; }
    public void setImageInfo(ImageInfo imageInfo) { this.imageInfo = imageInfo; }

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }

    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }

    public int getStatus() { return status; }
    /**
     * Records the code only; no time field changes with it, so the matching time setter has to be
     * called separately.
     */
    public void setStatus(int status) { this.status = status; }

    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }

    public long getSubmitTime() { return submitTime; }
    public void setSubmitTime(long submitTime) { this.submitTime = submitTime; }

    public long getIntermediateImageSetTime() { return intermediateImageSetTime; }
    public void setIntermediateImageSetTime(long time) { this.intermediateImageSetTime = time; }

    public long getFinalImageSetTime() { return finalImageSetTime; }
    public void setFinalImageSetTime(long time) { this.finalImageSetTime = time; }

    public long getFailureTime() { return failureTime; }
    public void setFailureTime(long failureTime) { this.failureTime = failureTime; }

    public long getReleaseTime() { return releaseTime; }
    public void setReleaseTime(long releaseTime) { this.releaseTime = releaseTime; }

    public long getFinishTime() { return finishTime; }
    public void setFinishTime(long finishTime) { this.finishTime = finishTime; }

    public long getSuccessTime() { return successTime; }
    public void setSuccessTime(long successTime) { this.successTime = successTime; }
}
