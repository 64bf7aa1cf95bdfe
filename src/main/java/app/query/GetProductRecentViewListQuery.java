/*
 * Builds and parses one GraphQL read that fetches a node by id and, when that node is a Customer,
 * its page of recently viewed products bounded by limit and skip. Callers create the query through
 * Builder or the constructor, which pack the three arguments into one Variables object. A client
 * sending it uses QUERY_DOCUMENT together with Variables.valueMap or the writer from
 * Variables.marshaller. On reply, parse hands the body to the response parser, which drives
 * Data.Mapper, then Node.Mapper (AsCustomer or AsNode by __typename), then
 * RecentViewedList.Mapper, which delegates each item to the RecentViewProd mapper. Every response
 * class can write itself back through a marshaller and caches its toString and hashCode.
 */
package app.query;

import app.model2.RecentViewProd;
import com.sylatra.data.type.CustomType;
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

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Data fills both the raw and the wrapped result slots of Query, because wrapData returns its
 * argument unchanged.
 */
public final class GetProductRecentViewListQuery implements Query<GetProductRecentViewListQuery.Data, GetProductRecentViewListQuery.Data, GetProductRecentViewListQuery.Variables> {
  /**
   * The document is minified once, at class initialization. The node field carries an inline
   * Customer condition around recentViewedList, whose items pull their product fields through the
   * RecentViewProd fragment and the fragments defined after it. The FIELDS arrays below must name
   * the same fields and arguments as this text.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getProductRecentViewList($id: ID!, $limit: Int, $skip: Int) {\n" +
      "  node(id: $id) {\n" +
      "    __typename\n" +
      "    ... on Customer {\n" +
      "      recentViewedList(limit: $limit, skip: $skip) {\n" +
      "        __typename\n" +
      "        ...RecentViewProd\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment RecentViewProd on ProductRecentViewed {\n" +
      "  __typename\n" +
      "  product {\n" +
      "    __typename\n" +
      "    id\n" +
      "    name\n" +
      "    productType\n" +
      "    available\n" +
      "    categories {\n" +
      "      __typename\n" +
      "      id\n" +
      "    }\n" +
      "    variants {\n" +
      "      __typename\n" +
      "      id\n" +
      "      name\n" +
      "      available\n" +
      "    }\n" +
      "    defaultVariant {\n" +
      "      __typename\n" +
      "      id\n" +
      "      name\n" +
      "      originPrice\n" +
      "      actualPrice\n" +
      "      displayPackaging\n" +
      "      available\n" +
      "      productStockInfo {\n" +
      "        __typename\n" +
      "        ...ProductStockInfoModel\n" +
      "      }\n" +
      "    }\n" +
      "    saleTags {\n" +
      "      __typename\n" +
      "      ...SaleTagModel\n" +
      "    }\n" +
      "    thumbnails {\n" +
      "      __typename\n" +
      "      ...AssetsModel\n" +
      "    }\n" +
      "    images {\n" +
      "      __typename\n" +
      "      origin {\n" +
      "        __typename\n" +
      "        url\n" +
      "      }\n" +
      "      ...AssetsModel\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment SaleTagModel on SaleTag {\n" +
      "  __typename\n" +
      "  name\n" +
      "  backgroundColor\n" +
      "}\n" +
      "fragment AssetsModel on Asset {\n" +
      "  __typename\n" +
      "  id\n" +
      "  assetType\n" +
      "  origin {\n" +
      "    __typename\n" +
      "    ...FileInfo\n" +
      "  }\n" +
      "  file {\n" +
      "    __typename\n" +
      "    ...FileInfo\n" +
      "  }\n" +
      "}\n" +
      "fragment FileInfo on FileInfo {\n" +
      "  __typename\n" +
      "  handle\n" +
      "  fileName\n" +
      "  md5\n" +
      "  size\n" +
      "  width\n" +
      "  height\n" +
      "  url\n" +
      "  resolution\n" +
      "  thumbnail {\n" +
      "    __typename\n" +
      "    handle\n" +
      "    fileName\n" +
      "    md5\n" +
      "    size\n" +
      "    width\n" +
      "    height\n" +
      "    url\n" +
      "    resolution\n" +
      "  }\n" +
      "}\n" +
      "fragment ProductStockInfoModel on ProductStockInfo {\n" +
      "  __typename\n" +
      "  stockStatus\n" +
      "  minInCart\n" +
      "  maxInCart\n" +
      "  availableStock\n" +
      "  availableQuantity\n" +
      "}");

  /**
   * Holds the same name as the operation declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "getProductRecentViewList";
    }
  };

  /**
   * Set once in the constructor and returned as is by variables().
   */
  private final GetProductRecentViewListQuery.Variables variables;

  /**
   * id must be non-null. limit and skip must be Input wrappers rather than null; pass
   * Input.absent() to leave an argument out of the request.
   */
  public GetProductRecentViewListQuery(String id, Input<Integer> limit,
      Input<Integer> skip) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(skip, "skip == null");
    variables = new GetProductRecentViewListQuery.Variables(id, limit, skip);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string, the same for every instance whatever the variables.
    return "66d77e258a3aeb4faa261a4d8c4089a5583d104b339c9e34ac222d33733ef811";
  }

  /**
   * A new mapper tree is built on each call; each mapper creates its child mappers as fields.
   */
  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetProductRecentViewListQuery.Variables variables() {
    return variables;
  }

  @Override
  public GetProductRecentViewListQuery.Data wrapData(
      GetProductRecentViewListQuery.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetProductRecentViewListQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetProductRecentViewListQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses the library's default scalar adapters, so only scalars those adapters handle can be
    // read on this path.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Holds the three query arguments and exposes them in two forms, a map and a writer, which must
   * list the same keys.
   */
  public static final class Variables extends Operation.Variables {

    /**
     * Transient, so it is left out of Java serialization. The LinkedHashMap keeps insertion order
     * id, limit, skip.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final Input<Integer> limit;

    private final Input<Integer> skip;

    /**
     * For example, limit absent and skip defined as 20 give the map {id=..., skip=20}, and the
     * request then carries no limit at all.
     */
    Variables(String id, Input<Integer> limit, Input<Integer> skip) {
      this.id = id;
      this.limit = limit;
      this.skip = skip;
      // id is always present, because both construction paths reject a null id before reaching
      // here.
      this.valueMap.put("id", id);
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (skip.defined) {
        this.valueMap.put("skip", skip.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id goes through the ID custom scalar type rather than writeString, so its encoding
          // follows that type's adapter.
          writer.writeCustom("id", CustomType.ID, id);
          // The same defined checks as in the constructor keep the written variables and the map
          // returned by valueMap() in agreement.
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (skip.defined) {
            writer.writeInt("skip", skip.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; the backing map is filled only in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Response data of the query.
   */
  public static class Data implements Operation.Data {
    /**
     * The single node field is nullable, and its id argument is bound to the id variable rather
     * than a literal, so the request must carry id.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("node", "node", new UnmodifiableMapBuilder(1)
            .put("id", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "id")
                .build())
            .build(), true, Collections.emptyList())
    };

    /**
     * May be null when the response holds no node for the id.
     */
    final Node node;

    /**
     * The three cache fields are volatile. Threads that race on first use may each compute the
     * value, but both results come from final fields and so are equal.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    /**
     * A separate flag is used because 0 is a valid hash and cannot mark "not yet computed".
     */
    private transient volatile boolean hashCodeComputed;

    public Data(Node node) {
      this.node = node;
    }

    public Node getNode() {
      return this.node;
    }

    public Node node() {
      return this.node;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null node is written as null instead of calling its marshaller.
          writer.writeObject(FIELDS[0], node != null ? node.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
            + "node=" + node
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, with node null: h = 1 * 1000003 = 1000003, then XOR 0 leaves 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every read that mapper performs.
       */
      final Node.Mapper nodeMapper = new Node.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final Node node = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeMapper.map(reader);
          }
        });

        return new Data(node);
      }
    }
  }

  /**
   * Node looked up by id; a Customer node carries the recently viewed list.
   */
  public interface Node {
    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Node> {
      final AsCustomer.Mapper asCustomerMapper = new AsCustomer.Mapper();

      final AsNode.Mapper asNodeMapper = new AsNode.Mapper();

      @Override
      public Node map(ResponseReader reader) {
        // Read as Customer when the type matches, otherwise as a plain node
        AsCustomer asCustomer = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Customer")), new ResponseReader.ConditionalTypeReader<AsCustomer>() {
          @Override
          public AsCustomer read(String conditionalType, ResponseReader reader) {
            return asCustomerMapper.map(reader);
          }
        });
        // A null result means __typename was not Customer. The same reader is then read again for
        // __typename alone. Customer must be tried first, or customers would lose their list.
        if (asCustomer != null) {
          return asCustomer;
        }
        return asNodeMapper.map(reader);
      }
    }
  }

  /**
   * The shape for a Customer node: its __typename plus the recently viewed page.
   */
  public static class AsCustomer implements Node {
    /**
     * recentViewedList is nullable. Its limit and skip arguments are bound to variables, so an
     * absent variable is simply not sent with the request.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("recentViewedList", "recentViewedList", new UnmodifiableMapBuilder(2)
            .put("limit", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "limit")
                .build())
            .put("skip", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "skip")
                .build())
            .build(), true, Collections.emptyList())
    };

    final String typename;

    /**
     * Not checked for null in the constructor. A null list from the response is kept as null, and
     * equals and hashCode treat it as equal to another null.
     */
    final List<RecentViewedList> recentViewedList;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AsCustomer(String typename, List<RecentViewedList> recentViewedList) {
      // __typename must be present. Every reader here asks for it, so a missing value fails
      // construction.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.recentViewedList = recentViewedList;
    }

    public List<RecentViewedList> getRecentViewedList() {
      return this.recentViewedList;
    }

    public List<RecentViewedList> recentViewedList() {
      return this.recentViewedList;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeList(FIELDS[1], recentViewedList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast is needed because the library passes the list untyped; the items always
              // come from this object's own recentViewedList.
              for (RecentViewedList item : (List<RecentViewedList>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "AsCustomer{"
            + "__typename=" + typename + ", "
            + "recentViewedList=" + recentViewedList
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsCustomer) {
        AsCustomer that = (AsCustomer) o;
        // typename can be compared directly because the constructor rejects null.
        return ((this.typename.equals(that.typename)))
         && ((this.recentViewedList == null) ? (that.recentViewedList == null) : this.recentViewedList.equals(that.recentViewedList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // For example, with recentViewedList null the second step XORs 0, so the result is
        // (1000003 ^ typename.hashCode()) * 1000003.
        h ^= (recentViewedList == null) ? 0 : recentViewedList.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsCustomer> {
      final RecentViewedList.Mapper recentViewedMapper = new RecentViewedList.Mapper();

      @Override
      public AsCustomer map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each list item is read as an object and passed to the shared RecentViewedList mapper.
        final List<RecentViewedList> recentViewedList = reader.readList(FIELDS[1], new ResponseReader.ListReader<RecentViewedList>() {
          @Override
          public RecentViewedList read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<RecentViewedList>() {
              @Override
              public RecentViewedList read(ResponseReader reader) {
                return recentViewedMapper.map(reader);
              }
            });
          }
        });

        return new AsCustomer(__typename, recentViewedList);
      }
    }
  }

  /**
   * The fallback for any node whose __typename is not Customer; it keeps only the type name.
   */
  public static class AsNode implements Node {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AsNode(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "AsNode{"
            + "__typename=" + typename
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsNode) {
        AsNode that = (AsNode) o;
        return ((this.typename.equals(that.typename)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsNode> {
      @Override
      public AsNode map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        return new AsNode(__typename);
      }
    }
  }

  public static class RecentViewedList {
    /**
     * The fragment entry shares the __typename response name and applies only when the type is
     * ProductRecentViewed.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductRecentViewed"))
    };

    final String typename;

    /**
     * Required. An item that yields no fragment data is rejected at construction.
     */
    private final Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public RecentViewedList(String typename, Fragments fragments) {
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
          // The fragment's fields are written into the same writer as __typename, so they sit
          // beside it at one level rather than under a nested key.
          fragments.getMarshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "RecentViewedList{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RecentViewedList) {
        RecentViewedList that = (RecentViewedList) o;
        return ((this.typename.equals(that.typename)))
         && ((this.fragments.equals(that.fragments)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<RecentViewedList> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public RecentViewedList map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional yields null when the item's __typename is not ProductRecentViewed. The
        // constructor then rejects the null fragments, so one item of another type fails the whole
        // parse.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });

        return new RecentViewedList(__typename, fragments);
      }
    }

    /**
     * Wraps the data read through the RecentViewProd fragment of one list item.
     */
    public static class Fragments {
      final RecentViewProd recentViewProd;

      private transient volatile String cachedString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * Rejects null, so getRecentViewProd never returns null on an instance built through this
       * constructor.
       */
      public Fragments(RecentViewProd recentViewProd) {
        this.recentViewProd = Utils.checkNotNull(recentViewProd, "recentViewProd == null");
      }

      public RecentViewProd getRecentViewProd() {
        return this.recentViewProd;
      }

      public ResponseFieldMarshaller getMarshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final RecentViewProd $recentViewProd = recentViewProd;
            if ($recentViewProd != null) {
              $recentViewProd.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
              + "recentViewProd=" + recentViewProd
              + "}";
        }
        return cachedString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return ((this.recentViewProd.equals(that.recentViewProd)));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= recentViewProd.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * conditionalType is not used. The RecentViewProd mapper reads its fields from the same
       * reader that holds the item's __typename.
       */
      public static final class Mapper {
        final RecentViewProd.Mapper recentViewProdMapper = new RecentViewProd.Mapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          RecentViewProd recentViewProd = recentViewProdMapper.map(reader);
          return new Fragments(Utils.checkNotNull(recentViewProd, "recentViewProd == null"));
        }
      }
    }
  }

  /**
   * Collects the arguments step by step. id is required, and limit and skip may be left unset.
   */
  public static final class Builder {
    private String id;

    /**
     * Absent by default, so an unset limit or skip is left out of both valueMap and the marshaller
     * output.
     */
    private Input<Integer> limit = Input.absent();

    private Input<Integer> skip = Input.absent();

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder limit(Integer limit) {
      // fromNullable marks the input as defined even for null, so limit(null) sends an explicit
      // null instead of leaving the argument out.
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder skip(Integer skip) {
      this.skip = Input.fromNullable(skip);
      return this;
    }

    public GetProductRecentViewListQuery build() {
      // A missing id fails here, before the query object is built.
      Utils.checkNotNull(id, "id == null");
      return new GetProductRecentViewListQuery(id, limit, skip);
    }
  }
}
