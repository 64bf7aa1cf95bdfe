package app.mutation;

import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Operation wrapper for the deleteWishList mutation, which takes one wish list id and reads back
 * the deleted entry's __typename and id.
 */
public final class DeleteWishListMutation implements x1.g_2<DeleteWishListMutation.Data, DeleteWishListMutation.Data, DeleteWishListMutation.Variables> {
  public static final String document = e2.d_2.a(
    "mutation deleteWishList($wishListId: String!) {\n"
      + "  deleteWishList(wishListId: $wishListId) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}");

  public static final x1.i_2 operationName = new x1.i_2() {
    public String name() {
      return "deleteWishList";
    }
  };

  private final DeleteWishListMutation.Variables variables;

  /**
   * wishListId is passed to z1.g_2.b with its "== null" message before Variables is built.
   */
  public DeleteWishListMutation(String wishListId) {
    z1.g_2.b(wishListId, "wishListId == null");
    variables = new DeleteWishListMutation.Variables(wishListId);
  }

  public String a() {
    // Fixed identifier returned by a(); changed together with the document text, as nothing here
    // derives it.
    return "250eda3f4ad2bf6a861e868021d001dcceeea46376ff80e8901aee9e0623c10a";
  }

  public String c() {
    return document;
  }

  public DeleteWishListMutation.Variables e() {
    return variables;
  }

  public x1.m_2<DeleteWishListMutation.Data> b() {
    return new DeleteWishListMutation.Data.DataMapper();
  }

  public DeleteWishListMutation.Data d(DeleteWishListMutation.Data data) {
    return data;
  }

  public x1.i_2 name() {
    return operationName;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String wishListId;

    Builder() {
    }

    public Builder setWishListId(String wishListId) {
      this.wishListId = wishListId;
      return this;
    }

    /**
     * The builder has no default for wishListId, so build() checks it before delegating to the
     * constructor.
     */
    public DeleteWishListMutation build() {
      z1.g_2.b(wishListId, "wishListId == null");
      return new DeleteWishListMutation(wishListId);
    }
  }

  public static class Data implements x1.h_2.a_2 {
    static final x1.l_2[] $responseFields = {
      x1.l_2.j("deleteWishList", "deleteWishList", new z1.f_2<String, Object>(1)
        .b("wishListId", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "wishListId")
          .a())
        .a(), true, Collections.emptyList())
    };

    final DeleteWishList deleteWishList;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(DeleteWishList deleteWishList) {
      this.deleteWishList = deleteWishList;
    }

    public DeleteWishList getDeleteWishList() {
      return this.deleteWishList;
    }

    public x1.n_2 a() {
      return new x1.n_2() {
        public void a(x1.p_2 writer) {
          // deleteWishList may be null in Data, so a null marshaller is written in that case.
          writer.f($responseFields[0], deleteWishList != null ? deleteWishList.marshaller() : null);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.deleteWishList == null ? that.deleteWishList == null : this.deleteWishList.equals(that.deleteWishList));
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteWishList == null) ? 0 : deleteWishList.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "deleteWishList=" + deleteWishList
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements x1.m_2<DeleteWishListMutation.Data> {
      final DeleteWishList.DeleteWishListMapper deleteWishListFieldMapper = new DeleteWishList.DeleteWishListMapper();

      public DeleteWishListMutation.Data a(x1.o_2 reader) {
        final DeleteWishList deleteWishList = reader.a($responseFields[0], new x1.o_2.d_2<DeleteWishList>() {
          public DeleteWishList a(x1.o_2 reader) {
            return deleteWishListFieldMapper.a(reader);
          }
        });
        return new DeleteWishListMutation.Data(deleteWishList);
      }
    }
  }

  public static class DeleteWishList {
    static final x1.l_2[] $responseFields = {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public DeleteWishList(String typename, String id) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      // Both values are required; the mapper passes them straight in, so a response lacking either
      // fails at construction.
      this.id = z1.g_2.b(id, "id == null");
    }

    public String getId() {
      return this.id;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        public void a(x1.p_2 writer) {
          writer.a($responseFields[0], typename);
          writer.d((x1.l_2.c_2) $responseFields[1], id);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteWishList) {
        DeleteWishList that = (DeleteWishList) o;
        return (this.typename.equals(that.typename))
          && (this.id.equals(that.id));
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "DeleteWishList{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedToString;
    }

    public static final class DeleteWishListMapper implements x1.m_2<DeleteWishList> {
      public DeleteWishList a(x1.o_2 reader) {
        final String typename = reader.b($responseFields[0]);
        // The custom-scalar read returns Object, hence the cast to String.
        final String id = (String) reader.f((x1.l_2.c_2) $responseFields[1]);
        return new DeleteWishList(typename, id);
      }
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String wishListId;

    /**
     * The one variable goes into the map under the same name the document declares, $wishListId.
     */
    Variables(String wishListId) {
      this.wishListId = wishListId;
      this.valueMap.put("wishListId", wishListId);
    }

    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }

    public x1.d_2 a() {
      return new x1.d_2() {
        public void a(x1.e_2 writer) throws IOException {
          writer.a("wishListId", wishListId);
        }
      };
    }
  }
}
