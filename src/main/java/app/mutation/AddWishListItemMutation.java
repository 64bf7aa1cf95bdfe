package app.mutation;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request model for addWishListItem; adds one variant to several wish lists in a single call and
 * gets back a nullable Boolean.
 */
public final class AddWishListItemMutation implements x1.g_2<AddWishListItemMutation.Data, AddWishListItemMutation.Data, AddWishListItemMutation.Variables> {
  public static final String QUERY_DOCUMENT = e2.d_2.a("mutation addWishListItem($wishListIds: [String!]!, $productVariantId: String!, $recommendId: String) {\n" +
      "  addWishListItem(wishListIds: $wishListIds, productVariantId: $productVariantId, recommendId: $recommendId)\n" +
      "}");

  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "addWishListItem";
    }
  };

  private final AddWishListItemMutation.Variables variables;

  /**
   * wishListIds must be non-null; an empty list passes this check and is sent as an empty array.
   */
  public AddWishListItemMutation(List<String> wishListIds,
      String productVariantId, x1.c_2<String> recommendId) {
    z1.g_2.b(wishListIds, "wishListIds == null");
    z1.g_2.b(productVariantId, "productVariantId == null");
    z1.g_2.b(recommendId, "recommendId == null");
    variables = new AddWishListItemMutation.Variables(wishListIds, productVariantId, recommendId);
  }

  @Override
  public String a() {
    // Fixed hex identifier for this operation; it must be kept in step with QUERY_DOCUMENT.
    return "978aeed2cc65cd0e0c37c94d684ec76a71d3c24210954f7d7cdf3c0f513a9b31";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public AddWishListItemMutation.Variables e() {
    return variables;
  }

  @Override
  public x1.m_2<AddWishListItemMutation.Data> b() {
    return new AddWishListItemMutation.Data.Mapper();
  }

  @Override
  public AddWishListItemMutation.Data d(AddWishListItemMutation.Data data) {
    return data;
  }

  public static AddWishListItemMutation.Builder builder() {
    return new AddWishListItemMutation.Builder();
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private List<String> wishListIds;

    private String productVariantId;

    /**
     * Starts absent so recommendId is omitted from the request unless the setter is called.
     */
    private x1.c_2<String> recommendId = x1.c_2.a();

    Builder() {
    }

    public AddWishListItemMutation.Builder wishListIds(List<String> wishListIds) {
      this.wishListIds = wishListIds;
      return this;
    }

    public AddWishListItemMutation.Builder productVariantId(String productVariantId) {
      this.productVariantId = productVariantId;
      return this;
    }

    public AddWishListItemMutation.Builder recommendId(String recommendId) {
      // Any call, including one with null, marks the value present and sends it explicitly.
      this.recommendId = x1.c_2.b(recommendId);
      return this;
    }

    /**
     * Build the request model.
     */
    public AddWishListItemMutation build() {
      z1.g_2.b(wishListIds, "wishListIds == null");
      z1.g_2.b(productVariantId, "productVariantId == null");
      return new AddWishListItemMutation(wishListIds, productVariantId, recommendId);
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    private final List<String> wishListIds;

    private final String productVariantId;

    private final x1.c_2<String> recommendId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(List<String> wishListIds, String productVariantId,
        x1.c_2<String> recommendId) {
      this.wishListIds = wishListIds;
      this.productVariantId = productVariantId;
      this.recommendId = recommendId;
      // The list is stored by reference, so changes the caller makes after building show up in
      // both b() and the written JSON.
      this.valueMap.put("wishListIds", wishListIds);
      this.valueMap.put("productVariantId", productVariantId);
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
          // Items are written one by one in list order; the query declares the type [String!]!, so
          // a null item would be sent where the server expects a non-null string.
          writer.c("wishListIds", new x1.e_2.b_2() {
            @Override
            public void a(x1.e_2.a_2 listItemWriter) throws IOException {
              for (String $item : wishListIds) {
                listItemWriter.b($item);
              }
            }
          });
          writer.a("productVariantId", productVariantId);
          // Kept in step with the constructor so the written JSON and b() agree on whether
          // recommendId appears.
          if (recommendId.b) {
            writer.a("recommendId", recommendId.a);
          }
        }
      };
    }
  }

  public static class Data implements x1.h_2.a_2 {
    static final x1.l_2[] $responseFields = {
      x1.l_2.d("addWishListItem", "addWishListItem", new z1.f_2<String, Object>(3)
        .b("wishListIds", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "wishListIds")
          .a())
        .b("productVariantId", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "productVariantId")
          .a())
        .b("recommendId", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "recommendId")
          .a())
        .a(), true, Collections.emptyList())
    };

    final Boolean addWishListItem;

    public Data(Boolean addWishListItem) {
      this.addWishListItem = addWishListItem;
    }

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.b($responseFields[0], addWishListItem);
        }
      };
    }

    public Boolean getAddWishListItem() {
      return this.addWishListItem;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AddWishListItemMutation.Data) {
        AddWishListItemMutation.Data that = (AddWishListItemMutation.Data) o;
        return ((this.addWishListItem == null) ? (that.addWishListItem == null) : this.addWishListItem.equals(that.addWishListItem));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (addWishListItem == null) ? 0 : addWishListItem.hashCode();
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
          + "addWishListItem=" + addWishListItem
          + "}";
      }
      return toString;
    }

    public static final class Mapper implements x1.m_2<AddWishListItemMutation.Data> {
      @Override
      public AddWishListItemMutation.Data a(x1.o_2 reader) {
        // A null or missing field yields Data holding null, so callers of getAddWishListItem must
        // handle null as well as true and false.
        final Boolean addWishListItem = reader.g($responseFields[0]);
        return new AddWishListItemMutation.Data(addWishListItem);
      }
    }
  }
}
