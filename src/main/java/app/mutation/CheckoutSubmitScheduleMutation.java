/*
 * Describes one GraphQL mutation that sets a checkout's shipping time, and turns the server's
 * reply into typed objects. The mutation is built from a checkout id and a DateTime string, either
 * directly or through Builder. Variables exposes these both as a name-to-value map and through a
 * marshaller that writes shippingTime as the DATETIME custom scalar. parse hands the response body
 * to SimpleOperationResponseParser, which walks DataMapper down through nested mappers for the
 * update payload, its checkout and its three kinds of errors. Each nested type reads and writes
 * its fields in the order of its static fields array, and caches its toString and hashCode after
 * first use.
 */
package app.mutation;

import app.model2.CheckoutSummary;
import app.model2.DiscountCodeError;
import app.model2.LineItemErrorModel;
import app.model2.ShippingErrorModel;
import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

/**
 * Data serves as both the raw and the wrapped result type, so wrapData has nothing to convert. The
 * variables are fixed at construction and never change afterwards, so one instance always
 * describes the same request.
 */
public final class CheckoutSubmitScheduleMutation implements Mutation<CheckoutSubmitScheduleMutation.Data, CheckoutSubmitScheduleMutation.Data, CheckoutSubmitScheduleMutation.Variables> {
  /**
   * Returned unchanged by operationId(). It is kept as an opaque string and is not derived from
   * QUERY_DOCUMENT anywhere in this class.
   */
  public static final String OPERATION_ID = "1535acb2a0d85cf136f6de9e296d1981889f85a239cd67caab47767a6caae7dc";

  /**
   * Minified once, when the class loads. Every selection set asks for __typename because the
   * fragment entries in the nested fields arrays are keyed on it. The response names in those
   * arrays must match the names requested here, or the readers will look up keys the server never
   * sent.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation checkoutSubmitSchedule($checkoutId: String!, $shippingTime : DateTime!) {\n"
      + "  checkoutShippingTimeUpdate(checkoutId : $checkoutId, shippingTime : $shippingTime) {\n"
      + "    __typename\n"
      + "    checkout {\n"
      + "      __typename\n"
      + "      id\n"
      + "      ...CheckoutSummaryModel\n"
      + "    }\n"
      + "    lineItemErrors {\n"
      + "      __typename\n"
      + "      ...LineItemErrorModel\n"
      + "    }\n"
      + "    shippingError {\n"
      + "      __typename\n"
      + "      ...ShippingErrorModel\n"
      + "    }\n"
      + "    discountCodeErrors {\n"
      + "      __typename\n"
      + "      ...DiscountCodeErrorModel\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment CheckoutSummaryModel on Checkout {\n"
      + "  __typename\n"
      + "  subTotalPrice\n"
      + "  payByCoin\n"
      + "  serviceFee\n"
      + "  discount\n"
      + "  totalPrice\n"
      + "}\n"
      + "fragment LineItemErrorModel on LineItemError {\n"
      + "  __typename\n"
      + "  variantId\n"
      + "  errorCode\n"
      + "  errorMessage\n"
      + "  availability\n"
      + "  productVariant {\n"
      + "    __typename\n"
      + "    name\n"
      + "    product {\n"
      + "      __typename\n"
      + "      name\n"
      + "    }\n"
      + "  }\n"
      + "  productStockInfo {\n"
      + "    __typename\n"
      + "    ...ProductStockInfo\n"
      + "  }\n"
      + "}\n"
      + "fragment ProductStockInfo on ProductStockInfo {\n"
      + "  __typename\n"
      + "  stockStatus\n"
      + "  minInCart\n"
      + "  maxInCart\n"
      + "  availableQuantity\n"
      + "  availableStock\n"
      + "}\n"
      + "fragment ShippingErrorModel on ShippingError {\n"
      + "  __typename\n"
      + "  errorCode\n"
      + "}\n"
      + "fragment DiscountCodeErrorModel on DiscountCodeError {\n"
      + "  __typename\n"
      + "  errorCode\n"
      + "  errorMessage\n"
      + "  discountCode\n"
      + "  oldDiscountAmount\n"
      + "  newDiscountAmount\n"
      + "}");

  /**
   * Returned by name(). It matches the operation name written at the top of QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "checkoutSubmitSchedule";
    }
  };

  /**
   * The only per-instance state. It is built once in the constructor and handed out as-is by
   * variables().
   */
  private final Variables variables;

  /**
   * Both arguments are passed to Utils.checkNotNull before the Variables are built.
   */
  public CheckoutSubmitScheduleMutation(String checkoutId, String shippingTime) {
    Utils.checkNotNull(checkoutId, "checkoutId == null");
    Utils.checkNotNull(shippingTime, "shippingTime == null");
    variables = new Variables(checkoutId, shippingTime);
  }

  @Override public String operationId() {
    return OPERATION_ID;
  }

  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity, because the class declares Data for both type parameters.
   */
  @Override public Data wrapData(Data data) {
    return data;
  }

  @Override public Variables variables() {
    return variables;
  }

  /**
   * Each call builds a fresh DataMapper, which in turn creates one mapper for each nested response
   * type.
   */
  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * Alternative to the constructor for callers that set the two arguments one at a time.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<CheckoutSubmitScheduleMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Delegates the whole read to SimpleOperationResponseParser. It uses this operation's response
    // mapper and variables, and decodes custom scalars with the adapters given here.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<CheckoutSubmitScheduleMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT. Callers that registered their own adapters for custom
    // scalars need the two-argument overload instead.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Both fields start as null, so skipping either setter makes build() throw.
   */
  public static final class Builder {
    private String checkoutId;

    private String shippingTime;

    Builder() {
    }

    /**
     * Setters accept any value, null included, and return this for chaining. Nothing is checked
     * until build().
     */
    public Builder checkoutId(String checkoutId) {
      this.checkoutId = checkoutId;
      return this;
    }

    public Builder shippingTime(String shippingTime) {
      this.shippingTime = shippingTime;
      return this;
    }

    public CheckoutSubmitScheduleMutation build() {
      // Fails with the same messages the constructor uses. If these checks were removed, the
      // constructor would still throw for a null argument.
      Utils.checkNotNull(checkoutId, "checkoutId == null");
      Utils.checkNotNull(shippingTime, "shippingTime == null");
      return new CheckoutSubmitScheduleMutation(checkoutId, shippingTime);
    }
  }

  /**
   * Holds the two operation variables. Callers can reach them two ways: valueMap for lookups by
   * name, and marshaller for writing them into the request.
   */
  public static final class Variables extends Operation.Variables {
    private final String checkoutId;

    private final String shippingTime;

    /**
     * Transient, so serializing Variables skips this map and carries only the two final fields.
     * The LinkedHashMap keeps insertion order, so valueMap() always lists checkoutId before shippingTime.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private. Callers go through the outer constructor or Builder, which both reject null
     * first, so when built that way valueMap holds no null values.
     */
    Variables(String checkoutId, String shippingTime) {
      this.checkoutId = checkoutId;
      this.shippingTime = shippingTime;
      this.valueMap.put("checkoutId", checkoutId);
      this.valueMap.put("shippingTime", shippingTime);
    }

    /**
     * A read-only view, so callers cannot add or remove variables. It wraps the backing map rather
     * than copying it.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variables in the same order the document declares them.
     */
    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // checkoutId is a plain non-null String variable.
          writer.writeString("checkoutId", checkoutId);
          // shippingTime is stored as a raw String and goes out through the DATETIME custom
          // scalar. Its accepted format is whatever that scalar's adapter takes, because nothing
          // in this class parses or validates it.
          writer.writeCustom("shippingTime", CustomType.DATETIME, shippingTime);
        }
      };
    }
  }

  /**
   * Root of the response. It holds the single result of checkoutShippingTimeUpdate.
   */
  public static class Data implements Operation.Data {
    /**
     * The field passes its two arguments as references to the variables checkoutId and
     * shippingTime, not as literal values. The optional flag is true, so null is an allowed value
     * for the payload.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("checkoutShippingTimeUpdate", "checkoutShippingTimeUpdate", new UnmodifiableMapBuilder<String, Object>(2)
        .put("checkoutId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "checkoutId")
          .build())
        .put("shippingTime", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shippingTime")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * May be null. The getter and the marshaller pass that null through unchanged.
     */
    final CheckoutShippingTimeUpdate checkoutShippingTimeUpdate;

    /**
     * Built lazily by toString and then reused. Keeping it is valid because every field it covers
     * is final.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * A separate flag is used instead of testing cachedHashCode for 0. That way a hash that really
     * is 0 is still cached and not recomputed on every call.
     */
    private transient volatile boolean hashCodeComputed;

    public Data(CheckoutShippingTimeUpdate checkoutShippingTimeUpdate) {
      this.checkoutShippingTimeUpdate = checkoutShippingTimeUpdate;
    }

    public CheckoutShippingTimeUpdate getCheckoutShippingTimeUpdate() {
      return this.checkoutShippingTimeUpdate;
    }

    @Override public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          // fields[0] carries the same response name and arguments used when reading. A Data
          // written here and read back therefore goes through the same key.
          writer.writeObject(fields[0], checkoutShippingTimeUpdate != null ? checkoutShippingTimeUpdate.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      // If two threads race here, the string is at most built twice, and both results are equal.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "checkoutShippingTimeUpdate=" + checkoutShippingTimeUpdate
          + "}";
      }
      return cachedToString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-aware comparison, so two Data objects with null payloads are equal.
        return ((this.checkoutShippingTimeUpdate == null) ? (that.checkoutShippingTimeUpdate == null) : this.checkoutShippingTimeUpdate.equals(that.checkoutShippingTimeUpdate));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        // Worked example with a null payload: h starts at 1, multiplying by 1000003 gives 1000003,
        // and XOR with 0 leaves 1000003. So every empty Data hashes to 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (checkoutShippingTimeUpdate == null) ? 0 : checkoutShippingTimeUpdate.hashCode();
        // cachedHashCode is written before the volatile flag. A thread that sees hashCodeComputed
        // as true therefore also sees the stored hash.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once with this DataMapper and used for the one payload object it reads.
       */
      final CheckoutShippingTimeUpdate.CheckoutShippingTimeUpdateMapper checkoutShippingTimeUpdateMapper = new CheckoutShippingTimeUpdate.CheckoutShippingTimeUpdateMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader is the callback that builds the payload from the nested reader.
        // Whatever readObject yields, null included, goes straight into Data, which accepts null.
        final CheckoutShippingTimeUpdate checkoutShippingTimeUpdate = reader.readObject(fields[0], new ResponseReader.ObjectReader<CheckoutShippingTimeUpdate>() {
          @Override
          public CheckoutShippingTimeUpdate read(ResponseReader reader) {
            return checkoutShippingTimeUpdateMapper.map(reader);
          }
        });
        return new Data(checkoutShippingTimeUpdate);
      }
    }
  }

  /**
   * Payload of the mutation: the updated checkout plus three groups of errors. The fields array
   * defines both the read order in the mapper and the write order in the marshaller.
   */
  public static class CheckoutShippingTimeUpdate {
    /**
     * Position matters here: the mapper and marshaller refer to these entries by index 0 to 4, so
     * reordering the array means updating both. The two error lists are non-optional; checkout and
     * shippingError are optional.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("checkout", "checkout", null, true, Collections.emptyList()),
      ResponseField.forList("lineItemErrors", "lineItemErrors", null, false, Collections.emptyList()),
      ResponseField.forObject("shippingError", "shippingError", null, true, Collections.emptyList()),
      ResponseField.forList("discountCodeErrors", "discountCodeErrors", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * May be null. equals, hashCode and the marshaller each check for null before using it, and
     * callers of getCheckout must do the same.
     */
    final Checkout checkout;

    final List<LineItemError> lineItemErrors;

    /**
     * May be null, handled the same way as checkout.
     */
    final ShippingError shippingError;

    final List<DiscountCodeError> discountCodeErrors;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Holds the update result. checkout and shippingError may be null. typename and both error
     * lists are always passed to Utils.checkNotNull; an empty list is accepted.
     */
    public CheckoutShippingTimeUpdate(String typename, Checkout checkout, List<LineItemError> lineItemErrors, ShippingError shippingError, List<DiscountCodeError> discountCodeErrors) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.checkout = checkout;
      this.lineItemErrors = Utils.checkNotNull(lineItemErrors, "lineItemErrors == null");
      this.shippingError = shippingError;
      this.discountCodeErrors = Utils.checkNotNull(discountCodeErrors, "discountCodeErrors == null");
    }

    public Checkout getCheckout() {
      return this.checkout;
    }

    public List<LineItemError> getLineItemErrors() {
      return this.lineItemErrors;
    }

    public ShippingError getShippingError() {
      return this.shippingError;
    }

    public List<DiscountCodeError> getDiscountCodeErrors() {
      return this.discountCodeErrors;
    }

    /**
     * Writes the five entries in fields order. An absent checkout or shippingError is written as a
     * null marshaller for its field.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeObject(fields[1], checkout != null ? checkout.marshaller() : null);
          // The ListWriter receives a raw List, so each item is cast back to LineItemError. A list
          // holding any other type would throw ClassCastException here.
          writer.writeList(fields[2], lineItemErrors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((LineItemError) item).marshaller());
              }
            }
          });
          writer.writeObject(fields[3], shippingError != null ? shippingError.marshaller() : null);
          // Items are cast to this class's nested DiscountCodeError wrapper, not to the fragment
          // model app.model2.DiscountCodeError.
          writer.writeList(fields[4], discountCodeErrors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((DiscountCodeError) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override public String toString() {
      if (cachedToString == null) {
        // The lists are rendered by their own toString, so a long error list gives a long string.
        // It is still cached after the first call.
        cachedToString = "CheckoutShippingTimeUpdate{"
          + "__typename=" + typename + ", "
          + "checkout=" + checkout + ", "
          + "lineItemErrors=" + lineItemErrors + ", "
          + "shippingError=" + shippingError + ", "
          + "discountCodeErrors=" + discountCodeErrors
          + "}";
      }
      return cachedToString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckoutShippingTimeUpdate) {
        CheckoutShippingTimeUpdate that = (CheckoutShippingTimeUpdate) o;
        // typename and both lists are compared without null checks because the constructor rejects
        // null for them. List equality is order-sensitive, so the same errors in a different order
        // make two payloads unequal.
        return this.typename.equals(that.typename)
         && ((this.checkout == null) ? (that.checkout == null) : this.checkout.equals(that.checkout))
         && this.lineItemErrors.equals(that.lineItemErrors)
         && ((this.shippingError == null) ? (that.shippingError == null) : this.shippingError.equals(that.shippingError))
         && this.discountCodeErrors.equals(that.discountCodeErrors);
      }
      return false;
    }

    /**
     * Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, so field order
     * affects the result. For example, after typename the running value is 1000003 XOR
     * typename.hashCode(). A null checkout or shippingError contributes 0.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (checkout == null) ? 0 : checkout.hashCode();
        h *= 1000003;
        h ^= lineItemErrors.hashCode();
        h *= 1000003;
        h ^= (shippingError == null) ? 0 : shippingError.hashCode();
        h *= 1000003;
        h ^= discountCodeErrors.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Holds one mapper per nested type. Each is created with this mapper and reused for every
     * object and list item it reads.
     */
    public static final class CheckoutShippingTimeUpdateMapper implements ResponseFieldMapper<CheckoutShippingTimeUpdate> {
      final Checkout.CheckoutMapper checkoutMapper = new Checkout.CheckoutMapper();

      final LineItemError.LineItemErrorMapper lineItemErrorMapper = new LineItemError.LineItemErrorMapper();

      final ShippingError.ShippingErrorMapper shippingErrorMapper = new ShippingError.ShippingErrorMapper();

      final DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorMapper = new DiscountCodeError.DiscountCodeErrorMapper();

      @Override
      public CheckoutShippingTimeUpdate map(ResponseReader reader) {
        // Read first, following fields order. It must be present, because the constructor rejects
        // a null typename.
        final String typename = reader.readString(fields[0]);
        final Checkout checkout = reader.readObject(fields[1], new ResponseReader.ObjectReader<Checkout>() {
          @Override
          public Checkout read(ResponseReader reader) {
            return checkoutMapper.map(reader);
          }
        });
        // Each list element is read as an object and passed to the shared lineItemErrorMapper, so
        // an empty JSON array yields an empty list.
        final List<LineItemError> lineItemErrors = reader.readList(fields[2], new ResponseReader.ListReader<LineItemError>() {
          @Override
          public LineItemError read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LineItemError>() {
              @Override
              public LineItemError read(ResponseReader reader) {
                return lineItemErrorMapper.map(reader);
              }
            });
          }
        });
        // shippingError is marked optional, so a null value here goes to the constructor
        // unchanged.
        final ShippingError shippingError = reader.readObject(fields[3], new ResponseReader.ObjectReader<ShippingError>() {
          @Override
          public ShippingError read(ResponseReader reader) {
            return shippingErrorMapper.map(reader);
          }
        });
        // Elements become this class's nested DiscountCodeError wrapper. The app.model2 fragment
        // model is reached only through its Fragments.
        final List<DiscountCodeError> discountCodeErrors = reader.readList(fields[4], new ResponseReader.ListReader<DiscountCodeError>() {
          @Override
          public DiscountCodeError read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<DiscountCodeError>() {
              @Override
              public DiscountCodeError read(ResponseReader reader) {
                return discountCodeErrorMapper.map(reader);
              }
            });
          }
        });
        // The constructor checks the required values again, so a response missing __typename or
        // either list fails here rather than producing a partial payload.
        return new CheckoutShippingTimeUpdate(typename, checkout, lineItemErrors, shippingError, discountCodeErrors);
      }
    }
  }

  /**
   * The checkout returned by the mutation: its id, plus the CheckoutSummaryModel fragment held in
   * Fragments.
   */
  public static class Checkout {
    /**
     * The third entry is a fragment spread keyed on __typename and limited to the Checkout type.
     * It is read through readConditional, whose callback receives the resolved type name.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Checkout"))
    };

    final String typename;

    /**
     * Marked optional in fields, so it may be null. equals and hashCode both handle that case.
     */
    final String id;

    /**
     * Never null after construction. The summary values are reached only through getFragments();
     * typename and id are package-visible fields with no getters.
     */
    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Checkout(String typename, String id, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], id);
          // Fragment fields are written into the same object as typename and id. This matches the
          // document, which spreads the fragment inside the checkout selection.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override public String toString() {
      if (cachedToString == null) {
        cachedToString = "Checkout{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Checkout) {
        Checkout that = (Checkout) o;
        return this.typename.equals(that.typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CheckoutMapper implements ResponseFieldMapper<Checkout> {
      final Fragments.CheckoutFragmentsMapper checkoutFragmentsMapper = new Fragments.CheckoutFragmentsMapper();

      @Override
      public Checkout map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String id = reader.readString(fields[1]);
        // The Checkout constructor rejects null fragments. If the conditional read yields nothing,
        // the whole mapping fails instead of producing a Checkout without a summary.
        final Fragments fragments = reader.readConditional(fields[2], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            // The callback hands the fragments mapper the same reader that supplied typename and
            // id.
            return checkoutFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Checkout(typename, id, fragments);
      }
    }

    /**
     * Wraps the CheckoutSummary fragment. The constructor always passes it to Utils.checkNotNull, and equals
     * and hashCode dereference it directly.
     */
    public static class Fragments {
      final CheckoutSummary checkoutSummary;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(CheckoutSummary checkoutSummary) {
        this.checkoutSummary = Utils.checkNotNull(checkoutSummary, "checkoutSummaryModel == null");
      }

      public CheckoutSummary getCheckoutSummary() {
        return this.checkoutSummary;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The summary's own marshaller writes the fragment's fields into the enclosing
            // checkout object.
            final CheckoutSummary $checkoutSummary = checkoutSummary;
            if ($checkoutSummary != null) {
              $checkoutSummary.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "checkoutSummaryModel=" + checkoutSummary
            + "}";
        }
        return cachedToString;
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality rests entirely on CheckoutSummary.equals.
          return this.checkoutSummary.equals(that.checkoutSummary);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // Worked value: 1 times 1000003 gives 1000003, which is then XOR-ed with the summary's
          // hash.
          h ^= checkoutSummary.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Holds one CheckoutSummaryMapper and uses it for every checkout this mapper reads.
       */
      public static final class CheckoutFragmentsMapper {
        final CheckoutSummary.CheckoutSummaryMapper checkoutSummaryMapper = new CheckoutSummary.CheckoutSummaryMapper();

        /**
         * The result is passed to Utils.checkNotNull both here and in the Fragments constructor.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          // The summary is read from the checkout's own reader, so its fields come from the
          // checkout object itself and not from a nested one.
          CheckoutSummary checkoutSummary = checkoutSummaryMapper.map(reader);
          return new Fragments(Utils.checkNotNull(checkoutSummary, "checkoutSummaryModel == null"));
        }
      }
    }
  }

  /**
   * Wrapper for one entry of lineItemErrors. Only __typename is read directly; the rest of the
   * content lives in the LineItemErrorModel fragment.
   */
  public static class LineItemError {
    /**
     * __typename, then the fragment spread restricted to LineItemError. The mapper and marshaller
     * use indexes 0 and 1.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("LineItemError"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public LineItemError(String typename, Fragments fragments) {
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
          writer.writeString(fields[0], typename);
          // The fragment's fields are written after __typename into the same list-item object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override public String toString() {
      if (cachedToString == null) {
        cachedToString = "LineItemError{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LineItemError) {
        LineItemError that = (LineItemError) o;
        // Both fields are non-null by construction, so neither side needs a null branch.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCodeComputed) {
        // The result is (1 * 1000003 XOR typename hash) * 1000003 XOR fragments hash. Overflow
        // simply wraps around, as Java int multiplication does.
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

    public static final class LineItemErrorMapper implements ResponseFieldMapper<LineItemError> {
      final Fragments.LineItemErrorFragmentsMapper lineItemErrorFragmentsMapper = new Fragments.LineItemErrorFragmentsMapper();

      @Override
      public LineItemError map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // A null fragments result makes the LineItemError constructor throw, which fails the read
        // of the whole list.
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return lineItemErrorFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new LineItemError(typename, fragments);
      }
    }

    /**
     * Wraps the LineItemErrorModel fragment. It is always passed to Utils.checkNotNull in the constructor,
     * and equals and hashCode dereference it directly.
     */
    public static class Fragments {
      final LineItemErrorModel lineItemErrorModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(LineItemErrorModel lineItemErrorModel) {
        this.lineItemErrorModel = Utils.checkNotNull(lineItemErrorModel, "lineItemErrorModel == null");
      }

      public LineItemErrorModel getLineItemErrorModel() {
        return this.lineItemErrorModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The model's marshaller writes its fields into the enclosing list-item object.
            final LineItemErrorModel $lineItemErrorModel = lineItemErrorModel;
            if ($lineItemErrorModel != null) {
              $lineItemErrorModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "lineItemErrorModel=" + lineItemErrorModel
            + "}";
        }
        return cachedToString;
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality depends only on LineItemErrorModel.equals.
          return this.lineItemErrorModel.equals(that.lineItemErrorModel);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= lineItemErrorModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Creates one LineItemErrorModel mapper and uses it for every list item.
       */
      public static final class LineItemErrorFragmentsMapper {
        final LineItemErrorModel.LineItemErrorModelMapper lineItemErrorModelMapper = new LineItemErrorModel.LineItemErrorModelMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          LineItemErrorModel lineItemErrorModel = lineItemErrorModelMapper.map(reader);
          // This mapper only wraps the model and rejects null.
          return new Fragments(Utils.checkNotNull(lineItemErrorModel, "lineItemErrorModel == null"));
        }
      }
    }
  }

  /**
   * Wraps the optional shippingError. As with LineItemError, everything beyond __typename comes
   * from its fragment.
   */
  public static class ShippingError {
    /**
     * Indexes 0 and 1 are used by the mapper and marshaller below; the fragment spread is
     * restricted to ShippingError.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("ShippingError"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ShippingError(String typename, Fragments fragments) {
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
          writer.writeString(fields[0], typename);
          // Fragment fields go into the same object, after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override public String toString() {
      if (cachedToString == null) {
        cachedToString = "ShippingError{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShippingError) {
        ShippingError that = (ShippingError) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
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

    public static final class ShippingErrorMapper implements ResponseFieldMapper<ShippingError> {
      final Fragments.ShippingErrorFragmentsMapper shippingErrorFragmentsMapper = new Fragments.ShippingErrorFragmentsMapper();

      @Override
      public ShippingError map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // A null fragments result makes the ShippingError constructor throw.
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return shippingErrorFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ShippingError(typename, fragments);
      }
    }

    /**
     * Wraps the ShippingErrorModel fragment. It is always passed to Utils.checkNotNull in the constructor,
     * and equals and hashCode dereference it directly.
     */
    public static class Fragments {
      final ShippingErrorModel shippingErrorModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ShippingErrorModel shippingErrorModel) {
        this.shippingErrorModel = Utils.checkNotNull(shippingErrorModel, "shippingErrorModel == null");
      }

      public ShippingErrorModel getShippingErrorModel() {
        return this.shippingErrorModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ShippingErrorModel $shippingErrorModel = shippingErrorModel;
            if ($shippingErrorModel != null) {
              $shippingErrorModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "shippingErrorModel=" + shippingErrorModel
            + "}";
        }
        return cachedToString;
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality depends only on ShippingErrorModel.equals.
          return this.shippingErrorModel.equals(that.shippingErrorModel);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= shippingErrorModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class ShippingErrorFragmentsMapper {
        /**
         * One ShippingErrorModel mapper, created with this mapper and reused for every read.
         */
        final ShippingErrorModel.ShippingErrorMapper shippingErrorModelMapper = new ShippingErrorModel.ShippingErrorMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          ShippingErrorModel shippingErrorModel = shippingErrorModelMapper.map(reader);
          // Wraps the model and rejects null before the Fragments constructor checks it again.
          return new Fragments(Utils.checkNotNull(shippingErrorModel, "shippingErrorModel == null"));
        }
      }
    }
  }

  /**
   * Wraps one entry of discountCodeErrors. Its simple name is the same as
   * app.model2.DiscountCodeError, so inside this class the fragment model is always written with
   * its full package name.
   */
  public static class DiscountCodeError {
    /**
     * __typename, then the fragment spread restricted to DiscountCodeError, used by index in the
     * mapper and marshaller.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("DiscountCodeError"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public DiscountCodeError(String typename, Fragments fragments) {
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
          writer.writeString(fields[0], typename);
          // Fragment fields are written into the same list-item object as __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override public String toString() {
      if (cachedToString == null) {
        cachedToString = "DiscountCodeError{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DiscountCodeError) {
        DiscountCodeError that = (DiscountCodeError) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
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

    public static final class DiscountCodeErrorMapper implements ResponseFieldMapper<DiscountCodeError> {
      final Fragments.DiscountCodeErrorFragmentsMapper discountCodeErrorFragmentsMapper = new Fragments.DiscountCodeErrorFragmentsMapper();

      @Override
      public DiscountCodeError map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // A null fragments result makes the DiscountCodeError constructor throw and fails the list
        // read.
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return discountCodeErrorFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new DiscountCodeError(typename, fragments);
      }
    }

    /**
     * Wraps the DiscountCodeErrorModel fragment. It is always passed to Utils.checkNotNull in the
     * constructor, and equals and hashCode dereference it directly.
     */
    public static class Fragments {
      /**
       * Fully qualified because, inside this class, the simple name DiscountCodeError means the
       * enclosing wrapper. The member class shadows the imported app.model2 type.
       */
      final app.model2.DiscountCodeError discountCodeErrorModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(app.model2.DiscountCodeError discountCodeErrorModel) {
        this.discountCodeErrorModel = Utils.checkNotNull(discountCodeErrorModel, "discountCodeErrorModel == null");
      }

      public app.model2.DiscountCodeError getDiscountCodeErrorModel() {
        return this.discountCodeErrorModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final app.model2.DiscountCodeError $discountCodeErrorModel = discountCodeErrorModel;
            if ($discountCodeErrorModel != null) {
              // The model's own marshaller writes the discount code fields into the enclosing
              // item.
              $discountCodeErrorModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "discountCodeErrorModel=" + discountCodeErrorModel
            + "}";
        }
        return cachedToString;
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality depends only on the fragment model's equals.
          return this.discountCodeErrorModel.equals(that.discountCodeErrorModel);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // Worked value: 1000003 XOR the model's hash.
          h ^= discountCodeErrorModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class DiscountCodeErrorFragmentsMapper {
        /**
         * Named by its full path for the same shadowing reason as the field above.
         */
        final app.model2.DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorModelMapper = new app.model2.DiscountCodeError.DiscountCodeErrorMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // Wraps the model; a null result fails here before reaching the Fragments constructor.
          app.model2.DiscountCodeError discountCodeErrorModel = discountCodeErrorModelMapper.map(reader);
          return new Fragments(Utils.checkNotNull(discountCodeErrorModel, "discountCodeErrorModel == null"));
        }
      }
    }
  }
}
