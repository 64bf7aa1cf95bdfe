package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.Provider;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query for a node by id, reading the provider of a Customer; any other node type maps to AsNode
 * with only its __typename.
 */
public final class GetCustomerProviderQuery implements x1.j_2<GetCustomerProviderQuery.Data, GetCustomerProviderQuery.Data, GetCustomerProviderQuery.Variables> {
  public static final String QUERY_DOCUMENT = e2.d_2.a("query getCustomerProvider($id: ID!) {\n"
      + "  node(id: $id) {\n"
      + "    __typename\n"
      + "    ... on Customer {\n"
      + "      provider\n"
      + "    }\n"
      + "  }\n"
      + "}");

  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "getCustomerProvider";
    }
  };

  private final GetCustomerProviderQuery.Variables variables;

  public GetCustomerProviderQuery(String id) {
    // Rejects a null id before building Variables; Builder.build() makes the same check.
    z1.g_2.b(id, "id == null");
    variables = new GetCustomerProviderQuery.Variables(id);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Operation id.
  @Override
  public String a() {
    // Fixed operation id paired with QUERY_DOCUMENT; it must change along with any edit to the
    // document text.
    return "645aa585d800dab121306ce9fa993f2f2b6e82d418179085a56ebb904fb5f7a6";
  }

  // Mapper for the response data.
  @Override
  public x1.m_2<Data> b() {
    return new Data.DataMapper();
  }

  // Query document.
  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  // Variables of this query.
  @Override
  public GetCustomerProviderQuery.Variables e() {
    return variables;
  }

  // Wraps the response data; returned unchanged.
  @Override
  public Data d(Data data) {
    // The response type is used unchanged as the wrapped type.
    return data;
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  /**
   * Fallback for nodes that are not Customer, holding only the required __typename.
   */
  public static class AsNode implements GetCustomerProviderQuery.Node {
    static final x1.l_2[] FIELDS = {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    public AsNode(String typename) {
      this.typename = z1.g_2.b(typename, "__typename == null");
    }

    @Override
    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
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

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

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

    private transient volatile String cachedToString;

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AsNode{"
          + "__typename=" + typename
          + "}";
      }
      return cachedToString;
    }

    public static final class AsNodeMapper implements x1.m_2<AsNode> {
      @Override
      public AsNode a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        return new AsNode(typename);
      }
    }
  }

  /**
   * Customer node; provider is optional and stays null when the response omits it.
   */
  public static class AsCustomer implements GetCustomerProviderQuery.Node {
    /**
     * The marshaller and the mapper both read FIELDS by index, so the order here must match their
     * FIELDS[n] uses.
     */
    static final x1.l_2[] FIELDS = {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.k("provider", "provider", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Enum value parsed from the raw string in the response.
     */
    final Provider provider;

    public AsCustomer(String typename, Provider provider) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.provider = provider;
    }

    @Override
    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          // The enum is written back as its raw string, and null stays null, so a marshalled
          // record can be read again by the mapper.
          writer.a(FIELDS[1], provider != null ? provider.rawValue() : null);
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
        // Null provider adds 0, so hashCode stays consistent with the null-safe equals.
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

    public static final class AsCustomerMapper implements x1.m_2<AsCustomer> {
      @Override
      public AsCustomer a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        final String providerRawValue = reader.b(FIELDS[1]);
        // A null raw value gives a null provider; a non-null one is converted through
        // Provider.safeValueOf instead of the built-in valueOf.
        final Provider provider = providerRawValue != null ? Provider.safeValueOf(providerRawValue) : null;
        return new AsCustomer(typename, provider);
      }
    }
  }

  public interface Node {
    x1.n_2 marshaller();

    final class NodeMapper implements x1.m_2<Node> {
      final AsCustomer.AsCustomerMapper asCustomerMapper = new AsCustomer.AsCustomerMapper();

      final AsNode.AsNodeMapper asNodeMapper = new AsNode.AsNodeMapper();

      @Override
      public Node a(x1.o_2 reader) {
        // The Customer mapper runs only when __typename is Customer; otherwise the result is null
        // and AsNode reads the same record.
        AsCustomer asCustomer = reader.c(x1.l_2.h("__typename", "__typename",
            Arrays.asList("Customer")), new x1.o_2.a_2<AsCustomer>() {
          @Override
          public AsCustomer a(String conditionalType, x1.o_2 reader) {
            return asCustomerMapper.a(reader);
          }
        });
        if (asCustomer != null) {
          return asCustomer;
        }
        return asNodeMapper.a(reader);
      }
    }
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * The node argument refers to the query variable "id"; it must agree with the $id name in
     * QUERY_DOCUMENT.
     */
    static final x1.l_2[] FIELDS = {
      x1.l_2.j("node", "node",
          new z1.f_2<String, Object>(1)
            .b("id", new z1.f_2<String, Object>(2)
              .b("kind", "Variable")
              .b("variableName", "id")
              .a()).a(), true, Collections.emptyList())
    };

    /**
     * null when no node exists for the requested id.
     */
    final Node node;

    public Data(Node node) {
      this.node = node;
    }

    // Marshaller writing this data.
    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          // Avoids calling marshaller() on a missing node by writing null directly.
          writer.f(FIELDS[0], node != null ? node.marshaller() : null);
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

    public static final class DataMapper implements x1.m_2<Data> {
      final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Data a(x1.o_2 reader) {
        final Node node = reader.a(FIELDS[0], new x1.o_2.d_2<Node>() {
          @Override
          public Node a(x1.o_2 reader) {
            return nodeMapper.a(reader);
          }
        });
        return new Data(node);
      }
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    /**
     * Filled only in the constructor and exposed through an unmodifiable view, so the variables
     * cannot be changed after the query is built.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    Variables(String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    // Marshaller writing the variables.
    @Override
    public x1.d_2 a() {
      return new x1.d_2() {
        @Override
        public void a(x1.e_2 writer) throws IOException {
          writer.e("id", CustomType.ID, id);
        }
      };
    }

    // Read-only view of the variable values.
    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public GetCustomerProviderQuery build() {
      // Fails fast when id was never set or was set to null.
      z1.g_2.b(id, "id == null");
      return new GetCustomerProviderQuery(id);
    }
  }
}
