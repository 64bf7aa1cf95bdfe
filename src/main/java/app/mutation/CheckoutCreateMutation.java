/*
 * Packages one GraphQL checkout-creation mutation as a self-contained operation object holding the
 * query text, the variables and typed classes for the response. Callers set variables through
 * Builder, whose build() passes Input holders to the constructor, which wraps them in Variables.
 * Variables both exposes a map of the set values and marshals them into the request. On the way
 * back, parse hands the body to SimpleOperationResponseParser, which drives Data.DataMapper, then
 * CheckoutCreateMapper, then one mapper per nested type, so the Java tree mirrors the selection
 * set in OPERATION_DEFINITION. Every response class caches its toString and hashCode on first use
 * and can write itself back out through its marshaller.
 */
package app.mutation;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.DiscountCodeError;
import app.model2.LineItemErrorModel;
import app.model2.ShippingErrorModel;
import com.sylatra.data.type.CartInput;
import com.sylatra.data.type.VoucherInput;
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

/**
 * Data serves as both the raw and the wrapped result type, so wrapData below has nothing to
 * convert and returns its argument.
 */
public final class CheckoutCreateMutation implements Mutation<CheckoutCreateMutation.Data, CheckoutCreateMutation.Data, CheckoutCreateMutation.Variables> {
  /**
   * The operation text is followed by the definitions its fragment spreads refer to, including
   * ProductStockInfo, which is reached only through LineItemErrorModel. Under the GraphQL rules, a
   * spread whose fragment is missing from this string makes the document invalid. minify runs
   * once, when the class is initialized, so queryDocument returns the same compacted string on
   * each call.
   */
  public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify("mutation checkoutCreate($cart: Cart, $coupons: [CouponInput], $skipPromotion: Boolean) {\n"
      + "  checkoutCreate(cart: $cart, coupons: $coupons, skipPromotion: $skipPromotion) {\n"
      + "    __typename\n"
      + "    checkout {\n"
      + "      __typename\n"
      + "      id\n"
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
      + "}");

  /**
   * Public so a caller can pass Input holders directly, including a defined null or an absent
   * holder, instead of going through Builder. The resulting Variables is final and set only here.
   */
  public CheckoutCreateMutation(Input<CartInput> cart, Input<List<VoucherInput>> coupons,
      Input<Boolean> skipPromotion) {
    // All three holders must be non-null, even when a variable is meant to be absent. Absence is
    // expressed by the unset holder from Input.absent(), not by a null reference, which is why the
    // builder starts each field as unset.
    Utils.checkNotNull(cart, "cart == null");
    Utils.checkNotNull(coupons, "coupons == null");
    Utils.checkNotNull(skipPromotion, "skipPromotion == null");
    // Variables builds its value map in its own constructor, so which variables are sent is fixed
    // at this point and does not depend on later calls.
    variables = new Variables(cart, coupons, skipPromotion);
  }

  @Override
  public String operationId() {
    // Returns a constant identifier string that is the same for every instance and does not vary
    // with the variables.
    return "00c4aa8a5dbde6635f1a7db81e7f113c565bcf5f7d6463248dfe3bdeb6546d53";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new mapper on each call. That mapper creates its child mappers as fields, so one
    // mapper tree serves the whole parse of a response.
    return new Data.DataMapper();
  }

  @Override
  public Data wrapData(Data data) {
    // Identity, because the raw and wrapped data types of this operation are both Data.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<CheckoutCreateMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the response body from source into a Response whose data is built through
    // responseFieldMapper(). The given scalarTypeAdapters are passed through for scalar
    // conversion.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<CheckoutCreateMutation.Data> parse(BufferedSource source) throws IOException {
    // Convenience overload for callers without custom adapters. It fills in
    // ScalarTypeAdapters.DEFAULT and reaches the same parser as the two-argument form.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  private final Variables variables;

  /**
   * Starts a builder whose three variables are all absent until their setters are called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter replaces its field with a defined holder, and the last call for a field wins.
   * Calling a setter with null therefore sends an explicit null, while never calling it leaves the
   * variable out. For example, builder().cart(null).build() yields the value map {cart=null},
   * while builder().build() yields an empty map.
   */
  public static final class Builder {
    private Input<CartInput> cart = Input.absent();

    private Input<List<VoucherInput>> coupons = Input.absent();

    private Input<Boolean> skipPromotion = Input.absent();

    /**
     * Package-private, so code outside this package obtains a Builder only through builder().
     */
    Builder() {
    }

    public Builder cart(CartInput cart) {
      this.cart = Input.fromNullable(cart);
      return this;
    }

    public Builder coupons(List<VoucherInput> coupons) {
      this.coupons = Input.fromNullable(coupons);
      return this;
    }

    public Builder skipPromotion(Boolean skipPromotion) {
      this.skipPromotion = Input.fromNullable(skipPromotion);
      return this;
    }

    /**
     * Creates a new mutation from the holders set so far. The builder stays usable, so further
     * setter calls followed by build() produce another, independent mutation.
     */
    public CheckoutCreateMutation build() {
      return new CheckoutCreateMutation(cart, coupons, skipPromotion);
    }
  }

  /**
   * Keeps the raw Input holders for marshalling and a separate map of the set values for valueMap.
   * Both paths test defined, so the keys in the map and the fields written by marshal match for
   * any mix of set and unset variables.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<CartInput> cart;

    private final Input<List<VoucherInput>> coupons;

    private final Input<Boolean> skipPromotion;

    /**
     * LinkedHashMap keeps insertion order, so valueMap lists keys in the fixed order cart,
     * coupons, skipPromotion, for whichever of them are set.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

    Variables(Input<CartInput> cart, Input<List<VoucherInput>> coupons,
        Input<Boolean> skipPromotion) {
      this.cart = cart;
      this.coupons = coupons;
      this.skipPromotion = skipPromotion;
      // Only variables whose value was actually set (defined is true) go into the map. A builder
      // field left untouched keeps the unset value and is omitted, even though its type allows
      // null.
      if (cart.defined) {
        this.variableValues.put("cart", cart.value);
      }
      if (coupons.defined) {
        this.variableValues.put("coupons", coupons.value);
      }
      if (skipPromotion.defined) {
        this.variableValues.put("skipPromotion", skipPromotion.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map: callers can read the variables but cannot add, remove or
      // replace entries.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes each defined variable into the request. A variable that is defined but holds null
      // is written as an explicit null rather than skipped, matching its entry in valueMap.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (cart.defined) {
            // cart is written as a nested object through CartInput's own marshaller, or as null
            // when the defined value is null.
            writer.writeObject("cart", cart.value != null ? cart.value.marshaller() : null);
          }
          if (coupons.defined) {
            // A null list is written as null. Otherwise the ListWriter walks the elements, writing
            // null for a null element and the element's object for any other. For coupons [a,
            // null] the written list has two entries: a's fields, then null.
            writer.writeList("coupons", coupons.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (VoucherInput $item : coupons.value) {
                  listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                }
              }
            } : null);
          }
          if (skipPromotion.defined) {
            // writeBoolean takes the boxed Boolean, so a defined null reaches the writer as null
            // without unboxing.
            writer.writeBoolean("skipPromotion", skipPromotion.value);
          }
        }
      };
    }
  }

  /**
   * Root of the response tree. It holds the single checkoutCreate field, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * Binds each argument of checkoutCreate to the operation variable of the same name, using the
     * kind/variableName map form. The true flag marks the field as optional, which matches the
     * null allowed by the constructor and marshaller. The mapper and marshaller refer to this
     * entry by index, so FIELDS[0] must stay aligned with it.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("checkoutCreate", "checkoutCreate", new UnmodifiableMapBuilder<String, Object>(3)
          .put("cart", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "cart")
          .build())
          .put("coupons", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "coupons")
          .build())
          .put("skipPromotion", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "skipPromotion")
          .build())
        .build(), true, Collections.emptyList())
      };

    final CheckoutCreate checkoutCreate;

    /**
     * No null check, since checkoutCreate is optional in FIELDS.
     */
    public Data(CheckoutCreate checkoutCreate) {
      this.checkoutCreate = checkoutCreate;
    }

    public CheckoutCreate getCheckoutCreate() {
      return checkoutCreate;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for a missing checkoutCreate instead of calling a marshaller on it.
          writer.writeObject(FIELDS[0], checkoutCreate != null ? checkoutCreate.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and reused afterwards. The field is volatile, so
      // other threads see the stored string once it is written; two threads racing on the first
      // call each build it, which is harmless.
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "checkoutCreate=" + checkoutCreate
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
        // Null-safe comparison, so two Data instances that both hold a null checkoutCreate are
        // equal.
        return ((this.checkoutCreate == null) ? (that.checkoutCreate == null) : this.checkoutCreate.equals(that.checkoutCreate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and stored, and the flag is written after the value. Because
      // both fields are volatile, a thread that sees the flag true also sees the stored hash. With
      // checkoutCreate null the result is 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (checkoutCreate == null) ? 0 : checkoutCreate.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String cachedToString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Creates one CheckoutCreateMapper together with the DataMapper and reuses it for every map
     * call.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final CheckoutCreateMutation.CheckoutCreate.CheckoutCreateMapper checkoutCreateFieldMapper = new CheckoutCreateMutation.CheckoutCreate.CheckoutCreateMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous reader only forwards the nested object to the shared child mapper.
        // Whatever readObject returns, including null, goes unchanged into the Data constructor.
        final CheckoutCreate checkoutCreate = reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<CheckoutCreate>() {
          @Override
          public CheckoutCreate read(ResponseReader reader) {
            return checkoutCreateFieldMapper.map(reader);
          }
        });

        return new Data(checkoutCreate);
      }
    }
  }

  /**
   * Payload of checkoutCreate: the created checkout, which may be null, plus three groups of
   * errors. __typename and the two error lists are required, while checkout and shippingError are
   * optional, and the constructor's null checks follow the same split as the flags in FIELDS.
   */
  public static class CheckoutCreate {
    /**
     * Positions here are the indexes used by marshaller and CheckoutCreateMapper: 0 __typename, 1
     * checkout, 2 lineItemErrors, 3 shippingError, 4 discountCodeErrors. Reordering entries
     * without updating both would read and write the wrong fields.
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

    /**
     * Utils.checkNotNull rejects a null __typename or a null error list. An empty list passes, so
     * a response that has no errors of a given kind still builds.
     */
    public CheckoutCreate(String typename, Checkout checkout,
        List<LineItemError> lineItemErrors, ShippingError shippingError,
        List<DiscountCodeError> discountCodeErrors) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.checkout = checkout;
      this.lineItemErrors = Utils.checkNotNull(lineItemErrors, "lineItemErrors == null");
      this.shippingError = shippingError;
      this.discountCodeErrors = Utils.checkNotNull(discountCodeErrors, "discountCodeErrors == null");
    }

    public Checkout getCheckout() {
      return checkout;
    }

    public List<LineItemError> getLineItemErrors() {
      return lineItemErrors;
    }

    public ShippingError getShippingError() {
      return shippingError;
    }

    public List<DiscountCodeError> getDiscountCodeErrors() {
      return discountCodeErrors;
    }

    /**
     * Writes the fields in FIELDS order, with null for an absent optional object. List elements
     * are cast back to their element type before their marshaller is called, so each element must
     * be a non-null instance of that type for the write to succeed.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], checkout != null ? checkout.marshaller() : null);
          writer.writeList(FIELDS[2], lineItemErrors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object aList : list) {
                listItemWriter.writeObject(((LineItemError) aList).marshaller());
              }
            }
          });
          writer.writeObject(FIELDS[3], shippingError != null ? shippingError.marshaller() : null);
          writer.writeList(FIELDS[4], discountCodeErrors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object aList : list) {
                listItemWriter.writeObject(((DiscountCodeError) aList).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "CheckoutCreate{"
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
      if (o instanceof CheckoutCreate) {
        CheckoutCreate that = (CheckoutCreate) o;
        // typename and both lists are compared without null checks because the constructor
        // guarantees them non-null; only checkout and shippingError need the null branches. List
        // equality depends on order, so the same errors in a different order make two payloads
        // unequal.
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
      // Same fold as in Data, applied to five fields: multiply by 1000003, then XOR the field's
      // hash, using 0 for a null optional field. int multiplication wraps on overflow, so the
      // running value stays an int without error.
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
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String cachedToString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * The child mappers are created once per CheckoutCreateMapper and shared across list elements.
     * LineItemErrorMapper, for instance, runs once for each entry of lineItemErrors in a single
     * map call.
     */
    public static final class CheckoutCreateMapper implements ResponseFieldMapper<CheckoutCreate> {
      final Checkout.CheckoutMapper checkoutFieldMapper = new Checkout.CheckoutMapper();

      final LineItemError.LineItemErrorMapper lineItemErrorFieldMapper = new LineItemError.LineItemErrorMapper();

      final ShippingError.ShippingErrorMapper shippingErrorFieldMapper = new ShippingError.ShippingErrorMapper();

      final DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorFieldMapper = new DiscountCodeError.DiscountCodeErrorMapper();

      @Override
      public CheckoutCreate map(ResponseReader reader) {
        // The typename is read for the constructor, which requires it to be non-null.
        final String $typename = reader.readString(FIELDS[0]);
        final Checkout checkout = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Checkout>() {
          @Override
          public Checkout read(ResponseReader reader) {
            return checkoutFieldMapper.map(reader);
          }
        });
        // readList invokes the ListReader once per element. Each element is read as an object and
        // passed to the shared LineItemErrorMapper; discountCodeErrors below follows the same
        // pattern.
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
        final ShippingError shippingError = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<ShippingError>() {
          @Override
          public ShippingError read(ResponseReader reader) {
            return shippingErrorFieldMapper.map(reader);
          }
        });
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
        // The constructor enforces the required fields, so a payload with a null __typename or a
        // null error list fails here instead of producing a partial object.
        return new CheckoutCreate($typename, checkout, lineItemErrors, shippingError, discountCodeErrors);
      }
    }
  }

  /**
   * Only the typename and id of the created checkout are selected. id is optional and may be null.
   */
  public static class Checkout {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("id", "id", null, true, Collections.emptyList())
      };

    final String typename;

    final String id;

    public Checkout(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = id;
    }

    public String getId() {
      return id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the two scalars in FIELDS order; a null id is written as null.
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
        // typename is non-null by construction, while id may be null, hence the null branch for id
        // only.
        return this.typename.equals(that.typename)
            && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes h = (1000003 ^ typename.hashCode()) * 1000003, then XORs that with id.hashCode(),
      // or with 0 when id is null. A null id therefore leaves the product unchanged.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String cachedToString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Reads the two scalar fields in place. Unlike the other mappers it needs no child mappers.
     */
    public static final class CheckoutMapper implements ResponseFieldMapper<Checkout> {
      @Override
      public Checkout map(ResponseReader reader) {
        final String $typename = reader.readString(FIELDS[0]);
        final String id = reader.readString(FIELDS[1]);
        return new Checkout($typename, id);
      }
    }
  }

  /**
   * Wrapper whose payload is the LineItemErrorModel fragment, with the typename stored alongside.
   * Both are required.
   */
  public static class LineItemError {
    /**
     * The second entry is a fragment marker keyed on __typename with the type condition
     * LineItemError. The mapper reads through it with readConditional, which hands the object's
     * type name to the fragments mapper.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"LineItemError"}))
      };

    final String typename;

    final Fragments fragments;

    public LineItemError(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The typename is written first. The fragment's marshaller then writes its own fields
          // into the same writer, so they appear flat on this object rather than nested under a
          // separate key.
          writer.writeString(FIELDS[0], typename);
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
        // Both fields are non-null by construction, so they are compared directly.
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
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String cachedToString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class LineItemErrorMapper implements ResponseFieldMapper<LineItemError> {
      final LineItemError.Fragments.LineItemErrorFragmentsMapper lineItemErrorFragmentsFieldMapper = new LineItemError.Fragments.LineItemErrorFragmentsMapper();

      @Override
      public LineItemError map(ResponseReader reader) {
        final String $typename = reader.readString(FIELDS[0]);
        // readConditional supplies the type name along with a reader for this same object, and the
        // fragments mapper builds the model from it.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return lineItemErrorFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new LineItemError($typename, fragments);
      }
    }

    /**
     * Groups the fragment models spread into this selection. Here there is one,
     * LineItemErrorModel, and it is required.
     */
    public static class Fragments {
      final LineItemErrorModel lineItemErrorModel;

      public Fragments(LineItemErrorModel lineItemErrorModel) {
        this.lineItemErrorModel = Utils.checkNotNull(lineItemErrorModel, "lineItemErrorModel == null");
      }

      public LineItemErrorModel getLineItemErrorModel() {
        return lineItemErrorModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            LineItemErrorModel $lineItemErrorModel = lineItemErrorModel;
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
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
          hashCode = h;
          hashCodeComputed = true;
        }
        return hashCode;
      }

      private transient volatile String cachedToString;

      private transient volatile int hashCode;

      private transient volatile boolean hashCodeComputed;

      /**
       * Reads the LineItemErrorModel from the reader the outer mapper is already on, because the
       * fragment's fields sit flat on the LineItemError object. A null model result is rejected
       * before Fragments is built.
       */
      public static final class LineItemErrorFragmentsMapper {
        final LineItemErrorModel.LineItemErrorModelMapper lineItemErrorModelFieldMapper = new LineItemErrorModel.LineItemErrorModelMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          LineItemErrorModel lineItemErrorModel = lineItemErrorModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(lineItemErrorModel, "lineItemErrorModel == null"));
        }
      }
    }
  }

  /**
   * Same shape as LineItemError, wrapping the ShippingErrorModel fragment selected with the
   * ShippingError type condition. ShippingError as a whole is optional in CheckoutCreate, but once
   * present both of its fields are required.
   */
  public static class ShippingError {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"ShippingError"}))
      };

    final String typename;

    final Fragments fragments;

    public ShippingError(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // As with LineItemError, the fragment writes its fields flat into this object after the
          // typename.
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
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String cachedToString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class ShippingErrorMapper implements ResponseFieldMapper<ShippingError> {
      final ShippingError.Fragments.ShippingErrorFragmentsMapper shippingErrorFragmentsFieldMapper = new ShippingError.Fragments.ShippingErrorFragmentsMapper();

      @Override
      public ShippingError map(ResponseReader reader) {
        final String $typename = reader.readString(FIELDS[0]);
        // The type name and the nested reader go to the fragments mapper, which builds the
        // ShippingErrorModel.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return shippingErrorFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ShippingError($typename, fragments);
      }
    }

    /**
     * Holds the single required ShippingErrorModel spread into this selection.
     */
    public static class Fragments {
      final ShippingErrorModel shippingErrorModel;

      public Fragments(ShippingErrorModel shippingErrorModel) {
        this.shippingErrorModel = Utils.checkNotNull(shippingErrorModel, "shippingErrorModel == null");
      }

      public ShippingErrorModel getShippingErrorModel() {
        return shippingErrorModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            ShippingErrorModel $shippingErrorModel = shippingErrorModel;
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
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
          hashCode = h;
          hashCodeComputed = true;
        }
        return hashCode;
      }

      private transient volatile String cachedToString;

      private transient volatile int hashCode;

      private transient volatile boolean hashCodeComputed;

      public static final class ShippingErrorFragmentsMapper {
        final ShippingErrorModel.ShippingErrorMapper shippingErrorModelFieldMapper = new ShippingErrorModel.ShippingErrorMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The fragment's fields are read from the same ShippingError object, and a null model is
          // rejected before Fragments is built.
          ShippingErrorModel shippingErrorModel = shippingErrorModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(shippingErrorModel, "shippingErrorModel == null"));
        }
      }
    }
  }

  /**
   * Same shape as LineItemError and ShippingError, wrapping the DiscountCodeErrorModel fragment.
   * Instances appear as elements of the required discountCodeErrors list.
   */
  public static class DiscountCodeError {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"DiscountCodeError"}))
      };

    final String typename;

    final Fragments fragments;

    public DiscountCodeError(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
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
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String cachedToString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class DiscountCodeErrorMapper implements ResponseFieldMapper<DiscountCodeError> {
      final DiscountCodeError.Fragments.DiscountCodeErrorFragmentsMapper discountCodeErrorFragmentsFieldMapper = new DiscountCodeError.Fragments.DiscountCodeErrorFragmentsMapper();

      @Override
      public DiscountCodeError map(ResponseReader reader) {
        final String $typename = reader.readString(FIELDS[0]);
        // The type name and reader go to the fragments mapper, which builds the
        // app.model2.DiscountCodeError model from the same object.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return discountCodeErrorFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new DiscountCodeError($typename, fragments);
      }
    }

    public static class Fragments {
      /**
       * Written fully qualified because inside this class the simple name DiscountCodeError
       * resolves to the enclosing nested class, which shadows the imported
       * app.model2.DiscountCodeError.
       */
      final app.model2.DiscountCodeError discountCodeErrorModel;

      public Fragments(app.model2.DiscountCodeError discountCodeErrorModel) {
        this.discountCodeErrorModel = Utils.checkNotNull(discountCodeErrorModel, "discountCodeErrorModel == null");
      }

      public app.model2.DiscountCodeError getDiscountCodeErrorModel() {
        return discountCodeErrorModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            app.model2.DiscountCodeError $discountCodeErrorModel = discountCodeErrorModel;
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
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
          hashCode = h;
          hashCodeComputed = true;
        }
        return hashCode;
      }

      private transient volatile String cachedToString;

      private transient volatile int hashCode;

      private transient volatile boolean hashCodeComputed;

      public static final class DiscountCodeErrorFragmentsMapper {
        /**
         * Fully qualified for the same shadowing reason; the short name would refer to the nested
         * DiscountCodeError class, which has its own mapper type.
         */
        final app.model2.DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorModelFieldMapper = new app.model2.DiscountCodeError.DiscountCodeErrorMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The model is read from the reader positioned on the list element, and a null result is
          // rejected before Fragments is built.
          app.model2.DiscountCodeError discountCodeErrorModel = discountCodeErrorModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(discountCodeErrorModel, "discountCodeErrorModel == null"));
        }
      }
    }
  }

  /**
   * Returned by name(). It is initialized with the other statics during class initialization, so
   * it is set before any instance exists to call name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "checkoutCreate";
    }
  };
}
