/*
 * Defines a GraphQL mutation for Apollo that sends a required productId and an optional
 * recommendId and reads back one nullable boolean. Callers go through Builder or the public
 * constructor, which null-check the inputs and hand them to Variables. Variables records them once
 * in an ordered map and supplies a marshaller that writes the same keys as request JSON. On a
 * response, parse passes the stream to Apollo's SimpleOperationResponseParser, which uses the
 * Data.Mapper from responseFieldMapper to build a Data. Data holds the result and caches its hash
 * code and string form after first use.
 */
package app.mutation;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class AddFavoriteProductMutation implements Mutation<AddFavoriteProductMutation.Data, AddFavoriteProductMutation.Data, AddFavoriteProductMutation.Variables> {
  /**
   * Minified once at class load and shared by every instance; the variable names declared here
   * must match the keys Variables writes and the names referenced in Data.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation AddFavoriteProduct($productId: String!, $recommendId: String) {\n" +
      "  addFavoriteProduct(productId: $productId, recommendId: $recommendId)\n" +
      "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AddFavoriteProduct";
    }
  };

  private final AddFavoriteProductMutation.Variables variables;

  /**
   * recommendId must itself be a non-null Input; a missing value is expressed with Input.absent(),
   * as Builder does by default, never with null.
   */
  public AddFavoriteProductMutation(String productId, Input<String> recommendId) {
    Utils.checkNotNull(productId, "productId == null");
    Utils.checkNotNull(recommendId, "recommendId == null");
    variables = new AddFavoriteProductMutation.Variables(productId, recommendId);
  }

  @Override
  public String operationId() {
    // Returned as a fixed string; it is not computed from QUERY_DOCUMENT, so editing the query
    // text leaves it unchanged.
    return "c3ea6853344fb49e6311729177243aaa06182b854198f9178f7dd400302706d2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public AddFavoriteProductMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<AddFavoriteProductMutation.Data> responseFieldMapper() {
    // A fresh stateless mapper per call; it turns the response reader into Data.
    return new AddFavoriteProductMutation.Data.Mapper();
  }

  @Override
  public AddFavoriteProductMutation.Data wrapData(AddFavoriteProductMutation.Data data) {
    return data;
  }

  public static AddFavoriteProductMutation.Builder builder() {
    return new AddFavoriteProductMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<AddFavoriteProductMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<AddFavoriteProductMutation.Data> parse(BufferedSource source) throws IOException {
    // Delegates with the default scalar adapters; the two-argument overload lets a caller supply
    // others.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    private String productId;

    /**
     * Starts absent, so if recommendId(...) is never called the key is left out of both valueMap()
     * and the written JSON.
     */
    private Input<String> recommendId = Input.absent();

    Builder() {
    }

    public AddFavoriteProductMutation.Builder productId(String productId) {
      this.productId = productId;
      return this;
    }

    public AddFavoriteProductMutation.Builder recommendId(String recommendId) {
      // Input.fromNullable marks the value as defined even when it is null, so recommendId(null)
      // sends an explicit null instead of omitting the key, unlike never calling this method.
      this.recommendId = Input.fromNullable(recommendId);
      return this;
    }

    /**
     * Build the request model.
     */
    public AddFavoriteProductMutation build() {
      // Only productId needs checking; recommendId cannot be null because it starts as
      // Input.absent() and is only replaced by Input.fromNullable.
      Utils.checkNotNull(productId, "productId == null");
      return new AddFavoriteProductMutation(productId, recommendId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String productId;

    private final Input<String> recommendId;

    /**
     * Filled once in the constructor: productId first, then recommendId only when defined, e.g.
     * builder().productId("p1").build() yields {productId=p1}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String productId, Input<String> recommendId) {
      this.productId = productId;
      this.recommendId = recommendId;
      this.valueMap.put("productId", productId);
      if (recommendId.defined) {
        this.valueMap.put("recommendId", recommendId.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("productId", productId);
          // Keep this check in step with the one in the constructor so the written JSON matches
          // what valueMap() reports.
          if (recommendId.defined) {
            writer.writeString("recommendId", recommendId.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Single descriptor for the result: an optional boolean whose arguments point at the productId
     * and recommendId variables by name; index 0 is used by both the marshaller and Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forBoolean("addFavoriteProduct", "addFavoriteProduct", new UnmodifiableMapBuilder<String, Object>(2)
        .put("productId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "productId")
          .build())
        .put("recommendId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "recommendId")
          .build())
        .build(), true, Collections.emptyList())
    };

    final Boolean addFavoriteProduct;

    public Data(Boolean addFavoriteProduct) {
      this.addFavoriteProduct = addFavoriteProduct;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean($responseFields[0], addFavoriteProduct);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AddFavoriteProductMutation.Data) {
        AddFavoriteProductMutation.Data that = (AddFavoriteProductMutation.Data) o;
        // Equality rests only on the boolean result; two null results count as equal.
        return ((this.addFavoriteProduct == null) ? (that.addFavoriteProduct == null) : this.addFavoriteProduct.equals(that.addFavoriteProduct));
      }
      return false;
    }

    /**
     * Cached hash; volatile so a value stored by one thread is seen by others, and racing threads
     * just compute the same number twice.
     */
    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      // Worked example: h starts at 1, times 1000003 gives 1000003, XOR Boolean.TRUE's hash 1231
      // gives 1001100; a null result leaves 1000003. The flag is written after the value, so a
      // thread that sees the flag also sees the hash.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (addFavoriteProduct == null) ? 0 : addFavoriteProduct.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      // Built on first call and reused; the built string is never null, so later calls skip the
      // concatenation.
      if (toString == null) {
        toString = "Data{"
          + "addFavoriteProduct=" + addFavoriteProduct
          + "}";
      }
      return toString;
    }

    public static final class Mapper implements ResponseFieldMapper<AddFavoriteProductMutation.Data> {
      @Override
      public AddFavoriteProductMutation.Data map(ResponseReader reader) {
        // Because the field is declared optional, a null value in the response becomes a null
        // Boolean here.
        final Boolean addFavoriteProduct = reader.readBoolean($responseFields[0]);
        return new AddFavoriteProductMutation.Data(addFavoriteProduct);
      }
    }
  }
}
