/*
 * Describes one GraphQL mutation for the Apollo client: it carries a required productId, sends the
 * minified document with that value, and maps the reply's single nullable Boolean into Data. The
 * client reads queryDocument, operationId and variables to build the request, then uses
 * responseFieldMapper or parse to turn the response into Data through Mapper and $responseFields.
 * Variables and Data each expose a marshaller so the same shapes can be written back out. Every
 * side keys on the name productId, so the document, valueMap, the marshal call and the field's
 * argument map must stay in step.
 */
package app.mutation;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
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

/**
 * Request model for the RemoveFavoriteProduct mutation, the counterpart of AddFavoriteProduct; the
 * response carries one nullable Boolean field.
 */
public final class RemoveFavoriteProductMutation implements Mutation<RemoveFavoriteProductMutation.Data, RemoveFavoriteProductMutation.Data, RemoveFavoriteProductMutation.Variables> {
  /**
   * Minified once when the class loads. The document declares $productId as String!, which is why
   * both the constructor and Builder.build reject null.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation RemoveFavoriteProduct($productId: String!) {\n" +
      "  removeFavoriteProduct(productId: $productId)\n" +
      "}");

  /**
   * A single shared instance, returned by name() for every mutation of this type.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "RemoveFavoriteProduct";
    }
  };

  /**
   * Set once in the constructor, so one mutation object always sends the same productId.
   */
  private final RemoveFavoriteProductMutation.Variables variables;

  public RemoveFavoriteProductMutation(String productId) {
    // Throws before any request exists, instead of letting the server reject a missing non-null
    // variable.
    Utils.checkNotNull(productId, "productId == null");
    variables = new RemoveFavoriteProductMutation.Variables(productId);
  }

  @Override
  public String operationId() {
    // SHA-256 of the minified QUERY_DOCUMENT.
    return "5d65f5ebfb6ce0313f0b724ab424f3655a1ed158afcb501b75b87beba30a8def";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public RemoveFavoriteProductMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RemoveFavoriteProductMutation.Data> responseFieldMapper() {
    return new RemoveFavoriteProductMutation.Data.Mapper();
  }

  @Override
  public RemoveFavoriteProductMutation.Data wrapData(RemoveFavoriteProductMutation.Data data) {
    return data;
  }

  public static RemoveFavoriteProductMutation.Builder builder() {
    return new RemoveFavoriteProductMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<RemoveFavoriteProductMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Passes this operation along with the adapters, so the parser can use the field mapper and
    // document that this class supplies.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<RemoveFavoriteProductMutation.Data> parse(BufferedSource source) throws IOException {
    // The default adapters are enough here because the document uses only the built-in String and
    // Boolean types.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Stays null until productId(...) is called, and build() checks it.
     */
    private String productId;

    Builder() {
    }

    public RemoveFavoriteProductMutation.Builder productId(String productId) {
      this.productId = productId;
      return this;
    }

    public RemoveFavoriteProductMutation build() {
      Utils.checkNotNull(productId, "productId == null");
      return new RemoveFavoriteProductMutation(productId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String productId;

    /**
     * Transient, so Java serialization skips it. It is filled only by the constructor, with one
     * entry for productId.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String productId) {
      this.productId = productId;
      this.valueMap.put("productId", productId);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the map in a read-only view on each call, so writes through the returned map throw
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key written here must be the same variable name the document declares, or the
          // server will not bind it.
          writer.writeString("productId", productId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map makes the productId argument refer to the variable named productId rather
     * than a literal. The true marks the field nullable, and the empty list means it carries no
     * conditions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forBoolean("removeFavoriteProduct", "removeFavoriteProduct", new UnmodifiableMapBuilder<String, Object>(1)
        .put("productId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "productId")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns null or leaves the field out, since the field is declared
     * nullable.
     */
    final Boolean removeFavoriteProduct;

    public Data(Boolean removeFavoriteProduct) {
      this.removeFavoriteProduct = removeFavoriteProduct;
    }

    public Boolean removeFavoriteProduct() {
      return removeFavoriteProduct;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean($responseFields[0], removeFavoriteProduct);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{removeFavoriteProduct=" + removeFavoriteProduct + "}";
    }

    public static final class Mapper implements ResponseFieldMapper<RemoveFavoriteProductMutation.Data> {
      @Override
      public RemoveFavoriteProductMutation.Data map(ResponseReader reader) {
        // Reads through the same descriptor the marshaller writes with, so reading and writing use
        // one field name.
        final Boolean removeFavoriteProduct = reader.readBoolean($responseFields[0]);
        return new RemoveFavoriteProductMutation.Data(removeFavoriteProduct);
      }
    }
  }
}
