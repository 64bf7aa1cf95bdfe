/*
 * Describes a GraphQL query that looks up one node by ID and, when that node is a Customer, reads
 * its provider value. A caller builds it through the constructor or Builder; both reject a null id
 * and store it in Variables, which sends it as an ID scalar. On the way back, parse hands the
 * response to Apollo's parser, which runs DataMapper, then NodeMapper, which yields AsCustomer
 * when __typename is Customer and AsNode otherwise. Every result class has final fields and caches
 * its hashCode and toString after first use.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.Provider;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

public final class GetCustomerProviderQuery implements Query<GetCustomerProviderQuery.Data, GetCustomerProviderQuery.Data, GetCustomerProviderQuery.Variables> {
  /**
   * Minified once at class load; __typename is requested so NodeMapper can choose a class, and
   * provider is asked for only inside the Customer fragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getCustomerProvider($id: ID!) {\n"
      + "  node(id: $id) {\n"
      + "    __typename\n"
      + "    ... on Customer {\n"
      + "      provider\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Shared instance returned by name(); its text matches the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getCustomerProvider";
    }
  };

  private final GetCustomerProviderQuery.Variables variables;

  /**
   * Fails fast on a null id because the document declares $id as ID!, which is non-null; the id is
   * fixed for the life of the query.
   */
  public GetCustomerProviderQuery(String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new GetCustomerProviderQuery.Variables(id);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Operation id.
  @Override
  public String operationId() {
    // A fixed string returned as is; nothing here derives it from QUERY_DOCUMENT at runtime.
    return "645aa585d800dab121306ce9fa993f2f2b6e82d418179085a56ebb904fb5f7a6";
  }

  // Mapper for the response data.
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new DataMapper on each call; it holds only child mappers and no per-response state.
    return new Data.DataMapper();
  }

  // Query document.
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Variables of this query.
  @Override
  public GetCustomerProviderQuery.Variables variables() {
    return variables;
  }

  // Wraps the response data; returned unchanged.
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetCustomerProviderQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Apollo's parser reads the JSON from source and runs responseFieldMapper() on the data part;
    // scalarTypeAdapters controls how custom scalars are converted.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetCustomerProviderQuery.Data> parse(BufferedSource source) throws IOException {
    // Overload that parses with ScalarTypeAdapters.DEFAULT.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Fallback result for any node whose __typename is not Customer; it keeps only the type name.
   */
  public static class AsNode implements GetCustomerProviderQuery.Node {
    /**
     * The mapper reads and the marshaller writes by index, so the order of this array must not
     * change.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    public AsNode(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes back only __typename, so marshalling and mapping again gives an equal AsNode.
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

    /**
     * This field and hashCodeComputed form a lazy cache; if two threads race they store the same
     * value, since typename never changes.
     */
    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Multiply-then-xor mix used by every hashCode here; for typename "A" (hash 65) the result
        // is 1000003 ^ 65 = 999938.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    private transient volatile String cachedToString;

    @Override
    public String toString() {
      // Built on first call and reused; concurrent first calls can each build the string, but the
      // text is identical.
      if (cachedToString == null) {
        cachedToString = "AsNode{"
          + "__typename=" + typename
          + "}";
      }
      return cachedToString;
    }

    public static final class AsNodeMapper implements ResponseFieldMapper<AsNode> {
      @Override
      public AsNode map(ResponseReader reader) {
        // If __typename is missing or null in the response, the AsNode constructor throws rather
        // than storing null.
        final String typename = reader.readString(FIELDS[0]);
        return new AsNode(typename);
      }
    }
  }

  /**
   * Result used when the node's __typename is Customer; provider is nullable in the field list and
   * stays null when absent.
   */
  public static class AsCustomer implements GetCustomerProviderQuery.Node {
    /**
     * Index 0 is non-null and index 1 nullable, which matches the checks in the constructor.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("provider", "provider", null, true, Collections.emptyList())
    };

    final String typename;

    final Provider provider;

    public AsCustomer(String typename, Provider provider) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.provider = provider;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The value is written as its raw string, the same form the mapper reads; a null
          // provider becomes a JSON null.
          writer.writeString(FIELDS[1], provider != null ? provider.rawValue() : null);
        }
      };
    }

    public Provider getProvider() {
      return provider;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsCustomer) {
        AsCustomer that = (AsCustomer) o;
        // Provider is compared through a null-safe branch, since a Customer may have no provider.
        return this.typename.equals(that.typename)
          && ((this.provider == null) ? (that.provider == null) : this.provider.equals(that.provider));
      }
      return false;
    }

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // A null provider contributes 0 after the multiply step, so the hash still differs from
        // AsNode's for the same typename.
        h ^= (provider == null) ? 0 : provider.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    private transient volatile String cachedToString;

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsCustomer{"
          + "__typename=" + typename + ", "
          + "provider=" + provider
          + "}";
      }
      return cachedToString;
    }

    public static final class AsCustomerMapper implements ResponseFieldMapper<AsCustomer> {
      @Override
      public AsCustomer map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String providerRawValue = reader.readString(FIELDS[1]);
        // A null raw value stays null without calling Provider.safeValueOf; only non-null strings
        // are converted by that method.
        final Provider provider = providerRawValue != null ? Provider.safeValueOf(providerRawValue) : null;
        return new AsCustomer(typename, provider);
      }
    }
  }

  /**
   * Common return type for the node field; callers test for AsCustomer to reach getProvider().
   */
  public interface Node {
    ResponseFieldMarshaller marshaller();

    final class NodeMapper implements ResponseFieldMapper<Node> {
      final AsCustomer.AsCustomerMapper asCustomerMapper = new AsCustomer.AsCustomerMapper();

      final AsNode.AsNodeMapper asNodeMapper = new AsNode.AsNodeMapper();

      @Override
      public Node map(ResponseReader reader) {
        // readConditional runs the reader only when __typename is in the listed types, here only
        // Customer, and returns null otherwise.
        AsCustomer asCustomer = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename",
            Arrays.asList("Customer")), new ResponseReader.ConditionalTypeReader<AsCustomer>() {
          @Override
          public AsCustomer read(String conditionalType, ResponseReader reader) {
            return asCustomerMapper.map(reader);
          }
        });
        if (asCustomer != null) {
          return asCustomer;
        }
        // Reached for every type other than Customer; the same reader is read again for
        // __typename.
        return asNodeMapper.map(reader);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map binds node's id argument to the query variable named id rather than to a
     * literal value.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("node", "node",
          new UnmodifiableMapBuilder<String, Object>(1)
            .put("id", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "id")
              .build()).build(), true, Collections.emptyList())
    };

    final Node node;

    /**
     * node may be null because the field is declared nullable, for example when no node matches
     * the id.
     */
    public Data(Node node) {
      this.node = node;
    }

    // Marshaller writing this data.
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null node is written as a JSON null instead of calling a marshaller.
          writer.writeObject(FIELDS[0], node != null ? node.marshaller() : null);
        }
      };
    }

    public Node getNode() {
      return node;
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

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    private transient volatile String cachedToString;

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "node=" + node
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader runs only for a non-null node object; a null node in the response
        // leaves node null.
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

  public static final class Variables extends Operation.Variables {
    /**
     * Transient and filled only by the constructor; valueMap() hands out a read-only view of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    /**
     * Package-private, so instances come from the query constructor, which has already rejected a
     * null id.
     */
    Variables(String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    // Marshaller writing the variables.
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom type to match the $id: ID! declaration in the document.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }

    // Read-only view of the variable values.
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Collects the id before construction; each build() call makes a separate query.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    /**
     * Accepts null here; the null check is deferred to build().
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public GetCustomerProviderQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetCustomerProviderQuery(id);
    }
  }
}
