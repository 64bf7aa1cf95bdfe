/*
 * A single-callback listener keyed by request id, with a flag that marks the final progress
 * update.
 */
package stats;

/**
 * Told how far the download of an image request has got.
 */
public interface ProgressUpdateListener {

    void onProgressUpdate(String requestId, int progress, boolean lastUpdate);
}
