package app.mutation;

import com.sylatra.data.type.PaymentInput;
import com.sylatra.data.type.PaymentStatus;

import app.model2.DiscountCodeErrorModel;
import app.model2.LineItemErrorModel;
import app.model2.ShippingErrorModel;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CheckoutCompleteWithCodMutation implements x1.g_2<CheckoutCompleteWithCodMutation.Data, CheckoutCompleteWithCodMutation.Data, CheckoutCompleteWithCodMutation.Variables> {
    /**
     * The query document and its fragment definitions must match the FIELDS arrays and mappers in
     * this file. Every selected field and fragment here is read back by a mapper below, so adding
     * or removing a selection means changing both places.
     */
    public static final String QUERY_DOCUMENT = e2.d_2.a("mutation checkoutCompleteWithCOD($checkoutId: String!, $paymentInput: PaymentInput!, $skipPromotion: Boolean) {\n" +
            "  checkoutComplete(checkoutId: $checkoutId, paymentInput: $paymentInput, skipPromotion: $skipPromotion) {\n" +
            "    __typename\n" +
            "    checkout {\n" +
            "      __typename\n" +
            "      id\n" +
            "      order {\n" +
            "        __typename\n" +
            "        id\n" +
            "        token\n" +
            "        paymentStatus\n" +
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
            "}");
    /**
     * The operation name returned here is the same name the query document declares for the
     * mutation.
     */
    public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
        @Override
        public String name() {
            return "checkoutCompleteWithCOD";
        }
    };
    private final Variables variables;

    /**
     * checkoutId, paymentInput and skipPromotion are all passed through the same check before
     * Variables is built. skipPromotion is a wrapper object that must be supplied even when it
     * holds no value.
     */
    public CheckoutCompleteWithCodMutation(String checkoutId, PaymentInput paymentInput, x1.c_2<Boolean> skipPromotion) {
        z1.g_2.b(checkoutId, "checkoutId == null");
        z1.g_2.b(paymentInput, "paymentInput == null");
        z1.g_2.b(skipPromotion, "skipPromotion == null");
        this.variables = new Variables(checkoutId, paymentInput, skipPromotion);
    }

    /**
     * The builder is the alternative to calling the constructor directly. It fills skipPromotion
     * on its own.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String a() {
        return "d437bd0aba605cd3bddb26ee22bbc8636250eb0b464bb9ec45666db141240de2";
    }

    @Override
    public x1.m_2<Data> b() {
        return new Data.DataMapper();
    }

    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables e() {
        return this.variables;
    }

    @Override
    public Data d(Data data) {
        return data;
    }

    @Override
    public x1.i_2 name() {
        return OPERATION_NAME;
    }

    public static class DiscountCodeError {
        /**
         * FIELDS[0] reads __typename as a plain string. FIELDS[1] is the conditional entry through
         * which the fragment is read, limited to the listed type name. The mapper and the
         * marshaller index into this array, so its order must not change.
         */
        static final x1.l_2[] FIELDS = new x1.l_2[]{
                x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                x1.l_2.g("__typename", "__typename", Arrays.asList("DiscountCodeError"))
        };
        final String typename;
        private final DiscountCodeErrorFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public DiscountCodeError(String typename, DiscountCodeErrorFragments fragments) {
            // Both values go through the same check before they are stored, so a built
            // DiscountCodeError always holds the values it was given.
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.fragments = z1.g_2.b(fragments, "fragments == null");
        }

        public DiscountCodeErrorFragments getFragments() {
            return this.fragments;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(DiscountCodeError.FIELDS[0], DiscountCodeError.this.typename);
                    DiscountCodeError.this.fragments.marshaller().a(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof DiscountCodeError) {
                    CheckoutCompleteWithCodMutation.DiscountCodeError that = (CheckoutCompleteWithCodMutation.DiscountCodeError) o;
                    // typename and fragments are dereferenced without a null guard. Both are
                    // expected non-null once constructed.
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        /**
         * The hash is computed once and cached. cachedHashCode is written before the volatile
         * flag, so a thread that reads hashCodeComputed as true also sees the stored hash. Two
         * threads may both compute it, but the fields are final, so they store the same number.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                // Each field is folded in as h * 1000003 ^ fieldHash, with int overflow wrapping.
                // For example, with typename hashing to 0, h becomes 1 * 1000003 ^ 0 = 1000003
                // before fragments is mixed in.
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // The string is built lazily and kept. A race can build it twice, but both copies are
            // equal because every field it reads is final.
            if (this.cachedToString == null) {
                this.cachedToString = "DiscountCodeError{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedToString;
        }

        public static final class DiscountCodeErrorMapper implements x1.m_2<DiscountCodeError> {
            final DiscountCodeErrorFragments.DiscountCodeErrorFragmentsMapper fragmentsMapper = new DiscountCodeErrorFragments.DiscountCodeErrorFragmentsMapper();

            public DiscountCodeErrorMapper() {
            }

            @Override
            public DiscountCodeError a(x1.o_2 reader) {
                // __typename is read first, then passed to the fragment callback together with the
                // reader.
                String typename = reader.b(DiscountCodeError.FIELDS[0]);
                // the fragment is read conditionally on the reported __typename
                DiscountCodeErrorFragments fragments = reader.c(DiscountCodeError.FIELDS[1], new x1.o_2.a_2<CheckoutCompleteWithCodMutation.DiscountCodeError.DiscountCodeErrorFragments>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.DiscountCodeError.DiscountCodeErrorFragments a(String typename, x1.o_2 reader) {
                        return DiscountCodeErrorMapper.this.fragmentsMapper.map(reader, typename);
                    }
                });
                return new DiscountCodeError(typename, fragments);
            }
        }

        /**
         * DiscountCodeErrorFragments wraps the DiscountCodeErrorModel fragment. The constructor
         * passes the model through the same check used for required fields.
         */
        public static class DiscountCodeErrorFragments {
            final DiscountCodeErrorModel discountCodeErrorModel;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public DiscountCodeErrorFragments(DiscountCodeErrorModel discountCodeErrorModel) {
                this.discountCodeErrorModel = z1.g_2.b(discountCodeErrorModel, "discountCodeErrorModel == null");
            }

            public DiscountCodeErrorModel getDiscountCodeErrorModel() {
                return this.discountCodeErrorModel;
            }

            public x1.n_2 marshaller() {
                return new x1.n_2() {
                    @Override
                    public void a(x1.p_2 writer) {
                        // The model is checked for null before marshalling, so writing a fragments
                        // object never dereferences a missing model.
                        if (DiscountCodeErrorFragments.this.discountCodeErrorModel != null) {
                            DiscountCodeErrorFragments.this.discountCodeErrorModel.marshaller().a(writer);
                        }

                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    if (o instanceof DiscountCodeErrorFragments) {
                        CheckoutCompleteWithCodMutation.DiscountCodeError.DiscountCodeErrorFragments that = (CheckoutCompleteWithCodMutation.DiscountCodeError.DiscountCodeErrorFragments) o;
                        return this.discountCodeErrorModel.equals(that.discountCodeErrorModel);
                    } else {
                        return false;
                    }
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    // The hash starts at 1 and folds in the single model hash, as 1 * 1000003 ^
                    // modelHash.
                    h = h * 1000003 ^ this.discountCodeErrorModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{discountCodeErrorModel=" + this.discountCodeErrorModel + "}";
                }

                return this.cachedToString;
            }

            public static final class DiscountCodeErrorFragmentsMapper {
                final DiscountCodeErrorModel.DiscountCodeErrorModelMapper discountCodeErrorModelMapper = new DiscountCodeErrorModel.DiscountCodeErrorModelMapper();

                public DiscountCodeErrorFragmentsMapper() {
                }

                /**
                 * The condition type argument is accepted but not consulted. The model is always
                 * read from the same reader.
                 */
                public CheckoutCompleteWithCodMutation.DiscountCodeError.DiscountCodeErrorFragments map(x1.o_2 reader, String discountCodeErrorModelConditionType) {
                    DiscountCodeErrorModel discountCodeErrorModel = this.discountCodeErrorModelMapper.a(reader);
                    return new DiscountCodeErrorFragments(z1.g_2.b(discountCodeErrorModel, "discountCodeErrorModel == null"));
                }
            }
        }
    }

    /**
     * ShippingError mirrors DiscountCodeError. It holds the __typename and a fragments wrapper
     * around ShippingErrorModel, with the same FIELDS layout and caching rules.
     */
    public static class ShippingError {
        static final x1.l_2[] FIELDS = new x1.l_2[]{
                x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                x1.l_2.g("__typename", "__typename", Arrays.asList("ShippingError"))
        };
        final String typename;
        private final ShippingErrorFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public ShippingError(String typename, ShippingErrorFragments fragments) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.fragments = z1.g_2.b(fragments, "fragments == null");
        }

        public ShippingErrorFragments getFragments() {
            return this.fragments;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(ShippingError.FIELDS[0], ShippingError.this.typename);
                    ShippingError.this.fragments.marshaller().a(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof ShippingError) {
                    CheckoutCompleteWithCodMutation.ShippingError that = (CheckoutCompleteWithCodMutation.ShippingError) o;
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "ShippingError{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedToString;
        }

        public static final class ShippingErrorMapper implements x1.m_2<ShippingError> {
            final ShippingErrorFragments.ShippingErrorFragmentsMapper fragmentsMapper = new ShippingErrorFragments.ShippingErrorFragmentsMapper();

            public ShippingErrorMapper() {
            }

            @Override
            public ShippingError a(x1.o_2 reader) {
                // __typename is read first, and the fragment callback receives the reported type
                // name.
                String typename = reader.b(ShippingError.FIELDS[0]);
                ShippingErrorFragments fragments = reader.c(ShippingError.FIELDS[1], new x1.o_2.a_2<CheckoutCompleteWithCodMutation.ShippingError.ShippingErrorFragments>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.ShippingError.ShippingErrorFragments a(String typename, x1.o_2 reader) {
                        return ShippingErrorMapper.this.fragmentsMapper.map(reader, typename);
                    }
                });
                return new ShippingError(typename, fragments);
            }
        }

        public static class ShippingErrorFragments {
            final ShippingErrorModel shippingErrorModel;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public ShippingErrorFragments(ShippingErrorModel shippingErrorModel) {
                this.shippingErrorModel = z1.g_2.b(shippingErrorModel, "shippingErrorModel == null");
            }

            public ShippingErrorModel getShippingErrorModel() {
                return this.shippingErrorModel;
            }

            public x1.n_2 marshaller() {
                return new x1.n_2() {
                    @Override
                    public void a(x1.p_2 writer) {
                        // The model is checked for null before marshalling, so writing a fragments
                        // object never dereferences a missing model.
                        if (ShippingErrorFragments.this.shippingErrorModel != null) {
                            ShippingErrorFragments.this.shippingErrorModel.marshaller().a(writer);
                        }

                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    if (o instanceof ShippingErrorFragments) {
                        CheckoutCompleteWithCodMutation.ShippingError.ShippingErrorFragments that = (CheckoutCompleteWithCodMutation.ShippingError.ShippingErrorFragments) o;
                        return this.shippingErrorModel.equals(that.shippingErrorModel);
                    } else {
                        return false;
                    }
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h = h * 1000003 ^ this.shippingErrorModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{shippingErrorModel=" + this.shippingErrorModel + "}";
                }

                return this.cachedToString;
            }

            public static final class ShippingErrorFragmentsMapper {
                final ShippingErrorModel.ShippingErrorModelMapper shippingErrorModelMapper = new ShippingErrorModel.ShippingErrorModelMapper();

                public ShippingErrorFragmentsMapper() {
                }

                public CheckoutCompleteWithCodMutation.ShippingError.ShippingErrorFragments map(x1.o_2 reader, String shippingErrorModelConditionType) {
                    ShippingErrorModel shippingErrorModel = this.shippingErrorModelMapper.a(reader);
                    return new ShippingErrorFragments(z1.g_2.b(shippingErrorModel, "shippingErrorModel == null"));
                }
            }
        }
    }

    /**
     * LineItemError follows the same shape, wrapping LineItemErrorModel. Its FIELDS order is
     * shared by the mapper and the marshaller.
     */
    public static class LineItemError {
        static final x1.l_2[] FIELDS = new x1.l_2[]{
                x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                x1.l_2.g("__typename", "__typename", Arrays.asList("LineItemError"))
        };
        final String typename;
        private final LineItemErrorFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public LineItemError(String typename, LineItemErrorFragments fragments) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.fragments = z1.g_2.b(fragments, "fragments == null");
        }

        public LineItemErrorFragments getFragments() {
            return this.fragments;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(LineItemError.FIELDS[0], LineItemError.this.typename);
                    LineItemError.this.fragments.marshaller().a(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof LineItemError) {
                    CheckoutCompleteWithCodMutation.LineItemError that = (CheckoutCompleteWithCodMutation.LineItemError) o;
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "LineItemError{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedToString;
        }

        public static final class LineItemErrorMapper implements x1.m_2<LineItemError> {
            final LineItemErrorFragments.LineItemErrorFragmentsMapper fragmentsMapper = new LineItemErrorFragments.LineItemErrorFragmentsMapper();

            public LineItemErrorMapper() {
            }

            @Override
            public LineItemError a(x1.o_2 reader) {
                // __typename is read first, and the fragment callback receives the reported type
                // name.
                String typename = reader.b(LineItemError.FIELDS[0]);
                LineItemErrorFragments fragments = reader.c(LineItemError.FIELDS[1], new x1.o_2.a_2<CheckoutCompleteWithCodMutation.LineItemError.LineItemErrorFragments>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.LineItemError.LineItemErrorFragments a(String typename, x1.o_2 reader) {
                        return LineItemErrorMapper.this.fragmentsMapper.map(reader, typename);
                    }
                });
                return new LineItemError(typename, fragments);
            }
        }

        public static class LineItemErrorFragments {
            final LineItemErrorModel lineItemErrorModel;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public LineItemErrorFragments(LineItemErrorModel lineItemErrorModel) {
                this.lineItemErrorModel = z1.g_2.b(lineItemErrorModel, "lineItemErrorModel == null");
            }

            public LineItemErrorModel getLineItemErrorModel() {
                return this.lineItemErrorModel;
            }

            public x1.n_2 marshaller() {
                return new x1.n_2() {
                    @Override
                    public void a(x1.p_2 writer) {
                        // The model is checked for null before marshalling, so writing a fragments
                        // object never dereferences a missing model.
                        if (LineItemErrorFragments.this.lineItemErrorModel != null) {
                            LineItemErrorFragments.this.lineItemErrorModel.marshaller().a(writer);
                        }

                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    if (o instanceof LineItemErrorFragments) {
                        CheckoutCompleteWithCodMutation.LineItemError.LineItemErrorFragments that = (CheckoutCompleteWithCodMutation.LineItemError.LineItemErrorFragments) o;
                        return this.lineItemErrorModel.equals(that.lineItemErrorModel);
                    } else {
                        return false;
                    }
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h = h * 1000003 ^ this.lineItemErrorModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{lineItemErrorModel=" + this.lineItemErrorModel + "}";
                }

                return this.cachedToString;
            }

            public static final class LineItemErrorFragmentsMapper {
                final LineItemErrorModel.LineItemErrorModelMapper lineItemErrorModelMapper = new LineItemErrorModel.LineItemErrorModelMapper();

                public LineItemErrorFragmentsMapper() {
                }

                public CheckoutCompleteWithCodMutation.LineItemError.LineItemErrorFragments map(x1.o_2 reader, String lineItemErrorModelConditionType) {
                    // The model is read from the same reader as the enclosing LineItemError. The
                    // fragment fields sit alongside __typename.
                    LineItemErrorModel lineItemErrorModel = this.lineItemErrorModelMapper.a(reader);
                    return new LineItemErrorFragments(z1.g_2.b(lineItemErrorModel, "lineItemErrorModel == null"));
                }
            }
        }
    }

    public static class Order {
        /**
         * Order reads four fields. Only __typename is marked false in the fourth argument, while
         * id, token and paymentStatus are marked true. This matches the constructor, which checks
         * typename only and stores the other three as given, possibly null.
         */
        static final x1.l_2[] FIELDS = new x1.l_2[]{
                x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                x1.l_2.k("id", "id", null, true, Collections.emptyList()),
                x1.l_2.k("token", "token", null, true, Collections.emptyList()),
                x1.l_2.k("paymentStatus", "paymentStatus", null, true, Collections.emptyList())
        };
        final String typename;
        final String id;
        final String token;
        final PaymentStatus paymentStatus;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename goes through the check. id, token and paymentStatus may be null.
         */
        public Order(String typename, String id, String token, PaymentStatus paymentStatus) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.id = id;
            this.token = token;
            this.paymentStatus = paymentStatus;
        }

        public String getId() {
            return this.id;
        }

        public PaymentStatus getPaymentStatus() {
            return this.paymentStatus;
        }

        public String getToken() {
            return this.token;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(Order.FIELDS[0], Order.this.typename);
                    writer.a(Order.FIELDS[1], Order.this.id);
                    writer.a(Order.FIELDS[2], Order.this.token);
                    // The enum is written back as its raw value, so marshalling reproduces the
                    // string the mapper read. A null status is written as null.
                    writer.a(Order.FIELDS[3], Order.this.paymentStatus != null ? Order.this.paymentStatus.rawValue() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof Order) {
                    CheckoutCompleteWithCodMutation.Order that = (CheckoutCompleteWithCodMutation.Order) o;
                    // The nullable fields are compared with null-aware checks. Two orders that
                    // both lack an id, token or status still compare equal.
                    return this.typename.equals(that.typename) && (this.id == null ? that.id == null : this.id.equals(that.id)) && (this.token == null ? that.token == null : this.token.equals(that.token)) && (this.paymentStatus == null ? that.paymentStatus == null : this.paymentStatus.equals(that.paymentStatus));
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
                // A null field contributes 0 to the hash, keeping hashCode consistent with the
                // null-aware equals.
                h = h * 1000003 ^ (this.id == null ? 0 : this.id.hashCode());
                h = h * 1000003 ^ (this.token == null ? 0 : this.token.hashCode());
                h = h * 1000003 ^ (this.paymentStatus == null ? 0 : this.paymentStatus.hashCode());
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Order{__typename=" + this.typename + ", id=" + this.id + ", token=" + this.token + ", paymentStatus=" + this.paymentStatus + "}";
            }

            return this.cachedToString;
        }

        public static final class OrderMapper implements x1.m_2<Order> {
            public OrderMapper() {
            }

            @Override
            public Order a(x1.o_2 reader) {
                String typename = reader.b(Order.FIELDS[0]);
                String id = reader.b(Order.FIELDS[1]);
                String token = reader.b(Order.FIELDS[2]);
                String paymentStatus = reader.b(Order.FIELDS[3]);
                // A missing status stays null. Any other string is converted through
                // PaymentStatus.safeValueOf rather than valueOf.
                return new Order(typename, id, token, paymentStatus != null ? PaymentStatus.safeValueOf(paymentStatus) : null);
            }
        }
    }

    public static class Checkout {
        /**
         * The checkout id and the nested order are nullable, and the constructor stores them
         * without checks.
         */
        static final x1.l_2[] FIELDS = new x1.l_2[]{
                x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                x1.l_2.k("id", "id", null, true, Collections.emptyList()),
                x1.l_2.j("order", "order", null, true, Collections.emptyList())
        };
        final String typename;
        final String id;
        final Order order;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename goes through the check. The checkout id and order may be null.
         */
        public Checkout(String typename, String id, Order order) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.id = id;
            this.order = order;
        }

        public Order getOrder() {
            return this.order;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(Checkout.FIELDS[0], Checkout.this.typename);
                    writer.a(Checkout.FIELDS[1], Checkout.this.id);
                    // When there is no order, null is written in place of a nested marshaller.
                    writer.f(Checkout.FIELDS[2], Checkout.this.order != null ? Checkout.this.order.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof Checkout) {
                    CheckoutCompleteWithCodMutation.Checkout that = (CheckoutCompleteWithCodMutation.Checkout) o;
                    return this.typename.equals(that.typename) && (this.id == null ? that.id == null : this.id.equals(that.id)) && (this.order == null ? that.order == null : this.order.equals(that.order));
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ (this.id == null ? 0 : this.id.hashCode());
                h = h * 1000003 ^ (this.order == null ? 0 : this.order.hashCode());
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Checkout{__typename=" + this.typename + ", id=" + this.id + ", order=" + this.order + "}";
            }

            return this.cachedToString;
        }

        public static final class CheckoutMapper implements x1.m_2<Checkout> {
            final Order.OrderMapper orderMapper = new Order.OrderMapper();

            public CheckoutMapper() {
            }

            @Override
            public Checkout a(x1.o_2 reader) {
                String typename = reader.b(Checkout.FIELDS[0]);
                String id = reader.b(Checkout.FIELDS[1]);
                // The nested order is read through the callback, and the Order mapper runs on the
                // nested reader.
                Order order = reader.a(Checkout.FIELDS[2], new x1.o_2.d_2<CheckoutCompleteWithCodMutation.Order>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.Order a(x1.o_2 reader) {
                        return CheckoutMapper.this.orderMapper.a(reader);
                    }
                });
                return new Checkout(typename, id, order);
            }
        }
    }

    public static class CheckoutComplete {
        /**
         * checkout and shippingError are marked nullable. The two error lists are marked false,
         * and the constructor checks both lists, so an absent list fails construction while an
         * empty one is accepted.
         */
        static final x1.l_2[] FIELDS = new x1.l_2[]{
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
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * typename and both error lists go through the check. checkout and shippingError may be
         * null.
         */
        public CheckoutComplete(String typename, Checkout checkout, List<LineItemError> lineItemErrors, ShippingError shippingError, List<DiscountCodeError> discountCodeErrors) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.checkout = checkout;
            this.lineItemErrors = z1.g_2.b(lineItemErrors, "lineItemErrors == null");
            this.shippingError = shippingError;
            this.discountCodeErrors = z1.g_2.b(discountCodeErrors, "discountCodeErrors == null");
        }

        public Checkout getCheckout() {
            return this.checkout;
        }

        public List<DiscountCodeError> getDiscountCodeErrors() {
            return this.discountCodeErrors;
        }

        public List<LineItemError> getLineItemErrors() {
            return this.lineItemErrors;
        }

        public ShippingError getShippingError() {
            return this.shippingError;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(CheckoutComplete.FIELDS[0], CheckoutComplete.this.typename);
                    // Nullable nested objects are written as null instead of calling marshaller()
                    // on a missing value.
                    writer.f(CheckoutComplete.FIELDS[1], CheckoutComplete.this.checkout != null ? CheckoutComplete.this.checkout.marshaller() : null);
                    // Each list element is written through its own marshaller, in list order.
                    writer.e(CheckoutComplete.FIELDS[2], CheckoutComplete.this.lineItemErrors, new x1.p_2.b_2() {
                        @Override
                        public void a(List items, x1.p_2.a_2 itemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                CheckoutCompleteWithCodMutation.LineItemError lineItemError = (CheckoutCompleteWithCodMutation.LineItemError) iterator.next();
                                itemWriter.c(lineItemError.marshaller());
                            }

                        }
                    });
                    writer.f(CheckoutComplete.FIELDS[3], CheckoutComplete.this.shippingError != null ? CheckoutComplete.this.shippingError.marshaller() : null);
                    writer.e(CheckoutComplete.FIELDS[4], CheckoutComplete.this.discountCodeErrors, new x1.p_2.b_2() {
                        @Override
                        public void a(List items, x1.p_2.a_2 itemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                CheckoutCompleteWithCodMutation.DiscountCodeError discountCodeError = (CheckoutCompleteWithCodMutation.DiscountCodeError) iterator.next();
                                itemWriter.c(discountCodeError.marshaller());
                            }

                        }
                    });
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof CheckoutComplete) {
                    CheckoutCompleteWithCodMutation.CheckoutComplete that = (CheckoutCompleteWithCodMutation.CheckoutComplete) o;
                    // The error lists are compared with List.equals, so equality depends on
                    // element order as well as content.
                    return this.typename.equals(that.typename) && (this.checkout == null ? that.checkout == null : this.checkout.equals(that.checkout)) && this.lineItemErrors.equals(that.lineItemErrors) && (this.shippingError == null ? that.shippingError == null : this.shippingError.equals(that.shippingError)) && this.discountCodeErrors.equals(that.discountCodeErrors);
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ (this.checkout == null ? 0 : this.checkout.hashCode());
                // List.hashCode is order-sensitive too, which keeps it consistent with equals
                // above.
                h = h * 1000003 ^ this.lineItemErrors.hashCode();
                h = h * 1000003 ^ (this.shippingError == null ? 0 : this.shippingError.hashCode());
                h = h * 1000003 ^ this.discountCodeErrors.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "CheckoutComplete{__typename=" + this.typename + ", checkout=" + this.checkout + ", lineItemErrors=" + this.lineItemErrors + ", shippingError=" + this.shippingError + ", discountCodeErrors=" + this.discountCodeErrors + "}";
            }

            return this.cachedToString;
        }

        public static final class CheckoutCompleteMapper implements x1.m_2<CheckoutComplete> {
            final Checkout.CheckoutMapper checkoutMapper = new Checkout.CheckoutMapper();
            final LineItemError.LineItemErrorMapper lineItemErrorMapper = new LineItemError.LineItemErrorMapper();
            final ShippingError.ShippingErrorMapper shippingErrorMapper = new ShippingError.ShippingErrorMapper();
            final DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorMapper = new DiscountCodeError.DiscountCodeErrorMapper();

            public CheckoutCompleteMapper() {
            }

            @Override
            public CheckoutComplete a(x1.o_2 reader) {
                String typename = reader.b(CheckoutComplete.FIELDS[0]);
                Checkout checkout = reader.a(CheckoutComplete.FIELDS[1], new x1.o_2.d_2<CheckoutCompleteWithCodMutation.Checkout>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.Checkout a(x1.o_2 reader) {
                        return CheckoutCompleteMapper.this.checkoutMapper.a(reader);
                    }
                });
                // Each list element is read through the item reader and handed to the shared
                // LineItemError mapper. One mapper instance is reused for every element.
                List<LineItemError> lineItemErrors = reader.e(CheckoutComplete.FIELDS[2], new x1.o_2.c_2<CheckoutCompleteWithCodMutation.LineItemError>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.LineItemError a(x1.o_2.b_2 reader) {
                        return reader.c(new x1.o_2.d_2<CheckoutCompleteWithCodMutation.LineItemError>() {
                            @Override
                            public CheckoutCompleteWithCodMutation.LineItemError a(x1.o_2 reader) {
                                return CheckoutCompleteMapper.this.lineItemErrorMapper.a(reader);
                            }
                        });
                    }
                });
                ShippingError shippingError = reader.a(CheckoutComplete.FIELDS[3], new x1.o_2.d_2<CheckoutCompleteWithCodMutation.ShippingError>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.ShippingError a(x1.o_2 reader) {
                        return CheckoutCompleteMapper.this.shippingErrorMapper.a(reader);
                    }
                });
                // Discount code errors are read the same way as line item errors, through a single
                // reused mapper.
                List<DiscountCodeError> discountCodeErrors = reader.e(CheckoutComplete.FIELDS[4], new x1.o_2.c_2<CheckoutCompleteWithCodMutation.DiscountCodeError>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.DiscountCodeError a(x1.o_2.b_2 reader) {
                        return reader.c(new x1.o_2.d_2<CheckoutCompleteWithCodMutation.DiscountCodeError>() {
                            @Override
                            public CheckoutCompleteWithCodMutation.DiscountCodeError a(x1.o_2 reader) {
                                return CheckoutCompleteMapper.this.discountCodeErrorMapper.a(reader);
                            }
                        });
                    }
                });
                return new CheckoutComplete(typename, checkout, lineItemErrors, shippingError, discountCodeErrors);
            }
        }
    }

    public static class Data implements x1.h_2.a_2 {
        // the mutation's arguments are bound to the operation variables of the same names
        static final x1.l_2[] FIELDS = new x1.l_2[]{x1.l_2.j("checkoutComplete", "checkoutComplete", new z1.f_2<String, Object>(3).b("checkoutId", (new z1.f_2<String, Object>(2)).b("kind", "Variable").b("variableName", "checkoutId").a()).b("paymentInput", (new z1.f_2<String, Object>(2)).b("kind", "Variable").b("variableName", "paymentInput").a()).b("skipPromotion", (new z1.f_2<String, Object>(2)).b("kind", "Variable").b("variableName", "skipPromotion").a()).a(), true, Collections.emptyList())};
        final CheckoutComplete checkoutComplete;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * checkoutComplete is stored without a check, and Data.FIELDS marks it nullable, so a null
         * result is accepted here.
         */
        public Data(CheckoutComplete checkoutComplete) {
            this.checkoutComplete = checkoutComplete;
        }

        public CheckoutComplete getCheckoutComplete() {
            return this.checkoutComplete;
        }

        @Override
        public x1.n_2 a() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    // A null checkoutComplete is written as null, matching the nullable field.
                    writer.f(CheckoutCompleteWithCodMutation.Data.FIELDS[0], CheckoutCompleteWithCodMutation.Data.this.checkoutComplete != null ? CheckoutCompleteWithCodMutation.Data.this.checkoutComplete.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof CheckoutCompleteWithCodMutation.Data) {
                    CheckoutCompleteWithCodMutation.Data that = (CheckoutCompleteWithCodMutation.Data) o;
                    // Two Data objects that both lack checkoutComplete compare equal.
                    return this.checkoutComplete == null ? that.checkoutComplete == null : this.checkoutComplete.equals(that.checkoutComplete);
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                // A null checkoutComplete contributes 0, so h becomes 1 * 1000003 ^ 0 = 1000003.
                h = h * 1000003 ^ (this.checkoutComplete == null ? 0 : this.checkoutComplete.hashCode());
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data{checkoutComplete=" + this.checkoutComplete + "}";
            }

            return this.cachedToString;
        }

        public static final class DataMapper implements x1.m_2<CheckoutCompleteWithCodMutation.Data> {
            final CheckoutComplete.CheckoutCompleteMapper checkoutCompleteMapper = new CheckoutComplete.CheckoutCompleteMapper();

            public DataMapper() {
            }

            @Override
            public CheckoutCompleteWithCodMutation.Data a(x1.o_2 reader) {
                // The top-level field is read through a nested reader and parsed by the
                // CheckoutComplete mapper.
                CheckoutComplete checkoutComplete = reader.a(CheckoutCompleteWithCodMutation.Data.FIELDS[0], new x1.o_2.d_2<CheckoutCompleteWithCodMutation.CheckoutComplete>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.CheckoutComplete a(x1.o_2 reader) {
                        return CheckoutCompleteWithCodMutation.Data.DataMapper.this.checkoutCompleteMapper.a(reader);
                    }
                });
                return new Data(checkoutComplete);
            }
        }
    }

    public static final class Variables extends x1.h_2.b_2 {
        private final String checkoutId;
        private final PaymentInput paymentInput;
        private final x1.c_2<Boolean> skipPromotion;
        /**
         * Declared transient, so Java serialization of Variables leaves the map out. The three
         * typed fields above remain the source the marshaller reads.
         */
        private final transient Map<String, Object> valueMap;

        /**
         * valueMap is filled from the same arguments stored in the fields, so the map and the
         * marshaller report the same values.
         */
        Variables(String checkoutId, PaymentInput paymentInput, x1.c_2<Boolean> skipPromotion) {
            // A LinkedHashMap keeps insertion order, so b() lists checkoutId, paymentInput and
            // then skipPromotion. This matches the order the marshaller below writes them.
            this.valueMap = new LinkedHashMap();
            this.checkoutId = checkoutId;
            this.paymentInput = paymentInput;
            this.skipPromotion = skipPromotion;
            this.valueMap.put("checkoutId", checkoutId);
            this.valueMap.put("paymentInput", paymentInput);
            // skipPromotion is only sent when a value was set
            if (skipPromotion.b) {
                this.valueMap.put("skipPromotion", skipPromotion.a);
            }

        }

        @Override
        public x1.d_2 a() {
            return new x1.d_2() {
                @Override
                public void a(x1.e_2 writer) throws IOException {
                    writer.a("checkoutId", CheckoutCompleteWithCodMutation.Variables.this.checkoutId);
                    writer.d("paymentInput", CheckoutCompleteWithCodMutation.Variables.this.paymentInput.marshaller());
                    // This test must stay in step with the one in the constructor. Otherwise b()
                    // and the written variables would disagree about whether skipPromotion is
                    // present.
                    if (CheckoutCompleteWithCodMutation.Variables.this.skipPromotion.b) {
                        writer.f("skipPromotion", (Boolean) CheckoutCompleteWithCodMutation.Variables.this.skipPromotion.a);
                    }

                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Callers get a read-only view of the live map, not a copy. Any put to valueMap after
            // construction would show through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Builder has setters for checkoutId and paymentInput only. skipPromotion keeps the value set
     * in the constructor, so every mutation built here carries that same value.
     */
    public static final class Builder {
        private String checkoutId;
        private PaymentInput paymentInput;
        private x1.c_2<Boolean> skipPromotion;

        /**
         * skipPromotion starts from the value returned by x1.c_2.a(), and no builder method
         * replaces it.
         */
        Builder() {
            this.skipPromotion = x1.c_2.a();
        }

        public CheckoutCompleteWithCodMutation.Builder checkoutId(String checkoutId) {
            this.checkoutId = checkoutId;
            return this;
        }

        public CheckoutCompleteWithCodMutation.Builder paymentInput(PaymentInput paymentInput) {
            this.paymentInput = paymentInput;
            return this;
        }

        /**
         * The two required values are checked here before the mutation constructor checks them
         * again. A builder left without checkoutId or paymentInput never reaches new.
         */
        public CheckoutCompleteWithCodMutation build() {
            z1.g_2.b(this.checkoutId, "checkoutId == null");
            z1.g_2.b(this.paymentInput, "paymentInput == null");
            return new CheckoutCompleteWithCodMutation(this.checkoutId, this.paymentInput, this.skipPromotion);
        }
    }
}
