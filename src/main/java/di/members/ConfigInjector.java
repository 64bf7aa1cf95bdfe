/*
 * Assigns the given ErrorLiveData to the fragment's liveData field without any null check.
 */
package di.members;

import app.communicator.ErrorLiveData;

public final class ConfigInjector {

    public static void injectConfig(
            ExpiredDialogFragment instance,
            ErrorLiveData factory
    ) {
        instance.liveData = factory;
    }
}
