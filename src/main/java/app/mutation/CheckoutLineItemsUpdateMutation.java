/*
 * Defines one GraphQL mutation for the Apollo client. It sends a checkout id, a list of line-item
 * inputs and a shipping time, then turns the JSON reply into immutable value objects. A caller
 * builds the operation through the constructor or the Builder; both null-check the three arguments
 * and wrap them in Variables, whose value map and marshaller supply the request variables. On
 * reply, parse hands the body to SimpleOperationResponseParser, which calls Data.DataMapper. That
 * mapper walks down through the nested mappers, each reading the entries of its own FIELDS array,
 * and the fragment wrappers delegate to the app.model2 model mappers. Every response type also has
 * a marshaller that writes the same fields back in FIELDS order, plus equals, hashCode and
 * toString that cache their results lazily.
 */
package app.mutation;

import com.sylatra.data.type.CartLineItemInput;
import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.AppliedDiscountCodeModel;
import app.model2.DiscountCodeError;
import app.model2.LineItemErrorModel;
import app.model2.LineItemModel;
import app.model2.ShippingErrorModel;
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
 * Data is both the raw response type and the wrapped type, so wrapData has nothing to convert. The
 * Variables type argument is what variables() returns for the client to serialize.
 */
public final class CheckoutLineItemsUpdateMutation implements Mutation<CheckoutLineItemsUpdateMutation.Data, CheckoutLineItemsUpdateMutation.Data, CheckoutLineItemsUpdateMutation.Variables> {
  /**
   * The operation comes first, followed by every fragment its spreads refer to. Each "...Name"
   * spread must have a matching fragment definition in this text. The fields of each fragment are
   * read by the app.model2 mapper of the same name, so a field added here also needs that model to
   * read it. The aliases "checkoutFee: serviceFee" and "serverActualPrice: actualPrice" make the
   * reply use the alias as the JSON key, which is why Checkout.FIELDS pairs response name
   * "checkoutFee" with field name "serviceFee". queryDocument() returns the minified text.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation checkoutLineItemsUpdate($checkoutId: String!, $lineItemsInput: [CheckoutLineItemInput!]!, $shippingTime: DateTime!) {\n"
      + "  checkoutLineItemsUpdate(checkoutId : $checkoutId, lineItemsInput : $lineItemsInput, shippingTime: $shippingTime) {\n"
      + "    __typename\n"
      + "    checkout {\n"
      + "      __typename\n"
      + "      id\n"
      + "      order {\n"
      + "        __typename\n"
      + "        id\n"
      + "        token\n"
      + "      }\n"
      + "      appliedDiscountCodes {\n"
      + "        __typename\n"
      + "        ...AppliedDiscountCodeModel\n"
      + "      }\n"
      + "      lineItems {\n"
      + "        __typename\n"
      + "        ...LineItemModel\n"
      + "      }\n"
      + "      checkoutFee: serviceFee\n"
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
      + "}\n"
      + "fragment AppliedDiscountCodeModel on AppliedDiscountCode {\n"
      + "  __typename\n"
      + "  code\n"
      + "  type\n"
      + "  value\n"
      + "}\n"
      + "fragment LineItemModel on CheckoutLineItem {\n"
      + "  __typename\n"
      + "  variantId\n"
      + "  quantity\n"
      + "  productVariant {\n"
      + "    __typename\n"
      + "    id\n"
      + "    sku\n"
      + "    name\n"
      + "    available\n"
      + "    displayPackaging\n"
      + "    serverActualPrice: actualPrice\n"
      + "    originPrice\n"
      + "    thumbnails {\n"
      + "      __typename\n"
      + "      file {\n"
      + "        __typename\n"
      + "        url\n"
      + "      }\n"
      + "    }\n"
      + "    productStockInfo {\n"
      + "      __typename\n"
      + "      ... ProductStockInfo\n"
      + "    }\n"
      + "    product {\n"
      + "      __typename\n"
      + "      id\n"
      + "      name\n"
      + "      recommendId\n"
      + "      available\n"
      + "      productType\n"
      + "      saleTags {\n"
      + "        __typename\n"
      + "        name\n"
      + "        backgroundColor\n"
      + "      }\n"
      + "      thumbnails {\n"
      + "        __typename\n"
      + "        file {\n"
      + "          __typename\n"
      + "          url\n"
      + "        }\n"
      + "      }\n"
      + "      variants {\n"
      + "        __typename\n"
      + "        id\n"
      + "      }\n"
      + "      brand {\n"
      + "        __typename\n"
      + "        id\n"
      + "      }\n"
      + "      categories {\n"
      + "        __typename\n"
      + "        id\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Returned unchanged by operationId(). Nothing in this class derives it from QUERY_DOCUMENT, so
   * editing the document text leaves this value as it is.
   */
  public static final String OPERATION_ID =
      "2f4e473f4363bc37834976b29d70dfb063f44ff9752314d04eafe01ad5376c9a";

  /**
   * One shared anonymous instance serves every mutation object. Its name matches the operation
   * name written after "mutation" in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "checkoutLineItemsUpdate";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every call to variables() returns this same
   * instance.
   */
  private final CheckoutLineItemsUpdateMutation.Variables variables;

  /**
   * All three arguments are required. The checks run here because the Variables constructor stores
   * whatever it is given without checking. Builder.build also ends up in this constructor, so the
   * checks apply on both paths.
   */
  public CheckoutLineItemsUpdateMutation(String checkoutId,
      List<CartLineItemInput> lineItemsInput, String shippingTime) {
    Utils.checkNotNull(checkoutId, "checkoutId == null");
    Utils.checkNotNull(lineItemsInput, "lineItemsInput == null");
    Utils.checkNotNull(shippingTime, "shippingTime == null");
    // Variables keeps the arguments in two forms: plain fields for its marshaller and a
    // name-to-value map for valueMap().
    variables = new CheckoutLineItemsUpdateMutation.Variables(checkoutId, lineItemsInput, shippingTime);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The identity return is correct only because both generic parameters are Data. If the wrapped
   * type ever differs, this method must convert.
   */
  @Override
  public CheckoutLineItemsUpdateMutation.Data wrapData(CheckoutLineItemsUpdateMutation.Data data) {
    return data;
  }

  @Override
  public CheckoutLineItemsUpdateMutation.Variables variables() {
    return variables;
  }

  /**
   * A fresh DataMapper, together with its chain of nested mappers, is built on each call. The
   * mappers hold only other mappers and no parsed results, so one instance could serve any number
   * of replies.
   */
  @Override
  public ResponseFieldMapper<CheckoutLineItemsUpdateMutation.Data> responseFieldMapper() {
    return new CheckoutLineItemsUpdateMutation.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Passing this operation lets the parser call responseFieldMapper() and read the reply.
   * scalarTypeAdapters must convert CustomType.LONG into a java.lang.Long, because CheckoutMapper
   * casts the value of checkoutFee to Long. Any other result type throws ClassCastException while
   * mapping.
   */
  @Override
  public Response<CheckoutLineItemsUpdateMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT. A caller that needs its own LONG or DATETIME conversion must
   * call the two-argument overload instead.
   */
  @Override
  public Response<CheckoutLineItemsUpdateMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The Builder constructor is package-private, so code outside this package gets a Builder only
   * through this factory.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The setters store their values without checking, may be called in any order, and the last
   * value set wins. Missing values surface only when build() runs.
   */
  public static final class Builder {
    private String checkoutId;

    private List<CartLineItemInput> lineItemsInput;

    private String shippingTime;

    Builder() {
    }

    public Builder checkoutId(String checkoutId) {
      this.checkoutId = checkoutId;
      return this;
    }

    public Builder lineItemsInput(List<CartLineItemInput> lineItemsInput) {
      this.lineItemsInput = lineItemsInput;
      return this;
    }

    public Builder shippingTime(String shippingTime) {
      this.shippingTime = shippingTime;
      return this;
    }

    /**
     * Each missing field throws with its own message before a mutation is created. The constructor
     * then repeats the same three checks, so a build that gets this far always passes them.
     */
    public CheckoutLineItemsUpdateMutation build() {
      Utils.checkNotNull(checkoutId, "checkoutId == null");
      Utils.checkNotNull(lineItemsInput, "lineItemsInput == null");
      Utils.checkNotNull(shippingTime, "shippingTime == null");
      return new CheckoutLineItemsUpdateMutation(checkoutId, lineItemsInput, shippingTime);
    }
  }

  /**
   * Root of the parsed reply. It holds a single possibly-null result object for the
   * checkoutLineItemsUpdate field.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map gives each mutation argument a map with kind "Variable" and variableName,
     * which tells Apollo to take the value from Variables.valueMap() under that name rather than
     * to use a literal. The three names must stay equal to the keys put into valueMap and to the
     * $-variables in QUERY_DOCUMENT. The true marks the field as optional, so a null result is
     * accepted and stored as null.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("checkoutLineItemsUpdate", "checkoutLineItemsUpdate", new UnmodifiableMapBuilder<String, Object>(3)
        .put("checkoutId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "checkoutId")
          .build())
        .put("lineItemsInput", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "lineItemsInput")
          .build())
        .put("shippingTime", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "shippingTime")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns no result object for the mutation field. Getters and marshal
     * pass that null along.
     */
    final CheckoutLineItemsUpdate checkoutLineItemsUpdate;

    /**
     * Built on the first toString call and reused afterwards. The string also embeds the nested
     * objects' own cached toString output.
     */
    private transient volatile String cachedToString;

    /**
     * Paired with hashCodeComputed. Both are volatile and transient, so they are left out of Java
     * serialization and their writes are seen by other threads.
     */
    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(CheckoutLineItemsUpdate checkoutLineItemsUpdate) {
      this.checkoutLineItemsUpdate = checkoutLineItemsUpdate;
    }

    public CheckoutLineItemsUpdate getCheckoutLineItemsUpdate() {
      return this.checkoutLineItemsUpdate;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object instead of calling a marshaller on it.
          writer.writeObject(FIELDS[0], checkoutLineItemsUpdate != null ? checkoutLineItemsUpdate.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckoutLineItemsUpdateMutation.Data) {
        CheckoutLineItemsUpdateMutation.Data that = (CheckoutLineItemsUpdateMutation.Data) o;
        // Two Data objects with null results are equal. Otherwise equality defers to
        // CheckoutLineItemsUpdate.equals.
        return ((this.checkoutLineItemsUpdate == null) ? (that.checkoutLineItemsUpdate == null) : this.checkoutLineItemsUpdate.equals(that.checkoutLineItemsUpdate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each field is mixed in by multiplying by 1000003 and XOR-ing the field's hash, with
        // overflow wrapping in int arithmetic. Example: with a null result, h = 1 * 1000003 =
        // 1000003, then 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (checkoutLineItemsUpdate == null) ? 0 : checkoutLineItemsUpdate.hashCode();
        // The hash is stored before the flag is set, so a thread that sees hashCodeComputed as
        // true also sees the stored value. Two threads racing here both compute the same number,
        // so either write is harmless.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "checkoutLineItemsUpdate=" + checkoutLineItemsUpdate
          + "}";
      }
      return cachedToString;
    }

    /**
     * The nested mapper is created once per DataMapper and reused for every object it reads.
     */
    public static final class DataMapper implements ResponseFieldMapper<CheckoutLineItemsUpdateMutation.Data> {
      final CheckoutLineItemsUpdate.CheckoutLineItemsUpdateMapper checkoutLineItemsUpdateFieldMapper = new CheckoutLineItemsUpdate.CheckoutLineItemsUpdateMapper();

      @Override
      public CheckoutLineItemsUpdateMutation.Data map(ResponseReader reader) {
        // The inner reader receives a ResponseReader scoped to the nested JSON object, and the
        // shared nested mapper turns it into a CheckoutLineItemsUpdate. A null result is handed to
        // Data unchanged.
        final CheckoutLineItemsUpdate checkoutLineItemsUpdate = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CheckoutLineItemsUpdate>() {
          @Override
          public CheckoutLineItemsUpdate read(ResponseReader reader) {
            return  checkoutLineItemsUpdateFieldMapper.map(reader);
          }
        });
        return new CheckoutLineItemsUpdateMutation.Data(checkoutLineItemsUpdate);
      }
    }
  }

  /**
   * Payload of the mutation: the updated checkout plus three groups of errors that the server
   * reports next to it.
   */
  public static class CheckoutLineItemsUpdate {
    /**
     * Optional flags: checkout and shippingError may be null, while __typename and both error
     * lists are required. These flags match the null checks in the constructor. The marshaller and
     * the mapper look entries up by index, so reordering this array breaks both unless their
     * indices change with it.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("checkout", "checkout", null, true, Collections.emptyList()),
      ResponseField.forList("lineItemErrors", "lineItemErrors", null, false, Collections.emptyList()),
      ResponseField.forObject("shippingError", "shippingError", null, true, Collections.emptyList()),
      ResponseField.forList("discountCodeErrors", "discountCodeErrors", null, false, Collections.emptyList())
    };

    final String typename;

    final Checkout checkout;

    final List<LineItemError> lineItemErrors;

    final ShippingError shippingError;

    final List<DiscountCodeError> discountCodeErrors;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Throws with the given message if __typename or either list is null. A reply missing a
     * required field therefore fails during mapping, not later when the lists are used.
     */
    public CheckoutLineItemsUpdate(String typename, Checkout checkout,
        List<LineItemError> lineItemErrors, ShippingError shippingError,
        List<DiscountCodeError> discountCodeErrors) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.checkout = checkout;
      this.lineItemErrors = Utils.checkNotNull(lineItemErrors, "lineItemErrors == null");
      this.shippingError = shippingError;
      this.discountCodeErrors = Utils.checkNotNull(discountCodeErrors, "discountCodeErrors == null");
    }

    /**
     * Only checkout has a public getter here; the error lists and shippingError are
     * package-private fields.
     */
    public Checkout getCheckout() {
      return this.checkout;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Fields are written in FIELDS order. A null checkout or shippingError is written as a
          // null object.
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], checkout != null ? checkout.marshaller() : null);
          // The writer passes the list back as raw items, so each item is cast to LineItemError to
          // reach its marshaller. An element of any other type would throw ClassCastException.
          writer.writeList(FIELDS[2], lineItemErrors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((LineItemError) item).marshaller());
              }
            }
          });
          writer.writeObject(FIELDS[3], shippingError != null ? shippingError.marshaller() : null);
          writer.writeList(FIELDS[4], discountCodeErrors, new ResponseWriter.ListWriter() {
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

    @Override
    public String toString() {
      // The result is cached after the first call, so later calls return the same String instance.
      if (cachedToString == null) {
        cachedToString = "CheckoutLineItemsUpdate{"
          + "__typename=" + typename + ", "
          + "checkout=" + checkout + ", "
          + "lineItemErrors=" + lineItemErrors + ", "
          + "shippingError=" + shippingError + ", "
          + "discountCodeErrors=" + discountCodeErrors
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckoutLineItemsUpdate) {
        CheckoutLineItemsUpdate that = (CheckoutLineItemsUpdate) o;
        // typename and both lists are compared without null guards because the constructor rejects
        // nulls for them. Lists compare element by element in order, so the same errors in a
        // different order are not equal.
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
      if (!hashCodeComputed) {
        // Five rounds of multiply-by-1000003 then XOR, in field order. A null checkout or
        // shippingError contributes 0, and list hashes depend on element order, which matches
        // equals.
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
     * The four element mappers are built once here and shared by every list element and object
     * this mapper reads.
     */
    public static final class CheckoutLineItemsUpdateMapper implements ResponseFieldMapper<CheckoutLineItemsUpdate> {
      final Checkout.CheckoutMapper checkoutFieldMapper = new Checkout.CheckoutMapper();

      final LineItemError.LineItemErrorMapper lineItemErrorFieldMapper = new LineItemError.LineItemErrorMapper();

      final ShippingError.ShippingErrorMapper shippingErrorFieldMapper = new ShippingError.ShippingErrorMapper();

      final DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorFieldMapper = new DiscountCodeError.DiscountCodeErrorMapper();

      @Override
      public CheckoutLineItemsUpdate map(ResponseReader reader) {
        // __typename is read first; a null value here makes the constructor throw.
        final String __typename = reader.readString(FIELDS[0]);
        final Checkout checkout = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Checkout>() {
          @Override
          public Checkout read(ResponseReader reader) {
            return  checkoutFieldMapper.map(reader);
          }
        });
        // Each list element is mapped by the shared lineItemErrorFieldMapper from its own JSON
        // object. An absent list yields null, which the constructor rejects.
        final List<LineItemError> lineItemErrors = reader.readList(FIELDS[2], new ResponseReader.ListReader<LineItemError>() {
          @Override
          public LineItemError read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LineItemError>() {
              @Override
              public LineItemError read(ResponseReader reader) {
                return lineItemErrorFieldMapper.map(reader);
              }
            });
          }
        });
        // Null when the server sends no shipping error; the constructor accepts that.
        final ShippingError shippingError = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<ShippingError>() {
          @Override
          public ShippingError read(ResponseReader reader) {
            return  shippingErrorFieldMapper.map(reader);
          }
        });
        // Same per-element pattern as lineItemErrors, but it uses the mapper for the nested
        // DiscountCodeError wrapper type.
        final List<DiscountCodeError> discountCodeErrors = reader.readList(FIELDS[4], new ResponseReader.ListReader<DiscountCodeError>() {
          @Override
          public DiscountCodeError read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<DiscountCodeError>() {
              @Override
              public DiscountCodeError read(ResponseReader reader) {
                return discountCodeErrorFieldMapper.map(reader);
              }
            });
          }
        });
        return new CheckoutLineItemsUpdate(__typename, checkout, lineItemErrors, shippingError, discountCodeErrors);
      }
    }
  }

  /**
   * The checkout state after the update. It carries its order, applied codes, line items and fee,
   * and is returned only when the server sends a checkout object.
   */
  public static class Checkout {
    /**
     * Entry 5 uses response name "checkoutFee" and schema field "serviceFee" to match the alias in
     * QUERY_DOCUMENT. Its CustomType.LONG value is converted by the scalar adapters. id, order and
     * checkoutFee are optional, while the two lists are required, which matches the constructor's
     * null checks.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.emptyList()),
      ResponseField.forObject("order", "order", null, true, Collections.emptyList()),
      ResponseField.forList("appliedDiscountCodes", "appliedDiscountCodes", null, false, Collections.emptyList()),
      ResponseField.forList("lineItems", "lineItems", null, false, Collections.emptyList()),
      ResponseField.forCustomType("checkoutFee", "serviceFee", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    final String id;

    final Order order;

    final List<AppliedDiscountCode> appliedDiscountCodes;

    final List<LineItem> lineItems;

    /**
     * Null when the server sends no fee. It is boxed as Long so that an absent fee differs from
     * zero.
     */
    final Long checkoutFee;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename and the two lists are checked. id, order and checkoutFee are stored as given,
     * including null.
     */
    public Checkout(String typename, String id, Order order,
        List<AppliedDiscountCode> appliedDiscountCodes,
        List<LineItem> lineItems, Long checkoutFee) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.order = order;
      this.appliedDiscountCodes = Utils.checkNotNull(appliedDiscountCodes, "appliedDiscountCodes == null");
      this.lineItems = Utils.checkNotNull(lineItems, "lineItems == null");
      this.checkoutFee = checkoutFee;
    }

    public Order getOrder() {
      return this.order;
    }

    public List<AppliedDiscountCode> getAppliedDiscountCodes() {
      return this.appliedDiscountCodes;
    }

    public List<LineItem> getLineItems() {
      return this.lineItems;
    }

    public Long getCheckoutFee() {
      return this.checkoutFee;
    }

    /**
     * The id is written with writeString even when null, and a null order is written as a null
     * object rather than through a marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], id);
          writer.writeObject(FIELDS[2], order != null ? order.marshaller() : null);
          // Each element is cast back to AppliedDiscountCode so its wrapper marshaller can write
          // the typename followed by the fragment fields.
          writer.writeList(FIELDS[3], appliedDiscountCodes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((AppliedDiscountCode) item).marshaller());
              }
            }
          });
          writer.writeList(FIELDS[4], lineItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((LineItem) item).marshaller());
              }
            }
          });
          // The cast is needed because writeCustom takes a CustomTypeField, and it holds only
          // while index 5 is the entry built with forCustomType. Moving that entry would make this
          // cast throw ClassCastException.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], checkoutFee);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Checkout{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "order=" + order + ", "
          + "appliedDiscountCodes=" + appliedDiscountCodes + ", "
          + "lineItems=" + lineItems + ", "
          + "checkoutFee=" + checkoutFee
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
        // The nullable fields id, order and checkoutFee are compared with null guards. The
        // required fields compare directly. A fee of null and a fee of 0L are unequal.
        return this.typename.equals(that.typename)
          && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
          && ((this.order == null) ? (that.order == null) : this.order.equals(that.order))
          && this.appliedDiscountCodes.equals(that.appliedDiscountCodes)
          && this.lineItems.equals(that.lineItems)
          && ((this.checkoutFee == null) ? (that.checkoutFee == null) : this.checkoutFee.equals(that.checkoutFee));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Six mixing rounds in the same order as equals. Nullable fields contribute 0 when null, so
      // a null id and an id whose hash is 0 mix in the same way.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (order == null) ? 0 : order.hashCode();
        h *= 1000003;
        h ^= appliedDiscountCodes.hashCode();
        h *= 1000003;
        h ^= lineItems.hashCode();
        h *= 1000003;
        h ^= (checkoutFee == null) ? 0 : checkoutFee.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * The three nested mappers are created once and reused for the order and for every list
     * element.
     */
    public static final class CheckoutMapper implements ResponseFieldMapper<Checkout> {
      final Order.OrderMapper orderFieldMapper = new Order.OrderMapper();

      final AppliedDiscountCode.AppliedDiscountCodeMapper appliedDiscountCodeFieldMapper = new AppliedDiscountCode.AppliedDiscountCodeMapper();

      final LineItem.LineItemMapper lineItemFieldMapper = new LineItem.LineItemMapper();

      @Override
      public Checkout map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readString(FIELDS[1]);
        // The order object may be absent; the mapper is only asked to read an object that is
        // present, and a missing one is stored as null.
        final Order order = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Order>() {
          @Override
          public Order read(ResponseReader reader) {
            return  orderFieldMapper.map(reader);
          }
        });
        final List<AppliedDiscountCode> appliedDiscountCodes = reader.readList(FIELDS[3], new ResponseReader.ListReader<AppliedDiscountCode>() {
          @Override
          public AppliedDiscountCode read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AppliedDiscountCode>() {
              @Override
              public AppliedDiscountCode read(ResponseReader reader) {
                return appliedDiscountCodeFieldMapper.map(reader);
              }
            });
          }
        });
        final List<LineItem> lineItems = reader.readList(FIELDS[4], new ResponseReader.ListReader<LineItem>() {
          @Override
          public LineItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LineItem>() {
              @Override
              public LineItem read(ResponseReader reader) {
                return lineItemFieldMapper.map(reader);
              }
            });
          }
        });
        // The scalar adapter registered for CustomType.LONG must return a Long, or this cast
        // throws ClassCastException. A null fee stays null.
        final Long checkoutFee = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        return new Checkout(__typename, id, order, appliedDiscountCodes, lineItems, checkoutFee);
      }
    }
  }

  /**
   * Order attached to the checkout. Only __typename is required; id and token may both be null.
   */
  public static class Order {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.emptyList()),
      ResponseField.forString("token", "token", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String token;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only __typename is checked, so an Order with both id and token null is valid.
     */
    public Order(String typename, String id, String token) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
      this.token = token;
    }

    public String getId() {
      return this.id;
    }

    public String getToken() {
      return this.token;
    }

    /**
     * Writes the three strings in FIELDS order, nulls included.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], id);
          writer.writeString(FIELDS[2], token);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Order{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "token=" + token
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Order) {
        Order that = (Order) o;
        return this.typename.equals(that.typename)
          && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
          && ((this.token == null) ? (that.token == null) : this.token.equals(that.token));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example for three fields: h starts at 1000003 ^ typename.hashCode(), then is multiplied by
      // 1000003 and XOR-ed with the id hash (0 if null), and the same is done for token.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads the three strings in FIELDS order. It holds no nested mapper because Order has no
     * object fields.
     */
    public static final class OrderMapper implements ResponseFieldMapper<Order> {
      @Override
      public Order map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readString(FIELDS[1]);
        final String token = reader.readString(FIELDS[2]);
        return new Order(__typename, id, token);
      }
    }
  }

  /**
   * One entry of the checkout's lineItems list. Its data lives in the LineItemModel fragment,
   * reached through getFragments().
   */
  public static class LineItem {
    /**
     * The second entry reuses the __typename names, but as a fragment field limited to the type
     * condition "CheckoutLineItem". It tells the reader where the fragment fields start, not a
     * separate JSON key.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"CheckoutLineItem"}))
    };

    final String typename;

    private final LineItemFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public LineItem(String typename, LineItemFragments fragments) {
      // Both values are required, so a list element whose fragment could not be read fails here
      // with "fragments == null".
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public LineItemFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields are written into the same writer as the typename. This places
          // them flat in the same JSON object, as a GraphQL spread does in the reply.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "LineItem{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LineItem) {
        LineItem that = (LineItem) o;
        return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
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

    public static final class LineItemMapper implements ResponseFieldMapper<LineItem> {
      final LineItemFragments.LineItemFragmentsMapper lineItemFragmentsFieldMapper = new LineItemFragments.LineItemFragmentsMapper();

      @Override
      public LineItem map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional passes the read typename as conditionalType and gives the fragment
        // mapper the same reader. That lets the model mapper read the fragment's fields from this
        // same object.
        final LineItemFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<LineItemFragments>() {
          @Override
          public LineItemFragments read(String conditionalType, ResponseReader reader) {
            return lineItemFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new LineItem(__typename, fragments);
      }
    }

    /**
     * Holds the single LineItemModel fragment that the query spreads into each line item.
     */
    public static class LineItemFragments {
      final LineItemModel lineItemModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public LineItemFragments(LineItemModel lineItemModel) {
        // Required: equals and hashCode below dereference the model without a null check.
        this.lineItemModel = Utils.checkNotNull(lineItemModel, "lineItemModel == null");
      }

      public LineItemModel getLineItemModel() {
        return this.lineItemModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The field is copied to a local before the check, so the check and the call use one
            // value.
            final LineItemModel $lineItemModel = lineItemModel;
            if ($lineItemModel != null) {
              $lineItemModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "lineItemModel=" + lineItemModel
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof LineItemFragments) {
          LineItemFragments that = (LineItemFragments) o;
          // Equality and hashing defer entirely to LineItemModel, so two line items match only if
          // their whole models match.
          return this.lineItemModel.equals(that.lineItemModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= lineItemModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class LineItemFragmentsMapper {
        final LineItemModel.LineItemModelMapper lineItemModelFieldMapper = new LineItemModel.LineItemModelMapper();

        /**
         * The model mapper reads the fragment fields straight from the reader it is given, which
         * is the reader of the enclosing line-item object.
         */
        public LineItemFragments map(ResponseReader reader, String conditionalType) {
          LineItemModel lineItemModel = lineItemModelFieldMapper.map(reader);
          // A null from the model mapper fails here with the model's name in the message, before
          // the wrapper is built.
          return new LineItemFragments(Utils.checkNotNull(lineItemModel, "lineItemModel == null"));
        }
      }
    }
  }

  /**
   * One entry of lineItemErrors. Its data lives in the LineItemErrorModel fragment, and no public
   * getter exposes it.
   */
  public static class LineItemError {
    /**
     * Fragment entry with the type condition "LineItemError". The same pattern is used as in
     * LineItem, so the fragment fields sit flat in the error's JSON object.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"LineItemError"}))
    };

    final String typename;

    private final LineItemErrorFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both values are required; a missing fragment fails mapping of the whole error list.
     */
    public LineItemError(String typename, LineItemErrorFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The typename is written first, then the fragment's own marshaller writes its fields
          // into the same object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "LineItemError{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LineItemError) {
        LineItemError that = (LineItemError) o;
        return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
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

    public static final class LineItemErrorMapper implements ResponseFieldMapper<LineItemError> {
      final LineItemErrorFragments.LineItemErrorFragmentsMapper lineItemErrorFragmentsFieldMapper = new LineItemErrorFragments.LineItemErrorFragmentsMapper();

      @Override
      public LineItemError map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The same reader is passed on, so LineItemErrorModel reads its variant, code, message,
        // availability and stock fields from this error's object.
        final LineItemErrorFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<LineItemErrorFragments>() {
          @Override
          public LineItemErrorFragments read(String conditionalType, ResponseReader reader) {
            return lineItemErrorFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new LineItemError(__typename, fragments);
      }
    }

    /**
     * Holds the single LineItemErrorModel fragment spread into each line-item error.
     */
    public static class LineItemErrorFragments {
      final LineItemErrorModel lineItemErrorModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public LineItemErrorFragments(LineItemErrorModel lineItemErrorModel) {
        this.lineItemErrorModel = Utils.checkNotNull(lineItemErrorModel, "lineItemErrorModel == null");
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final LineItemErrorModel $lineItemErrorModel = lineItemErrorModel;
            // The constructor rejects null, so this branch always runs for objects built through
            // it.
            if ($lineItemErrorModel != null) {
              $lineItemErrorModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "lineItemErrorModel=" + lineItemErrorModel
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof LineItemErrorFragments) {
          LineItemErrorFragments that = (LineItemErrorFragments) o;
          return this.lineItemErrorModel.equals(that.lineItemErrorModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= lineItemErrorModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class LineItemErrorFragmentsMapper {
        final LineItemErrorModel.LineItemErrorModelMapper lineItemErrorModelFieldMapper = new LineItemErrorModel.LineItemErrorModelMapper();

        /**
         * The result is checked for null and wrapped in one step; no other fragment type is tried.
         */
        public LineItemErrorFragments map(ResponseReader reader, String conditionalType) {
          LineItemErrorModel lineItemErrorModel = lineItemErrorModelFieldMapper.map(reader);
          return new LineItemErrorFragments(Utils.checkNotNull(lineItemErrorModel, "lineItemErrorModel == null"));
        }
      }
    }
  }

  /**
   * The optional shippingError object. Its data lives in the ShippingErrorModel fragment, which in
   * the query holds only errorCode.
   */
  public static class ShippingError {
    /**
     * Fragment entry with the type condition "ShippingError", read from the same JSON object as
     * the typename.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"ShippingError"}))
    };

    final String typename;

    private final ShippingErrorFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both are required, even though the enclosing CheckoutLineItemsUpdate allows the whole
     * shippingError to be null.
     */
    public ShippingError(String typename, ShippingErrorFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ShippingError{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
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
        return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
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

    public static final class ShippingErrorMapper implements ResponseFieldMapper<ShippingError> {
      final ShippingErrorFragments.ShippingErrorFragmentsMapper shippingErrorFragmentsFieldMapper = new ShippingErrorFragments.ShippingErrorFragmentsMapper();

      @Override
      public ShippingError map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The reader, together with the typename as conditionalType, goes to the fragments mapper,
        // which reads the fragment fields from this same object.
        final ShippingErrorFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ShippingErrorFragments>() {
          @Override
          public ShippingErrorFragments read(String conditionalType, ResponseReader reader) {
            return shippingErrorFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ShippingError(__typename, fragments);
      }
    }

    /**
     * Holds the single ShippingErrorModel fragment spread into the shipping error.
     */
    public static class ShippingErrorFragments {
      final ShippingErrorModel shippingErrorModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public ShippingErrorFragments(ShippingErrorModel shippingErrorModel) {
        this.shippingErrorModel = Utils.checkNotNull(shippingErrorModel, "shippingErrorModel == null");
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

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "shippingErrorModel=" + shippingErrorModel
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ShippingErrorFragments) {
          ShippingErrorFragments that = (ShippingErrorFragments) o;
          return this.shippingErrorModel.equals(that.shippingErrorModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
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
         * ShippingErrorModel's nested mapper is named ShippingErrorMapper, not
         * ShippingErrorModelMapper, so this reference must use that name.
         */
        final ShippingErrorModel.ShippingErrorMapper shippingErrorModelFieldMapper = new ShippingErrorModel.ShippingErrorMapper();

        public ShippingErrorFragments map(ResponseReader reader, String conditionalType) {
          // A null model fails here with its own message instead of building an empty wrapper.
          ShippingErrorModel shippingErrorModel = shippingErrorModelFieldMapper.map(reader);
          return new ShippingErrorFragments(Utils.checkNotNull(shippingErrorModel, "shippingErrorModel == null"));
        }
      }
    }
  }

  /**
   * One entry of discountCodeErrors. Its data lives in the DiscountCodeErrorModel fragment, which
   * is read into an app.model2.DiscountCodeError.
   */
  public static class DiscountCodeError {
    /**
     * Fragment entry with the type condition "DiscountCodeError". The fragment's code, message,
     * discount code and both amounts sit flat in this object.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"DiscountCodeError"}))
    };

    final String typename;

    private final DiscountCodeErrorFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both are required; one bad element fails mapping of the whole discountCodeErrors list.
     */
    public DiscountCodeError(String typename, DiscountCodeErrorFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "DiscountCodeError{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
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
      final DiscountCodeErrorFragments.DiscountCodeErrorFragmentsMapper discountCodeErrorFragmentsFieldMapper = new DiscountCodeErrorFragments.DiscountCodeErrorFragmentsMapper();

      @Override
      public DiscountCodeError map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The same reader goes to the fragments mapper, so the model reads this error's fields in
        // place.
        final DiscountCodeErrorFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<DiscountCodeErrorFragments>() {
          @Override
          public DiscountCodeErrorFragments read(String conditionalType, ResponseReader reader) {
            return discountCodeErrorFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new DiscountCodeError(__typename, fragments);
      }
    }

    /**
     * Holds the single fragment model read for each discount code error.
     */
    public static class DiscountCodeErrorFragments {
      /**
       * The fully qualified name is required because inside this class the simple name
       * DiscountCodeError means the enclosing nested class, which shadows the import of
       * app.model2.DiscountCodeError.
       */
      final app.model2.DiscountCodeError discountCodeErrorModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public DiscountCodeErrorFragments(app.model2.DiscountCodeError discountCodeErrorModel) {
        this.discountCodeErrorModel = Utils.checkNotNull(discountCodeErrorModel, "discountCodeErrorModel == null");
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Again qualified to reach the app.model2 type rather than the enclosing wrapper
            // class.
            final app.model2.DiscountCodeError $discountCodeErrorModel = discountCodeErrorModel;
            if ($discountCodeErrorModel != null) {
              $discountCodeErrorModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "discountCodeErrorModel=" + discountCodeErrorModel
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof DiscountCodeErrorFragments) {
          DiscountCodeErrorFragments that = (DiscountCodeErrorFragments) o;
          return this.discountCodeErrorModel.equals(that.discountCodeErrorModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= discountCodeErrorModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class DiscountCodeErrorFragmentsMapper {
        /**
         * The qualified name selects the model's own mapper. The nested DiscountCodeErrorMapper of
         * the wrapper class has the same simple name but maps the wrapper instead.
         */
        final app.model2.DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorModelFieldMapper = new app.model2.DiscountCodeError.DiscountCodeErrorMapper();

        public DiscountCodeErrorFragments map(ResponseReader reader, String conditionalType) {
          // The model mapper reads straight from the error object's reader; a null result fails
          // the check below with its own message.
          app.model2.DiscountCodeError discountCodeErrorModel = discountCodeErrorModelFieldMapper.map(reader);
          return new DiscountCodeErrorFragments(Utils.checkNotNull(discountCodeErrorModel, "discountCodeErrorModel == null"));
        }
      }
    }
  }

  /**
   * One entry of the checkout's appliedDiscountCodes list. Its code, type and value live in the
   * AppliedDiscountCodeModel fragment reached through getFragments().
   */
  public static class AppliedDiscountCode {
    /**
     * Fragment entry with the type condition "AppliedDiscountCode", read from the same object as
     * the typename.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"AppliedDiscountCode"}))
    };

    final String typename;

    private final AppliedDiscountCodeFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both are required, so each element of appliedDiscountCodes always has a fragment model
     * behind getFragments().
     */
    public AppliedDiscountCode(String typename, AppliedDiscountCodeFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public AppliedDiscountCodeFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields follow the typename in the same object, in the order the model's
          // marshaller writes them.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "AppliedDiscountCode{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AppliedDiscountCode) {
        AppliedDiscountCode that = (AppliedDiscountCode) o;
        return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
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

    public static final class AppliedDiscountCodeMapper implements ResponseFieldMapper<AppliedDiscountCode> {
      final AppliedDiscountCodeFragments.AppliedDiscountCodeFragmentsMapper appliedDiscountCodeFragmentsFieldMapper = new AppliedDiscountCodeFragments.AppliedDiscountCodeFragmentsMapper();

      @Override
      public AppliedDiscountCode map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The typename goes to the fragments mapper as conditionalType, and the reader stays on
        // this list element's object.
        final AppliedDiscountCodeFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AppliedDiscountCodeFragments>() {
          @Override
          public AppliedDiscountCodeFragments read(String conditionalType, ResponseReader reader) {
            return appliedDiscountCodeFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new AppliedDiscountCode(__typename, fragments);
      }
    }

    /**
     * Holds the single AppliedDiscountCodeModel fragment; unlike some other wrappers, it exposes
     * the model through a getter.
     */
    public static class AppliedDiscountCodeFragments {
      final AppliedDiscountCodeModel appliedDiscountCodeModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public AppliedDiscountCodeFragments(
          AppliedDiscountCodeModel appliedDiscountCodeModel) {
        // Required, so getAppliedDiscountCodeModel() never returns null for instances built
        // through this constructor.
        this.appliedDiscountCodeModel = Utils.checkNotNull(appliedDiscountCodeModel, "appliedDiscountCodeModel == null");
      }

      public AppliedDiscountCodeModel getAppliedDiscountCodeModel() {
        return this.appliedDiscountCodeModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AppliedDiscountCodeModel $appliedDiscountCodeModel = appliedDiscountCodeModel;
            if ($appliedDiscountCodeModel != null) {
              $appliedDiscountCodeModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "appliedDiscountCodeModel=" + appliedDiscountCodeModel
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AppliedDiscountCodeFragments) {
          AppliedDiscountCodeFragments that = (AppliedDiscountCodeFragments) o;
          return this.appliedDiscountCodeModel.equals(that.appliedDiscountCodeModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= appliedDiscountCodeModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class AppliedDiscountCodeFragmentsMapper {
        final AppliedDiscountCodeModel.AppliedDiscountCodeModelMapper appliedDiscountCodeModelFieldMapper = new AppliedDiscountCodeModel.AppliedDiscountCodeModelMapper();

        public AppliedDiscountCodeFragments map(ResponseReader reader, String conditionalType) {
          // Reads code, type and value through the model mapper from the same reader; a null
          // result fails the check below.
          AppliedDiscountCodeModel appliedDiscountCodeModel = appliedDiscountCodeModelFieldMapper.map(reader);
          return new AppliedDiscountCodeFragments(Utils.checkNotNull(appliedDiscountCodeModel, "appliedDiscountCodeModel == null"));
        }
      }
    }
  }

  /**
   * Request variables of the mutation. The fields feed marshaller(), and valueMap feeds the
   * argument lookups named in Data.FIELDS.
   */
  public static final class Variables extends Operation.Variables {
    private final String checkoutId;

    private final List<CartLineItemInput> lineItemsInput;

    private final String shippingTime;

    /**
     * A LinkedHashMap keeps insertion order, so valueMap() lists the variables in the order they
     * are put below. Being transient, the map is left out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The fields and the value map are filled from the same arguments, so valueMap() and marshaller() describe the
     * same three values.
     */
    Variables(String checkoutId, List<CartLineItemInput> lineItemsInput,
        String shippingTime) {
      this.checkoutId = checkoutId;
      this.lineItemsInput = lineItemsInput;
      this.shippingTime = shippingTime;
      // The keys must match the $-variable names in QUERY_DOCUMENT and the variableName values in
      // Data.FIELDS, or the argument lookups find nothing.
      this.valueMap.put("checkoutId", checkoutId);
      this.valueMap.put("lineItemsInput", lineItemsInput);
      this.valueMap.put("shippingTime", shippingTime);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add, remove or replace variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The fields are written under the same names as the map keys, so both views of the
          // variables agree.
          writer.writeString("checkoutId", checkoutId);

          // Each input item writes itself through its own marshaller. A null element in the list
          // is written as a null object.
          writer.writeList("lineItemsInput", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (CartLineItemInput $item : lineItemsInput) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
          // shippingTime is kept as a String and written as CustomType.DATETIME, so the DateTime
          // scalar adapter in use decides how this string is encoded.
          writer.writeCustom("shippingTime", CustomType.DATETIME, shippingTime);
        }
      };
    }
  }
}
