/*
 * Defines an Apollo GraphQL mutation that sends up to three optional string variables (checkoutId,
 * placeId, goongPayload) and turns the prepareCheckoutShippingAddress result into a tree of typed
 * objects. Callers build an instance through Builder or the constructor. Variables records which
 * inputs were defined, and valueMap() and its marshaller emit only those. On the response side,
 * parse hands the source to SimpleOperationResponseParser, which drives Data.Mapper. Each Mapper
 * reads its class's FIELDS array in order and passes nested objects to child mappers, down to
 * Ward, District, Province and the two error types. Each response class keeps final fields, caches
 * toString and hashCode on first use, and writes the same FIELDS back out through marshaller().
 */
package app.mutation;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.LocationType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Input;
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

public final class PrepareCheckoutAddressMutation implements Mutation<PrepareCheckoutAddressMutation.Data, PrepareCheckoutAddressMutation.Data, PrepareCheckoutAddressMutation.Variables> {
  /**
   * Minified query text sent to the server. Its selection set has to line up with the FIELDS
   * arrays of the nested classes, because the mappers read only the fields those arrays declare. A
   * field added here without a matching ResponseField and mapper read is fetched but never reaches
   * the result objects.
   */
  public static final String document = QueryDocumentMinifier.minify(
    "mutation prepareCheckoutAddress($checkoutId: String, $placeId: String, $goongPayload: String) {\n" +
    "  prepareCheckoutShippingAddress(checkoutId: $checkoutId, placeId: $placeId, goongPayload: $goongPayload) {\n" +
    "    __typename\n" +
    "    checkout {\n" +
    "      __typename\n" +
    "      id\n" +
    "    }\n" +
    "    mailingAddress {\n" +
    "      __typename\n" +
    "      no\n" +
    "      address\n" +
    "      ward {\n" +
    "        __typename\n" +
    "        code\n" +
    "        name\n" +
    "      }\n" +
    "      district {\n" +
    "        __typename\n" +
    "        code\n" +
    "        name\n" +
    "      }\n" +
    "      province {\n" +
    "        __typename\n" +
    "        code\n" +
    "        name\n" +
    "      }\n" +
    "      locationType\n" +
    "      latitude\n" +
    "      longitude\n" +
    "      unit\n" +
    "    }\n" +
    "    shippingAddressError {\n" +
    "      __typename\n" +
    "      errorCode\n" +
    "    }\n" +
    "    shippingError {\n" +
    "      __typename\n" +
    "      errorCode\n" +
    "    }\n" +
    "  }\n" +
    "}"
  );

  /**
   * Anonymous OperationName whose name() returns the same name as the mutation declared in the
   * document text. name() on the operation hands back this shared instance.
   */
  public static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "prepareCheckoutAddress";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() sees the same
   * map and marshaller source.
   */
  private final PrepareCheckoutAddressMutation.Variables variables;

  /**
   * Each holder is passed to Utils.checkNotNull with a message naming it before Variables is built from the
   * three holders.
   */
  public PrepareCheckoutAddressMutation(Input<String> checkoutId,
      Input<String> placeId, Input<String> goongPayload) {
    // A null holder is rejected here rather than later, because the Variables constructor reads
    // the defined flag of each holder and would fail on null. An absent holder is non-null and
    // passes.
    Utils.checkNotNull(checkoutId, "checkoutId == null");
    Utils.checkNotNull(placeId, "placeId == null");
    Utils.checkNotNull(goongPayload, "goongPayload == null");
    variables = new PrepareCheckoutAddressMutation.Variables(checkoutId, placeId, goongPayload);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string. It is not computed from document at run time, so editing
    // the query text does not change it.
    return "9644d59aa48d69307ecdf7ec8c67100e8413d1aec5e1b160fb811e6ad8e9ef1b";
  }

  @Override
  public String queryDocument() {
    // Returns the static minified text, which is computed once when the class loads rather than on
    // each call.
    return document;
  }

  @Override
  public PrepareCheckoutAddressMutation.Variables variables() {
    // Always the same Variables instance built in the constructor.
    return variables;
  }

  @Override
  public ResponseFieldMapper<PrepareCheckoutAddressMutation.Data> responseFieldMapper() {
    // A new Data.Mapper is made on each call. Its constructor creates the child mapper, whose own
    // field initializers create the next level, so each call builds a fresh tree of mapper
    // objects.
    return new PrepareCheckoutAddressMutation.Data.Mapper();
  }

  @Override
  public PrepareCheckoutAddressMutation.Data wrapData(PrepareCheckoutAddressMutation.Data data) {
    // Data serves as both the raw and the wrapped data type in the Mutation type parameters, so no
    // conversion is needed and the argument is returned unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<PrepareCheckoutAddressMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Passes this operation to SimpleOperationResponseParser along with the adapters. The
    // operation supplies responseFieldMapper(), so reading starts at Data.Mapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<PrepareCheckoutAddressMutation.Data> parse(BufferedSource source) throws IOException {
    // Convenience overload that supplies ScalarTypeAdapters.DEFAULT. Custom-typed fields (the
    // I18NSTRING names and LONG error codes) are then read with whatever adapters DEFAULT holds;
    // callers needing other adapters must use the two-argument overload.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Each call returns a new builder whose three inputs start absent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable helper that collects inputs one setter at a time and returns itself from each setter
   * for chaining. build() may be called more than once; each call makes a new mutation from the
   * holders current at that moment.
   */
  public static final class Builder {
    /**
     * Each field starts as the value from Input.absent(), and a setter replaces it. A builder whose
     * setters are never called still builds a mutation.
     */
    private Input<String> checkoutId = Input.absent();

    private Input<String> placeId = Input.absent();

    private Input<String> goongPayload = Input.absent();

    /**
     * Package-private, so code outside this package reaches a builder only through builder().
     */
    Builder() {
    }

    /**
     * The value is wrapped with Input.b even when it is null, so calling a setter with null is a
     * different state from never calling it.
     */
    public Builder setCheckoutId(String checkoutId) {
      this.checkoutId = Input.fromNullable(checkoutId);
      return this;
    }

    /**
     * Works like setCheckoutId. For example, setPlaceId(null) later puts the key placeId with a
     * null value into valueMap, while never calling it leaves placeId out of the map.
     */
    public Builder setPlaceId(String placeId) {
      this.placeId = Input.fromNullable(placeId);
      return this;
    }

    /**
     * Same pattern as the other setters: the string, null included, is wrapped with
     * Input.fromNullable, replacing the absent default.
     */
    public Builder setGoongPayload(String goongPayload) {
      this.goongPayload = Input.fromNullable(goongPayload);
      return this;
    }

    /**
     * The holders are never null here, because each starts from Input.absent() and setters only
     * replace it with Input.fromNullable results. The constructor's null checks therefore always
     * pass on this path. Two builds without setter calls in between share the same holder objects.
     */
    public PrepareCheckoutAddressMutation build() {
      return new PrepareCheckoutAddressMutation(checkoutId, placeId, goongPayload);
    }
  }

  /**
   * Carries the operation's input values in two forms: a map for valueMap() and a marshaller that
   * writes each value through an InputFieldWriter.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> checkoutId;

    private final Input<String> placeId;

    private final Input<String> goongPayload;

    /**
     * LinkedHashMap keeps insertion order, so keys come out as checkoutId, placeId, goongPayload
     * for whichever are present. It is transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The three holders are kept as given and read again in marshaller(). The map is filled once here and
     * never changed afterwards.
     */
    Variables(Input<String> checkoutId, Input<String> placeId,
        Input<String> goongPayload) {
      this.checkoutId = checkoutId;
      this.placeId = placeId;
      this.goongPayload = goongPayload;
      // A variable is put in the map only when its defined flag is set, so an unset variable is left out
      // of the map entirely instead of appearing with a null value.
      if (checkoutId.defined) {
        this.valueMap.put("checkoutId", checkoutId.value);
      }
      if (placeId.defined) {
        this.valueMap.put("placeId", placeId.value);
      }
      if (goongPayload.defined) {
        this.valueMap.put("goongPayload", goongPayload.value);
      }
    }

    @Override public Map<String, Object> valueMap() {
      // Wraps the backing map in an unmodifiable view on each call. Callers cannot add or remove
      // variables, but the view still reflects the one map filled in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Returns a new anonymous marshaller on each call. It reads the final holder fields at marshal
     * time, so it writes the same values each time it runs.
     */
    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These checks repeat the ones in the constructor, so the written variables always name
          // the same keys as the map from valueMap(). If one check changes, change the other to match.
          if (checkoutId.defined) {
            writer.writeString("checkoutId", (String) checkoutId.value);
          }
          if (placeId.defined) {
            writer.writeString("placeId", (String) placeId.value);
          }
          if (goongPayload.defined) {
            writer.writeString("goongPayload", (String) goongPayload.value);
          }
        }
      };
    }
  }

  /**
   * Data's selections
   */
  public static class Data implements Operation.Data {
    /**
     * One entry, for the top-level result. The argument map ties each of the three field arguments
     * to the operation variable of the same name (kind Variable), so the arguments take whatever
     * values Variables supplies. The true flag marks the field optional, so a null result is
     * accepted.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("prepareCheckoutShippingAddress", "prepareCheckoutShippingAddress", new UnmodifiableMapBuilder<String, Object>(3)
        .put("checkoutId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "checkoutId")
        .build())
        .put("placeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "placeId")
        .build())
        .put("goongPayload", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "goongPayload")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * May be null, since FIELDS[0] is optional and the constructor does not check it.
     */
    final PrepareCheckoutShippingAddress prepareCheckoutShippingAddress;

    /**
     * Built on the first toString call and reused afterwards. The fields it is built from are
     * final, so the cached text stays correct.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * Separate flag because 0 is a valid hash and cannot mark an empty cache. The fields are
     * volatile so another thread sees the stored values. Two threads racing may both compute the
     * hash, but they store the same number because the inputs are final.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(PrepareCheckoutShippingAddress prepareCheckoutShippingAddress) {
      this.prepareCheckoutShippingAddress = prepareCheckoutShippingAddress;
    }

    /**
     * Both this getter and the accessor below return the same field, so either name can be used.
     */
    public PrepareCheckoutShippingAddress getPrepareCheckoutShippingAddress() {
      return prepareCheckoutShippingAddress;
    }

    public PrepareCheckoutShippingAddress prepareCheckoutShippingAddress() {
      return prepareCheckoutShippingAddress;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null object. Otherwise the child's own marshaller writes
          // its fields beneath FIELDS[0].
          writer.writeObject(FIELDS[0], prepareCheckoutShippingAddress != null ? prepareCheckoutShippingAddress.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The concatenation calls the child's toString, which caches its own text, so nested strings
      // are built once per object.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "prepareCheckoutShippingAddress=" + prepareCheckoutShippingAddress
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison: two Data objects with null results are equal, and a null on one
        // side only makes them unequal.
        return ((this.prepareCheckoutShippingAddress == null) ? (that.prepareCheckoutShippingAddress == null) : this.prepareCheckoutShippingAddress.equals(that.prepareCheckoutShippingAddress));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same pattern as every hashCode in this class tree, starting at 1 and, for each field,
      // multiplying by 1000003 then XOR-ing in the field's hash, with 0 for null. With a null
      // child, h becomes 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (prepareCheckoutShippingAddress == null) ? 0 : prepareCheckoutShippingAddress.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every map call instead of being made per read.
       */
      final PrepareCheckoutShippingAddress.Mapper prepareCheckoutShippingAddressFieldMapper = new PrepareCheckoutShippingAddress.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader forwards the nested reader to the shared child mapper, which
        // builds the PrepareCheckoutShippingAddress.
        final PrepareCheckoutShippingAddress prepareCheckoutShippingAddress = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<PrepareCheckoutShippingAddress>() {
          @Override
          public PrepareCheckoutShippingAddress read(ResponseReader reader) {
            return prepareCheckoutShippingAddressFieldMapper.map(reader);
          }
        });

        return new Data(prepareCheckoutShippingAddress);
      }
    }
  }

  /**
   * The output of prepareCheckoutShippingAddress
   */
  public static class PrepareCheckoutShippingAddress {
    /**
     * Index order here is used by both marshaller (FIELDS[0] to FIELDS[4]) and Mapper.map, so
     * reordering entries requires updating both. Only __typename is non-optional (false); the four
     * objects may be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("checkout", "checkout", null, true, Collections.emptyList()),
      ResponseField.forObject("mailingAddress", "mailingAddress", null, true, Collections.emptyList()),
      ResponseField.forObject("shippingAddressError", "shippingAddressError", null, true, Collections.emptyList()),
      ResponseField.forObject("shippingError", "shippingError", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Public field, so callers can read checkout directly.
     */
    public final PrepareCheckoutAddressMutation.Checkout checkout;

    final PrepareCheckoutAddressMutation.MailingAddress mailingAddress;

    final PrepareCheckoutAddressMutation.ShippingAddressError shippingAddressError;

    final PrepareCheckoutAddressMutation.ShippingError shippingError;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public PrepareCheckoutShippingAddress(String typename, PrepareCheckoutAddressMutation.Checkout checkout,
        PrepareCheckoutAddressMutation.MailingAddress mailingAddress,
        PrepareCheckoutAddressMutation.ShippingAddressError shippingAddressError,
        PrepareCheckoutAddressMutation.ShippingError shippingError) {
      // __typename is non-optional in FIELDS and is the one field checked here. A response object
      // without it fails at construction, and equals and hashCode can call typename methods
      // without a null check.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.checkout = checkout;
      this.mailingAddress = mailingAddress;
      this.shippingAddressError = shippingAddressError;
      this.shippingError = shippingError;
    }

    /**
     * Returns the address object, which is null when the server returned none.
     */
    public PrepareCheckoutAddressMutation.MailingAddress getMailingAddress() {
      return this.mailingAddress;
    }

    /**
     * Null when the response carried no shippingAddressError object.
     */
    public PrepareCheckoutAddressMutation.ShippingAddressError getShippingAddressError() {
      return this.shippingAddressError;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Fields are written in FIELDS order. Each nested object writes through its own
          // marshaller, or as null when absent.
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], checkout != null ? checkout.marshaller() : null);
          writer.writeObject(FIELDS[2], mailingAddress != null ? mailingAddress.marshaller() : null);
          writer.writeObject(FIELDS[3], shippingAddressError != null ? shippingAddressError.marshaller() : null);
          writer.writeObject(FIELDS[4], shippingError != null ? shippingError.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "PrepareCheckoutShippingAddress{"
          + "__typename=" + typename + ", "
          + "checkout=" + checkout + ", "
          + "mailingAddress=" + mailingAddress + ", "
          + "shippingAddressError=" + shippingAddressError + ", "
          + "shippingError=" + shippingError
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PrepareCheckoutShippingAddress) {
        PrepareCheckoutShippingAddress that = (PrepareCheckoutShippingAddress) o;
        // typename is compared directly because the constructor guarantees it is non-null. The
        // other four fields use null-safe comparisons, so null equals only null.
        return this.typename.equals(that.typename)
         && ((this.checkout == null) ? (that.checkout == null) : this.checkout.equals(that.checkout))
         && ((this.mailingAddress == null) ? (that.mailingAddress == null) : this.mailingAddress.equals(that.mailingAddress))
         && ((this.shippingAddressError == null) ? (that.shippingAddressError == null) : this.shippingAddressError.equals(that.shippingAddressError))
         && ((this.shippingError == null) ? (that.shippingError == null) : this.shippingError.equals(that.shippingError));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Fields are folded in declaration order, and Java int arithmetic wraps on overflow, so
        // large products stay within int. Swapping the order of any two steps changes the
        // resulting hash for most inputs.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (checkout == null) ? 0 : checkout.hashCode();
        h *= 1000003;
        h ^= (mailingAddress == null) ? 0 : mailingAddress.hashCode();
        h *= 1000003;
        h ^= (shippingAddressError == null) ? 0 : shippingAddressError.hashCode();
        h *= 1000003;
        h ^= (shippingError == null) ? 0 : shippingError.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PrepareCheckoutShippingAddress> {
      /**
       * One child mapper per nested object type, each created once per Mapper and reused by map.
       */
      final PrepareCheckoutAddressMutation.Checkout.Mapper checkoutFieldMapper = new PrepareCheckoutAddressMutation.Checkout.Mapper();

      final PrepareCheckoutAddressMutation.MailingAddress.Mapper mailingAddressFieldMapper = new PrepareCheckoutAddressMutation.MailingAddress.Mapper();

      final PrepareCheckoutAddressMutation.ShippingAddressError.Mapper shippingAddressErrorFieldMapper = new PrepareCheckoutAddressMutation.ShippingAddressError.Mapper();

      final PrepareCheckoutAddressMutation.ShippingError.Mapper shippingErrorFieldMapper = new PrepareCheckoutAddressMutation.ShippingError.Mapper();

      @Override
      public PrepareCheckoutShippingAddress map(ResponseReader reader) {
        // Reads follow FIELDS order: __typename first, then the four nested objects, each through
        // its own child mapper.
        final String typename = reader.readString(FIELDS[0]);
        final PrepareCheckoutAddressMutation.Checkout checkout = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<PrepareCheckoutAddressMutation.Checkout>() {
          @Override
          public PrepareCheckoutAddressMutation.Checkout read(ResponseReader reader) {
            return checkoutFieldMapper.map(reader);
          }
        });
        final PrepareCheckoutAddressMutation.MailingAddress mailingAddress = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PrepareCheckoutAddressMutation.MailingAddress>() {
          @Override
          public PrepareCheckoutAddressMutation.MailingAddress read(ResponseReader reader) {
            return mailingAddressFieldMapper.map(reader);
          }
        });
        final PrepareCheckoutAddressMutation.ShippingAddressError shippingAddressError = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<PrepareCheckoutAddressMutation.ShippingAddressError>() {
          @Override
          public PrepareCheckoutAddressMutation.ShippingAddressError read(ResponseReader reader) {
            return shippingAddressErrorFieldMapper.map(reader);
          }
        });
        final PrepareCheckoutAddressMutation.ShippingError shippingError = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<PrepareCheckoutAddressMutation.ShippingError>() {
          @Override
          public PrepareCheckoutAddressMutation.ShippingError read(ResponseReader reader) {
            return shippingErrorFieldMapper.map(reader);
          }
        });

        // A null typename from the reader makes this constructor fail because of its non-null
        // check.
        return new PrepareCheckoutShippingAddress(typename, checkout, mailingAddress, shippingAddressError, shippingError);
      }
    }
  }

  /**
   * Represents a checkout.
   */
  public static class Checkout {
    /**
     * Only id is requested besides __typename, and it is optional, so a checkout object may carry
     * a null id.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only the typename is checked. id may be null, matching its optional flag in FIELDS.
     */
    public Checkout(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes typename then id, in FIELDS order; a null id is written as null.
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Checkout{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Checkout) {
        Checkout that = (Checkout) o;
        // Same rule as the other classes: typename compared directly, id null-safe.
        return this.typename.equals(that.typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With a null id and typename hash t, h = (1000003 ^ t) * 1000003, since XOR with 0 leaves
        // the value unchanged.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Checkout> {
      @Override
      public Checkout map(ResponseReader reader) {
        // Both values are read as plain strings; no adapter is involved for this class.
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readString(FIELDS[1]);

        return new Checkout(typename, id);
      }
    }
  }

  public static class MailingAddress {
    /**
     * locationType is declared as a string field. The mapper reads it as text and converts it to
     * LocationType, and the marshaller converts it back with rawValue. Latitude and longitude are
     * also plain strings, so nothing here parses them as numbers.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("no", "no", null, true, Collections.emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.emptyList()),
      ResponseField.forObject("ward", "ward", null, true, Collections.emptyList()),
      ResponseField.forObject("district", "district", null, true, Collections.emptyList()),
      ResponseField.forObject("province", "province", null, true, Collections.emptyList()),
      ResponseField.forString("locationType", "locationType", null, true, Collections.emptyList()),
      ResponseField.forString("latitude", "latitude", null, true, Collections.emptyList()),
      ResponseField.forString("longitude", "longitude", null, true, Collections.emptyList()),
      ResponseField.forString("unit", "unit", null, true, Collections.emptyList())
    };

    final String typename;

    final String no;

    /**
     * Public field, also returned by getAddressField.
     */
    public final String address;

    final PrepareCheckoutAddressMutation.Ward ward;

    final PrepareCheckoutAddressMutation.District district;

    final PrepareCheckoutAddressMutation.Province province;

    /**
     * Holds the converted value, not the raw string from the response. It is null when the
     * response had no locationType.
     */
    final LocationType locationType;

    /**
     * Kept as text exactly as received; callers must parse it themselves before using it in
     * arithmetic.
     */
    final String latitude;

    final String longitude;

    final String unit;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public MailingAddress(String typename, String no, String address,
        PrepareCheckoutAddressMutation.Ward ward, PrepareCheckoutAddressMutation.District district,
        PrepareCheckoutAddressMutation.Province province, LocationType locationType,
        String latitude, String longitude, String unit) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.no = no;
      this.address = address;
      this.ward = ward;
      this.district = district;
      this.province = province;
      this.locationType = locationType;
      this.latitude = latitude;
      this.longitude = longitude;
      this.unit = unit;
    }

    public String getNo() {
      return this.no;
    }

    /**
     * Returns the address field despite the different getter name.
     */
    public String getAddressField() {
      return this.address;
    }

    public PrepareCheckoutAddressMutation.Ward getWard() {
      return this.ward;
    }

    public PrepareCheckoutAddressMutation.District getDistrict() {
      return this.district;
    }

    public PrepareCheckoutAddressMutation.Province getProvince() {
      return this.province;
    }

    public LocationType getLocationType() {
      return this.locationType;
    }

    public String getLatitude() {
      return this.latitude;
    }

    public String getLongitude() {
      return this.longitude;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], no);
          writer.writeString(FIELDS[2], address);
          writer.writeObject(FIELDS[3], ward != null ? ward.marshaller() : null);
          writer.writeObject(FIELDS[4], district != null ? district.marshaller() : null);
          writer.writeObject(FIELDS[5], province != null ? province.marshaller() : null);
          // The enum goes out as its raw value, the reverse of the safeValueOf conversion in
          // Mapper.map. A null locationType is written as null.
          writer.writeString(FIELDS[6], locationType != null ? locationType.rawValue() : null);
          writer.writeString(FIELDS[7], latitude);
          writer.writeString(FIELDS[8], longitude);
          writer.writeString(FIELDS[9], unit);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "MailingAddress{"
          + "__typename=" + typename + ", "
          + "no=" + no + ", "
          + "address=" + address + ", "
          + "ward=" + ward + ", "
          + "district=" + district + ", "
          + "province=" + province + ", "
          + "locationType=" + locationType + ", "
          + "latitude=" + latitude + ", "
          + "longitude=" + longitude + ", "
          + "unit=" + unit
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MailingAddress) {
        MailingAddress that = (MailingAddress) o;
        // Ten fields compared in declaration order, typename directly and the rest null-safe. The
        // nested Ward, District and Province use their own equals.
        return this.typename.equals(that.typename)
         && ((this.no == null) ? (that.no == null) : this.no.equals(that.no))
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && ((this.ward == null) ? (that.ward == null) : this.ward.equals(that.ward))
         && ((this.district == null) ? (that.district == null) : this.district.equals(that.district))
         && ((this.province == null) ? (that.province == null) : this.province.equals(that.province))
         && ((this.locationType == null) ? (that.locationType == null) : this.locationType.equals(that.locationType))
         && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude))
         && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude))
         && ((this.unit == null) ? (that.unit == null) : this.unit.equals(that.unit));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Folds all ten fields using the same multiply-then-XOR steps, so a change in any one
        // field, including a nested object's hash, changes the result for most inputs.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (no == null) ? 0 : no.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (ward == null) ? 0 : ward.hashCode();
        h *= 1000003;
        h ^= (district == null) ? 0 : district.hashCode();
        h *= 1000003;
        h ^= (province == null) ? 0 : province.hashCode();
        h *= 1000003;
        h ^= (locationType == null) ? 0 : locationType.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        h *= 1000003;
        h ^= (unit == null) ? 0 : unit.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MailingAddress> {
      /**
       * Each child mapper is created once per MailingAddress.Mapper and reused for every address
       * read.
       */
      final PrepareCheckoutAddressMutation.Ward.Mapper wardFieldMapper = new PrepareCheckoutAddressMutation.Ward.Mapper();

      final PrepareCheckoutAddressMutation.District.Mapper districtFieldMapper = new PrepareCheckoutAddressMutation.District.Mapper();

      final PrepareCheckoutAddressMutation.Province.Mapper provinceFieldMapper = new PrepareCheckoutAddressMutation.Province.Mapper();

      @Override
      public MailingAddress map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String no = reader.readString(FIELDS[1]);
        final String address = reader.readString(FIELDS[2]);
        final PrepareCheckoutAddressMutation.Ward ward = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<PrepareCheckoutAddressMutation.Ward>() {
          @Override
          public PrepareCheckoutAddressMutation.Ward read(ResponseReader reader) {
            return wardFieldMapper.map(reader);
          }
        });
        final PrepareCheckoutAddressMutation.District district = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<PrepareCheckoutAddressMutation.District>() {
          @Override
          public PrepareCheckoutAddressMutation.District read(ResponseReader reader) {
            return districtFieldMapper.map(reader);
          }
        });
        final PrepareCheckoutAddressMutation.Province province = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<PrepareCheckoutAddressMutation.Province>() {
          @Override
          public PrepareCheckoutAddressMutation.Province read(ResponseReader reader) {
            return provinceFieldMapper.map(reader);
          }
        });
        // Read as a raw string first; the conversion to LocationType happens when the object is
        // constructed.
        final String locationType = reader.readString(FIELDS[6]);
        final String latitude = reader.readString(FIELDS[7]);
        final String longitude = reader.readString(FIELDS[8]);
        final String unit = reader.readString(FIELDS[9]);

        // safeValueOf is called only on a non-null string, so a missing locationType stays null
        // instead of being passed to the conversion.
        return new MailingAddress(typename, no, address, ward, district, province, locationType != null ? LocationType.safeValueOf(locationType) : null, latitude, longitude, unit);
      }
    }
  }

  public static class Ward {
    /**
     * name is a custom scalar (CustomType.I18NSTRING), so it is read and written through the
     * scalar adapters rather than as a plain string. The same three-field layout is used by
     * District and Province.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("code", "code", null, true, Collections.emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList())
    };

    final String typename;

    final String code;

    final String name;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is required; code and name may be null.
     */
    public Ward(String typename, String code, String name) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.code = code;
      this.name = name;
    }

    /**
     * Returns the code as received, possibly null.
     */
    public String getCode() {
      return this.code;
    }

    /**
     * Returns the value produced by the I18NSTRING adapter during mapping, held as a String.
     */
    public String getName() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], code);
          // FIELDS[2] is cast to ResponseField.CustomTypeField because it was created with ResponseField.forCustomType and carries a
          // custom type.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Ward{"
          + "__typename=" + typename + ", "
          + "code=" + code + ", "
          + "name=" + name
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Ward) {
        Ward that = (Ward) o;
        return this.typename.equals(that.typename)
         && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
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
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Ward> {
      @Override
      public Ward map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String code = reader.readString(FIELDS[1]);
        // The adapter result is cast to String. If the configured adapter for I18NSTRING produced
        // another type, this cast would throw ClassCastException during mapping.
        final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);

        return new Ward(typename, code, name);
      }
    }
  }

  public static class District {
    /**
     * Same layout as Ward: non-optional __typename, an optional code, and an optional name of
     * custom type I18NSTRING.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("code", "code", null, true, Collections.emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList())
    };

    final String typename;

    final String code;

    final String name;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked; code and name may be null.
     */
    public District(String typename, String code, String name) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.code = code;
      this.name = name;
    }

    public String getCode() {
      return this.code;
    }

    public String getName() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], code);
          // name is written through writeCustom with the I18NSTRING field, the same path Ward
          // uses, so the scalar adapters handle it on output as well.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "District{"
          + "__typename=" + typename + ", "
          + "code=" + code + ", "
          + "name=" + name
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof District) {
        District that = (District) o;
        // typename compared directly, code and name null-safe.
        return this.typename.equals(that.typename)
         && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Three-field fold: with code and name both null and typename hash t, h = (((1000003 ^ t)
        // * 1000003) ^ 0) * 1000003 ^ 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<District> {
      @Override
      public District map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String code = reader.readString(FIELDS[1]);
        // Same cast as in Ward: the I18NSTRING adapter must return a String, or the cast throws.
        final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);

        return new District(typename, code, name);
      }
    }
  }

  public static class Province {
    /**
     * Same layout as Ward and District; name again uses the I18NSTRING custom type.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("code", "code", null, true, Collections.emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList())
    };

    final String typename;

    final String code;

    final String name;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Requires typename only; code and name may be null.
     */
    public Province(String typename, String code, String name) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.code = code;
      this.name = name;
    }

    public String getCode() {
      return this.code;
    }

    public String getName() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], code);
          // Custom write for name, mirroring the readCustomType call in Mapper.map.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Province{"
          + "__typename=" + typename + ", "
          + "code=" + code + ", "
          + "name=" + name
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Province) {
        Province that = (Province) o;
        // typename compared directly, code and name null-safe.
        return this.typename.equals(that.typename)
         && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Same multiply-then-XOR fold over typename, code and name as in Ward and District. Equal
        // field values therefore give equal hashes across all three classes, though equals still
        // keeps them apart by type.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Province> {
      @Override
      public Province map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String code = reader.readString(FIELDS[1]);
        // The I18NSTRING value is cast to String as in the other two region classes.
        final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);

        return new Province(typename, code, name);
      }
    }
  }

  /**
   * Contains information about errors that occurred during
   * prepareCheckoutShippingAddress.
   */
  public static class ShippingAddressError {
    /**
     * errorCode is a custom scalar of type CustomType.LONG and optional, so it is read through the
     * adapters and may be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("errorCode", "errorCode", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    /**
     * Boxed Long so that an absent code can be held as null.
     */
    final Long errorCode;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked; a null errorCode is accepted.
     */
    public ShippingAddressError(String typename, Long errorCode) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.errorCode = errorCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The Long goes through writeCustom with the LONG field, so the adapter controls its
          // output form.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], errorCode);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ShippingAddressError{"
          + "__typename=" + typename + ", "
          + "errorCode=" + errorCode
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShippingAddressError) {
        ShippingAddressError that = (ShippingAddressError) o;
        // Long.equals compares values, so two errors with the same numeric code and typename are
        // equal.
        return this.typename.equals(that.typename)
         && ((this.errorCode == null) ? (that.errorCode == null) : this.errorCode.equals(that.errorCode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With errorCode null and typename hash t, h = (1000003 ^ t) * 1000003.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (errorCode == null) ? 0 : errorCode.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ShippingAddressError> {
      @Override
      public ShippingAddressError map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The adapter result for LONG is cast to Long; an adapter returning another type would
        // make this cast throw ClassCastException.
        final Long errorCode = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);

        return new ShippingAddressError(typename, errorCode);
      }
    }
  }

  /**
   * Shipping error reported by prepareCheckoutShippingAddress.
   */
  public static class ShippingError {
    /**
     * Same two fields as ShippingAddressError: a required __typename and an optional errorCode of
     * custom type LONG.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("errorCode", "errorCode", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    /**
     * Boxed so a missing code is held as null.
     */
    final Long errorCode;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Requires typename only; errorCode may be null.
     */
    public ShippingError(String typename, Long errorCode) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.errorCode = errorCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Written through the LONG adapter, mirroring the readCustomType call in Mapper.map.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], errorCode);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ShippingError{"
          + "__typename=" + typename + ", "
          + "errorCode=" + errorCode
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShippingError) {
        ShippingError that = (ShippingError) o;
        // Compares by typename and numeric code value.
        return this.typename.equals(that.typename)
         && ((this.errorCode == null) ? (that.errorCode == null) : this.errorCode.equals(that.errorCode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Same fold as ShippingAddressError, so an instance of each class with equal fields has
        // the same hash, though equals tells them apart by class.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (errorCode == null) ? 0 : errorCode.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ShippingError> {
      @Override
      public ShippingError map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Cast to Long as in ShippingAddressError; it fails if the LONG adapter yields another
        // type.
        final Long errorCode = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);

        return new ShippingError(typename, errorCode);
      }
    }
  }
}
