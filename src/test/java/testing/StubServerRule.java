package testing;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/** Serves the stand-in shop for each test and points the app at it (StubServer.PROPERTY). */
public class StubServerRule extends ExternalResource {

    @Override
    protected void before() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
    }

    @Override
    protected void after() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }
}
