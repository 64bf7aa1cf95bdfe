/*
 * Wraps the GraphQL mutation feedbackSendingForGuest as an Apollo operation with the same inputs
 * as the customer variant: a comment string and an integer point. The reply is a single nullable
 * boolean. Values enter through the constructor or Builder and are fixed in Variables. Apollo
 * writes them with the Variables marshaller, and the reply is read back through parse, which
 * relies on Data.Mapper. Once built, neither Variables nor Data change.
 */
package app.mutation;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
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

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class FeedbackGuestMutation implements Mutation<FeedbackGuestMutation.Data, FeedbackGuestMutation.Data, FeedbackGuestMutation.Variables> {
  /**
   * $description is bound to the server argument comment. Both variables are declared non-null in
   * the document, so the Java side requires a description and uses an int for point.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation feedbackGuest($description: String!, $point: Int!) {\n"
      + "  feedbackSendingForGuest(comment: $description, point: $point)\n"
      + "}");

  /**
   * Returns feedbackGuest, the name used in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "feedbackGuest";
    }
  };

  private final FeedbackGuestMutation.Variables variables;

  /**
   * Fails fast on a null description, because the document declares it as String!.
   */
  public FeedbackGuestMutation(@Nonnull String description, int point) {
    Utils.checkNotNull(description, "description == null");
    variables = new FeedbackGuestMutation.Variables(description, point);
  }

  @Override
  public String operationId() {
    // A constant identifier tied to this operation and returned unchanged; it does not depend on
    // the variables.
    return "33b1b6569025616338e9ddf915d0dca13dc6b8a5de3abe298765b49063ae0625";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public FeedbackGuestMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FeedbackGuestMutation.Data> responseFieldMapper() {
    return new FeedbackGuestMutation.Data.Mapper();
  }

  @Override
  public FeedbackGuestMutation.Data wrapData(FeedbackGuestMutation.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<FeedbackGuestMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the whole response from source, using this operation's mapper and the given scalar
    // adapters to fill Data.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<FeedbackGuestMutation.Data> parse(BufferedSource source) throws IOException {
    // Parses with the default adapters, since no custom scalar appears in the document.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion order is kept (description, then point), and the transient field is left out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String description;

    private final int point;

    Variables(@Nonnull String description, int point) {
      this.description = description;
      this.point = point;
      // Stored under the variable names from the document; the server argument name comment does
      // not appear here.
      this.valueMap.put("description", description);
      this.valueMap.put("point", point);
    }

    @Override public Map<String, Object> valueMap() {
      // An unmodifiable view, so the variables cannot be altered through valueMap().
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Emits both values every time; neither is optional, so there is no defined check as
          // there is for Input fields.
          writer.writeString("description", description);
          writer.writeInt("point", point);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Binds the argument comment to variable description and the argument point to variable point.
     * The true flag allows the field to be null in the reply.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forBoolean("feedbackSendingForGuest", "feedbackSendingForGuest", new UnmodifiableMapBuilder<String, Object>(2)
        .put("comment", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "description")
        .build())
        .put("point", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "point")
        .build())
      .build(), true, Collections.<Condition>emptyList())
    };

    final Boolean feedbackSendingForGuest;

    /**
     * Caches for toString and hashCode. Volatile gives cross-thread visibility; a racing second
     * computation gives the same result because the source field is final.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable Boolean feedbackSendingForGuest) {
      this.feedbackSendingForGuest = feedbackSendingForGuest;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean(RESPONSE_FIELDS[0], feedbackSendingForGuest);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "feedbackSendingForGuest=" + feedbackSendingForGuest
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Treats two null values as equal and otherwise defers to Boolean.equals.
        return ((this.feedbackSendingForGuest == null) ? (that.feedbackSendingForGuest == null) : this.feedbackSendingForGuest.equals(that.feedbackSendingForGuest));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With one field the hash is 1000003 XOR the Boolean hash. Null gives 1000003, TRUE (1231)
        // gives 1001100, and FALSE (1237) gives 1001110.
        int h = 1;
        h *= 1000003;
        h ^= (feedbackSendingForGuest == null) ? 0 : feedbackSendingForGuest.hashCode();
        cachedHashCode = h;
        // Set only after cachedHashCode is written, so readers that see true also read the stored
        // value; the flag also lets a hash of 0 be cached.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // A null reply from the server yields a Data holding null, not an exception.
        final Boolean feedbackSendingForGuest = reader.readBoolean(RESPONSE_FIELDS[0]);
        return new Data(feedbackSendingForGuest);
      }
    }
  }

  public static final class Builder {
    private String description;

    /**
     * Defaults to 0 when setPoint is not called.
     */
    private int point;

    Builder() {
    }

    public Builder setDescription(@Nonnull String description) {
      this.description = description;
      return this;
    }

    public Builder setPoint(int point) {
      this.point = point;
      return this;
    }

    public FeedbackGuestMutation build() {
      // A missing or null description is reported at build time rather than at send time.
      Utils.checkNotNull(description, "description == null");
      return new FeedbackGuestMutation(description, point);
    }
  }
}
