/*
 * Builds one GraphQL mutation that completes a checkout with a payment input and an optional
 * skipPromotion flag, and turns the server's JSON answer into immutable Java objects. A caller
 * goes through Builder or the constructor, which rejects null required values and packs them into
 * Variables, whose marshaller writes the request variables that accompany QUERY_DOCUMENT. On the
 * way back, Data.DataMapper reads checkoutComplete and hands each nested object to its own mapper:
 * CheckoutComplete to Checkout and then Order, and to the three error wrappers, which delegate to
 * fragment models in app.model2. Every response type can be written back through marshaller() in
 * the order its FIELDS array declares. Each one computes its hash code and string form on first
 * use and caches them, which works because their data fields are final.
 */
package app.mutation;

import com.sylatra.data.type.PaymentInput;
import com.sylatra.data.type.PaymentStatus;

import app.model2.DiscountCodeError;
import app.model2.LineItemErrorModel;
import app.model2.ShippingErrorModel;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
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

/**
 * Ties the query text, the operation name, the variables and the root response mapper together.
 * The three type parameters say that parsed data is Data, that wrapData hands the same Data back,
 * and that the variables are Variables. An instance does not change once the constructor has built
 * its Variables.
 */
public final class CheckoutCompleteWithCodMutation implements Mutation<CheckoutCompleteWithCodMutation.Data, CheckoutCompleteWithCodMutation.Data, CheckoutCompleteWithCodMutation.Variables> {
    /**
     * The mutation declares $checkoutId and $paymentInput as required and $skipPromotion as
     * optional, and the argument map in Data.FIELDS names exactly these three variables. The
     * selection set has to agree with the FIELDS arrays of the nested classes: a field selected
     * here but absent from a FIELDS array is never read into Java, and a FIELDS entry not selected
     * here asks the reader for a key the response lacks. The four fragment definitions at the end
     * supply the fields that the app.model2 error models work with. The text is minified once,
     * when the class is initialised.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation checkoutCompleteWithCOD($checkoutId: String!, $paymentInput: PaymentInput!, $skipPromotion: Boolean) {\n" +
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
     * One shared instance whose name is checkoutCompleteWithCOD, the operation name written in
     * QUERY_DOCUMENT, not the Java class name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "checkoutCompleteWithCOD";
        }
    };
    /**
     * Built once in the constructor and returned as is by variables(), so every use of this
     * instance carries the same values.
     */
    private final Variables variables;

    /**
     * Each argument is checked before Variables is built, so a null raises NullPointerException
     * with the given message and no object is created. skipPromotion must itself be an Input
     * object. Input.absent() leaves the variable out of the request, while a defined Input is
     * written even when it holds null.
     */
    public CheckoutCompleteWithCodMutation(String checkoutId, PaymentInput paymentInput, Input<Boolean> skipPromotion) {
        Utils.checkNotNull(checkoutId, "checkoutId == null");
        Utils.checkNotNull(paymentInput, "paymentInput == null");
        Utils.checkNotNull(skipPromotion, "skipPromotion == null");
        this.variables = new Variables(checkoutId, paymentInput, skipPromotion);
    }

    /**
     * Entry point for callers who do not pass skipPromotion; Builder lists which values are
     * required.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the same fixed identifier for every instance, whatever the variables hold.
     */
    @Override
    public String operationId() {
        return "d437bd0aba605cd3bddb26ee22bbc8636250eb0b464bb9ec45666db141240de2";
    }

    /**
     * Hands out a new DataMapper on each call, and that mapper creates its own chain of child
     * mappers, so no mapper state is shared between calls.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    /**
     * Returns the string minified at class initialisation; no new text is built per call.
     */
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    /**
     * Data is both the parsed type and the wrapped type, so no conversion is needed and the
     * argument is returned unchanged.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Reads the JSON response from source through SimpleOperationResponseParser, which maps the
     * data with this operation's responseFieldMapper, so parsing starts at Data.DataMapper.
     * scalarTypeAdapters is passed through for any custom scalar conversions.
     */
    @Override
    public Response<CheckoutCompleteWithCodMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Same as the two-argument form, with ScalarTypeAdapters.DEFAULT, so no custom scalar adapters
     * are registered for this parse.
     */
    @Override
    public Response<CheckoutCompleteWithCodMutation.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * One entry of checkoutComplete.discountCodeErrors: it keeps the reported __typename and a
     * wrapper holding the app.model2.DiscountCodeError read through the DiscountCodeErrorModel
     * fragment. Inside this file the simple name DiscountCodeError means this nested class, which
     * is why every reference to the fragment model spells out its package.
     */
    public static class DiscountCodeError {
        /**
         * Index 0 reads __typename as a required string, and index 1 is a fragment condition on
         * the same __typename key that applies only to the type DiscountCodeError. The mapper and
         * the marshaller address entries by these indexes, so reordering the array changes which
         * field each call touches.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("DiscountCodeError"))
        };
        /**
         * Package-private with no getter; equals, hashCode, toString and the marshaller all read
         * it.
         */
        final String typename;
        private final DiscountCodeErrorFragments fragments;
        /**
         * The three cache fields are transient, so they are not serialised, and volatile, so a
         * thread that sees hashCodeComputed set to true also sees the hash stored just before it.
         * Two threads may both compute the hash or the string, but typename and fragments are
         * final, so both threads store equal values.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required, and a null typename or fragments throws NullPointerException.
         * The mapper depends on this check: if readConditional yields no fragment object,
         * construction fails here instead of producing an error entry without its model.
         */
        public DiscountCodeError(String typename, DiscountCodeErrorFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public DiscountCodeErrorFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first and then lets the fragment wrapper write the model's fields into
         * the same writer. The fragment's fields therefore sit beside __typename in one object
         * rather than under a key of their own.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(DiscountCodeError.FIELDS[0], DiscountCodeError.this.typename);
                    DiscountCodeError.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Two entries are equal when the typename strings match and the fragment wrappers are
         * equal, which in turn compares the app.model2 models. The identity test comes first as a
         * shortcut.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof DiscountCodeError) {
                    CheckoutCompleteWithCodMutation.DiscountCodeError that = (CheckoutCompleteWithCodMutation.DiscountCodeError) o;
                    return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        /**
         * Computed once: h starts at 1, and each field is folded in as h * 1000003 XOR its hash,
         * with int overflow wrapping. For example, with a typename hash of 5 and a fragments hash
         * of 7, the first step gives 1000003 ^ 5 = 1000006, and the result is 1000006 * 1000003,
         * wrapped to int, XOR 7. Field order matters, so swapping the two lines gives a different
         * value.
         */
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

        /**
         * Built on the first call from the fields and reused after that. The fragments part comes
         * from DiscountCodeErrorFragments.toString, which caches its own string.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "DiscountCodeError{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedToString;
        }

        /**
         * Turns one item of the discountCodeErrors list into a DiscountCodeError. It owns one
         * fragments mapper for its whole life, and CheckoutCompleteMapper owns one instance of
         * this class, so the same chain serves every item in the list.
         */
        public static final class DiscountCodeErrorMapper implements ResponseFieldMapper<DiscountCodeError> {
            final DiscountCodeErrorFragments.DiscountCodeErrorFragmentsMapper fragmentsMapper = new DiscountCodeErrorFragments.DiscountCodeErrorFragmentsMapper();

            public DiscountCodeErrorMapper() {
            }

            @Override
            public DiscountCodeError map(ResponseReader reader) {
                // A null typename here would make the constructor below throw, so a list item
                // without __typename cannot become an entry.
                String typename = reader.readString(DiscountCodeError.FIELDS[0]);
                // the fragment is read conditionally on the reported __typename
                DiscountCodeErrorFragments fragments = reader.readConditional(DiscountCodeError.FIELDS[1], new ResponseReader.ConditionalTypeReader<CheckoutCompleteWithCodMutation.DiscountCodeError.DiscountCodeErrorFragments>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.DiscountCodeError.DiscountCodeErrorFragments read(String typename, ResponseReader reader) {
                        return DiscountCodeErrorMapper.this.fragmentsMapper.map(reader, typename);
                    }
                });
                // The reported typename is stored alongside the fragment wrapper that
                // readConditional produced from the same reader.
                return new DiscountCodeError(typename, fragments);
            }
        }

        /**
         * Wraps the DiscountCodeErrorModel fragment for one error and holds only the app.model2
         * model, which the constructor makes non-null.
         */
        public static class DiscountCodeErrorFragments {
            final app.model2.DiscountCodeError discountCodeErrorModel;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            /**
             * A null model throws NullPointerException, so getDiscountCodeErrorModel returns a
             * non-null value for any instance that exists.
             */
            public DiscountCodeErrorFragments(app.model2.DiscountCodeError discountCodeErrorModel) {
                this.discountCodeErrorModel = Utils.checkNotNull(discountCodeErrorModel, "discountCodeErrorModel == null");
            }

            public app.model2.DiscountCodeError getDiscountCodeErrorModel() {
                return this.discountCodeErrorModel;
            }

            /**
             * Adds nothing of its own; every field comes from the model's marshaller and goes into
             * the writer that the outer DiscountCodeError passes in.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (DiscountCodeErrorFragments.this.discountCodeErrorModel != null) {
                            DiscountCodeErrorFragments.this.discountCodeErrorModel.marshaller().marshal(writer);
                        }

                    }
                };
            }

            /**
             * Equality rests entirely on the app.model2 model's equals.
             */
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

            /**
             * Same scheme as the outer class but with one field, so the result is 1000003 XOR the
             * model's hash. A model hash of 0 gives 1000003.
             */
            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h = h * 1000003 ^ this.discountCodeErrorModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            /**
             * Labelled Fragments rather than with the class name, and cached after the first call
             * in the same way as the hash.
             */
            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{discountCodeErrorModel=" + this.discountCodeErrorModel + "}";
                }

                return this.cachedToString;
            }

            /**
             * Not a ResponseFieldMapper itself, because its map takes the typename as a second
             * argument to fit the ConditionalTypeReader callback.
             */
            public static final class DiscountCodeErrorFragmentsMapper {
                final app.model2.DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorModelMapper = new app.model2.DiscountCodeError.DiscountCodeErrorMapper();

                public DiscountCodeErrorFragmentsMapper() {
                }

                /**
                 * Reads the model through the app.model2 mapper from the reader positioned on this
                 * error object, and the null check throws NullPointerException if that mapper
                 * returns null.
                 */
                public CheckoutCompleteWithCodMutation.DiscountCodeError.DiscountCodeErrorFragments map(ResponseReader reader, String discountCodeErrorModelConditionType) {
                    app.model2.DiscountCodeError discountCodeErrorModel = this.discountCodeErrorModelMapper.map(reader);
                    return new DiscountCodeErrorFragments(Utils.checkNotNull(discountCodeErrorModel, "discountCodeErrorModel == null"));
                }
            }
        }
    }

    /**
     * Holds the single shippingError object of the result: the reported __typename and a wrapper
     * around the ShippingErrorModel fragment. Unlike the two error lists, at most one of these
     * exists per result, and CheckoutComplete stores null when there is none.
     */
    public static class ShippingError {
        /**
         * The fragment condition in FIELDS[1] names only the type ShippingError. Indexes 0 and 1
         * are the ones the mapper and the marshaller use.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ShippingError"))
        };
        final String typename;
        private final ShippingErrorFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required. A result with no shipping error is expressed by
         * CheckoutComplete.shippingError being null, not by a ShippingError with missing parts.
         */
        public ShippingError(String typename, ShippingErrorFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ShippingErrorFragments getFragments() {
            return this.fragments;
        }

        /**
         * __typename is written before the ShippingErrorModel fields, which the model's marshaller
         * adds to the same object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ShippingError.FIELDS[0], ShippingError.this.typename);
                    ShippingError.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Equal when both the typename and the wrapped ShippingErrorModel are equal.
         */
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

        /**
         * Same folding as the other types. If both field hashes were 0, the result would be
         * 1000003 * 1000003 wrapped to int, since XOR with 0 leaves each step unchanged.
         */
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

        /**
         * Cached on first call; the fragments part uses ShippingErrorFragments.toString.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "ShippingError{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedToString;
        }

        /**
         * Used by CheckoutCompleteMapper for the single shippingError object. It owns one
         * fragments mapper, reused for every object it maps.
         */
        public static final class ShippingErrorMapper implements ResponseFieldMapper<ShippingError> {
            final ShippingErrorFragments.ShippingErrorFragmentsMapper fragmentsMapper = new ShippingErrorFragments.ShippingErrorFragmentsMapper();

            public ShippingErrorMapper() {
            }

            @Override
            public ShippingError map(ResponseReader reader) {
                // A null typename would make the ShippingError constructor throw.
                String typename = reader.readString(ShippingError.FIELDS[0]);
                ShippingErrorFragments fragments = reader.readConditional(ShippingError.FIELDS[1], new ResponseReader.ConditionalTypeReader<CheckoutCompleteWithCodMutation.ShippingError.ShippingErrorFragments>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.ShippingError.ShippingErrorFragments read(String typename, ResponseReader reader) {
                        return ShippingErrorMapper.this.fragmentsMapper.map(reader, typename);
                    }
                });
                // If readConditional gave no wrapper, the constructor's null check throws here.
                return new ShippingError(typename, fragments);
            }
        }

        /**
         * Wraps the ShippingErrorModel fragment for the shipping error and holds only that model.
         */
        public static class ShippingErrorFragments {
            final ShippingErrorModel shippingErrorModel;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            /**
             * Rejects a null model, so the getter never returns null.
             */
            public ShippingErrorFragments(ShippingErrorModel shippingErrorModel) {
                this.shippingErrorModel = Utils.checkNotNull(shippingErrorModel, "shippingErrorModel == null");
            }

            public ShippingErrorModel getShippingErrorModel() {
                return this.shippingErrorModel;
            }

            /**
             * All fields are written by the model's own marshaller into the writer passed in by
             * ShippingError.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ShippingErrorFragments.this.shippingErrorModel != null) {
                            ShippingErrorFragments.this.shippingErrorModel.marshaller().marshal(writer);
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

            /**
             * With one field, the result is 1000003 XOR the model's hash.
             */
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

            /**
             * Takes the typename as a second argument so it fits the ConditionalTypeReader
             * callback in ShippingErrorMapper.
             */
            public static final class ShippingErrorFragmentsMapper {
                final ShippingErrorModel.ShippingErrorMapper shippingErrorModelMapper = new ShippingErrorModel.ShippingErrorMapper();

                public ShippingErrorFragmentsMapper() {
                }

                /**
                 * Reads the model from the reader positioned on the shipping error object, and the
                 * null check throws if the model mapper returns null.
                 */
                public CheckoutCompleteWithCodMutation.ShippingError.ShippingErrorFragments map(ResponseReader reader, String shippingErrorModelConditionType) {
                    ShippingErrorModel shippingErrorModel = this.shippingErrorModelMapper.map(reader);
                    return new ShippingErrorFragments(Utils.checkNotNull(shippingErrorModel, "shippingErrorModel == null"));
                }
            }
        }
    }

    /**
     * One entry of lineItemErrors, wrapping the LineItemErrorModel fragment. In QUERY_DOCUMENT
     * that fragment also selects productVariant and pulls in the ProductStockInfo fragment, so
     * each entry's response object carries those nested selections as well.
     */
    public static class LineItemError {
        /**
         * The fragment condition in FIELDS[1] names only the type LineItemError, and index 0 is
         * the required __typename string.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("LineItemError"))
        };
        final String typename;
        private final LineItemErrorFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required, and a null typename or fragments throws NullPointerException.
         */
        public LineItemError(String typename, LineItemErrorFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public LineItemErrorFragments getFragments() {
            return this.fragments;
        }

        /**
         * __typename goes first, then the LineItemErrorModel fields are written into the same
         * object by the model's marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemError.FIELDS[0], LineItemError.this.typename);
                    LineItemError.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Equal when the typename and the wrapped LineItemErrorModel are equal.
         */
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

        /**
         * Folds typename and then fragments into h with the multiplier 1000003 and XOR, so the
         * order of the two lines affects the value.
         */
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

        /**
         * Cached after the first call; the nested model appears through
         * LineItemErrorFragments.toString.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "LineItemError{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedToString;
        }

        /**
         * Maps one item of the lineItemErrors list. CheckoutCompleteMapper owns one instance, so
         * its single fragments mapper serves every item.
         */
        public static final class LineItemErrorMapper implements ResponseFieldMapper<LineItemError> {
            final LineItemErrorFragments.LineItemErrorFragmentsMapper fragmentsMapper = new LineItemErrorFragments.LineItemErrorFragmentsMapper();

            public LineItemErrorMapper() {
            }

            @Override
            public LineItemError map(ResponseReader reader) {
                // A null typename would make the LineItemError constructor throw.
                String typename = reader.readString(LineItemError.FIELDS[0]);
                LineItemErrorFragments fragments = reader.readConditional(LineItemError.FIELDS[1], new ResponseReader.ConditionalTypeReader<CheckoutCompleteWithCodMutation.LineItemError.LineItemErrorFragments>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.LineItemError.LineItemErrorFragments read(String typename, ResponseReader reader) {
                        return LineItemErrorMapper.this.fragmentsMapper.map(reader, typename);
                    }
                });
                // The constructor's null check throws if readConditional produced no wrapper.
                return new LineItemError(typename, fragments);
            }
        }

        /**
         * Wraps the LineItemErrorModel fragment for one line item error and holds only that model.
         */
        public static class LineItemErrorFragments {
            final LineItemErrorModel lineItemErrorModel;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            /**
             * Rejects a null model, so getLineItemErrorModel never returns null.
             */
            public LineItemErrorFragments(LineItemErrorModel lineItemErrorModel) {
                this.lineItemErrorModel = Utils.checkNotNull(lineItemErrorModel, "lineItemErrorModel == null");
            }

            public LineItemErrorModel getLineItemErrorModel() {
                return this.lineItemErrorModel;
            }

            /**
             * All fields come from the model's marshaller, written into the writer that
             * LineItemError passes in.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (LineItemErrorFragments.this.lineItemErrorModel != null) {
                            LineItemErrorFragments.this.lineItemErrorModel.marshaller().marshal(writer);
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

            /**
             * One field, so the result is 1000003 XOR the model's hash.
             */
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

            /**
             * Its map takes the typename as a second argument to fit the ConditionalTypeReader
             * callback in LineItemErrorMapper.
             */
            public static final class LineItemErrorFragmentsMapper {
                final LineItemErrorModel.LineItemErrorModelMapper lineItemErrorModelMapper = new LineItemErrorModel.LineItemErrorModelMapper();

                public LineItemErrorFragmentsMapper() {
                }

                /**
                 * Reads the model from the reader positioned on the list item, and the null check
                 * throws if the model mapper returns null.
                 */
                public CheckoutCompleteWithCodMutation.LineItemError.LineItemErrorFragments map(ResponseReader reader, String lineItemErrorModelConditionType) {
                    LineItemErrorModel lineItemErrorModel = this.lineItemErrorModelMapper.map(reader);
                    return new LineItemErrorFragments(Utils.checkNotNull(lineItemErrorModel, "lineItemErrorModel == null"));
                }
            }
        }
    }

    /**
     * The order reached through checkout.order. Only __typename is required; id, token and
     * paymentStatus may each be null.
     */
    public static class Order {
        /**
         * All four entries are read as strings. paymentStatus arrives as its raw string, is turned
         * into PaymentStatus by the mapper, and is turned back into its raw value by the
         * marshaller.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("id", "id", null, true, Collections.emptyList()),
                ResponseField.forString("token", "token", null, true, Collections.emptyList()),
                ResponseField.forString("paymentStatus", "paymentStatus", null, true, Collections.emptyList())
        };
        final String typename;
        final String id;
        final String token;
        final PaymentStatus paymentStatus;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked for null; the other three accept null, matching the true
         * optional flags in FIELDS.
         */
        public Order(String typename, String id, String token, PaymentStatus paymentStatus) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Order.FIELDS[0], Order.this.typename);
                    writer.writeString(Order.FIELDS[1], Order.this.id);
                    writer.writeString(Order.FIELDS[2], Order.this.token);
                    // A null status is written as null, so rawValue is called only on a present
                    // value.
                    writer.writeString(Order.FIELDS[3], Order.this.paymentStatus != null ? Order.this.paymentStatus.rawValue() : null);
                }
            };
        }

        /**
         * Each nullable field counts as equal when both sides are null, and otherwise uses equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof Order) {
                    CheckoutCompleteWithCodMutation.Order that = (CheckoutCompleteWithCodMutation.Order) o;
                    return this.typename.equals(that.typename) && (this.id == null ? that.id == null : this.id.equals(that.id)) && (this.token == null ? that.token == null : this.token.equals(that.token)) && (this.paymentStatus == null ? that.paymentStatus == null : this.paymentStatus.equals(that.paymentStatus));
                } else {
                    return false;
                }
            }
        }

        /**
         * A null field contributes 0, so that step reduces to h * 1000003. For example, an Order
         * with only id set folds in typename, then id's hash, then 0 twice.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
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

        /**
         * Stateless, because Order has no nested objects to hand to child mappers.
         */
        public static final class OrderMapper implements ResponseFieldMapper<Order> {
            public OrderMapper() {
            }

            @Override
            public Order map(ResponseReader reader) {
                String typename = reader.readString(Order.FIELDS[0]);
                String id = reader.readString(Order.FIELDS[1]);
                String token = reader.readString(Order.FIELDS[2]);
                String paymentStatus = reader.readString(Order.FIELDS[3]);
                // safeValueOf is called only for a non-null string; a missing or null
                // paymentStatus stays null in the Order.
                return new Order(typename, id, token, paymentStatus != null ? PaymentStatus.safeValueOf(paymentStatus) : null);
            }
        }
    }

    /**
     * The checkout object of the result, with its id and its order. Both id and order are
     * optional, so a checkout can map to an object whose order is null.
     */
    public static class Checkout {
        /**
         * Index 2 is read as a nested object through OrderMapper, while indexes 0 and 1 are plain
         * strings.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("id", "id", null, true, Collections.emptyList()),
                ResponseField.forObject("order", "order", null, true, Collections.emptyList())
        };
        final String typename;
        final String id;
        final Order order;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is required, so a null id or order is stored as is.
         */
        public Checkout(String typename, String id, Order order) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.order = order;
        }

        /**
         * getOrder and order both return the same field.
         */
        public Order getOrder() {
            return this.order;
        }

        public Order order() {
            return this.order;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Checkout.FIELDS[0], Checkout.this.typename);
                    writer.writeString(Checkout.FIELDS[1], Checkout.this.id);
                    // A null order is written as a null object, so Order.marshaller is called only
                    // on a present order.
                    writer.writeObject(Checkout.FIELDS[2], Checkout.this.order != null ? Checkout.this.order.marshaller() : null);
                }
            };
        }

        /**
         * id and order each count as equal when both are null. Order equality compares all four of
         * its fields.
         */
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

        /**
         * Null id or order contributes 0; a present order contributes Order's own cached hash.
         */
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

        /**
         * Owns one OrderMapper, which is stateless and reused for every checkout this mapper
         * reads.
         */
        public static final class CheckoutMapper implements ResponseFieldMapper<Checkout> {
            final Order.OrderMapper orderMapper = new Order.OrderMapper();

            public CheckoutMapper() {
            }

            @Override
            public Checkout map(ResponseReader reader) {
                String typename = reader.readString(Checkout.FIELDS[0]);
                String id = reader.readString(Checkout.FIELDS[1]);
                // The order is read through a nested ObjectReader, so OrderMapper sees only the
                // order's own fields. The result may be null, which the Checkout constructor
                // accepts.
                Order order = reader.readObject(Checkout.FIELDS[2], new ResponseReader.ObjectReader<CheckoutCompleteWithCodMutation.Order>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.Order read(ResponseReader reader) {
                        return CheckoutMapper.this.orderMapper.map(reader);
                    }
                });
                return new Checkout(typename, id, order);
            }
        }
    }

    /**
     * The payload of the checkoutComplete field: an optional checkout, two required error lists
     * and an optional shipping error. The outcome of the mutation is read from checkout and its
     * order, and problems are read from the three error members.
     */
    public static class CheckoutComplete {
        /**
         * The false optional flag on both lists matches the null checks in the constructor: an
         * empty list is accepted, a missing one is not. The marshaller writes the fields in this
         * order and the mapper reads them in this order.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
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
         * Null lists throw NullPointerException, while checkout and shippingError may be null. The
         * lists are stored as passed in, so equality and hashing use those list objects.
         */
        public CheckoutComplete(String typename, Checkout checkout, List<LineItemError> lineItemErrors, ShippingError shippingError, List<DiscountCodeError> discountCodeErrors) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.checkout = checkout;
            this.lineItemErrors = Utils.checkNotNull(lineItemErrors, "lineItemErrors == null");
            this.shippingError = shippingError;
            this.discountCodeErrors = Utils.checkNotNull(discountCodeErrors, "discountCodeErrors == null");
        }

        /**
         * May be null, as FIELDS marks checkout optional.
         */
        public Checkout getCheckout() {
            return this.checkout;
        }

        /**
         * Never null, though it may be empty.
         */
        public List<DiscountCodeError> getDiscountCodeErrors() {
            return this.discountCodeErrors;
        }

        public List<LineItemError> getLineItemErrors() {
            return this.lineItemErrors;
        }

        /**
         * Null when the response carries no shipping error.
         */
        public ShippingError getShippingError() {
            return this.shippingError;
        }

        /**
         * Writes the five fields in FIELDS order. Each list item is written as an object through
         * its own marshaller, and the two nullable objects are written as null when absent.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(CheckoutComplete.FIELDS[0], CheckoutComplete.this.typename);
                    writer.writeObject(CheckoutComplete.FIELDS[1], CheckoutComplete.this.checkout != null ? CheckoutComplete.this.checkout.marshaller() : null);
                    // The ListWriter gets the list back as raw items and casts each one to
                    // LineItemError, so the list has to hold only that type.
                    writer.writeList(CheckoutComplete.FIELDS[2], CheckoutComplete.this.lineItemErrors, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter itemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                CheckoutCompleteWithCodMutation.LineItemError lineItemError = (CheckoutCompleteWithCodMutation.LineItemError) iterator.next();
                                itemWriter.writeObject(lineItemError.marshaller());
                            }

                        }
                    });
                    // Written between the two lists to keep the FIELDS order; a null shipping
                    // error becomes a null object.
                    writer.writeObject(CheckoutComplete.FIELDS[3], CheckoutComplete.this.shippingError != null ? CheckoutComplete.this.shippingError.marshaller() : null);
                    // Same pattern as lineItemErrors, with each item cast to DiscountCodeError.
                    writer.writeList(CheckoutComplete.FIELDS[4], CheckoutComplete.this.discountCodeErrors, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter itemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                CheckoutCompleteWithCodMutation.DiscountCodeError discountCodeError = (CheckoutCompleteWithCodMutation.DiscountCodeError) iterator.next();
                                itemWriter.writeObject(discountCodeError.marshaller());
                            }

                        }
                    });
                }
            };
        }

        /**
         * List equality follows List.equals, so the same errors in a different order make two
         * results unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof CheckoutComplete) {
                    CheckoutCompleteWithCodMutation.CheckoutComplete that = (CheckoutCompleteWithCodMutation.CheckoutComplete) o;
                    return this.typename.equals(that.typename) && (this.checkout == null ? that.checkout == null : this.checkout.equals(that.checkout)) && this.lineItemErrors.equals(that.lineItemErrors) && (this.shippingError == null ? that.shippingError == null : this.shippingError.equals(that.shippingError)) && this.discountCodeErrors.equals(that.discountCodeErrors);
                } else {
                    return false;
                }
            }
        }

        /**
         * Each list contributes its List.hashCode, which depends on element order; a null checkout
         * or shippingError contributes 0.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ (this.checkout == null ? 0 : this.checkout.hashCode());
                h = h * 1000003 ^ this.lineItemErrors.hashCode();
                h = h * 1000003 ^ (this.shippingError == null ? 0 : this.shippingError.hashCode());
                h = h * 1000003 ^ this.discountCodeErrors.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Cached after the first call; the nested objects and list elements supply their own
         * cached strings.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "CheckoutComplete{__typename=" + this.typename + ", checkout=" + this.checkout + ", lineItemErrors=" + this.lineItemErrors + ", shippingError=" + this.shippingError + ", discountCodeErrors=" + this.discountCodeErrors + "}";
            }

            return this.cachedToString;
        }

        /**
         * Owns one child mapper per nested type, created along with this mapper and reused for
         * every item it maps.
         */
        public static final class CheckoutCompleteMapper implements ResponseFieldMapper<CheckoutComplete> {
            final Checkout.CheckoutMapper checkoutMapper = new Checkout.CheckoutMapper();
            final LineItemError.LineItemErrorMapper lineItemErrorMapper = new LineItemError.LineItemErrorMapper();
            final ShippingError.ShippingErrorMapper shippingErrorMapper = new ShippingError.ShippingErrorMapper();
            final DiscountCodeError.DiscountCodeErrorMapper discountCodeErrorMapper = new DiscountCodeError.DiscountCodeErrorMapper();

            public CheckoutCompleteMapper() {
            }

            /**
             * Reads the fields in FIELDS order and builds CheckoutComplete from them. Any null
             * check in a nested constructor aborts the whole mapping by throwing.
             */
            @Override
            public CheckoutComplete map(ResponseReader reader) {
                String typename = reader.readString(CheckoutComplete.FIELDS[0]);
                Checkout checkout = reader.readObject(CheckoutComplete.FIELDS[1], new ResponseReader.ObjectReader<CheckoutCompleteWithCodMutation.Checkout>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.Checkout read(ResponseReader reader) {
                        return CheckoutCompleteMapper.this.checkoutMapper.map(reader);
                    }
                });
                // Each list item is read as an object and passed to lineItemErrorMapper. An empty
                // JSON array gives an empty list, which passes the constructor's check.
                List<LineItemError> lineItemErrors = reader.readList(CheckoutComplete.FIELDS[2], new ResponseReader.ListReader<CheckoutCompleteWithCodMutation.LineItemError>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.LineItemError read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<CheckoutCompleteWithCodMutation.LineItemError>() {
                            @Override
                            public CheckoutCompleteWithCodMutation.LineItemError read(ResponseReader reader) {
                                return CheckoutCompleteMapper.this.lineItemErrorMapper.map(reader);
                            }
                        });
                    }
                });
                // A null shippingError in the response is stored as null.
                ShippingError shippingError = reader.readObject(CheckoutComplete.FIELDS[3], new ResponseReader.ObjectReader<CheckoutCompleteWithCodMutation.ShippingError>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.ShippingError read(ResponseReader reader) {
                        return CheckoutCompleteMapper.this.shippingErrorMapper.map(reader);
                    }
                });
                // Same per-item pattern as lineItemErrors, using discountCodeErrorMapper.
                List<DiscountCodeError> discountCodeErrors = reader.readList(CheckoutComplete.FIELDS[4], new ResponseReader.ListReader<CheckoutCompleteWithCodMutation.DiscountCodeError>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.DiscountCodeError read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<CheckoutCompleteWithCodMutation.DiscountCodeError>() {
                            @Override
                            public CheckoutCompleteWithCodMutation.DiscountCodeError read(ResponseReader reader) {
                                return CheckoutCompleteMapper.this.discountCodeErrorMapper.map(reader);
                            }
                        });
                    }
                });
                // The constructor rejects a null typename or a null list here, so a response
                // missing either error list cannot become a CheckoutComplete.
                return new CheckoutComplete(typename, checkout, lineItemErrors, shippingError, discountCodeErrors);
            }
        }
    }

    /**
     * Root of the parsed response. It holds checkoutComplete, which FIELDS marks optional, so a
     * Data with a null checkoutComplete is a valid result.
     */
    public static class Data implements Operation.Data {
        // the mutation's arguments are bound to the operation variables of the same names
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("checkoutComplete", "checkoutComplete", new UnmodifiableMapBuilder<String, Object>(3).put("checkoutId", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "checkoutId").build()).put("paymentInput", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "paymentInput").build()).put("skipPromotion", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "skipPromotion").build()).build(), true, Collections.emptyList())};
        final CheckoutComplete checkoutComplete;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Unlike the nested types, there is no null check here, because the root field may be
         * null.
         */
        public Data(CheckoutComplete checkoutComplete) {
            this.checkoutComplete = checkoutComplete;
        }

        public CheckoutComplete getCheckoutComplete() {
            return this.checkoutComplete;
        }

        /**
         * Writes the single root field, or null when checkoutComplete is null, so a parsed Data
         * can be written back in the same shape.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(CheckoutCompleteWithCodMutation.Data.FIELDS[0], CheckoutCompleteWithCodMutation.Data.this.checkoutComplete != null ? CheckoutCompleteWithCodMutation.Data.this.checkoutComplete.marshaller() : null);
                }
            };
        }

        /**
         * Two Data objects are equal when both hold null, or when their CheckoutComplete objects
         * are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof CheckoutCompleteWithCodMutation.Data) {
                    CheckoutCompleteWithCodMutation.Data that = (CheckoutCompleteWithCodMutation.Data) o;
                    return this.checkoutComplete == null ? that.checkoutComplete == null : this.checkoutComplete.equals(that.checkoutComplete);
                } else {
                    return false;
                }
            }
        }

        /**
         * With checkoutComplete null, h = 1 * 1000003 ^ 0 = 1000003, so every empty Data hashes to
         * 1000003.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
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

        /**
         * The mapper that responseFieldMapper returns. It owns one CheckoutCompleteMapper and,
         * through it, the full chain of child mappers.
         */
        public static final class DataMapper implements ResponseFieldMapper<CheckoutCompleteWithCodMutation.Data> {
            final CheckoutComplete.CheckoutCompleteMapper checkoutCompleteMapper = new CheckoutComplete.CheckoutCompleteMapper();

            public DataMapper() {
            }

            @Override
            public CheckoutCompleteWithCodMutation.Data map(ResponseReader reader) {
                // Reads checkoutComplete with the arguments declared in FIELDS[0]; a null value is
                // passed straight to the Data constructor.
                CheckoutComplete checkoutComplete = reader.readObject(CheckoutCompleteWithCodMutation.Data.FIELDS[0], new ResponseReader.ObjectReader<CheckoutCompleteWithCodMutation.CheckoutComplete>() {
                    @Override
                    public CheckoutCompleteWithCodMutation.CheckoutComplete read(ResponseReader reader) {
                        return CheckoutCompleteWithCodMutation.Data.DataMapper.this.checkoutCompleteMapper.map(reader);
                    }
                });
                return new Data(checkoutComplete);
            }
        }
    }

    /**
     * Holds the three values sent with the mutation and exposes them two ways: marshaller() writes
     * them for the request, and valueMap() presents them as a map.
     */
    public static final class Variables extends Operation.Variables {
        private final String checkoutId;
        private final PaymentInput paymentInput;
        private final Input<Boolean> skipPromotion;
        /**
         * transient and filled only in the constructor. It holds the same references as the three
         * fields above.
         */
        private final transient Map<String, Object> valueMap;

        Variables(String checkoutId, PaymentInput paymentInput, Input<Boolean> skipPromotion) {
            // A LinkedHashMap keeps insertion order, so valueMap() lists checkoutId, paymentInput and
            // then skipPromotion. This matches the order the marshaller below writes them.
            this.valueMap = new LinkedHashMap();
            this.checkoutId = checkoutId;
            this.paymentInput = paymentInput;
            this.skipPromotion = skipPromotion;
            // checkoutId and paymentInput are added for every instance, because the mutation's
            // constructor has already rejected null for both.
            this.valueMap.put("checkoutId", checkoutId);
            this.valueMap.put("paymentInput", paymentInput);
            // skipPromotion is only sent when a value was set
            if (skipPromotion.defined) {
                // A defined Input that holds null still adds the key with a null value, which
                // differs from leaving the key out.
                this.valueMap.put("skipPromotion", skipPromotion.value);
            }

        }

        /**
         * Writes checkoutId as a string, paymentInput as a nested object through PaymentInput's
         * own marshaller, and skipPromotion last.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("checkoutId", CheckoutCompleteWithCodMutation.Variables.this.checkoutId);
                    writer.writeObject("paymentInput", CheckoutCompleteWithCodMutation.Variables.this.paymentInput.marshaller());
                    // This test must stay in step with the one in the constructor. Otherwise valueMap()
                    // and the written variables would disagree about whether skipPromotion is
                    // present.
                    if (CheckoutCompleteWithCodMutation.Variables.this.skipPromotion.defined) {
                        // A defined Input that holds null is written as an explicit null value.
                        writer.writeBoolean("skipPromotion", (Boolean) CheckoutCompleteWithCodMutation.Variables.this.skipPromotion.value);
                    }

                }
            };
        }

        /**
         * Returns a read-only view of the map, not a copy. The map is filled only in the
         * constructor, so the view does not change afterwards.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Collects the required checkoutId and paymentInput. The setters return this for chaining and
     * may be called more than once, and the last value wins.
     */
    public static final class Builder {
        private String checkoutId;
        private PaymentInput paymentInput;
        private Input<Boolean> skipPromotion;

        /**
         * skipPromotion starts from the value returned by Input.absent(), and no builder method
         * replaces it.
         */
        Builder() {
            this.skipPromotion = Input.absent();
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
         * build throws NullPointerException if either required value was never set or was set to
         * null, before any mutation object exists. The mutation's constructor then repeats the
         * same checks.
         */
        public CheckoutCompleteWithCodMutation build() {
            Utils.checkNotNull(this.checkoutId, "checkoutId == null");
            Utils.checkNotNull(this.paymentInput, "paymentInput == null");
            return new CheckoutCompleteWithCodMutation(this.checkoutId, this.paymentInput, this.skipPromotion);
        }
    }
}
