/*
 * Writes injected values straight into BackStackActivity's handlerLazy2 and argsLazy fields; each
 * method sets one field, independent of the other.
 */
package app.injection.members;

import app.communicator.FragmentCommunicator;

public final class MainFieldInjector {
  public static void injectHandlerLazy2(BackStackActivity activity, FragmentCommunicator handlerLazy) {
    activity.handlerLazy2 = handlerLazy;
  }

  public static void injectArgsLazy(BackStackActivity activity, BackStackActivity.ArgsLazy args) {
    activity.argsLazy = args;
  }
}
