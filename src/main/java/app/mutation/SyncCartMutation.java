/*
 * Sends a session's cart to the server as a syncCart mutation and reads back the full cart. The
 * caller supplies a session id, cart item inputs, discount codes and an optional isInit flag,
 * which the document uses only to skip targetShoppings. Variables exposes these as a value map and
 * as writer calls. parse() passes the reply to Data.DataMapper, which reads the optional syncCart
 * object. SyncCartMapper reads its type name and hands the rest to Fragments.FragmentsMapper,
 * which delegates to CustomerCartModel.Mapper. Result classes do not change after construction and
 * cache their hash code and string form.
 */
package app.mutation;

import app.model2.CustomerCartModel;
import com.sylatra.data.type.CartItemInput;
import com.sylatra.data.type.VoucherInput;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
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
 * Operation wrapper for the syncCart mutation: pairs the query text, its variables and a mapper
 * that reads the response into Data. The same Data type is used both as the raw and the returned
 * result, so wrapData() passes it through unchanged.
 */
public final class SyncCartMutation implements Mutation<SyncCartMutation.Data, SyncCartMutation.Data, SyncCartMutation.Variables> {
    public static final String document = QueryDocumentMinifier.minify(
            "mutation syncCart($sessionId: String!, $cartItemInputs: [CartItemInput!]!, $discountCodes: [CouponInput!]!, $isInit: Boolean = false) {\n"
                    + "  syncCart(sessionId: $sessionId, cartItemInputs: $cartItemInputs, discountCodes: $discountCodes) {\n"
                    + "    __typename\n"
                    + "    ...CustomerCartModel\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment CustomerCartModel on CustomerCart {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  lineItems {\n"
                    + "    __typename\n"
                    + "    productVariant {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "      available\n"
                    + "      sku\n"
                    + "      discountPercentage\n"
                    + "      displayActualPrice: actualPrice\n"
                    + "      serverActualPrice: actualPrice\n"
                    + "      originPrice\n"
                    + "      productStockInfo {\n"
                    + "        __typename\n"
                    + "        ... ProductStockInfo\n"
                    + "      }\n"
                    + "      promotionalProducts {\n"
                    + "        __typename\n"
                    + "        ...PromotionalProductModel\n"
                    + "      }\n"
                    + "      product {\n"
                    + "        __typename\n"
                    + "        id\n"
                    + "        available\n"
                    + "        productType\n"
                    + "      }\n"
                    + "    }\n"
                    + "    quantity\n"
                    + "    totalPrice\n"
                    + "    actualPrice\n"
                    + "    savingPrice\n"
                    + "    appliedPromotionForCartItems {\n"
                    + "      __typename\n"
                    + "      quantityPromotionalCouponUsed\n"
                    + "      promotion {\n"
                    + "        __typename\n"
                    + "        id\n"
                    + "      }\n"
                    + "      giftForLineItems {\n"
                    + "        __typename\n"
                    + "        quantityGift\n"
                    + "        giftProduct {\n"
                    + "          __typename\n"
                    + "          id\n"
                    + "        }\n"
                    + "      }\n"
                    + "    }\n"
                    + "  }\n"
                    + "  appliedDiscountCodeList: appliedDiscountCodes {\n"
                    + "    __typename\n"
                    + "    code\n"
                    + "    value\n"
                    + "    discountInfo\n"
                    + "    type\n"
                    + "  }\n"
                    + "  subTotalPrice\n"
                    + "  shippingRate\n"
                    + "  discount\n"
                    + "  totalPrice\n"
                    + "  targetShoppings @skip(if: $isInit) {\n"
                    + "    __typename\n"
                    + "    icons {\n"
                    + "      __typename\n"
                    + "      file {\n"
                    + "        __typename\n"
                    + "        url\n"
                    + "      }\n"
                    + "    }\n"
                    + "    message\n"
                    + "    targetAmount\n"
                    + "    shortDescription\n"
                    + "    description\n"
                    + "  }\n"
                    + "  promotionalCartDetails {\n"
                    + "    __typename\n"
                    + "    quantityPromotionalCouponUsed\n"
                    + "    promotion {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "    }\n"
                    + "    giftForCarts {\n"
                    + "      __typename\n"
                    + "      quantityGift\n"
                    + "      giftProduct {\n"
                    + "        __typename\n"
                    + "        id\n"
                    + "      }\n"
                    + "    }\n"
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
                    + "fragment PromotionalProductModel on PromotionalProduct {\n"
                    + "  __typename\n"
                    + "  available\n"
                    + "  totalQuantityPromotionalProduct\n"
                    + "  quantityToReceiveCoupon\n"
                    + "  quantityGiftForBoGo\n"
                    + "  quantityCouponAvailable\n"
                    + "  quantityCouponUsed\n"
                    + "  promotion {\n"
                    + "    __typename\n"
                    + "    ... PromotionModel\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment PromotionModel on Promotion {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  type\n"
                    + "  valueUnit\n"
                    + "  promotionValue\n"
                    + "  minOrderAmount\n"
                    + "  maxCouponLimitPerCustomer\n"
                    + "  available\n"
                    + "  name\n"
                    + "  description\n"
                    + "  promotionalGiftProducts {\n"
                    + "    __typename\n"
                    + "    ...PromotionalGiftProductModel\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment PromotionalGiftProductModel on PromotionalGiftProduct {\n"
                    + "  __typename\n"
                    + "  productVariant {\n"
                    + "    __typename\n"
                    + "    id\n"
                    + "  }\n"
                    + "}");
    /**
     * Built once in the constructor. variables() returns this same instance on every call.
     */
    private final Variables variables;

    /**
     * All four arguments are passed to Utils.checkNotNull with a "== null" message before Variables is
     * built, so Variables receives them exactly as given. The lists are stored as references, so
     * changing a list after construction also changes what is sent.
     */
    public SyncCartMutation(String sessionId, List<CartItemInput> cartItemInputs, List<VoucherInput> discountCodes, Input<Boolean> isInit) {
        Utils.checkNotNull(sessionId, "sessionId == null");
        Utils.checkNotNull(cartItemInputs, "cartItemInputs == null");
        Utils.checkNotNull(discountCodes, "discountCodes == null");
        Utils.checkNotNull(isInit, "isInit == null");
        this.variables = new Variables(sessionId, cartItemInputs, discountCodes, isInit);
    }


    /**
     * Operations made through the builder send no isInit, so the document default of false applies
     * and targetShoppings is requested.
     */
    public static Builder builder() {
        return new Builder();
    }


    @Override
    public String operationId() {
        // Fixed identifier returned by operationId(); it is a constant and does not follow edits to the
        // document text, so both are changed together.
        return "675f03ee826350e5eec19155d6c6c527b0c95bf8afa1cdf4314614095eab3df7";
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new mapper on each call, so separate parses share no mapper instance.
        return new Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return document;
    }

    @Override
    public SyncCartMutation.Variables variables() {
        return variables;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * Declared after the instance members but still static, so it is set when the class loads,
     * before any name() call.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "syncCart";
        }
    };

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public Response<SyncCartMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Hands the raw reply to the library parser together with this operation, so it reads
        // through responseFieldMapper(). The given adapters serve custom scalars in the cart.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<SyncCartMutation.Data> parse(BufferedSource source) throws IOException {
        // For callers who registered no custom scalar adapters, this uses the library defaults.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Setters store references without copying or checking. The null checks run only in build().
     */
    public static final class Builder {
        private String sessionId;
        private List<CartItemInput> cartItemInputs;
        private List<VoucherInput> discountCodes;
        /**
         * Starts as Input.absent() rather than null, because the constructor rejects a null isInit;
         * the builder has no setter, so isInit always keeps this starting value when built through
         * the builder.
         */
        private Input<Boolean> isInit = Input.absent();

        Builder() {
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setCartItemInputs(List<CartItemInput> cartItemInputs) {
            this.cartItemInputs = cartItemInputs;
            return this;
        }

        public Builder setDiscountCodes(List<VoucherInput> discountCodes) {
            this.discountCodes = discountCodes;
            return this;
        }

        /**
         * Same checks as the constructor, apart from isInit, which the builder never leaves null.
         */
        public SyncCartMutation build() {
            Utils.checkNotNull(sessionId, "sessionId == null");
            Utils.checkNotNull(cartItemInputs, "cartItemInputs == null");
            Utils.checkNotNull(discountCodes, "discountCodes == null");
            return new SyncCartMutation(sessionId, cartItemInputs, discountCodes, isInit);
        }
    }

    public static class Data implements Operation.Data {

        /**
         * Maps the three arguments to operation variables of the same names. isInit is not an
         * argument here, because the document uses it only in a directive. The true flag marks
         * syncCart as optional, so Data may hold null.
         */
        static final ResponseField[] fields = {
                ResponseField.forObject("syncCart", "syncCart", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("sessionId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "sessionId")
                                .build())
                        .put("cartItemInputs", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "cartItemInputs")
                                .build())
                        .put("discountCodes", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "discountCodes")
                                .build())
                        .build(), true, Collections.emptyList())
        };
        final SyncCart syncCart;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Data(SyncCart syncCart) {
            this.syncCart = syncCart;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null syncCart is written as a null object, matching the optional field
                    // that DataMapper reads.
                    writer.writeObject(fields[0], syncCart != null ? syncCart.marshaller() : null);
                }
            };
        }

        public SyncCart getSyncCart() {
            return this.syncCart;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects are equal when both hold null or their SyncCart objects are
                // equal.
                return (this.syncCart == null) ? (that.syncCart == null) : this.syncCart.equals(that.syncCart);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A null syncCart gives h = 1000003; otherwise h is 1000003 XOR the SyncCart hash. The
            // value is stored before the volatile flag is set, so a thread that reads the flag as
            // true also reads it. Two threads may both compute it, with the same result.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (this.syncCart == null) ? 0 : this.syncCart.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on the first call and reused, since the syncCart reference never changes after
            // construction.
            if (this.cachedToString == null) {
                this.cachedToString = "Data{"
                        + "syncCart=" + syncCart
                        + "}";
            }
            return this.cachedToString;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final SyncCart.SyncCartMapper syncCartMapper = new SyncCart.SyncCartMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject calls the nested reader only when syncCart is present. For a null
                // reply, Data is built with null.
                final SyncCart syncCart = reader.readObject(fields[0], new ResponseReader.ObjectReader<SyncCart>() {
                    @Override
                    public SyncCart read(ResponseReader reader) {
                        return syncCartMapper.map(reader);
                    }
                });
                return new Data(syncCart);
            }
        }
    }

    public static class SyncCart {

        /**
         * Both entries use the response key __typename. The first reads it as a string. The second
         * marks the CustomerCart fragment and is the field readConditional uses in SyncCartMapper.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("CustomerCart"))
        };
        final String typename;
        private final Fragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public SyncCart(String typename, Fragments fragments) {
            // Both parts are required, so a reply whose fragment mapping yields null cannot
            // produce a SyncCart.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then lets the fragment write its fields into the same writer.
         * They therefore sit at the same level as __typename, not nested under another key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SyncCart) {
                SyncCart that = (SyncCart) o;
                // Fields are compared without null checks because the constructor rejects nulls.
                return (this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // h = ((1000003 ^ typename hash) * 1000003) ^ fragments hash, wrapping on int
            // overflow. It is computed once and cached behind the volatile flag.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "SyncCart{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return this.cachedToString;
        }

        public static final class SyncCartMapper implements ResponseFieldMapper<SyncCart> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public SyncCart map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        // The reader passed here is positioned on the syncCart object itself, so
                        // the fragment mapper reads the cart fields alongside __typename.
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new SyncCart(typename, fragments);
            }
        }

        /**
         * Holds the fragment data parsed from syncCart's own fields. The CustomerCartModel part is
         * required.
         */
        public static class Fragments {
            final CustomerCartModel customerCartModel;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public Fragments(CustomerCartModel customerCartModel) {
                this.customerCartModel = Utils.checkNotNull(customerCartModel, "customerCartModel == null");
            }

            public CustomerCartModel getCustomerCartModel() {
                return this.customerCartModel;
            }

            /**
             * Delegates to the fragment's own marshaller, which writes into the writer that
             * SyncCart's marshaller passes in.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final CustomerCartModel customerCartModel = Fragments.this.customerCartModel;
                        if (customerCartModel != null) {
                            customerCartModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // Compared without a null check because the constructor rejects a null model.
                    return this.customerCartModel.equals(that.customerCartModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // h = 1000003 XOR the model's hash, computed on the first call and then cached.
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.customerCartModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{"
                            + "customerCartModel=" + customerCartModel
                            + "}";
                }
                return this.cachedToString;
            }

            public static final class FragmentsMapper {
                final CustomerCartModel.Mapper customerCartMapper = new CustomerCartModel.Mapper();

                /**
                 * Builds the model from the same reader and wraps it. A null result fails here
                 * with the fragment's name in the message.
                 */
                public Fragments map(ResponseReader reader, String conditionalType) {
                    CustomerCartModel customerCartModel = customerCartMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(customerCartModel, "customerCartModel == null"));
                }
            }
        }
    }

    /**
     * Holds the values in two forms: the map returned by valueMap(), in insertion order, and the
     * writer-based form returned by marshaller(); both must list the same keys.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Transient and read only through a read-only view. Insertion order gives sessionId,
         * cartItemInputs, discountCodes, then isInit when set.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String sessionId;
        private final List<CartItemInput> cartItemInputs;
        private final List<VoucherInput> discountCodes;
        private final Input<Boolean> isInit;

        Variables(String sessionId, List<CartItemInput> cartItemInputs, List<VoucherInput> discountCodes, Input<Boolean> isInit) {
            this.sessionId = sessionId;
            this.cartItemInputs = cartItemInputs;
            this.discountCodes = discountCodes;
            this.isInit = isInit;
            this.valueMap.put("sessionId", sessionId);
            this.valueMap.put("cartItemInputs", cartItemInputs);
            this.valueMap.put("discountCodes", discountCodes);
            // isInit is only sent when a value was set
            if (isInit.defined) {
                this.valueMap.put("isInit", isInit.value);
            }
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("sessionId", sessionId);
                    // Each item writes through its own marshaller. A null item is written as a
                    // null entry rather than dropped, so the list keeps its length, and an empty
                    // list is written with no entries.
                    writer.writeList("cartItemInputs", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (CartItemInput $item : cartItemInputs) {
                                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                            }
                        }
                    });
                    // Same pattern as cartItemInputs: with two codes, the writer receives two
                    // objects in list order.
                    writer.writeList("discountCodes", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (VoucherInput $item : discountCodes) {
                                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                            }
                        }
                    });
                    // Must match the check in the constructor so the written variables and the map
                    // from valueMap() agree on whether isInit is present.
                    if (isInit.defined) {
                        writer.writeBoolean("isInit", isInit.value);
                    }
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over the map built in the constructor, so callers cannot add or
            // remove variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }
}
