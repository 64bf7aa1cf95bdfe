/*
 * A callback pair for tracking image requests: one call per step and one at the end, both given
 * the same RequestStats.
 */
package stats;

/**
 * Receives the stats of an image request each time one of its steps happens (logEvent, with the
 * step's status code) and when it ends (logResult).
 */
public interface EventLogger {

    void logEvent(RequestStats stats, int status);

    void logResult(RequestStats stats, int result);
}
