package app.mutation;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.DiscountCodeErrorModel;
import app.model2.LineItemErrorModel;
import app.model2.ShippingErrorModel;
import com.sylatra.data.type.CartInput;
import com.sylatra.data.type.VoucherInput;

public final class CheckoutCreateMutation implements x1.g_2<CheckoutCreateMutation.Data, CheckoutCreateMutation.Data, CheckoutCreateMutation.Variables> {
  /**
   * The fragment bodies below must stay in line with LineItemErrorModel, ShippingErrorModel and
   * DiscountCodeErrorModel, whose mappers read exactly these fields. ProductStockInfo is spread
   * inside LineItemErrorModel, so its definition is included here too.
   */
  public static final String OPERATION_DEFINITION = e2.d_2.a("mutation checkoutCreate($cart: Cart, $coupons: [CouponInput], $skipPromotion: Boolean) {\n"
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

  public CheckoutCreateMutation(x1.c_2<CartInput> cart, x1.c_2<List<VoucherInput>> coupons,
      x1.c_2<Boolean> skipPromotion) {
    // All three holders must be non-null, even when a variable is meant to be absent. Absence is
    // expressed by the unset holder from x1.c_2.a(), not by a null reference, which is why the
    // builder starts each field as unset.
    z1.g_2.b(cart, "cart == null");
    z1.g_2.b(coupons, "coupons == null");
    z1.g_2.b(skipPromotion, "skipPromotion == null");
    variables = new Variables(cart, coupons, skipPromotion);
  }

  @Override
  public String a() {
    // This fixed identifier is returned for this exact operation text. If OPERATION_DEFINITION or
    // any fragment it includes is edited, this value must be regenerated to match, or the server
    // may reject the request or resolve a different query.
    return "00c4aa8a5dbde6635f1a7db81e7f113c565bcf5f7d6463248dfe3bdeb6546d53";
  }

  @Override
  public String c() {
    return OPERATION_DEFINITION;
  }

  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public x1.m_2<Data> b() {
    return new Data.DataMapper();
  }

  @Override
  public Data d(Data data) {
    return data;
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  private final Variables variables;

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Each builder field starts unset, so any setter that is not called leaves its variable out of
     * the request entirely. Calling a setter with null marks the variable as set to null instead.
     */
    private x1.c_2<CartInput> cart = x1.c_2.a();

    private x1.c_2<List<VoucherInput>> coupons = x1.c_2.a();

    private x1.c_2<Boolean> skipPromotion = x1.c_2.a();

    Builder() {
    }

    public Builder setCart(CartInput cart) {
      // This marks cart as set even when the argument is null. The request will then carry "cart":
      // null rather than omitting the variable.
      this.cart = x1.c_2.b(cart);
      return this;
    }

    public Builder setCoupons(List<VoucherInput> coupons) {
      this.coupons = x1.c_2.b(coupons);
      return this;
    }

    public Builder setSkipPromotion(Boolean skipPromotion) {
      this.skipPromotion = x1.c_2.b(skipPromotion);
      return this;
    }

    public CheckoutCreateMutation build() {
      return new CheckoutCreateMutation(cart, coupons, skipPromotion);
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    private final x1.c_2<CartInput> cart;

    private final x1.c_2<List<VoucherInput>> coupons;

    private final x1.c_2<Boolean> skipPromotion;

    /**
     * Insertion order is kept, so the map lists cart, coupons, then skipPromotion in the order
     * they appear in the operation. The field is transient and is rebuilt only by the constructor.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<String, Object>();

    Variables(x1.c_2<CartInput> cart, x1.c_2<List<VoucherInput>> coupons,
        x1.c_2<Boolean> skipPromotion) {
      this.cart = cart;
      this.coupons = coupons;
      this.skipPromotion = skipPromotion;
      // Only variables whose value was actually set (flag b is true) go into the map. A builder
      // field left untouched keeps the unset value and is omitted, even though its type allows
      // null.
      if (cart.b) {
        this.variableValues.put("cart", cart.a);
      }
      if (coupons.b) {
        this.variableValues.put("coupons", coupons.a);
      }
      if (skipPromotion.b) {
        this.variableValues.put("skipPromotion", skipPromotion.a);
      }
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view of the map, so they cannot add or drop variables after
      // construction. The view still reflects the backing map, but that map is never changed after
      // the constructor runs.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public x1.d_2 a() {
      return new x1.d_2() {
        @Override
        public void a(x1.e_2 writer) throws IOException {
          if (cart.b) {
            // Variables that were never set are left out of the written request, so the server
            // sees them as absent; a variable set to null is written as an explicit null. A
            // missing cart is therefore not the same as a null cart.
            writer.d("cart", cart.a != null ? cart.a.a() : null);
          }
          if (coupons.b) {
            // A null coupon list is written as null rather than as an empty list. Each element is
            // converted one by one, so a null element inside the list is written as a null item
            // instead of being skipped.
            writer.c("coupons", coupons.a != null ? new x1.e_2.b_2() {
              @Override
              public void a(x1.e_2.a_2 listItemWriter) throws IOException {
                for (VoucherInput $item : coupons.a) {
                  listItemWriter.c($item != null ? $item.a() : null);
                }
              }
            } : null);
          }
          if (skipPromotion.b) {
            writer.f("skipPromotion", skipPromotion.a);
          }
        }
      };
    }
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * The single field checkoutCreate passes each argument as a reference to the operation
     * variable of the same name. If a variable is renamed in OPERATION_DEFINITION, this map must
     * be renamed with it.
     */
    static final x1.l_2[] FIELDS = {
        x1.l_2.j("checkoutCreate", "checkoutCreate", new z1.f_2<String, Object>(3)
          .b("cart", new z1.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "cart")
          .a())
          .b("coupons", new z1.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "coupons")
          .a())
          .b("skipPromotion", new z1.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "skipPromotion")
          .a())
        .a(), true, Collections.emptyList())
      };

    final CheckoutCreate checkoutCreate;

    public Data(CheckoutCreate checkoutCreate) {
      this.checkoutCreate = checkoutCreate;
    }

    public CheckoutCreate getCheckoutCreate() {
      return checkoutCreate;
    }

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          // A null checkoutCreate is written as null, matching FIELDS[0], which marks the field as
          // nullable.
          writer.f(FIELDS[0], checkoutCreate != null ? checkoutCreate.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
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
        return ((this.checkoutCreate == null) ? (that.checkoutCreate == null) : this.checkoutCreate.equals(that.checkoutCreate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and cached, which relies on every field being final. The flag is
      // checked apart from the value, so a hash that happens to be 0 is still cached correctly.
      // Two threads may both compute it, but they get the same result.
      if (!hashCodeComputed) {
        int h = 1;
        // This uses the same multiply-by-1000003 and XOR scheme as the other classes here. A null
        // field contributes 0.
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

    public static final class DataMapper implements x1.m_2<Data> {
      final CheckoutCreateMutation.CheckoutCreate.CheckoutCreateMapper checkoutCreateFieldMapper = new CheckoutCreateMutation.CheckoutCreate.CheckoutCreateMapper();

      @Override
      public Data a(x1.o_2 reader) {
        final CheckoutCreate checkoutCreate = reader.a(Data.FIELDS[0], new x1.o_2.d_2<CheckoutCreate>() {
          @Override
          public CheckoutCreate a(x1.o_2 reader) {
            return checkoutCreateFieldMapper.a(reader);
          }
        });

        return new Data(checkoutCreate);
      }
    }
  }

  public static class CheckoutCreate {
    /**
     * The order of this array is relied on by index in both the mapper and the marshaller.
     * checkout and shippingError are nullable; __typename and both error lists are not.
     */
    static final x1.l_2[] FIELDS = {
        x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
        x1.l_2.j("checkout", "checkout", null, true, Collections.emptyList()),
        x1.l_2.i("lineItemErrors", "lineItemErrors", null, false, Collections.emptyList()),
        x1.l_2.j("shippingError", "shippingError", null, true, Collections.emptyList()),
        x1.l_2.i("discountCodeErrors", "discountCodeErrors", null, false, Collections.emptyList())
      };

    final String typename;

    final Checkout checkout;

    final List<LineItemError> lineItemErrors;

    final ShippingError shippingError;

    final List<DiscountCodeError> discountCodeErrors;

    public CheckoutCreate(String typename, Checkout checkout,
        List<LineItemError> lineItemErrors, ShippingError shippingError,
        List<DiscountCodeError> discountCodeErrors) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.checkout = checkout;
      // Both error lists must be present but may be empty. An empty list means no errors of that
      // kind, while a null list is rejected here.
      this.lineItemErrors = z1.g_2.b(lineItemErrors, "lineItemErrors == null");
      this.shippingError = shippingError;
      this.discountCodeErrors = z1.g_2.b(discountCodeErrors, "discountCodeErrors == null");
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

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          // checkout and shippingError may be null and are written as null. The error lists are
          // always non-null, so they are written without a check.
          writer.f(FIELDS[1], checkout != null ? checkout.marshaller() : null);
          writer.e(FIELDS[2], lineItemErrors, new x1.p_2.b_2() {
            @Override
            public void a(List list, x1.p_2.a_2 listItemWriter) {
              for (Object aList : list) {
                // The cast is safe because this writer only ever receives the lineItemErrors list
                // passed just above.
                listItemWriter.c(((LineItemError) aList).marshaller());
              }
            }
          });
          writer.f(FIELDS[3], shippingError != null ? shippingError.marshaller() : null);
          writer.e(FIELDS[4], discountCodeErrors, new x1.p_2.b_2() {
            @Override
            public void a(List list, x1.p_2.a_2 listItemWriter) {
              for (Object aList : list) {
                listItemWriter.c(((DiscountCodeError) aList).marshaller());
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
        // The error lists are compared with List.equals, so element order matters. The same errors
        // in a different order make the objects unequal.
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

    public static final class CheckoutCreateMapper implements x1.m_2<CheckoutCreate> {
      final Checkout.CheckoutMapper checkoutFieldMapper = new Checkout.CheckoutMapper();

      final LineItemError.LineItemErrorMapper lineItemErrorFieldMapper = new LineItemError.LineItemErrorMapper();

      final ShippingError.ShippingErrorMapper shippingErrorFieldMapper = new ShippingError.ShippingErrorMapper();

      final DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorFieldMapper = new DiscountCodeError.DiscountCodeErrorMapper();

      @Override
      public CheckoutCreate a(x1.o_2 reader) {
        // Fields are read in the same order as FIELDS. The nullable checkout and shippingError are
        // mapped only when present; otherwise they stay null.
        final String $typename = reader.b(FIELDS[0]);
        final Checkout checkout = reader.a(FIELDS[1], new x1.o_2.d_2<Checkout>() {
          @Override
          public Checkout a(x1.o_2 reader) {
            return checkoutFieldMapper.a(reader);
          }
        });
        final List<LineItemError> lineItemErrors = reader.e(FIELDS[2], new x1.o_2.c_2<LineItemError>() {
          @Override
          public LineItemError a(x1.o_2.b_2 listItemReader) {
            return listItemReader.c(new x1.o_2.d_2<LineItemError>() {
              @Override
              public LineItemError a(x1.o_2 reader) {
                return lineItemErrorFieldMapper.a(reader);
              }
            });
          }
        });
        final ShippingError shippingError = reader.a(FIELDS[3], new x1.o_2.d_2<ShippingError>() {
          @Override
          public ShippingError a(x1.o_2 reader) {
            return shippingErrorFieldMapper.a(reader);
          }
        });
        final List<DiscountCodeError> discountCodeErrors = reader.e(FIELDS[4], new x1.o_2.c_2<DiscountCodeError>() {
          @Override
          public DiscountCodeError a(x1.o_2.b_2 listItemReader) {
            return listItemReader.c(new x1.o_2.d_2<DiscountCodeError>() {
              @Override
              public DiscountCodeError a(x1.o_2 reader) {
                return discountCodeErrorFieldMapper.a(reader);
              }
            });
          }
        });
        // Missing typenames or error lists fail here, in the constructor's non-null checks, not in
        // the reader.
        return new CheckoutCreate($typename, checkout, lineItemErrors, shippingError, discountCodeErrors);
      }
    }
  }

  public static class Checkout {
    static final x1.l_2[] FIELDS = {
        x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
        x1.l_2.k("id", "id", null, true, Collections.emptyList())
      };

    final String typename;

    final String id;

    public Checkout(String typename, String id) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.id = id;
    }

    public String getId() {
      return id;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], id);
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
        return this.typename.equals(that.typename)
            && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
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
        h ^= (id == null) ? 0 : id.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String cachedToString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class CheckoutMapper implements x1.m_2<Checkout> {
      @Override
      public Checkout a(x1.o_2 reader) {
        final String $typename = reader.b(FIELDS[0]);
        final String id = reader.b(FIELDS[1]);
        return new Checkout($typename, id);
      }
    }
  }

  public static class LineItemError {
    static final x1.l_2[] FIELDS = {
        x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
        x1.l_2.g("__typename", "__typename", Arrays.asList(new String[] {"LineItemError"}))
      };

    final String typename;

    final Fragments fragments;

    public LineItemError(String typename, Fragments fragments) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      // fragments must be non-null, because marshaller() and equals() dereference it without
      // checking.
      this.fragments = z1.g_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          fragments.marshaller().a(writer);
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
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String cachedToString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class LineItemErrorMapper implements x1.m_2<LineItemError> {
      final LineItemError.Fragments.LineItemErrorFragmentsMapper lineItemErrorFragmentsFieldMapper = new LineItemError.Fragments.LineItemErrorFragmentsMapper();

      @Override
      public LineItemError a(x1.o_2 reader) {
        final String $typename = reader.b(FIELDS[0]);
        final Fragments fragments = reader.c(FIELDS[1], new x1.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, x1.o_2 reader) {
            // conditionalType is not used. Only the single LineItemError fragment exists, so it is
            // always mapped.
            return lineItemErrorFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new LineItemError($typename, fragments);
      }
    }

    public static class Fragments {
      final LineItemErrorModel lineItemErrorModel;

      public Fragments(LineItemErrorModel lineItemErrorModel) {
        this.lineItemErrorModel = z1.g_2.b(lineItemErrorModel, "lineItemErrorModel == null");
      }

      public LineItemErrorModel getLineItemErrorModel() {
        return lineItemErrorModel;
      }

      public x1.n_2 marshaller() {
        return new x1.n_2() {
          @Override
          public void a(x1.p_2 writer) {
            LineItemErrorModel $lineItemErrorModel = lineItemErrorModel;
            // The field is non-null after construction, so this check never skips the write.
            if ($lineItemErrorModel != null) {
              $lineItemErrorModel.marshaller().a(writer);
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

      public static final class LineItemErrorFragmentsMapper {
        final LineItemErrorModel.LineItemErrorModelMapper lineItemErrorModelFieldMapper = new LineItemErrorModel.LineItemErrorModelMapper();

        public Fragments map(x1.o_2 reader, String conditionalType) {
          // If the fragment mapper returns null, the check below fails here instead of leaving an
          // empty Fragments object.
          LineItemErrorModel lineItemErrorModel = lineItemErrorModelFieldMapper.a(reader);
          return new Fragments(z1.g_2.b(lineItemErrorModel, "lineItemErrorModel == null"));
        }
      }
    }
  }

  public static class ShippingError {
    static final x1.l_2[] FIELDS = {
        x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
        x1.l_2.g("__typename", "__typename", Arrays.asList(new String[] {"ShippingError"}))
      };

    final String typename;

    final Fragments fragments;

    public ShippingError(String typename, Fragments fragments) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.fragments = z1.g_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          fragments.marshaller().a(writer);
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

    public static final class ShippingErrorMapper implements x1.m_2<ShippingError> {
      final ShippingError.Fragments.ShippingErrorFragmentsMapper shippingErrorFragmentsFieldMapper = new ShippingError.Fragments.ShippingErrorFragmentsMapper();

      @Override
      public ShippingError a(x1.o_2 reader) {
        final String $typename = reader.b(FIELDS[0]);
        final Fragments fragments = reader.c(FIELDS[1], new x1.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, x1.o_2 reader) {
            return shippingErrorFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ShippingError($typename, fragments);
      }
    }

    public static class Fragments {
      final ShippingErrorModel shippingErrorModel;

      public Fragments(ShippingErrorModel shippingErrorModel) {
        this.shippingErrorModel = z1.g_2.b(shippingErrorModel, "shippingErrorModel == null");
      }

      public ShippingErrorModel getShippingErrorModel() {
        return shippingErrorModel;
      }

      public x1.n_2 marshaller() {
        return new x1.n_2() {
          @Override
          public void a(x1.p_2 writer) {
            ShippingErrorModel $shippingErrorModel = shippingErrorModel;
            if ($shippingErrorModel != null) {
              $shippingErrorModel.marshaller().a(writer);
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

        public Fragments map(x1.o_2 reader, String conditionalType) {
          // Note that the nested mapper class used here is ShippingErrorModel.ShippingErrorMapper,
          // not a ...ModelMapper class.
          ShippingErrorModel shippingErrorModel = shippingErrorModelFieldMapper.a(reader);
          return new Fragments(z1.g_2.b(shippingErrorModel, "shippingErrorModel == null"));
        }
      }
    }
  }

  public static class DiscountCodeError {
    static final x1.l_2[] FIELDS = {
        x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
        x1.l_2.g("__typename", "__typename", Arrays.asList(new String[] {"DiscountCodeError"}))
      };

    final String typename;

    final Fragments fragments;

    public DiscountCodeError(String typename, Fragments fragments) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.fragments = z1.g_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          fragments.marshaller().a(writer);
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

    public static final class DiscountCodeErrorMapper implements x1.m_2<DiscountCodeError> {
      final DiscountCodeError.Fragments.DiscountCodeErrorFragmentsMapper discountCodeErrorFragmentsFieldMapper = new DiscountCodeError.Fragments.DiscountCodeErrorFragmentsMapper();

      @Override
      public DiscountCodeError a(x1.o_2 reader) {
        final String $typename = reader.b(FIELDS[0]);
        final Fragments fragments = reader.c(FIELDS[1], new x1.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, x1.o_2 reader) {
            return discountCodeErrorFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new DiscountCodeError($typename, fragments);
      }
    }

    public static class Fragments {
      final DiscountCodeErrorModel discountCodeErrorModel;

      public Fragments(DiscountCodeErrorModel discountCodeErrorModel) {
        this.discountCodeErrorModel = z1.g_2.b(discountCodeErrorModel, "discountCodeErrorModel == null");
      }

      public DiscountCodeErrorModel getDiscountCodeErrorModel() {
        return discountCodeErrorModel;
      }

      public x1.n_2 marshaller() {
        return new x1.n_2() {
          @Override
          public void a(x1.p_2 writer) {
            DiscountCodeErrorModel $discountCodeErrorModel = discountCodeErrorModel;
            if ($discountCodeErrorModel != null) {
              $discountCodeErrorModel.marshaller().a(writer);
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
        final DiscountCodeErrorModel.DiscountCodeErrorMapper discountCodeErrorModelFieldMapper = new DiscountCodeErrorModel.DiscountCodeErrorMapper();

        public Fragments map(x1.o_2 reader, String conditionalType) {
          // A null result is rejected by the check below, so Fragments never holds a null model.
          DiscountCodeErrorModel discountCodeErrorModel = discountCodeErrorModelFieldMapper.a(reader);
          return new Fragments(z1.g_2.b(discountCodeErrorModel, "discountCodeErrorModel == null"));
        }
      }
    }
  }

  /**
   * This name must match the operation name inside OPERATION_DEFINITION.
   */
  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "checkoutCreate";
    }
  };
}
