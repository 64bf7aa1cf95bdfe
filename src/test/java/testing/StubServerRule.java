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
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }
}
