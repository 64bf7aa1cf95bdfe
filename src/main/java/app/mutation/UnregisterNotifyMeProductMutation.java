/*
 * Wraps the GraphQL mutation unregisterNotifyProduct as an Apollo operation, taking one optional
 * input object and reading back a nested object. The input object, registInfo, is held in an Input
 * and written through its own marshaller only when defined. The reply is parsed in two levels:
 * Data.Mapper reads the unregisterNotifyProduct object and passes its reader to
 * UnregisterNotifyProduct.Mapper. That mapper then reads __typename, productVariantId and
 * isUpdated. Both Data and UnregisterNotifyProduct cache toString and hashCode lazily. They
 * compare their fields in a null-aware way, except for __typename, which must never be null.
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
import com.sylatra.data.type.ProductVariantInput;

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

public final class UnregisterNotifyMeProductMutation implements Mutation<UnregisterNotifyMeProductMutation.Data, UnregisterNotifyMeProductMutation.Data, UnregisterNotifyMeProductMutation.Variables> {
  /**
   * $registInfo has no !, so it is optional. The selection asks for __typename and reads
   * productVariantId and isUpdated only through the NotifyMeProduct fragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation unregisterNotifyMeProduct($registInfo: ProductNotificationInput) {\n"
      + "  unregisterNotifyProduct(registInfo: $registInfo) {\n"
      + "    __typename\n"
      + "    ... on NotifyMeProduct {\n"
      + "      productVariantId\n"
      + "      isUpdated\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Returns unregisterNotifyMeProduct, the operation name used in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "unregisterNotifyMeProduct";
    }
  };

  private final UnregisterNotifyMeProductMutation.Variables variables;

  /**
   * registInfo itself must be a non-null Input; to send no input object, pass an absent Input
   * rather than null.
   */
  public UnregisterNotifyMeProductMutation(
      @Nonnull Input<ProductVariantInput> registInfo) {
    Utils.checkNotNull(registInfo, "registInfo == null");
    variables = new UnregisterNotifyMeProductMutation.Variables(registInfo);
  }

  @Override
  public String operationId() {
    // A constant identifier for this operation, returned the same way for every instance.
    return "1b7e8be4b2676c4a55de5d519bcfb1b97d9b8abcad40fcf90da96e3f1a5b65b3";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UnregisterNotifyMeProductMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UnregisterNotifyMeProductMutation.Data> responseFieldMapper() {
    return new UnregisterNotifyMeProductMutation.Data.Mapper();
  }

  @Override
  public UnregisterNotifyMeProductMutation.Data wrapData(UnregisterNotifyMeProductMutation.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<UnregisterNotifyMeProductMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the response through the library parser, using the nested mappers supplied by
    // responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UnregisterNotifyMeProductMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the default adapters; every scalar selected is built in (String, Boolean).
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Ends up empty when registInfo is absent, and otherwise holds the single key registInfo.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<ProductVariantInput> registInfo;

    Variables(@Nonnull Input<ProductVariantInput> registInfo) {
      this.registInfo = registInfo;
      // Only a defined Input adds the key. The value stored is the ProductVariantInput object, or
      // null if the defined value is null.
      if (registInfo.defined) {
        this.valueMap.put("registInfo", registInfo.value);
      }
    }

    @Override public Map<String, Object> valueMap() {
      // A read-only view, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (registInfo.defined) {
            // Writes the nested object through the input type's own marshaller. A defined Input
            // holding null is written as an explicit null object, while an absent one writes
            // nothing.
            writer.writeObject("registInfo", registInfo.value != null ? registInfo.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The field's single argument, registInfo, takes the variable of the same name. The true flag
     * makes the whole object nullable in the reply.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("unregisterNotifyProduct", "unregisterNotifyProduct", new UnmodifiableMapBuilder<String, Object>(1)
        .put("registInfo", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "registInfo")
        .build())
      .build(), true, Collections.<Condition>emptyList())
    };

    /**
     * Null when the server returns null for the object.
     */
    final UnregisterNotifyProduct unregisterNotifyProduct;

    /**
     * Lazily filled caches. Volatile makes them visible across threads, and a duplicate
     * computation in a race yields the same value because the field is final.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable UnregisterNotifyProduct unregisterNotifyProduct) {
      this.unregisterNotifyProduct = unregisterNotifyProduct;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Delegates to the nested object's marshaller, or writes null for the object when it is
          // absent.
          writer.writeObject(RESPONSE_FIELDS[0], unregisterNotifyProduct != null ? unregisterNotifyProduct.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Relies on UnregisterNotifyProduct.toString for the nested text, so the output shows its
        // three fields.
        cachedToString = "Data{"
          + "unregisterNotifyProduct=" + unregisterNotifyProduct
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
        // Compares the nested objects with their own equals, which checks all three fields; two
        // nulls count as equal.
        return ((this.unregisterNotifyProduct == null) ? (that.unregisterNotifyProduct == null) : this.unregisterNotifyProduct.equals(that.unregisterNotifyProduct));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Uses the nested object's cached hash, so hashing Data does not recompute the inner
        // fields after the first call.
        h ^= (unregisterNotifyProduct == null) ? 0 : unregisterNotifyProduct.hashCode();
        cachedHashCode = h;
        // Set after cachedHashCode, so readers that see true also see the stored hash, and 0 can
        // be cached like any other value.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * A single nested mapper is created per Data.Mapper and reused for every map call, since it
       * keeps no state between calls.
       */
      final UnregisterNotifyProduct.Mapper unregisterNotifyProductMapper = new UnregisterNotifyProduct.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject receives a callback that maps the nested reader with the shared mapper; the
        // result is stored in Data unchanged, including when it is null.
        final UnregisterNotifyProduct unregisterNotifyProduct = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<UnregisterNotifyProduct>() {
          @Override
          public UnregisterNotifyProduct read(ResponseReader reader) {
            return unregisterNotifyProductMapper.map(reader);
          }
        });
        return new Data(unregisterNotifyProduct);
      }
    }
  }

  public static class UnregisterNotifyProduct {
    /**
     * __typename is declared non-optional (false), while productVariantId and isUpdated are
     * optional (true). The order here fixes the indices used by the marshaller and the mapper.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("productVariantId", "productVariantId", null, true, Collections.<Condition>emptyList()),
      ResponseField.forBoolean("isUpdated", "isUpdated", null, true, Collections.<Condition>emptyList())
    };

    final String typename;

    final String productVariantId;

    final Boolean isUpdated;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public UnregisterNotifyProduct(@Nonnull String typename, @Nullable String productVariantId,
        @Nullable Boolean isUpdated) {
      // Rejects a null typename with "__typename == null". This lets equals and hashCode call
      // typename methods without a null check.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.productVariantId = productVariantId;
      this.isUpdated = isUpdated;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the fields by index in the RESPONSE_FIELDS order, so reordering the array
          // changes which definition each value is written under.
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeString(RESPONSE_FIELDS[1], productVariantId);
          writer.writeBoolean(RESPONSE_FIELDS[2], isUpdated);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "UnregisterNotifyProduct{"
          + "__typename=" + typename + ", "
          + "productVariantId=" + productVariantId + ", "
          + "isUpdated=" + isUpdated
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UnregisterNotifyProduct) {
        UnregisterNotifyProduct that = (UnregisterNotifyProduct) o;
        // typename is compared directly because the constructor guarantees it is non-null. The
        // other two fields treat a pair of nulls as equal.
        return this.typename.equals(that.typename)
         && ((this.productVariantId == null) ? (that.productVariantId == null) : this.productVariantId.equals(that.productVariantId))
         && ((this.isUpdated == null) ? (that.isUpdated == null) : this.isUpdated.equals(that.isUpdated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Folds the three fields in order, multiplying by 1000003 before each XOR, and int
        // overflow simply wraps. With productVariantId and isUpdated both null, the last two XORs
        // add 0 and the value only multiplies.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (productVariantId == null) ? 0 : productVariantId.hashCode();
        h *= 1000003;
        h ^= (isUpdated == null) ? 0 : isUpdated.hashCode();
        cachedHashCode = h;
        // Marked computed after the value is stored, so other threads never read the flag as true
        // before the hash exists.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UnregisterNotifyProduct> {
      @Override
      public UnregisterNotifyProduct map(ResponseReader reader) {
        // Reads the fields in declaration order. If __typename comes back null, the constructor
        // call below throws.
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String productVariantId = reader.readString(RESPONSE_FIELDS[1]);
        final Boolean isUpdated = reader.readBoolean(RESPONSE_FIELDS[2]);
        return new UnregisterNotifyProduct(__typename, productVariantId, isUpdated);
      }
    }
  }

  public static final class Builder {
    /**
     * Absent by default, so a Builder built without setRegistInfo sends no registInfo variable at
     * all.
     */
    private Input<ProductVariantInput> registInfo = Input.absent();

    Builder() {
    }

    public Builder setRegistInfo(@Nullable ProductVariantInput registInfo) {
      // Marks registInfo as supplied with Input.fromNullable, replacing the absent default.
      this.registInfo = Input.fromNullable(registInfo);
      return this;
    }

    public UnregisterNotifyMeProductMutation build() {
      // Performs no validation; registInfo is always a non-null Input here because it starts
      // absent and setRegistInfo replaces it with another Input.
      return new UnregisterNotifyMeProductMutation(registInfo);
    }
  }
}
