/*
 * Wraps the GraphQL mutation uiBlockProductTracking as an Apollo operation, recording one tracking
 * event and reading back a nullable boolean. The event has a required enum type and three optional
 * string ids (productId, uiBlockId, recommendId). Each optional id is held as an Input, whose
 * defined flag decides whether the variable is sent at all. Builder starts every id as absent, so
 * only the ids a caller sets reach Variables. Variables records them in valueMap and writes them
 * through its marshaller. The boolean reply is read into Data by Data.Mapper when parse runs.
 */
package app.mutation;

import com.apollographql.apollo.api.Input;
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
import com.sylatra.data.type.UIBlockTrackingType;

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

public final class UiBlockProductTrackingMutation implements Mutation<UiBlockProductTrackingMutation.Data, UiBlockProductTrackingMutation.Data, UiBlockProductTrackingMutation.Variables> {
  /**
   * Only $type is non-null in the declaration; the three ids are nullable and may be left out of
   * the request.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation uiBlockProductTracking($type: UIBlockTrackingType!, $productId: String, $uiBlockId: String, $recommendId: String) {\n"
      + "  uiBlockProductTracking(type: $type, productId: $productId, uiBlockId: $uiBlockId, recommendId: $recommendId)\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "uiBlockProductTracking";
    }
  };

  private final UiBlockProductTrackingMutation.Variables variables;

  /**
   * All four arguments must be non-null objects. An optional id that should not be sent is passed
   * as an absent Input, never as null; a null Input fails here.
   */
  public UiBlockProductTrackingMutation(@Nonnull UIBlockTrackingType type,
      @Nonnull Input<String> productId, @Nonnull Input<String> uiBlockId,
      @Nonnull Input<String> recommendId) {
    Utils.checkNotNull(type, "type == null");
    Utils.checkNotNull(productId, "productId == null");
    Utils.checkNotNull(uiBlockId, "uiBlockId == null");
    Utils.checkNotNull(recommendId, "recommendId == null");
    variables = new Variables(type, productId, uiBlockId, recommendId);
  }

  @Override
  public String operationId() {
    // A constant identifier for this operation, returned unchanged for every instance.
    return "5e99bbd43dd7ce69df3f98f123233a07fac2cc88235461ccb3d53ed42ba377ac";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UiBlockProductTrackingMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UiBlockProductTrackingMutation.Data> responseFieldMapper() {
    return new UiBlockProductTrackingMutation.Data.Mapper();
  }

  @Override
  public UiBlockProductTrackingMutation.Data wrapData(UiBlockProductTrackingMutation.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<UiBlockProductTrackingMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Delegates to the library parser, which calls responseFieldMapper for this operation.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UiBlockProductTrackingMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Keeps insertion order: type first, then whichever ids are defined, in the order productId,
     * uiBlockId, recommendId.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final UIBlockTrackingType type;

    private final Input<String> productId;

    private final Input<String> uiBlockId;

    private final Input<String> recommendId;

    Variables(@Nonnull UIBlockTrackingType type, @Nonnull Input<String> productId,
        @Nonnull Input<String> uiBlockId, @Nonnull Input<String> recommendId) {
      this.type = type;
      this.productId = productId;
      this.uiBlockId = uiBlockId;
      this.recommendId = recommendId;
      // type is always present and is stored as the enum object itself, while the marshaller
      // writes its raw string.
      this.valueMap.put("type", type);
      // An absent Input is left out of the map entirely. For example, if only productId is set,
      // the map holds type and productId and nothing else.
      if (productId.defined) {
        this.valueMap.put("productId", productId.value);
      }
      if (uiBlockId.defined) {
        this.valueMap.put("uiBlockId", uiBlockId.value);
      }
      if (recommendId.defined) {
        this.valueMap.put("recommendId", recommendId.value);
      }
    }

    @Override public Map<String, Object> valueMap() {
      // A read-only view, so the recorded set of variables cannot change after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // rawValue() gives the enum's wire string. type is never null here because the
          // constructor and build both check it.
          writer.writeString("type", type.rawValue());
          // Mirrors valueMap: an id is written only when its Input is defined. A defined Input
          // whose value is null is still written, with a null value.
          if (productId.defined) {
            writer.writeString("productId", (String) productId.value);
          }
          if (uiBlockId.defined) {
            writer.writeString("uiBlockId", (String) uiBlockId.value);
          }
          if (recommendId.defined) {
            writer.writeString("recommendId", (String) recommendId.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Maps each of the four arguments to the variable of the same name. The true flag marks the
     * boolean result as nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forBoolean("uiBlockProductTracking", "uiBlockProductTracking", new UnmodifiableMapBuilder<String, Object>(4)
        .put("type", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "type")
        .build())
        .put("productId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "productId")
        .build())
        .put("uiBlockId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "uiBlockId")
        .build())
        .put("recommendId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "recommendId")
        .build())
      .build(), true, Collections.<Condition>emptyList())
    };

    /**
     * Null when the server replies with null for the field.
     */
    final Boolean uiBlockProductTracking;

    /**
     * Lazily filled caches. Volatile makes them visible across threads, and a duplicate
     * computation in a race produces the same value from the final field.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable Boolean uiBlockProductTracking) {
      this.uiBlockProductTracking = uiBlockProductTracking;
    }

    /**
     * The only public accessor for the result. Callers must handle null, since the field is
     * nullable.
     */
    public Boolean getUiBlockProductTracking() {
      return uiBlockProductTracking;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean(RESPONSE_FIELDS[0], uiBlockProductTracking);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "uiBlockProductTracking=" + uiBlockProductTracking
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
        // Equal when both hold null or both hold equal Boolean values.
        return ((this.uiBlockProductTracking == null) ? (that.uiBlockProductTracking == null) : this.uiBlockProductTracking.equals(that.uiBlockProductTracking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // The hash is 1000003 XOR the Boolean hash: 1000003 for null, 1001100 for TRUE (1231) and
        // 1001110 for FALSE (1237).
        int h = 1;
        h *= 1000003;
        h ^= (uiBlockProductTracking == null) ? 0 : uiBlockProductTracking.hashCode();
        cachedHashCode = h;
        // Written after cachedHashCode, so a thread that sees the flag reads a stored hash; a
        // separate flag allows 0 to be cached as well.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        final Boolean uiBlockProductTracking = reader.readBoolean(RESPONSE_FIELDS[0]);
        return new Data(uiBlockProductTracking);
      }
    }
  }

  public static final class Builder {
    /**
     * Has no default; build rejects a Builder whose type was never set.
     */
    private UIBlockTrackingType type;

    /**
     * Absent by default, so an id that is never set is omitted from the request rather than sent
     * as null.
     */
    private Input<String> productId = Input.absent();

    private Input<String> uiBlockId = Input.absent();

    private Input<String> recommendId = Input.absent();

    Builder() {
    }

    public Builder setType(@Nonnull UIBlockTrackingType type) {
      this.type = type;
      return this;
    }

    public Builder setProductId(@Nullable String productId) {
      // Replaces the absent default with Input.fromNullable, which marks the id as supplied for
      // this request.
      this.productId = Input.fromNullable(productId);
      return this;
    }

    public Builder setUiBlockId(@Nullable String uiBlockId) {
      this.uiBlockId = Input.fromNullable(uiBlockId);
      return this;
    }

    public Builder setRecommendId(@Nullable String recommendId) {
      this.recommendId = Input.fromNullable(recommendId);
      return this;
    }

    public UiBlockProductTrackingMutation build() {
      // Only type is validated. The ids are already non-null Input objects, because they start as
      // absent and each setter replaces them with another Input.
      Utils.checkNotNull(type, "type == null");
      return new UiBlockProductTrackingMutation(type, productId, uiBlockId, recommendId);
    }
  }
}
