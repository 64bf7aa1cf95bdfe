/*
 * Builds and parses a paged GraphQL query for wish lists, fetching each list's WishListModel
 * fragment with one page of its items. limit and offset page the lists, and limitItems and
 * offsetItems page the items inside each list; offsetItems is optional and is sent only when
 * defined, otherwise the document's default of 0 applies. The query object keeps one Variables
 * instance and gives the Apollo runtime the document, the variables and a Data.DataMapper. Parsing
 * goes from DataMapper to WishListMapper for each list element, then to FragmentsMapper, which
 * delegates to WishListModel's own mapper; each level can marshal itself back and caches hashCode
 * and toString.
 */
package app.query;

import app.model2.WishListModel;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class GetWishListQuery implements Query<GetWishListQuery.Data, GetWishListQuery.Data, GetWishListQuery.Variables>  {

  /**
   * $offsetItems has a default of 0 in the document, which lets the Java side omit it from the
   * request.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetWishList($limit: Int!, $offset: Int!, $limitItems: Int!, $offsetItems: Int = 0) {\n"
      + "  wishList(limit: $limit, offset: $offset) {\n"
      + "    __typename\n"
      + "    ... WishListModel\n"
      + "  }\n"
      + "}\n"
      + "fragment WishListModel on WishList {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  description\n"
      + "  totalProductVariant\n"
      + "  wishListItems(limit: $limitItems, offset: $offsetItems) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    recommendId\n"
      + "    productVariant {\n"
      + "      __typename\n"
      + "      id\n"
      + "      thumbnails {\n"
      + "        __typename\n"
      + "        file {\n"
      + "          __typename\n"
      + "          url\n"
      + "        }\n"
      + "      }\n"
      + "      product {\n"
      + "        __typename\n"
      + "        thumbnails {\n"
      + "          __typename\n"
      + "          file {\n"
      + "            __typename\n"
      + "            url\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetWishList";
    }
  };

  /**
   * Set once by the constructor and returned by variables().
   */
  private final Variables variables;

  public GetWishListQuery(int limit, int offset, int limitItems, Input<Integer> offsetItems) {
    // Only the Input wrapper is checked: the three int variables can't be null, and an unset
    // offsetItems arrives as Input.absent(), not as null.
    Utils.checkNotNull(offsetItems, "offsetItems == null");
    variables = new Variables(limit, offset, limitItems, offsetItems);
  }

  @Override
  public String operationId() {
    return "c3d763bf08876b97f3e06aa14eb116c1f261bbb143043931167424c8e400f620";
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetWishListQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetWishListQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses only the default scalar adapters; the two-argument overload takes custom ones.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The int fields start at 0, so a build() without setLimit sends limit 0. offsetItems starts
   * absent and no setter here changes it, so queries made by this builder never send offsetItems.
   */
  public static final class Builder {
    private int limit;
    private int limitItems;
    private int offset;
    private Input<Integer> offsetItems = Input.absent();

    Builder() {
    }

    public Builder setLimit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder setOffset(int offset) {
      this.offset = offset;
      return this;
    }

    public Builder setLimitItems(int limitItems) {
      this.limitItems = limitItems;
      return this;
    }

    public GetWishListQuery build() {
      return new GetWishListQuery(limit, offset, limitItems, offsetItems);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final int limit;
    private final int offset;
    private final int limitItems;
    private final Input<Integer> offsetItems;

    /**
     * Filled in the constructor in insertion order; transient, so Java serialization leaves it
     * out.
     */
    private final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

    Variables(int limit, int offset, int limitItems, Input<Integer> offsetItems) {
      this.limit = limit;
      this.offset = offset;
      this.limitItems = limitItems;
      this.offsetItems = offsetItems;
      this.valuesMap.put("limit", limit);
      this.valuesMap.put("offset", offset);
      this.valuesMap.put("limitItems", limitItems);
      // An absent Input leaves the key out entirely. Example: Input.absent() yields only limit,
      // offset and limitItems, while Input.fromNullable(20) adds offsetItems=20.
      if (offsetItems.defined) {
        this.valuesMap.put("offsetItems", offsetItems.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valuesMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("limit", limit);
          writer.writeInt("offset", offset);
          writer.writeInt("limitItems", limitItems);
          // Uses the same defined check as the value map, so the written variables and valueMap()
          // agree.
          if (offsetItems.defined) {
            writer.writeInt("offsetItems", offsetItems.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * wishList is read as a list and marked non-null (false); its limit and offset arguments refer
     * to the $limit and $offset variables.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forList("wishList", "wishList", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "limit")
                            .build())
                    .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "offset")
                            .build())
                    .build(), false, Collections.emptyList())
    };

    final List<WishList> wishList;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(List<WishList>wishList) {
      // A response whose wishList is null makes this check throw a NullPointerException.
      this.wishList = Utils.checkNotNull(wishList, "wishList == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList(FIELDS[0], wishList, new ResponseWriter.ListWriter() {
            @Override
            public void write(final List items, ResponseWriter.ListItemWriter listItemWriter) {
                    // Each element writes its own object through WishList.marshaller, in list
                    // order.
                    for (final WishList item : (List<WishList>) items) {
                      listItemWriter.writeObject(item.marshaller());
                    }
                  }
              });
        }
      };
    }

    public List<WishList>  getWishList() {
      return this.wishList;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // List.equals compares element by element in order, so the same lists in another order are
        // not equal.
        return this.wishList.equals(that.wishList);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: an empty list has hashCode 1, so h = 1000003 ^ 1 = 1000002.
        h ^= this.wishList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "wishList=" + wishList
          + "}";
      }
      return $toString;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final WishList.WishListMapper wishListMapper = new WishList.WishListMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls this ListReader once per array element; each element is read as an object
        // and mapped by the shared wishListMapper.
        final List<WishList> wishList = reader.readList(FIELDS[0], new ResponseReader.ListReader<WishList>() {
          @Override
          public WishList read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<WishList>() {
              @Override
              public WishList read(ResponseReader reader) {
                return wishListMapper.map(reader);
              }
            });
          }
        });
        return new Data(wishList);
      }
    }
  }

  public static class WishList {
    /**
     * FIELDS[0] reads the non-null __typename; FIELDS[1] marks the fragment with the WishList type
     * condition.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("WishList"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public WishList(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Fragment fields go into the same object as __typename, flattened like the fragment
          // spread in the document.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WishList) {
        WishList that = (WishList) o;
        return this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "WishList{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    public static final class WishListMapper implements ResponseFieldMapper<WishList> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public WishList map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The conditional reader passes the element's __typename as conditionalType.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new WishList(typename, fragments);
      }
    }

    public static class Fragments {
      final WishListModel wishListModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(WishListModel wishListModel) {
        this.wishListModel = Utils.checkNotNull(wishListModel, "wishListModel == null");
      }

      public WishListModel getWishListModel() {
        return this.wishListModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final WishListModel $wishListModel = wishListModel;
            if ($wishListModel != null) {
              $wishListModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.wishListModel.equals(that.wishListModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= wishListModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "wishListModel=" + wishListModel
            + "}";
        }
        return $toString;
      }

      public static final class FragmentsMapper {
        final WishListModel.WishListModelMapper wishListModelMapper = new WishListModel.WishListModelMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The WishListModel mapper runs whatever conditionalType is, so every element is read as
          // a WishListModel, and a null result fails the check.
          WishListModel wishListModel = wishListModelMapper.map(reader);
          return new Fragments(Utils.checkNotNull(wishListModel, "wishListModel == null"));
        }
      }
    }
  }
}
