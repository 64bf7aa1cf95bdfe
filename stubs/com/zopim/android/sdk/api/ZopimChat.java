// Stand-in for the Zopim chat SDK (com.zopim.android.sdk, not served): holds the account key and
// the visitor, and the per-session options for ZopimChatActivity.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.EmailTranscript;
import com.zopim.android.sdk.prechat.PreChatForm;
import java.io.Serializable;

public final class ZopimChat {
  private static String accountKey;
  private static VisitorInfo visitorInfo;

  private ZopimChat() {
  }

  /**
   * The key is only kept in this stub, and nothing reads it or connects to a chat account, whereas
   * the Zopim SDK uses it to reach the chat service.
   */
  public static synchronized void init(String key) {
    accountKey = key;
  }

  /** The visitor for the next chat; null means unknown, so a pre-chat form may ask. */
  public static synchronized void setVisitorInfo(VisitorInfo info) {
    visitorInfo = info;
  }

  public static synchronized VisitorInfo getVisitorInfo() {
    return visitorInfo;
  }

  public static class SessionConfig implements Serializable {
    private boolean fileSending = true;
    private EmailTranscript emailTranscript;
    private PreChatForm preChatForm;

    public SessionConfig fileSending(boolean enabled) {
      this.fileSending = enabled;
      return this;
    }

    public SessionConfig emailTranscript(EmailTranscript emailTranscript) {
      this.emailTranscript = emailTranscript;
      return this;
    }

    public SessionConfig preChatForm(PreChatForm preChatForm) {
      this.preChatForm = preChatForm;
      return this;
    }

    public PreChatForm getPreChatForm() {
      return preChatForm;
    }
  }
}
