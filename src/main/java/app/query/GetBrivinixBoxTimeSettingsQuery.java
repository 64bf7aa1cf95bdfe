/*
 * Builds and parses a GraphQL query that looks up one node by its ID and, when that node is a
 * ProductVariant, reads the BrivinixBoxVariant fragment with its prices and delivery time
 * settings. The query object holds one immutable Variables instance, created in the constructor or
 * through Builder, and hands the document, the variables and a Data.DataMapper to the Apollo
 * runtime. When a response is parsed, DataMapper reads the nullable "node" field and NodeMapper
 * picks AsProductVariant or AsNode from its __typename. Each result class can write itself back
 * through its marshaller and caches its hashCode and toString after the first call.
 */
package app.query;

import app.model2.BrivinixBoxVariant;
import com.sylatra.data.type.CustomType;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class GetBrivinixBoxTimeSettingsQuery implements Query<GetBrivinixBoxTimeSettingsQuery.Data, GetBrivinixBoxTimeSettingsQuery.Data, GetBrivinixBoxTimeSettingsQuery.Variables> {

  /**
   * node(id:) may return any type. Only a ProductVariant carries the BrivinixBoxVariant fields, and
   * any other type comes back with __typename alone. actualPrice is aliased to serverActualPrice,
   * so the response key is the alias.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetBrivinixBoxTimeSettings($variantId: ID!) {\n"
      + "  node(id: $variantId) {\n"
      + "    __typename\n"
      + "    ... on ProductVariant {\n"
      + "      ...BrivinixBoxVariant\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment BrivinixBoxVariant on ProductVariant {\n"
      + "  __typename\n"
      + "  serverActualPrice: actualPrice\n"
      + "  scheduleActualPrice\n"
      + "  brivinixBoxPrice\n"
      + "  deliveryTimeSettings {\n"
      + "    __typename\n"
      + "    ...DeliveryTimeSettingModel\n"
      + "  }\n"
      + "}\n"
      + "fragment DeliveryTimeSettingModel on DeliveryTimeSetting {\n"
      + "  __typename\n"
      + "  dayOfWeek\n"
      + "  startTime\n"
      + "  endTime\n"
      + "  timeBlocks {\n"
      + "    __typename\n"
      + "    date\n"
      + "    start\n"
      + "    end\n"
      + "  }\n"
      + "}");

  /**
   * Name the Apollo runtime reports for this operation; it matches the operation name declared
   * inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetBrivinixBoxTimeSettings";
    }
  };

  /**
   * Only holder of the query's variables; set once in the constructor and returned by variables(),
   * so every call sees the same instance.
   */
  private final Variables query;

  public GetBrivinixBoxTimeSettingsQuery(String variantId) {
    // Rejects a null ID up front, since the document declares $variantId as ID! (non-null).
    Utils.checkNotNull(variantId, "variantId == null");
    query = new Variables(variantId);
  }

  @Override
  public String operationId() {
    return "d09f1d1255b3e76cee532aca5dfaded279eeea6d06838ae6e13aacf0c9500159";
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
    return query;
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
  public Response<GetBrivinixBoxTimeSettingsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetBrivinixBoxTimeSettingsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Step-by-step alternative to the constructor; variantId stays null until setVariantId is
   * called.
   */
  public static final class Builder {
    private String variantId;

    Builder() {
    }

    public Builder setVariantId(String variantId) {
      this.variantId = variantId;
      return this;
    }

    public GetBrivinixBoxTimeSettingsQuery build() {
      // Same check as the constructor, so an unset variantId makes build() throw instead of
      // returning a query.
      Utils.checkNotNull(variantId, "variantId == null");
      return new GetBrivinixBoxTimeSettingsQuery(variantId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String variantId;

    /**
     * Name-to-value view of the variables, filled once in the constructor in insertion order;
     * transient, so Java serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    Variables(String variantId) {
      this.variantId = variantId;
      this.valueMap.put("variantId", variantId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the ID as the CustomType.ID scalar, so whichever adapter is configured for that
          // type serializes it.
          writer.writeCustom("variantId", CustomType.ID, variantId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map; callers can't add or change variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The one response field: the object "node", nullable (the true flag), whose id argument
     * refers to the $variantId variable rather than to a literal.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("node", "node", new UnmodifiableMapBuilder<String, Object>(1)
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "variantId")
              .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Node node;

    /**
     * Cache for toString(); volatile so other threads see the finished string. Two threads may
     * both compute it, and both get equal strings.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is stored, so a thread that reads true also sees the computed hash, by
     * the ordering of volatile writes.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Node node) {
      this.node = node;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes JSON null for the node field when the lookup found nothing.
          writer.writeObject(FIELDS[0], node != null ? node.marshaller() : null);
        }
      };
    }

    public Node getNode() {
      return this.node;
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
      // Computed once, then memoized. With node == null: h = 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "node=" + node
          + "}";
      }
      return $toString;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject yields null when the response's "node" is null, and Data then holds a null
        // node, so getNode() callers must handle null.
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
   * Common type for whatever node(id:) returned: AsProductVariant for a ProductVariant, AsNode for
   * any other type.
   */
  public interface Node {
    final class NodeMapper implements ResponseFieldMapper<Node> {
      final AsProductVariant.AsProductVariantMapper asProductVariantMapper = new AsProductVariant.AsProductVariantMapper();

      final AsNode.AsNodeMapper asNodeMapper = new AsNode.AsNodeMapper();

      @Override
      public Node map(ResponseReader reader) {
        // readConditional with an inline-fragment field compares the response's __typename with
        // the listed types: for "ProductVariant" it maps the full variant, for any other name it
        // returns null.
        AsProductVariant resultAsProductVariant = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ProductVariant")), new ResponseReader.ConditionalTypeReader<AsProductVariant>() {
          @Override
          public AsProductVariant read(String conditionalType, ResponseReader reader) {
            return asProductVariantMapper.map(reader);
          }
        });
        // Order matters: the specific type is tried first, and AsNodeMapper is the fallback. It
        // reads only __typename, so it would match every node if it ran first.
        if (resultAsProductVariant != null) return resultAsProductVariant;

        return asNodeMapper.map(reader);
      }
    }

    ResponseFieldMarshaller marshaller();
  }

  public static class AsProductVariant implements Node {
    /**
     * FIELDS[0] reads the non-null __typename; FIELDS[1] is a fragment marker with the
     * ProductVariant type condition, and its reader receives the concrete type name.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductVariant"))
    };

    final String typename;

    private final ProductVariantFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsProductVariant(String typename, ProductVariantFragments fragments) {
      // Both checks throw when the response lacks __typename or when the fragments reader returned
      // null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Fragment fields are written into the same object as __typename rather than nested
          // under a key, matching how the fragment spread flattens into node.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public ProductVariantFragments getFragments() {
      return this.fragments;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsProductVariant) {
        AsProductVariant that = (AsProductVariant) o;
        // The constructor guarantees that typename and fragments are non-null, so neither needs a
        // null branch here.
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
        $toString = "AsProductVariant{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    public static final class AsProductVariantMapper implements ResponseFieldMapper<AsProductVariant> {
      final ProductVariantFragments.ProductVariantFragmentsMapper productVariantFragmentsMapper = new ProductVariantFragments.ProductVariantFragmentsMapper();

      @Override
      public AsProductVariant map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final ProductVariantFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ProductVariantFragments>() {
          @Override
          public ProductVariantFragments read(String conditionalType, ResponseReader reader) {
            // conditionalType is the response's __typename; the fragments mapper uses it to decide
            // whether the fragment applies.
            return productVariantFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new AsProductVariant(typename, fragments);
      }
    }

    public static class ProductVariantFragments {
      final BrivinixBoxVariant brivinixBoxVariant;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * brivinixBoxVariant may be null, namely when the concrete type is not one of the fragment's
       * possible types.
       */
      public ProductVariantFragments(BrivinixBoxVariant brivinixBoxVariant) {
        this.brivinixBoxVariant = brivinixBoxVariant;
      }

      public BrivinixBoxVariant getBrivinixBoxVariant() {
        return this.brivinixBoxVariant;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final BrivinixBoxVariant $brivinixBoxVariant = brivinixBoxVariant;
            // Nothing is written when the fragment did not apply, which leaves only __typename in
            // the output.
            if ($brivinixBoxVariant != null) {
              $brivinixBoxVariant.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ProductVariantFragments) {
          ProductVariantFragments that = (ProductVariantFragments) o;
          return ((this.brivinixBoxVariant == null) ? (that.brivinixBoxVariant == null) : this.brivinixBoxVariant.equals(that.brivinixBoxVariant));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= (brivinixBoxVariant == null) ? 0 : brivinixBoxVariant.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "brivinixBoxVariant=" + brivinixBoxVariant
            + "}";
        }
        return $toString;
      }

      public static final class ProductVariantFragmentsMapper {
        final BrivinixBoxVariant.BrivinixBoxVariantMapper brivinixBoxVariantMapper = new BrivinixBoxVariant.BrivinixBoxVariantMapper();

        public ProductVariantFragments map(ResponseReader reader, String conditionalType) {
          BrivinixBoxVariant brivinixBoxVariant = null;
          // Maps the fragment only when the concrete type is listed in
          // BrivinixBoxVariant.possibleTypes; otherwise the result wraps null.
          if (BrivinixBoxVariant.possibleTypes.contains(conditionalType)) {
            brivinixBoxVariant = brivinixBoxVariantMapper.map(reader);
          }
          return new ProductVariantFragments(brivinixBoxVariant);
        }
      }
    }
  }

  /**
   * Fallback for a node whose type is not ProductVariant. It keeps only the type name, so callers
   * can tell what came back but get no variant data.
   */
  public static class AsNode implements Node {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsNode) {
        AsNode that = (AsNode) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: typename "User" gives h = 1000003 ^ "User".hashCode(), computed once and then
        // cached.
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsNode{"
          + "__typename=" + typename
          + "}";
      }
      return $toString;
    }

    public static final class AsNodeMapper implements ResponseFieldMapper<AsNode> {
      @Override
      public AsNode map(ResponseReader reader) {
        // Runs after NodeMapper's ProductVariant check returned null, and reads only __typename
        // from the same reader.
        final String typename = reader.readString(FIELDS[0]);
        return new AsNode(typename);
      }
    }
  }
}
