package app.mutation;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request model for the AddFavoriteProduct mutation; the response carries one nullable Boolean
 * field and no nested objects.
 */
public final class AddFavoriteProductMutation implements x1.g_2<AddFavoriteProductMutation.Data, AddFavoriteProductMutation.Data, AddFavoriteProductMutation.Variables> {
  public static final String QUERY_DOCUMENT = e2.d_2.a("mutation AddFavoriteProduct($productId: String!, $recommendId: String) {\n" +
      "  addFavoriteProduct(productId: $productId, recommendId: $recommendId)\n" +
      "}");

  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "AddFavoriteProduct";
    }
  };

  private final AddFavoriteProductMutation.Variables variables;

  /**
   * recommendId is an optional wrapper, not a String, so an absent value is told apart from one
   * set to null; the wrapper itself must be non-null.
   */
  public AddFavoriteProductMutation(String productId, x1.c_2<String> recommendId) {
    z1.g_2.b(productId, "productId == null");
    z1.g_2.b(recommendId, "recommendId == null");
    variables = new AddFavoriteProductMutation.Variables(productId, recommendId);
  }

  @Override
  public String a() {
    // Fixed hex identifier returned per operation; it must change whenever QUERY_DOCUMENT changes,
    // or the two will no longer match.
    return "c3ea6853344fb49e6311729177243aaa06182b854198f9178f7dd400302706d2";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public AddFavoriteProductMutation.Variables e() {
    return variables;
  }

  @Override
  public x1.m_2<AddFavoriteProductMutation.Data> b() {
    return new AddFavoriteProductMutation.Data.Mapper();
  }

  @Override
  public AddFavoriteProductMutation.Data d(AddFavoriteProductMutation.Data data) {
    return data;
  }

  public static AddFavoriteProductMutation.Builder builder() {
    return new AddFavoriteProductMutation.Builder();
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private String productId;

    /**
     * Starts absent so that recommendId is left out of the request entirely unless the setter is
     * called.
     */
    private x1.c_2<String> recommendId = x1.c_2.a();

    Builder() {
    }

    public AddFavoriteProductMutation.Builder productId(String productId) {
      this.productId = productId;
      return this;
    }

    public AddFavoriteProductMutation.Builder recommendId(String recommendId) {
      // Calling the setter, even with null, marks the value present, so an explicit null is sent
      // rather than omitted.
      this.recommendId = x1.c_2.b(recommendId);
      return this;
    }

    /**
     * Build the request model.
     */
    public AddFavoriteProductMutation build() {
      // Only productId is checked here because recommendId always holds a wrapper, from its
      // default or the setter.
      z1.g_2.b(productId, "productId == null");
      return new AddFavoriteProductMutation(productId, recommendId);
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    private final String productId;

    private final x1.c_2<String> recommendId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String productId, x1.c_2<String> recommendId) {
      this.productId = productId;
      this.recommendId = recommendId;
      this.valueMap.put("productId", productId);
      // The key is added only when the value was set; an unset recommendId never appears in the
      // map.
      if (recommendId.b) {
        this.valueMap.put("recommendId", recommendId.a);
      }
    }

    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public x1.d_2 a() {
      return new x1.d_2() {
        @Override
        public void a(x1.e_2 writer) throws IOException {
          writer.a("productId", productId);
          // Keep this check in step with the one in the constructor so the written JSON matches
          // what b() reports.
          if (recommendId.b) {
            writer.a("recommendId", recommendId.a);
          }
        }
      };
    }
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * The argument map names each argument as a variable reference, and the field is nullable, so
     * the Boolean may be null.
     */
    static final x1.l_2[] $responseFields = {
      x1.l_2.d("addFavoriteProduct", "addFavoriteProduct", new z1.f_2<String, Object>(2)
        .b("productId", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "productId")
          .a())
        .b("recommendId", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "recommendId")
          .a())
        .a(), true, Collections.emptyList())
    };

    final Boolean addFavoriteProduct;

    public Data(Boolean addFavoriteProduct) {
      this.addFavoriteProduct = addFavoriteProduct;
    }

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.b($responseFields[0], addFavoriteProduct);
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
        return ((this.addFavoriteProduct == null) ? (that.addFavoriteProduct == null) : this.addFavoriteProduct.equals(that.addFavoriteProduct));
      }
      return false;
    }

    /**
     * hashCode is cached after the first call, which is sound only because the single field is
     * final.
     */
    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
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
      if (toString == null) {
        toString = "Data{"
          + "addFavoriteProduct=" + addFavoriteProduct
          + "}";
      }
      return toString;
    }

    public static final class Mapper implements x1.m_2<AddFavoriteProductMutation.Data> {
      @Override
      public AddFavoriteProductMutation.Data a(x1.o_2 reader) {
        // A missing or null field yields a Data holding null, not a failure.
        final Boolean addFavoriteProduct = reader.g($responseFields[0]);
        return new AddFavoriteProductMutation.Data(addFavoriteProduct);
      }
    }
  }
}
