// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, not served): the state of
// the config, here the settings in force.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
  private final FirebaseRemoteConfigSettings configSettings;

  FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
    this.configSettings = configSettings;
  }

  public FirebaseRemoteConfigSettings getConfigSettings() {
    return configSettings;
  }
}
