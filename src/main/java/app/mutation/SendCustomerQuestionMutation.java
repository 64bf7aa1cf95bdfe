/*
 * Describes a GraphQL mutation that submits a customer question, made of an optional full name,
 * email, question text and context, and reads back one nullable Boolean. The builder or the
 * constructor collects four Input wrappers. The variables class turns the defined ones both into a
 * name-to-value map and into writer calls, and these are sent together with queryDocument. On
 * reply, parse hands the JSON to the library parser, which uses responseFieldMapper to turn the
 * single sendCustomerQuestion field into a SendCustomerQuestionData. The variables and the result
 * are immutable after construction, and the result caches its toString and hashCode.
 */
package app.mutation;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class SendCustomerQuestionMutation implements Mutation<SendCustomerQuestionMutation.SendCustomerQuestionData, SendCustomerQuestionMutation.SendCustomerQuestionData, SendCustomerQuestionMutation.SendCustomerQuestionVariables> {
  /**
   * This minified text is what is sent. Every argument is a nullable String in the document,
   * matching the Input<String> variables, so any of the four may be omitted or sent as null.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("mutation sendCustomerQuestion($fullName: String, $email: String, $question: String, $context: String) {\n"
      + "  sendCustomerQuestion(fullName: $fullName, email: $email, question: $question, context: $context)\n"
      + "}");

  /**
   * A single shared instance whose name matches the operation name declared inside queryDocument.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "sendCustomerQuestion";
    }
  };

  private final SendCustomerQuestionVariables variables;

  /**
   * Each argument must be a non-null Input even when its value is absent. Pass Input.absent() to
   * leave a variable out of the request, or Input.fromNullable(null) to send an explicit null.
   */
  public SendCustomerQuestionMutation(Input<String> fullName, Input<String> email,
      Input<String> question, Input<String> context) {
    Utils.checkNotNull(fullName, "fullName == null");
    Utils.checkNotNull(email, "email == null");
    Utils.checkNotNull(question, "question == null");
    Utils.checkNotNull(context, "context == null");
    variables = new SendCustomerQuestionVariables(fullName, email, question, context);
  }

  @Override
  public String operationId() {
    // Returns the same fixed string for every instance; it does not depend on the variables.
    return "ab5dcaace33ef2dfbc9d6a513bc0b6805feec51595fbd2b57e3c1cc8245cb316";
  }

  @Override
  public String queryDocument() {
    return queryDocument;
  }

  @Override
  public SendCustomerQuestionVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SendCustomerQuestionData> responseFieldMapper() {
    // Returns a fresh mapper on each call; the mapper keeps no state and reads only the
    // sendCustomerQuestion field.
    return new SendCustomerQuestionData.SendCustomerQuestionMapper();
  }

  @Override
  public SendCustomerQuestionData wrapData(SendCustomerQuestionData data) {
    return data;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<SendCustomerQuestionMutation.SendCustomerQuestionData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Delegates the whole read to the library parser, which applies this operation's mapper to the
    // JSON in source. An IOException from the source propagates to the caller.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SendCustomerQuestionMutation.SendCustomerQuestionData> parse(BufferedSource source) throws IOException {
    // Equivalent to the two-argument parse with the library's default scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static SendCustomerQuestionBuilder builder() {
    return new SendCustomerQuestionBuilder();
  }

  /**
   * A mutable collector that is not meant for sharing across threads. Each setter returns this for
   * chaining, and a second call to the same setter overwrites the first.
   */
  public static final class SendCustomerQuestionBuilder {
    /**
     * Starts absent, so a variable whose setter is never called is left out of both valueMap and
     * the marshalled variables.
     */
    private Input<String> fullName = Input.absent();

    private Input<String> email = Input.absent();

    private Input<String> question = Input.absent();

    private Input<String> context = Input.absent();

    SendCustomerQuestionBuilder() {
    }

    public SendCustomerQuestionBuilder fullName(String fullName) {
      // fromNullable marks the input as defined even for null. So fullName(null) sends an explicit
      // null, while never calling fullName omits the variable.
      this.fullName = Input.fromNullable(fullName);
      return this;
    }

    public SendCustomerQuestionBuilder email(String email) {
      // Same rule as fullName: a null here is sent as null, not dropped.
      this.email = Input.fromNullable(email);
      return this;
    }

    public SendCustomerQuestionBuilder question(String question) {
      this.question = Input.fromNullable(question);
      return this;
    }

    public SendCustomerQuestionBuilder context(String context) {
      this.context = Input.fromNullable(context);
      return this;
    }

    /**
     * No checks are needed here because all four fields start as absent Inputs and can never be
     * null when passed on.
     */
    public SendCustomerQuestionMutation build() {
      return new SendCustomerQuestionMutation(fullName, email, question, context);
    }
  }

  public static final class SendCustomerQuestionVariables extends Operation.Variables {
    private final Input<String> fullName;

    private final Input<String> email;

    private final Input<String> question;

    private final Input<String> context;

    /**
     * Insertion order fixes the iteration order as fullName, email, question, context. The map is
     * transient, so Java serialisation skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    SendCustomerQuestionVariables(Input<String> fullName, Input<String> email,
        Input<String> question, Input<String> context) {
      this.fullName = fullName;
      this.email = email;
      this.question = question;
      this.context = context;
      // Only defined inputs are added, which keeps valueMap and the marshaller in agreement on
      // which variables exist. A defined null value becomes a null entry.
      if (fullName.defined) {
        this.valueMap.put("fullName", fullName.value);
      }
      if (email.defined) {
        this.valueMap.put("email", email.value);
      }
      if (question.defined) {
        this.valueMap.put("question", question.value);
      }
      if (context.defined) {
        this.valueMap.put("context", context.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same defined-only subset as valueMap, in the same order. The fields it reads
      // are final, so repeated marshals give identical output.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (fullName.defined) {
            writer.writeString("fullName", fullName.value);
          }
          if (email.defined) {
            writer.writeString("email", email.value);
          }
          if (question.defined) {
            writer.writeString("question", question.value);
          }
          if (context.defined) {
            writer.writeString("context", context.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the internal map; callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class SendCustomerQuestionData implements Operation.Data {
    /**
     * Declares one nullable Boolean field, whose four arguments each refer to the variable of the
     * same name. Both the mapper and the marshaller index it as FIELDS[0].
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forBoolean("sendCustomerQuestion", "sendCustomerQuestion", new UnmodifiableMapBuilder<String, Object>(4)
        .put("fullName", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "fullName")
          .build())
        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "email")
          .build())
        .put("question", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "question")
          .build())
        .put("context", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "context")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns null for this field, which the optional flag in FIELDS allows.
     */
    final Boolean sendCustomerQuestion;

    /**
     * Lazily filled caches. Being volatile, a racing thread sees either the unset state or a
     * finished value; a race only recomputes the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SendCustomerQuestionData(Boolean sendCustomerQuestion) {
      this.sendCustomerQuestion = sendCustomerQuestion;
    }

    public Boolean getSendCustomerQuestion() {
      return this.sendCustomerQuestion;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean(FIELDS[0], sendCustomerQuestion);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and then reused; the field is final, so the cached text never goes
      // stale.
      if ($toString == null) {
        $toString = "Data{"
          + "sendCustomerQuestion=" + sendCustomerQuestion
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SendCustomerQuestionData) {
        SendCustomerQuestionData that = (SendCustomerQuestionData) o;
        // A null-safe comparison: two instances that both hold null are equal.
        return ((this.sendCustomerQuestion == null) ? (that.sendCustomerQuestion == null) : this.sendCustomerQuestion.equals(that.sendCustomerQuestion));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked values: null gives 1 * 1000003 = 1000003; TRUE (hash 1231) gives 1000003 ^ 1231 =
      // 1001100; FALSE (hash 1237) gives 1001110.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (sendCustomerQuestion == null) ? 0 : sendCustomerQuestion.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class SendCustomerQuestionMapper implements ResponseFieldMapper<SendCustomerQuestionData> {
      @Override
      public SendCustomerQuestionData map(ResponseReader reader) {
        // Yields null when the response value is null, which passes straight into the result.
        final Boolean sendCustomerQuestion = reader.readBoolean(FIELDS[0]);
        return new SendCustomerQuestionData(sendCustomerQuestion);
      }
    }
  }
}
