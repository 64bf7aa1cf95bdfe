// Stand-in for the Zopim chat screen (com.zopim.android.sdk, not served): a plain screen with the
// transcript, a message box and a send button. There is no chat service here, so no agent answers;
// sent messages are listed under the visitor's name. When the session has a pre-chat form and no
// visitor is known, the required fields are asked for first and sending waits until they are filled.
// The app's manifest must declare it.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import java.util.ArrayList;
import java.util.List;

public class ZopimChatActivity extends Activity {
  private static final String EXTRA_CONFIG = "com.zopim.android.sdk.SessionConfig";

  private final List<EditText> requiredFields = new ArrayList<>();
  private EditText nameField;
  private TextView transcript;
  private TextView notice;
  private EditText message;

  public static void startActivity(Context context, ZopimChat.SessionConfig config) {
    Intent intent = new Intent(context, ZopimChatActivity.class).putExtra(EXTRA_CONFIG, config);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ZopimChat.SessionConfig config = (ZopimChat.SessionConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);

    // Of the session options, only the pre-chat form is read here; file sending and the transcript
    // setting change nothing on this screen, unlike on the Zopim chat screen, which follows them.
    PreChatForm form = config == null ? null : config.getPreChatForm();
    if (form != null && ZopimChat.getVisitorInfo() == null) {
      nameField = field(layout, form.name, "Name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
      field(layout, form.email, "Email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      field(layout, form.phoneNumber, "Phone number", InputType.TYPE_CLASS_PHONE);
    }
    notice = new TextView(this);
    layout.addView(notice);
    transcript = new TextView(this);
    ScrollView scroll = new ScrollView(this);
    scroll.addView(transcript);
    layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    message = new EditText(this);
    message.setHint("Type a message");
    layout.addView(message);
    Button send = new Button(this);
    send.setText("Send");
    send.setOnClickListener(v -> send());
    layout.addView(send);
    setContentView(layout);
  }

  private EditText field(LinearLayout layout, PreChatForm.Field field, String hint, int inputType) {
    if (field == null) {
      return null;
    }
    EditText text = new EditText(this);
    text.setHint(hint);
    text.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
    layout.addView(text);
    if (field == PreChatForm.Field.REQUIRED) {
      requiredFields.add(text);
    }
    return text;
  }

  private void send() {
    for (EditText field : requiredFields) {
      if (field.getText().toString().trim().isEmpty()) {
        notice.setText(field.getHint() + " is required");
        field.requestFocus();
        return;
      }
    }
    String text = message.getText().toString().trim();
    if (text.isEmpty()) {
      return;
    }
    VisitorInfo visitor = ZopimChat.getVisitorInfo();
    String name = visitor != null && visitor.getName() != null ? visitor.getName()
        : nameField != null ? nameField.getText().toString().trim() : "Visitor";
    notice.setText("");
    transcript.append(name + ": " + text + "\n");
    message.setText("");
  }
}
