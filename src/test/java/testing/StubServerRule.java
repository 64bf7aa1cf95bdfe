package testing;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * Serves the stand-in shop for each test and points the app at it (StubServer.PROPERTY); each test
 * runs the app as a new process (AppRun.newProcess).
 */
public class StubServerRule extends ExternalResource {

    @Override
    protected void before() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        AppRun.newProcess();
    }

    @Override
    protected void after() {
        // the process ends with the test, and its queued work with it (WorkManager outlives the
        // test's application, so a notice queued here would otherwise run in the next test)
        try {
            androidx.work.WorkManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                    .cancelAllWork().getResult().get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }
}
