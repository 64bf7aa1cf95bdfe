/*
 * Wraps the GraphQL mutation feedbackSending as an Apollo operation, sending a text comment and an
 * integer point and reading back a single nullable boolean. A caller creates an instance with the
 * constructor or with Builder, which fixes the Variables once. Apollo reads queryDocument,
 * operationId and variables() to build the request. parse then hands the response body to the
 * library parser, which uses the Data.Mapper from responseFieldMapper to build Data. Variables and
 * Data keep their inputs in final fields and are not changed after construction.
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

public final class FeedbackCustomerMutation implements Mutation<FeedbackCustomerMutation.Data, FeedbackCustomerMutation.Data, FeedbackCustomerMutation.Variables> {
  /**
   * The client variable $description is passed to the server argument named comment. Both
   * variables are declared non-null (String!, Int!), which is why description is checked for null
   * and point is a primitive.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation feedbackCustomer($description: String!, $point: Int!) {\n"
      + "  feedbackSending(comment: $description, point: $point)\n"
      + "}");

  /**
   * Must match the operation name written in QUERY_DOCUMENT, feedbackCustomer.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "feedbackCustomer";
    }
  };

  private final FeedbackCustomerMutation.Variables variables;

  /**
   * A null description fails here with "description == null" rather than later, when the request
   * is written.
   */
  public FeedbackCustomerMutation(@Nonnull String description, int point) {
    Utils.checkNotNull(description, "description == null");
    variables = new FeedbackCustomerMutation.Variables(description, point);
  }

  @Override
  public String operationId() {
    // A fixed identifier returned unchanged for this operation; it is paired with QUERY_DOCUMENT,
    // so a change to the document text leaves this value describing the old text.
    return "2c9a57c9630273581e0917f6ae2148aab94dddf9f6ef2ca3c085b5a1c0e8cff2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public FeedbackCustomerMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FeedbackCustomerMutation.Data> responseFieldMapper() {
    return new FeedbackCustomerMutation.Data.Mapper();
  }

  @Override
  public FeedbackCustomerMutation.Data wrapData(FeedbackCustomerMutation.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<FeedbackCustomerMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<FeedbackCustomerMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters; the document uses only built-in scalars (String, Int,
    // Boolean).
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the keys in insertion order, description then point. Being transient, it
     * is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String description;

    private final int point;

    Variables(@Nonnull String description, int point) {
      this.description = description;
      this.point = point;
      // Keys are the document's variable names, not the server argument names, so "description" is
      // stored here and not "comment".
      this.valueMap.put("description", description);
      this.valueMap.put("point", point);
    }

    @Override public Map<String, Object> valueMap() {
      // Returns a read-only view over the internal map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same two names, in the same order, as valueMap holds.
          writer.writeString("description", description);
          writer.writeInt("point", point);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map tells the reader and writer that comment takes variable description and
     * point takes variable point. The true flag marks the field as nullable, so a null reply is
     * accepted and stored as null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forBoolean("feedbackSending", "feedbackSending", new UnmodifiableMapBuilder<String, Object>(2)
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

    final Boolean feedbackSending;

    /**
     * Lazily filled caches. Volatile makes a value stored on one thread visible to others; if two
     * threads race, both compute the same result because the field they derive from is final.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable Boolean feedbackSending) {
      this.feedbackSending = feedbackSending;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean(RESPONSE_FIELDS[0], feedbackSending);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "feedbackSending=" + feedbackSending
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
        // Null-safe: two Data objects that both hold null are equal.
        return ((this.feedbackSending == null) ? (that.feedbackSending == null) : this.feedbackSending.equals(that.feedbackSending));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Starts at 1, multiplies by 1000003 and XORs in the field hash. For null this gives
        // 1000003. For TRUE (hash 1231) it gives 1000003 ^ 1231 = 1001100, and for FALSE (hash
        // 1237) it gives 1001110.
        int h = 1;
        h *= 1000003;
        h ^= (feedbackSending == null) ? 0 : feedbackSending.hashCode();
        cachedHashCode = h;
        // The flag is set after the value is stored, so a thread that sees the flag also sees the
        // value. A separate flag lets any int, including 0, count as a cached hash.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // Reads the field by its RESPONSE_FIELDS definition and yields null when the reply holds
        // null.
        final Boolean feedbackSending = reader.readBoolean(RESPONSE_FIELDS[0]);
        return new Data(feedbackSending);
      }
    }
  }

  public static final class Builder {
    private String description;

    /**
     * Stays 0 if setPoint is never called; build does not treat that as missing.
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

    public FeedbackCustomerMutation build() {
      // If setDescription was never called, or was called with null, build fails here with the
      // same message as the constructor.
      Utils.checkNotNull(description, "description == null");
      return new FeedbackCustomerMutation(description, point);
    }
  }
}
