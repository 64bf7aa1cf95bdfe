/*
 * Builds and sends a GraphQL mutation that updates a checkout's shipping address or pick-up
 * location, then turns the JSON reply into immutable value objects. Callers create it through
 * Builder or the constructor, which packs the arguments into Variables. Variables exposes them
 * both as a map and as a marshaller that writes the request variables. On reply, parse hands the
 * source to Apollo's parser, which drives Data.Mapper down through the nested mappers and finally
 * into the app.model2 fragment models. Each value class memoizes its toString and hashCode, and
 * can write itself back in the same field order it was read.
 */
package app.mutation;

import app.model2.DateBlockModel;
import app.model2.DiscountCodeError;
import app.model2.LineItemErrorModel;
import app.model2.ShippingErrorModel;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.sylatra.data.type.AddressInput;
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

/**
 * Data is both the raw and the wrapped result type, because wrapData returns its argument
 * unchanged.
 */
public final class CheckoutSubmitAddressMutation implements Mutation<CheckoutSubmitAddressMutation.Data, CheckoutSubmitAddressMutation.Data, CheckoutSubmitAddressMutation.Variables> {
  /**
   * Minified once, at class initialization. The selection set here fixes the JSON shape that every
   * RESPONSE_FIELDS array and mapper below reads, so adding or removing a selected field means
   * changing the matching ResponseField entry, constructor, marshaller, equals and hashCode
   * together. The ProductStockInfo and HourPickerModel fragments are parsed by the app.model2
   * mappers, not by code in this class.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation checkoutSubmitAddress($checkoutId: String!, $pickUpLocation: String, $shippingAddress : AddressInput) {\n" +
          "  checkoutShippingAddressUpdate(checkoutId : $checkoutId, pickUpLocation: $pickUpLocation, shippingAddress : $shippingAddress) {\n" +
          "    __typename\n" +
          "    checkout {\n" +
          "      __typename\n" +
          "      id\n" +
          "      availableTimeBlocks {\n" +
          "        __typename\n" +
          "        ...DateBlockModel\n" +
          "      }\n" +
          "    }\n" +
          "    lineItemErrors {\n" +
          "      __typename\n" +
          "      ...LineItemErrorModel\n" +
          "    }\n" +
          "    shippingError {\n" +
          "      __typename\n" +
          "      ...ShippingErrorModel\n" +
          "    }\n" +
          "    discountCodeErrors {\n" +
          "      __typename\n" +
          "      ...DiscountCodeErrorModel\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment LineItemErrorModel on LineItemError {\n" +
          "  __typename\n" +
          "  variantId\n" +
          "  errorCode\n" +
          "  errorMessage\n" +
          "  availability\n" +
          "  productVariant {\n" +
          "    __typename\n" +
          "    name\n" +
          "    product {\n" +
          "      __typename\n" +
          "      name\n" +
          "    }\n" +
          "  }\n" +
          "  productStockInfo {\n" +
          "    __typename\n" +
          "    ...ProductStockInfo\n" +
          "  }\n" +
          "}\n" +
          "fragment ProductStockInfo on ProductStockInfo {\n" +
          "  __typename\n" +
          "  stockStatus\n" +
          "  minInCart\n" +
          "  maxInCart\n" +
          "  availableQuantity\n" +
          "  availableStock\n" +
          "}\n" +
          "fragment ShippingErrorModel on ShippingError {\n" +
          "  __typename\n" +
          "  errorCode\n" +
          "}\n" +
          "fragment DiscountCodeErrorModel on DiscountCodeError {\n" +
          "  __typename\n" +
          "  errorCode\n" +
          "  errorMessage\n" +
          "  discountCode\n" +
          "  oldDiscountAmount\n" +
          "  newDiscountAmount\n" +
          "}\n" +
          "fragment DateBlockModel on DateBlock {\n" +
          "  __typename\n" +
          "  date\n" +
          "  schedule {\n" +
          "    __typename\n" +
          "    ...HourPickerModel\n" +
          "  }\n" +
          "}\n" +
          "fragment HourPickerModel on HourPicker {\n" +
          "  __typename\n" +
          "  start\n" +
          "  end\n" +
          "  available\n" +
          "  fullShipment\n" +
          "  lackOfProduct\n" +
          "}");
  /**
   * A single shared instance whose name matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "checkoutSubmitAddress";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object.
   */
  private final Variables variables;

  /**
   * checkoutId is required. The two optional values must still be non-null Input wrappers: pass
   * Input.absent() to leave a variable out, not null, or the constructor throws.
   */
  public CheckoutSubmitAddressMutation(String checkoutId, Input<String> pickUpLocation, Input<AddressInput> shippingAddress) {
    if (checkoutId == null) {
      throw new NullPointerException("checkoutId == null");
    }
      if (pickUpLocation == null) {
          throw new NullPointerException("pickUpLocation == null");
      }
      if (shippingAddress == null) {
          throw new NullPointerException("shippingAddress == null");
      }
      // Built eagerly, so Variables.valueMap already holds its final contents by the time the
      // constructor returns.
      variables = new Variables(checkoutId, pickUpLocation, shippingAddress);
  }


  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<CheckoutSubmitAddressMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // SimpleOperationResponseParser reads the JSON and builds Data through responseFieldMapper(),
    // using the given adapters for any custom scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<CheckoutSubmitAddressMutation.Data> parse(BufferedSource source) throws IOException {
    // Falls back to the default scalar adapters. Callers that need custom scalar mappings must use
    // the two-argument overload.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string. It is not derived from QUERY_DOCUMENT at run time, so
    // editing the document does not change it.
    return "a3fb9a4613dc530962409b2995cab9fec29b4b28368ee6e7cf175fe29b9de91a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call creates a fresh Data.Mapper, and that mapper creates its own chain of child
    // mappers once at construction.
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the three variables and exposes them two ways, a map and a marshaller, which apply the
   * same rule. checkoutId is always present; pickUpLocation and shippingAddress appear only when
   * their Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final String checkoutId;
    private final Input<String> pickUpLocation;
    private final Input<AddressInput> shippingAddress;
        /**
         * A LinkedHashMap keeps insertion order, so entries come out in the order checkoutId,
         * pickUpLocation, shippingAddress. Being transient, the map is skipped by Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap =new LinkedHashMap<>();

    Variables(String checkoutId, Input<String> pickUpLocation, Input<AddressInput> shippingAddress) {
      this.checkoutId = checkoutId;
      this.pickUpLocation = pickUpLocation;
      this.shippingAddress = shippingAddress;
      // Put without a check, because both the constructor and Builder.build reject a null
      // checkoutId before this point.
      valueMap.put("checkoutId", checkoutId);
      // "Defined" and "non-null" are separate conditions. If Builder.pickUpLocation(null) was
      // called, the key is present with a null value. If the setter was never called, the key is
      // missing entirely.
      if (pickUpLocation.defined) {
        valueMap.put("pickUpLocation", pickUpLocation.value);
      }
      if (shippingAddress.defined) {
        valueMap.put("shippingAddress", shippingAddress.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the backing map. Callers cannot modify it, and the backing map
      // itself is not changed after the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes variables in the same order as valueMap. The marshaller reads the final fields, so
      // it produces the same output each time it is used.
      return new InputFieldMarshaller() {
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("checkoutId", checkoutId);
          if (pickUpLocation.defined) {
            // An Input that is defined but holds null is written as an explicit null, which is
            // different from leaving the variable out.
            writer.writeString("pickUpLocation", pickUpLocation.value != null ? (String) pickUpLocation.value : null);
          }
          if (shippingAddress.defined) {
            // A non-null AddressInput is serialized through its own marshaller as a nested object.
            // A defined null is written as a null object.
            writer.writeObject("shippingAddress", shippingAddress.value != null ? shippingAddress.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Gathers the arguments one by one. build() can be called more than once, and each call creates
   * a new mutation from the current values.
   */
  public static final class Builder {
    private String checkoutId;
    /**
     * Both optional variables start as absent. Any setter that is never called leaves its variable
     * out of both valueMap and the written variables.
     */
    private Input<String> pickUpLocation = Input.absent();
    private Input<AddressInput> shippingAddress= Input.absent();


    Builder() {
    }

    public Builder checkoutId(String checkoutId) {
      this.checkoutId = checkoutId;
      return this;
    }

    public Builder pickUpLocation(String pickUpLocation) {
      // Input.fromNullable marks the variable as defined even when the argument is null. So
      // calling this setter with null sends an explicit null rather than omitting the variable.
      this.pickUpLocation = Input.fromNullable(pickUpLocation);
      return this;
    }

    public Builder shippingAddress(AddressInput shippingAddress) {
      this.shippingAddress =  Input.fromNullable(shippingAddress);
      return this;
    }


    public CheckoutSubmitAddressMutation build() {
      // Fails fast with the same message the constructor uses, before any Input objects are handed
      // over.
      Utils.checkNotNull(checkoutId, "checkoutId == null");
      return new CheckoutSubmitAddressMutation(checkoutId, pickUpLocation, shippingAddress);
    }
  }

  /**
   * The root of the response. It holds the single mutation result field, which Apollo builds from
   * and writes back to the top-level JSON object.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds each of the field's three arguments to the mutation variable of the
     * same name ("kind" set to "Variable"), so the values come from Variables rather than
     * literals. The true flag marks the field optional, which is why the field below may be null.
     * Index 0 is shared by the marshaller and the mapper.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
            ResponseField.forObject("checkoutShippingAddressUpdate", "checkoutShippingAddressUpdate",
                    new UnmodifiableMapBuilder<String, Object>(3)
                            .put("checkoutId", new UnmodifiableMapBuilder<String, Object>(2)
                                    .put("kind", "Variable")
                                    .put("variableName", "checkoutId")
                                    .build())
                            .put("pickUpLocation", new UnmodifiableMapBuilder<String, Object>(2)
                                    .put("kind", "Variable")
                                    .put("variableName", "pickUpLocation")
                                    .build())
                              .put("shippingAddress", new UnmodifiableMapBuilder<String, Object>(2)
                              .put("kind", "Variable")
                              .put("variableName", "shippingAddress")
                              .build())
                            .build(), true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * May be null, since RESPONSE_FIELDS[0] is marked optional and the constructor does not check
   * it.
   */
  final CheckoutShippingAddressUpdate checkoutShippingAddressUpdate;

  /**
   * The memo fields are volatile so that a value cached by one thread becomes visible to others.
   * Two threads calling at once may each compute the value, but they compute it from the same
   * final field.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a valid hash. Without it, a computed hash of 0 would
   * look uncached and be recomputed on every call.
   */
  private transient volatile boolean $hashCodeMemoized;

  public Data(CheckoutShippingAddressUpdate checkoutShippingAddressUpdate) {
    this.checkoutShippingAddressUpdate = checkoutShippingAddressUpdate;
  }

  public CheckoutShippingAddressUpdate checkoutShippingAddressUpdate() {
    return this.checkoutShippingAddressUpdate;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        // A null result is written as a JSON null object, not skipped.
        writer.writeObject(RESPONSE_FIELDS[0], checkoutShippingAddressUpdate != null ? checkoutShippingAddressUpdate.marshaller() : null);
      }
    };
  }

  @Override public String toString() {
    if ($toString == null) {
      // Built on first use from the nested object's own toString. The cached text therefore
      // includes the whole tree as it was formatted at that moment.
      $toString = "Data{"
        + "checkoutShippingAddressUpdate=" + checkoutShippingAddressUpdate
        + "}";
    }
    return $toString;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Data) {
      Data that = (Data) o;
      // Null-safe comparison: two Data objects whose update is null are equal.
      return ((this.checkoutShippingAddressUpdate == null) ? (that.checkoutShippingAddressUpdate == null) : this.checkoutShippingAddressUpdate.equals(that.checkoutShippingAddressUpdate));
    }
    return false;
  }

  @Override public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each field is mixed in by multiplying by 1000003 and then XOR-ing the field's hash. For
      // example, with a null update, h = 1 × 1000003 = 1000003, and XOR with 0 leaves 1000003.
      int h = 1;
      h *= 1000003;
      h ^= (checkoutShippingAddressUpdate == null) ? 0 : checkoutShippingAddressUpdate.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<Data> {
    /**
     * Created once per Data.Mapper and reused every time map is called.
     */
    final CheckoutShippingAddressUpdate.CheckoutShippingAddressUpdateMapper checkoutShippingAddressUpdateFieldMapper = new CheckoutShippingAddressUpdate.CheckoutShippingAddressUpdateMapper();

    @Override
    public Data map(ResponseReader reader) {
      // The callback maps the nested JSON object with the shared child mapper. The result can be
      // null, which Data accepts.
      final CheckoutShippingAddressUpdate checkoutShippingAddressUpdate = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<CheckoutShippingAddressUpdate>() {
        public CheckoutShippingAddressUpdate read(ResponseReader reader) {
          return checkoutShippingAddressUpdateFieldMapper.map(reader);
        }
      });
      return new Data(checkoutShippingAddressUpdate);
    }
  }
}

  /**
   * The mutation's result. It carries the optional updated checkout, an optional shipping error,
   * and two required lists of line-item and discount-code errors.
   */
  public static class CheckoutShippingAddressUpdate {
  /**
   * The index order (0 __typename, 1 checkout, 2 lineItemErrors, 3 shippingError, 4
   * discountCodeErrors) is the order both the marshaller and the mapper use. Only checkout and
   * shippingError are flagged optional; the two lists are flagged required.
   */
  static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forObject("checkout", "checkout", null, true, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forList("lineItemErrors", "lineItemErrors", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forObject("shippingError", "shippingError", null, true, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forList("discountCodeErrors", "discountCodeErrors", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String typename;

  final Checkout checkout;

  final List<LineItemError> lineItemErrors;

  final ShippingError shippingError;

  final List<DiscountCodeError> discountCodeErrors;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public CheckoutShippingAddressUpdate(String typename, Checkout checkout, List<LineItemError> lineItemErrors, ShippingError shippingError, List<DiscountCodeError> discountCodeErrors) {
    // These null checks match the optional flags in RESPONSE_FIELDS. The typename and both lists
    // must be non-null, while checkout and shippingError may be null. A reply missing a required
    // value fails here.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.checkout = checkout;
    this.lineItemErrors = Utils.checkNotNull(lineItemErrors, "lineItemErrors == null");
    this.shippingError = shippingError;
    this.discountCodeErrors = Utils.checkNotNull(discountCodeErrors, "discountCodeErrors == null");
  }

  public Checkout checkout() {
    return this.checkout;
  }

  public List<DiscountCodeError> discountCodeErrors() {
    return this.discountCodeErrors;
  }

  public List<LineItemError> lineItemErrors() {
    return this.lineItemErrors;
  }

  public ShippingError shippingError() {
    return this.shippingError;
  }

  /**
   * Writes the fields in RESPONSE_FIELDS index order. The nullable objects are written as null
   * when absent, and the two lists are always written.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(RESPONSE_FIELDS[0], typename);
        writer.writeObject(RESPONSE_FIELDS[1], checkout != null ? checkout.marshaller() : null);
        writer.writeList(RESPONSE_FIELDS[2], lineItemErrors, new ResponseWriter.ListWriter() {
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // The writer passes a raw List, so each item is cast back to LineItemError. The list
            // must contain only that type, or the cast throws ClassCastException.
            for (Object items1 : items) {
              listItemWriter.writeObject(((LineItemError) items1).marshaller());
            }
          }
        });
        writer.writeObject(RESPONSE_FIELDS[3], shippingError != null ? shippingError.marshaller() : null);
        writer.writeList(RESPONSE_FIELDS[4], discountCodeErrors, new ResponseWriter.ListWriter() {
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object items1 : items) {
              // This is the nested DiscountCodeError class, not the imported model of the same
              // simple name.
              listItemWriter.writeObject(((DiscountCodeError) items1).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "CheckoutShippingAddressUpdate{"
              + "__typename=" + typename + ", "
              + "checkout=" + checkout + ", "
              + "lineItemErrors=" + lineItemErrors + ", "
              + "shippingError=" + shippingError + ", "
              + "discountCodeErrors=" + discountCodeErrors
              + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CheckoutShippingAddressUpdate) {
      CheckoutShippingAddressUpdate that = (CheckoutShippingAddressUpdate) o;
      // typename and both lists are compared directly, since the constructor guarantees they are
      // non-null. The lists use List.equals, which compares elements in order, so the same errors
      // in a different order are not equal.
      return this.typename.equals(that.typename)
              && ((this.checkout == null) ? (that.checkout == null) : this.checkout.equals(that.checkout))
              && this.lineItemErrors.equals(that.lineItemErrors)
              && ((this.shippingError == null) ? (that.shippingError == null) : this.shippingError.equals(that.shippingError))
              && this.discountCodeErrors.equals(that.discountCodeErrors);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Five rounds of multiply-by-1000003 then XOR, one per field, in constructor order. Int
      // overflow wraps silently, which is fine for a hash. A null checkout or shippingError
      // contributes 0 to its XOR step.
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
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class CheckoutShippingAddressUpdateMapper implements ResponseFieldMapper<CheckoutShippingAddressUpdate> {
    /**
     * All four child mappers are created once per CheckoutShippingAddressUpdateMapper and shared
     * across every element of both lists.
     */
    final   Checkout.CheckoutMapper checkoutFieldMapper = new   Checkout.CheckoutMapper();

    final   LineItemError.Mapper lineItemErrorFieldMapper = new   LineItemError.Mapper();

    final   ShippingError.Mapper shippingErrorFieldMapper = new   ShippingError.Mapper();

    final   DiscountCodeError.Mapper discountCodeErrorFieldMapper = new   DiscountCodeError.Mapper();


    @Override
    public CheckoutShippingAddressUpdate map(ResponseReader reader) {
      // Fields are read in RESPONSE_FIELDS index order, each by its own ResponseField descriptor.
      final String __typename = reader.readString(RESPONSE_FIELDS[0]);
      final Checkout checkout = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<Checkout>() {
        public Checkout read(ResponseReader reader) {
          return checkoutFieldMapper.map(reader);
        }
      });
      // Each list element is read as a nested object, and the same LineItemError.Mapper is reused
      // for every element. The outer cast only restates the reader's generic type.
      final List<LineItemError> lineItemErrors = reader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<  LineItemError>() {
        public   LineItemError read(ResponseReader.ListItemReader listItemReader) {
          return (  LineItemError) listItemReader.readObject(new ResponseReader.ObjectReader<  LineItemError>() {
            public   LineItemError read(ResponseReader reader) {
              return lineItemErrorFieldMapper.map(reader);
            }
          });
        }
      });
      final ShippingError shippingError = reader.readObject(RESPONSE_FIELDS[3], new ResponseReader.ObjectReader<ShippingError>() {
        public ShippingError read(ResponseReader reader) {
          return shippingErrorFieldMapper.map(reader);
        }
      });
      final List<DiscountCodeError> discountCodeErrors = reader.readList(RESPONSE_FIELDS[4], new ResponseReader.ListReader<DiscountCodeError>() {
        public DiscountCodeError read(ResponseReader.ListItemReader listItemReader) {
          return (DiscountCodeError) listItemReader.readObject(new ResponseReader.ObjectReader<DiscountCodeError>() {
            public DiscountCodeError read(ResponseReader reader) {
              return discountCodeErrorFieldMapper.map(reader);
            }
          });
        }
      });
      // Required-field checks happen in the constructor, so a missing __typename or list in the
      // reply throws here rather than during reading.
      return new CheckoutShippingAddressUpdate(__typename, checkout, lineItemErrors, shippingError, discountCodeErrors);
    }
  }
}

  /**
   * One discount-code error from the reply. Its own data lives in the app.model2.DiscountCodeError
   * fragment model, held inside Fragments, and this wrapper adds only the __typename.
   */
  public static class DiscountCodeError {
  /**
   * The second entry is a fragment pseudo-field keyed on __typename, with the type condition list
   * {"DiscountCodeError"}. The mapper passes it to readConditional to select the fragment.
   */
  static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"DiscountCodeError"}))
  };

  final String typename;

  private final Fragments fragments;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Both values are required. A null fragments, such as one produced when the conditional read
   * yields nothing, is rejected here.
   */
  public DiscountCodeError(String typename, Fragments fragments) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.fragments = Utils.checkNotNull(fragments, "fragments == null");
  }

  public Fragments fragments() {
    return this.fragments;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(RESPONSE_FIELDS[0], typename);
        // The fragment's fields are written into the same JSON object as __typename, not nested
        // under a separate key. This matches how the query spreads the fragment.
        fragments.marshaller().marshal(writer);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "DiscountCodeError{"
              + "__typename=" + typename + ", "
              + "fragments=" + fragments
              + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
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

  public static class Fragments {
    /**
     * The fully qualified name is required because the enclosing nested class DiscountCodeError
     * hides the imported model with the same simple name.
     */
    final app.model2.DiscountCodeError discountCodeErrorModel;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Fragments(app.model2.DiscountCodeError discountCodeErrorModel) {
      this.discountCodeErrorModel = Utils.checkNotNull(discountCodeErrorModel, "discountCodeErrorModel == null");
    }

    public app.model2.DiscountCodeError discountCodeErrorModel() {
      return this.discountCodeErrorModel;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // Copies the field into a local before the null check, then hands the same writer to the
          // model's marshaller so its fields land alongside __typename.
          final app.model2.DiscountCodeError discountCodeErrorModel = Fragments.this.discountCodeErrorModel;
          if (discountCodeErrorModel != null) {
            discountCodeErrorModel.marshaller().marshal(writer);
          }
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Fragments{"
                + "discountCodeErrorModel=" + discountCodeErrorModel
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Fragments) {
        Fragments that = (Fragments) o;
        // Equality depends only on the wrapped model's equals, which the constructor guarantees is
        // non-null.
        return this.discountCodeErrorModel.equals(that.discountCodeErrorModel);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= discountCodeErrorModel.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper {
      /**
       * Created once per Fragments.Mapper and reused for each discount-code error in the list.
       */
      final app.model2.DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorModelFieldMapper = new app.model2.DiscountCodeError.DiscountCodeErrorMapper();

      public Fragments map(ResponseReader reader, String conditionalType) {
        // Reads the fragment's fields from the same reader as the parent object, because a spread
        // fragment's fields sit at the same JSON level as __typename.
        app.model2.DiscountCodeError discountCodeErrorModel = discountCodeErrorModelFieldMapper.map(reader);
        return new Fragments(Utils.checkNotNull(discountCodeErrorModel, "discountCodeErrorModel == null"));
      }
    }
  }

  public static final class Mapper implements ResponseFieldMapper<DiscountCodeError> {
    final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

    @Override
    public DiscountCodeError map(ResponseReader reader) {
      final String __typename = reader.readString(RESPONSE_FIELDS[0]);
      // readConditional uses the fragment descriptor at index 1. The callback receives the
      // conditional type together with a reader positioned on this object.
      final Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
        public Fragments read(String conditionalType, ResponseReader reader) {
          return fragmentsFieldMapper.map(reader, conditionalType);
        }
      });
      return new DiscountCodeError(__typename, fragments);
    }
  }
}

  /**
   * One shipping error. It is built from __typename plus a ShippingErrorModel fragment, using the
   * same typename-plus-Fragments layout as the other error wrappers.
   */
  public static class ShippingError {
  /**
   * The type condition list {"ShippingError"} must match the type named in the query's
   * ShippingErrorModel fragment for the conditional read to apply.
   */
  static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"ShippingError"}))
  };

  final String typename;

  private final Fragments fragments;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Both arguments must be non-null. The enclosing result still allows the whole ShippingError to
   * be null, since its field is optional.
   */
  public ShippingError(String typename, Fragments fragments) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.fragments = Utils.checkNotNull(fragments, "fragments == null");
  }

  public Fragments fragments() {
    return this.fragments;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(RESPONSE_FIELDS[0], typename);
        // The fragment writes its fields straight into the current object after __typename,
        // mirroring the flat JSON the mapper reads.
        fragments.marshaller().marshal(writer);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ShippingError{"
              + "__typename=" + typename + ", "
              + "fragments=" + fragments
              + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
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

  public static class Fragments {
    /**
     * Always non-null once constructed, because the constructor checks it.
     */
    final ShippingErrorModel shippingErrorModel;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Fragments(ShippingErrorModel shippingErrorModel) {
      this.shippingErrorModel = Utils.checkNotNull(shippingErrorModel, "shippingErrorModel == null");
    }

    public ShippingErrorModel shippingErrorModel() {
      return this.shippingErrorModel;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          final ShippingErrorModel shippingErrorModel = Fragments.this.shippingErrorModel;
          if (shippingErrorModel != null) {
            shippingErrorModel.marshaller().marshal(writer);
          }
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Fragments{"
                + "shippingErrorModel=" + shippingErrorModel
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Fragments) {
        Fragments that = (Fragments) o;
        // Two Fragments objects are equal exactly when their wrapped ShippingErrorModel values are
        // equal.
        return this.shippingErrorModel.equals(that.shippingErrorModel);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= shippingErrorModel.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper {
      final ShippingErrorModel.ShippingErrorMapper shippingErrorModelFieldMapper = new ShippingErrorModel.ShippingErrorMapper();

      public Fragments map(ResponseReader reader, String conditionalType) {
        // The model is read from the parent's reader, then checked for null before wrapping. This
        // gives a clearer message than failing later in the constructor.
        ShippingErrorModel shippingErrorModel = shippingErrorModelFieldMapper.map(reader);
        return new Fragments(Utils.checkNotNull(shippingErrorModel, "shippingErrorModel == null"));
      }
    }
  }

  public static final class Mapper implements ResponseFieldMapper<ShippingError> {
    final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

    @Override
    public ShippingError map(ResponseReader reader) {
      final String __typename = reader.readString(RESPONSE_FIELDS[0]);
      // The result of the conditional read goes straight to the ShippingError constructor, which
      // rejects null.
      final Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
        public Fragments read(String conditionalType, ResponseReader reader) {
          return fragmentsFieldMapper.map(reader, conditionalType);
        }
      });
      return new ShippingError(__typename, fragments);
    }
  }
}

  /**
   * One line-item error. It uses the same layout as the other error wrappers, with the
   * LineItemErrorModel fragment carrying the variant, error, availability and stock data selected
   * in the query.
   */
  public static class LineItemError{
  /**
   * {"LineItemError"} is the type condition checked against the __typename read at index 0.
   */
  static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"LineItemError"}))
  };

  final String typename;

  private final Fragments fragments;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public LineItemError(String typename, Fragments fragments) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.fragments = Utils.checkNotNull(fragments, "fragments == null");
  }

  public Fragments fragments() {
    return this.fragments;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(RESPONSE_FIELDS[0], typename);
        // Writes __typename first and then the fragment's fields into the same object, in the
        // order the mapper reads them.
        fragments.marshaller().marshal(writer);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "LineItemError{"
              + "__typename=" + typename + ", "
              + "fragments=" + fragments
              + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof   LineItemError) {
        LineItemError that = (LineItemError) o;
      // typename and fragments are non-null by construction, so both are compared without null
      // guards.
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
      // Example of the combination: h = (1000003 ^ typename.hashCode()) × 1000003, then XOR with
      // fragments.hashCode(). Fields that are equal always produce equal hashes.
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= fragments.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static class Fragments {
    final LineItemErrorModel lineItemErrorModel;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Fragments(LineItemErrorModel lineItemErrorModel) {
      this.lineItemErrorModel = Utils.checkNotNull(lineItemErrorModel, "lineItemErrorModel == null");
    }

    public LineItemErrorModel lineItemErrorModel() {
      return this.lineItemErrorModel;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          final LineItemErrorModel lineItemErrorModel = Fragments.this.lineItemErrorModel;
          if (lineItemErrorModel != null) {
            lineItemErrorModel.marshaller().marshal(writer);
          }
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Fragments{"
                + "lineItemErrorModel=" + lineItemErrorModel
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Fragments) {
        Fragments that = (Fragments) o;
        return this.lineItemErrorModel.equals(that.lineItemErrorModel);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= lineItemErrorModel.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper {
      /**
       * A single LineItemErrorModel mapper, reused for every element the parent list reader
       * produces.
       */
      final LineItemErrorModel.LineItemErrorModelMapper lineItemErrorModelFieldMapper = new LineItemErrorModel.LineItemErrorModelMapper();

      public Fragments map(ResponseReader reader, String conditionalType) {
        // The mapper reads directly from the element's reader, since the fragment's fields are
        // flattened into the list element's JSON object.
        LineItemErrorModel lineItemErrorModel = lineItemErrorModelFieldMapper.map(reader);
        return new Fragments(Utils.checkNotNull(lineItemErrorModel, "lineItemErrorModel == null"));
      }
    }
  }

  public static final class Mapper implements ResponseFieldMapper<  LineItemError> {
    final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

    @Override
    public   LineItemError map(ResponseReader reader) {
      final String __typename = reader.readString(RESPONSE_FIELDS[0]);
      // The fragments come from the index-1 descriptor, which carries the type condition. A null
      // result makes the LineItemError constructor throw.
      final Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
        public Fragments read(String conditionalType, ResponseReader reader) {
          return fragmentsFieldMapper.map(reader, conditionalType);
        }
      });
      return new   LineItemError(__typename, fragments);
    }
  }
}

  /**
   * The updated checkout returned by the mutation: its typename, an optional id, and the list of
   * available time blocks.
   */
  public static class Checkout {
  /**
   * id is flagged optional and may be null. availableTimeBlocks is flagged required, so the reply
   * must contain the list, although it may be empty.
   */
  static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forString("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forList("availableTimeBlocks", "availableTimeBlocks", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String typename;

  final String id;

  final List<AvailableTimeBlock> availableTimeBlocks;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * typename and the list are checked for null, but id is not, matching the optional flags in
   * RESPONSE_FIELDS.
   */
  public Checkout(String typename, String id, List<AvailableTimeBlock> availableTimeBlocks) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = id;
    this.availableTimeBlocks = Utils.checkNotNull(availableTimeBlocks, "availableTimeBlocks == null");
  }

  public List<AvailableTimeBlock> availableTimeBlocks() {
    return this.availableTimeBlocks;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(RESPONSE_FIELDS[0], typename);
        writer.writeString(RESPONSE_FIELDS[1], id);
        writer.writeList(RESPONSE_FIELDS[2], availableTimeBlocks, new ResponseWriter.ListWriter() {
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object items1 : items) {
              // Each element is cast back to AvailableTimeBlock and written through its own
              // marshaller, so the list must contain only that type.
              listItemWriter.writeObject(((AvailableTimeBlock) items1).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "Checkout{"
              + "__typename=" + typename + ", "
              + "id=" + id + ", "
              + "availableTimeBlocks=" + availableTimeBlocks
              + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Checkout) {
      Checkout that = (Checkout) o;
      // id uses a null-safe comparison because it is the only optional field. The list is compared
      // element by element in order.
      return this.typename.equals(that.typename)
              && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
              && this.availableTimeBlocks.equals(that.availableTimeBlocks);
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
      // A null id contributes 0 to this XOR step, so a null id and an id whose hash is 0 mix in
      // the same way.
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= availableTimeBlocks.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class CheckoutMapper implements ResponseFieldMapper<Checkout> {
    /**
     * Created once per CheckoutMapper and shared across all the time blocks in the list.
     */
    final AvailableTimeBlock.Mapper availableTimeBlockFieldMapper = new AvailableTimeBlock.Mapper();

    @Override
    public Checkout map(ResponseReader reader) {
      final String __typename = reader.readString(RESPONSE_FIELDS[0]);
      final String id = reader.readString(RESPONSE_FIELDS[1]);
      // Each list element is read as an object and mapped by the shared AvailableTimeBlock.Mapper.
      // The list keeps the reply's order.
      final List<AvailableTimeBlock> availableTimeBlocks = reader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<AvailableTimeBlock>() {
        public AvailableTimeBlock read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<AvailableTimeBlock>() {
            public AvailableTimeBlock read(ResponseReader reader) {
              return availableTimeBlockFieldMapper.map(reader);
            }
          });
        }
      });
      return new Checkout(__typename, id, availableTimeBlocks);
    }
  }
}

  /**
   * One available time block. It wraps the DateBlockModel fragment, which holds the date and its
   * hour schedule as selected by the query.
   */
  public static class AvailableTimeBlock {
  /**
   * The type condition {"DateBlock"} matches the type the query's DateBlockModel fragment is
   * declared on.
   */
  static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"DateBlock"}))
  };

  final String typename;

  private final AvailableTimeBlockFragments fragments;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public AvailableTimeBlock(String typename, AvailableTimeBlockFragments fragments) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    // A null fragment wrapper, for example from a conditional read that yields nothing, is
    // rejected here, so every constructed block carries a DateBlockModel.
    this.fragments = Utils.checkNotNull(fragments, "fragments == null");
  }

  public AvailableTimeBlockFragments fragments() {
    return this.fragments;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(RESPONSE_FIELDS[0], typename);
        // Writes __typename and then the DateBlockModel's own fields into the same object, keeping
        // the flat layout that the mapper expects.
        fragments.marshaller().marshal(writer);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "AvailableTimeBlock{"
              + "__typename=" + typename + ", "
              + "fragments=" + fragments
              + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AvailableTimeBlock) {
      AvailableTimeBlock that = (AvailableTimeBlock) o;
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

  /**
   * Holds the DateBlockModel for one time block. Its toString labels itself "Fragments{", the same
   * label the other fragment wrappers use.
   */
  public static class AvailableTimeBlockFragments {
    final DateBlockModel dateBlockModel;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AvailableTimeBlockFragments(DateBlockModel dateBlockModel) {
      this.dateBlockModel = Utils.checkNotNull(dateBlockModel, "dateBlockModel == null");
    }

    public DateBlockModel dateBlockModel() {
      return this.dateBlockModel;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // Reads the field through the outer instance before the null check. The constructor has
          // already ensured it is non-null.
          final DateBlockModel dateBlockModel = AvailableTimeBlockFragments.this.dateBlockModel;
          if (dateBlockModel != null) {
            dateBlockModel.marshaller().marshal(writer);
          }
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Fragments{"
                + "dateBlockModel=" + dateBlockModel
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AvailableTimeBlockFragments) {
        AvailableTimeBlockFragments that = (AvailableTimeBlockFragments) o;
        // Equality is delegated entirely to DateBlockModel.equals.
        return this.dateBlockModel.equals(that.dateBlockModel);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= dateBlockModel.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AvailableTimeBlockFragmentsMapper {
      /**
       * A single DateBlockModel mapper per AvailableTimeBlockFragmentsMapper, reused for every
       * block in the list.
       */
      final DateBlockModel.DateBlockModelMapper dateBlockModelFieldMapper = new DateBlockModel.DateBlockModelMapper();

      public AvailableTimeBlockFragments map(ResponseReader reader, String conditionalType) {
        // The DateBlockModel is read from the same reader as the block's __typename, because its
        // fields are spread into the block object.
        DateBlockModel dateBlockModel = dateBlockModelFieldMapper.map(reader);
        return new AvailableTimeBlockFragments(Utils.checkNotNull(dateBlockModel, "dateBlockModel == null"));
      }
    }
  }

  public static final class Mapper implements ResponseFieldMapper<AvailableTimeBlock> {
    final AvailableTimeBlockFragments.AvailableTimeBlockFragmentsMapper fragmentsFieldMapper = new AvailableTimeBlockFragments.AvailableTimeBlockFragmentsMapper();

    @Override
    public AvailableTimeBlock map(ResponseReader reader) {
      final String __typename = reader.readString(RESPONSE_FIELDS[0]);
      // The conditional type and reader go to the fragments mapper, whose result is checked again
      // by the AvailableTimeBlock constructor.
      final AvailableTimeBlockFragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<AvailableTimeBlockFragments>() {
        public AvailableTimeBlockFragments read(String conditionalType, ResponseReader reader) {
          return fragmentsFieldMapper.map(reader, conditionalType);
        }
      });
      return new AvailableTimeBlock(__typename, fragments);
    }
  }
}

}
