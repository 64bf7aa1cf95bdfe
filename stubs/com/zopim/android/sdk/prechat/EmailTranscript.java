// Stand-in for the Zopim chat SDK (com.zopim.android.sdk, not served): whether a transcript of the
// chat is offered by e-mail; the app turns it off.
package com.zopim.android.sdk.prechat;

public enum EmailTranscript {
  DISABLED
}
