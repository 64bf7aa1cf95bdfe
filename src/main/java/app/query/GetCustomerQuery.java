/*
 * Defines a GraphQL query that fetches one node by ID and, when that node is a Customer, reads its
 * profile fields. The constructor or Builder wraps the id in Variables, which gives it out as a
 * map and writes it as an ID custom scalar for the $id variable. On the response side, DataMapper
 * reads the node field and hands it to NodeMapper, which returns AsCustomer when __typename is
 * Customer and AsNode otherwise. Every response class is immutable and caches its hash code and
 * string form after first use. Each one can write itself back through marshaller(), using the same
 * FIELDS indexes that its mapper reads.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.Gender;
import com.sylatra.data.type.Provider;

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
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * The three type arguments are the parsed data, the value handed back by wrapData, and the
 * variables type. Here the first two are the same class.
 */
public final class GetCustomerQuery implements Query<GetCustomerQuery.Data, GetCustomerQuery.Data, GetCustomerQuery.Variables> {
  /**
   * The text is passed through QueryDocumentMinifier.minify before use, so the sent document is whatever that call
   * returns for this literal. The alias "code: referralCode" means the response key is "code",
   * which is why FIELDS[9] in AsCustomer is keyed "code" with field name "referralCode".
   */
  public static final String QUERY_DOCUMENT =
      QueryDocumentMinifier.minify("query getCustomer($id: ID!) {\n"
          + "  node(id: $id) {\n"
          + "    __typename\n"
          + "    ... on Customer {\n"
          + "      phoneNumber\n"
          + "      email\n"
          + "      firstName\n"
          + "      lastName\n"
          + "      avatarUrl\n"
          + "      coverPhotoUrl\n"
          + "      gender\n"
          + "      birthday\n"
          + "      code: referralCode\n"
          + "      provider\n"
          + "    }\n"
          + "  }\n"
          + "}");

  /**
   * This is a fixed literal and is not read from QUERY_DOCUMENT, so renaming the operation in the
   * query text needs a matching change here.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getCustomer";
    }
  };

  private final Variables variables;

  /**
   * A null id is rejected before Variables is built, so Variables never holds null.
   */
  public GetCustomerQuery(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new Variables(id);
  }

  /**
   * An alternative to the constructor; the Builder checks the id only when build() is called.
   */
  public static GetCustomerQuery.Builder builder() {
    return new GetCustomerQuery.Builder();
  }

  @Override
  public String operationId() {
    // A fixed identifier returned as is. It is not computed from QUERY_DOCUMENT at runtime, so
    // editing the query text leaves it unchanged.
    return "b822333e0f84f8ea129e06c744ec3aa9c9f2470b12e11a8029b7e327dd3ec773";
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call creates a new DataMapper, and with it new NodeMapper and fragment mappers; none of
    // them keeps state between reads.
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
    // Data is both the parsed type and the returned type, so the same object is passed straight
    // through.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetCustomerQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the response body from source and maps its data through responseFieldMapper(), using
    // the given adapters for custom scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetCustomerQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The common type for the possible shapes of the node field: AsCustomer or AsNode. Callers test
   * with instanceof to reach the Customer fields.
   */
  public interface Node {
    @NotNull
    ResponseFieldMarshaller marshaller();

    /**
     * Holds one mapper per concrete shape and delegates to whichever shape matches the response.
     */
    final class NodeMapper implements ResponseFieldMapper<Node> {
      final AsCustomer.AsCustomerMapper asCustomerMapper = new AsCustomer.AsCustomerMapper();

      final AsNode.AsNodeMapper asNodeMapper = new AsNode.AsNodeMapper();

      @Override
      public Node map(@NotNull ResponseReader reader) {
        // The inline fragment lists only "Customer", so the callback runs and builds an AsCustomer
        // only when the node's __typename is Customer. For any other type, readConditional yields
        // null.
        AsCustomer asCustomer = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Customer")), new ResponseReader.ConditionalTypeReader<AsCustomer>() {
          @Override
          public AsCustomer read(String conditionalType, ResponseReader reader) {
            return asCustomerMapper.map(reader);
          }
        });
        // The Customer fragment is tried first and the generic shape is the fallback, so a
        // Customer node never ends up as a plain AsNode.
        if (asCustomer != null) {
          return asCustomer;
        }
        // Any other type, for example a node whose __typename is "Order", becomes an AsNode that
        // carries only its type name.
        return asNodeMapper.map(reader);
      }
    }
  }

  /**
   * Mutable and unchecked until build(); if id() is called twice, the last value wins.
   */
  public static final class Builder {
    private String id;

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Fails with "id == null" when id() was never called or was given null, then delegates to the
     * constructor, which checks again.
     */
    public GetCustomerQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetCustomerQuery(id);
    }
  }

  /**
   * Holds the single id argument in two forms: the field that marshaller() writes and the map that
   * valueMap() returns.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull private final String id;

    /**
     * Transient and insertion-ordered. It is filled only in the constructor, with the single entry
     * "id".
     */
    @NotNull private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    /**
     * Each call returns a new marshaller that writes the id under the name "id", matching the $id
     * variable declared in QUERY_DOCUMENT.
     */
    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(@NotNull InputFieldWriter writer) throws IOException {

          // The id is written as the ID custom scalar rather than a plain string, so its encoding
          // follows the scalar adapter used for CustomType.ID.
          writer.writeCustom("id", CustomType.ID, Variables.this.id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map cannot be changed from outside after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data  implements Operation.Data {
    /**
     * Describes node(id: $id). The argument map binds the field's id argument to the variable
     * named "id", and the true flag marks the field optional so a null node is accepted.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("node", "node", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
            .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the response carries no node for the id.
     */
    @Nullable final Node node;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    /**
     * A separate flag is needed because a computed hash can be 0, so hashCodeCache alone cannot
     * tell whether the hash was computed.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable Node node) {
      this.node = node;
    }

    /**
     * Fetches an object given its ID.
     */
    public @Nullable Node node() {
      return this.node;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NotNull ResponseWriter writer) {
          // A null node is written as a null value for the field; otherwise the node's own
          // marshaller writes its fields.
          writer.writeObject(FIELDS[0], node != null ? node.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both nodes are null, or when the nodes are equal by
        // their own equals.
        return ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on first call and reused. For a null node the result is 1 * 1000003 ^ 0 =
      // 1000003.
      if (!hashCodeComputed) {
        hashCodeCache = 1;
        hashCodeCache *= 1000003;
        hashCodeCache ^= (node == null) ? 0 : node.hashCode();
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      // Built on first call; node is final, so the cached text stays accurate.
      if (toStringCache == null) {
        StringBuilder builder = new StringBuilder("Data{");
        builder.append("node=").append(node);
        builder.append("}");
        toStringCache = builder.toString();
      }
      return toStringCache;
    }

    /**
     * The entry point behind responseFieldMapper(): it reads the node object and passes its
     * contents to NodeMapper.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Data map(@NotNull ResponseReader reader) {
        // The callback runs only for a present node value. A null node leaves node null, and Data
        // is still built.
        final Node node = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(@NotNull ResponseReader reader) {
            return nodeMapper.map(reader);
          }
        });
        return new Data(node);
      }
    }
  }

  /**
   * Represents any object with an ID.
   */
  public static class AsNode implements GetCustomerQuery.Node {
    /**
     * Only the type name is read, because it is the one field every node carries in this query.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    @NotNull final String typename;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public AsNode(@NotNull String typename) {
      // A null type name is rejected here with "__typename == null".
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override
    public @NotNull ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NotNull ResponseWriter writer) {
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
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Example: for typename "A" (hashCode 65), 1 * 1000003 = 1000003, and 1000003 ^ 65 =
        // 999938.
        h ^= typename.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        StringBuilder builder = new StringBuilder("AsNode{");
        builder.append("__typename=").append(typename);
        builder.append("}");
        toStringCache = builder.toString();
      }
      return toStringCache;
    }

    public static final class AsNodeMapper implements ResponseFieldMapper<AsNode> {
      @Override
      public AsNode map(@NotNull ResponseReader reader) {
        // Reads just __typename; this shape keeps no other field of the node.
        final String typename = reader.readString(FIELDS[0]);
        return new AsNode(typename);
      }
    }
  }

  /**
   * The node when it is a Customer.
   */
  public static class AsCustomer implements GetCustomerQuery.Node {
    /**
     * The mapper and marshaller address these fields by index, so a new field must take the same
     * position in both. Only __typename is marked required.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
        ResponseField.forString("email", "email", null, true, Collections.emptyList()),
        ResponseField.forString("firstName", "firstName", null, true, Collections.emptyList()),
        ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList()),
        ResponseField.forString("avatarUrl", "avatarUrl", null, true, Collections.emptyList()),
        ResponseField.forString("coverPhotoUrl", "coverPhotoUrl", null, true, Collections.emptyList()),
        ResponseField.forString("gender", "gender", null, true, Collections.emptyList()),
        ResponseField.forString("birthday", "birthday", null, true, Collections.emptyList()),
        ResponseField.forString("code", "referralCode", null, true, Collections.emptyList()),
        ResponseField.forString("provider", "provider", null, true, Collections.emptyList())
    };

    @NotNull final String typename;

    @Nullable public final String phoneNumber;

    @Nullable public final String email;

    @Nullable public final String firstName;

    @Nullable public final String lastName;

    @Nullable public final String avatarUrl;

    @Nullable public final String coverPhotoUrl;

    /**
     * Parsed from the raw string by Gender.safeValueOf, and written back with rawValue().
     */
    @Nullable public final Gender gender;

    @Nullable public final String birthday;

    /**
     * Filled from the response key "code". Its accessor is code(), after the response key, while
     * the field keeps the schema name.
     */
    @Nullable public final String referralCode;

    @Nullable public final Provider provider;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public AsCustomer(@NotNull String typename, @Nullable String phoneNumber,
        @Nullable String email, @Nullable String firstName, @Nullable String lastName,
        @Nullable String avatarUrl, @Nullable String coverPhotoUrl, @Nullable Gender gender,
        @Nullable String birthday, @Nullable String referralCode, @Nullable Provider provider) {
      // Only the type name is checked; every profile field may be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.phoneNumber = phoneNumber;
      this.email = email;
      this.firstName = firstName;
      this.lastName = lastName;
      this.avatarUrl = avatarUrl;
      this.coverPhotoUrl = coverPhotoUrl;
      this.gender = gender;
      this.birthday = birthday;
      this.referralCode = referralCode;
      this.provider = provider;
    }

    /**
     * Customer's phone number
     */
    public @Nullable String phoneNumber() {
      return this.phoneNumber;
    }

    /**
     * Email address
     */
    public @Nullable String email() {
      return this.email;
    }

    /**
     * User's first name
     */
    public @Nullable String firstName() {
      return this.firstName;
    }

    /**
     * User's last name
     */
    public @Nullable String lastName() {
      return this.lastName;
    }

    /**
     * URL of avatar image
     */
    public @Nullable String avatarUrl() {
      return this.avatarUrl;
    }

    /**
     * URL of cover image
     */
    public @Nullable String coverPhotoUrl() {
      return this.coverPhotoUrl;
    }

    /**
     * User's gender
     */
    public @Nullable Gender gender() {
      return this.gender;
    }

    /**
     * Birthday
     */
    public @Nullable String birthday() {
      return this.birthday;
    }

    /**
     * Referral code
     */
    public @Nullable String code() {
      return this.referralCode;
    }

    /**
     * Customer provider
     */
    public @Nullable Provider provider() {
      return this.provider;
    }

    @Override
    public @NotNull ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NotNull ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], phoneNumber);
          writer.writeString(FIELDS[2], email);
          writer.writeString(FIELDS[3], firstName);
          writer.writeString(FIELDS[4], lastName);
          writer.writeString(FIELDS[5], avatarUrl);
          writer.writeString(FIELDS[6], coverPhotoUrl);
          // Enums are written back as their raw strings and null stays null, which reverses the
          // conversion done in the mapper.
          writer.writeString(FIELDS[7], gender != null ? gender.rawValue() : null);
          writer.writeString(FIELDS[8], birthday);
          writer.writeString(FIELDS[9], referralCode);
          writer.writeString(FIELDS[10], provider != null ? provider.rawValue() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsCustomer) {
        AsCustomer that = (AsCustomer) o;
        // Compares every field with null-safe checks, so two customers that differ in any single
        // field are not equal.
        return this.typename.equals(that.typename)
         && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber))
         && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName))
         && ((this.avatarUrl == null) ? (that.avatarUrl == null) : this.avatarUrl.equals(that.avatarUrl))
         && ((this.coverPhotoUrl == null) ? (that.coverPhotoUrl == null) : this.coverPhotoUrl.equals(that.coverPhotoUrl))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.birthday == null) ? (that.birthday == null) : this.birthday.equals(that.birthday))
         && ((this.referralCode == null) ? (that.referralCode == null) : this.referralCode.equals(that.referralCode))
         && ((this.provider == null) ? (that.provider == null) : this.provider.equals(that.provider));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds in each field in declaration order by multiplying by 1000003 and XOR-ing the field's
      // hash, using 0 for null. Reordering the steps changes the result.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (avatarUrl == null) ? 0 : avatarUrl.hashCode();
        h *= 1000003;
        h ^= (coverPhotoUrl == null) ? 0 : coverPhotoUrl.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (birthday == null) ? 0 : birthday.hashCode();
        h *= 1000003;
        h ^= (referralCode == null) ? 0 : referralCode.hashCode();
        h *= 1000003;
        h ^= (provider == null) ? 0 : provider.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        StringBuilder builder = new StringBuilder("AsCustomer{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("phoneNumber=").append(phoneNumber).append(", ");
        builder.append("email=").append(email).append(", ");
        builder.append("firstName=").append(firstName).append(", ");
        builder.append("lastName=").append(lastName).append(", ");
        builder.append("avatarUrl=").append(avatarUrl).append(", ");
        builder.append("coverPhotoUrl=").append(coverPhotoUrl).append(", ");
        builder.append("gender=").append(gender).append(", ");
        builder.append("birthday=").append(birthday).append(", ");
        // Labelled "code=" after the response key, though the value comes from referralCode.
        builder.append("code=").append(referralCode).append(", ");
        builder.append("provider=").append(provider);
        builder.append("}");
        toStringCache = builder.toString();
      }
      return toStringCache;
    }

    /**
     * Builds an AsCustomer from a reader positioned on the node. NodeMapper calls it only after
     * the Customer fragment has matched.
     */
    public static final class AsCustomerMapper implements ResponseFieldMapper<AsCustomer> {
      @Override
      public AsCustomer map(@NotNull ResponseReader reader) {
        // Reads follow FIELDS order; index 9 reads the "code" key into the local variable named
        // code.
        final String typename = reader.readString(FIELDS[0]);
        final String phoneNumber = reader.readString(FIELDS[1]);
        final String email = reader.readString(FIELDS[2]);
        final String firstName = reader.readString(FIELDS[3]);
        final String lastName = reader.readString(FIELDS[4]);
        final String avatarUrl = reader.readString(FIELDS[5]);
        final String coverPhotoUrl = reader.readString(FIELDS[6]);
        final String gender = reader.readString(FIELDS[7]);
        final String birthday = reader.readString(FIELDS[8]);
        final String code = reader.readString(FIELDS[9]);
        final String provider = reader.readString(FIELDS[10]);
        // Null enum strings stay null; non-null ones are converted by Gender.safeValueOf and
        // Provider.safeValueOf before the constructor runs.
        return new AsCustomer(typename, phoneNumber, email, firstName, lastName, avatarUrl, coverPhotoUrl, gender != null ? Gender.safeValueOf(gender) : null, birthday, code, provider != null ? Provider.safeValueOf(provider) : null);
      }
    }
  }
}
