/*
 * Builds a GraphQL query that fetches one schedule by an id variable and turns the JSON reply into
 * immutable value objects. A caller sets variantId, and optionally skipVariant, through the
 * Builder or the constructor, and Variables sends them. The Apollo runtime then calls parse, which
 * runs a chain of mappers: DataMapper, then BrivinixBoxScheduleMapper, then ProductVariantMapper
 * and DeliveryTimeSettingMapper, with TimeBlockMapper at the leaves. Each response class keeps a
 * static FIELDS table whose index order its mapper reads and its marshaller writes, so the tables
 * must stay in step with each other and with QUERY_DOCUMENT. Each response class also computes its
 * toString and hashCode lazily and caches them.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.BrivinixBoxScheduleStatus;
import com.sylatra.data.type.BrivinixBoxScheduleType;

import app.model2.BrivinixBoxVariant;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
 * The raw and wrapped data type parameters are the same class, which is why wrapData can hand its
 * argument back unchanged.
 */
public final class GetBrivinixBoxScheduleQuery implements Query<GetBrivinixBoxScheduleQuery.Data, GetBrivinixBoxScheduleQuery.Data, GetBrivinixBoxScheduleQuery.Variables> {
    /**
     * The document is minified once, when the class loads. Its selections must match the FIELDS
     * tables below, since the mappers read only what those tables name. skipVariant defaults to
     * false in the document, so leaving the variable out still fetches productVariant.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getBrivinixBoxSchedule($variantId: String!, $skipVariant: Boolean = false) {\n  getBrivinixBoxSchedule(brivinixBoxId: $variantId) {\n    __typename\n    id\n    scheduleType\n    scheduleStatus\n    quantity\n    cancelNextDeliveryTime\n    productVariant @skip(if: $skipVariant) {\n      __typename\n      ...BrivinixBoxVariant\n    }\n    deliveryTimeSettings {\n      __typename\n      dayOfWeek\n      timeBlocks {\n        __typename\n        start\n        end\n      }\n    }\n  }\n}\nfragment BrivinixBoxVariant on ProductVariant {\n  __typename\n  serverActualPrice: actualPrice\n  scheduleActualPrice\n  brivinixBoxPrice\n  deliveryTimeSettings {\n    __typename\n    ...DeliveryTimeSettingModel\n  }\n}\nfragment DeliveryTimeSettingModel on DeliveryTimeSetting {\n  __typename\n  dayOfWeek\n  startTime\n  endTime\n  timeBlocks {\n    __typename\n    date\n    start\n    end\n  }\n}");

    /**
     * One shared instance whose name matches the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getBrivinixBoxSchedule";
        }
    };

    private final Variables variables;

    /**
     * Both arguments must be non-null. To leave skipVariant out, pass Input.absent(), not null,
     * because null fails the check below.
     */
    public GetBrivinixBoxScheduleQuery(String variantId, Input<Boolean> skipVariant) {
        Utils.checkNotNull(variantId, "variantId == null");
        Utils.checkNotNull(skipVariant, "skipVariant == null");
        // Variables copies both values into its own map at this point, so the query holds no other
        // copy of the arguments.
        this.variables = new Variables(variantId, skipVariant);
    }

    @Override
    public String operationId() {
        return "da4df98cf47bf5cdefed0ba62256a2e87b16707622091651cc95fdccdbca25bb";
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
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new DataMapper on each call. Its child mappers are created in field
        // initializers, so the whole mapper chain is built fresh each time.
        return new Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetBrivinixBoxScheduleQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // SimpleOperationResponseParser reads the reply and drives the mapper from
        // responseFieldMapper(). The adapters convert custom scalars such as the ID and the LONG
        // quantity and time fields.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetBrivinixBoxScheduleQuery.Data> parse(BufferedSource source) throws IOException {
        // Overload that parses with ScalarTypeAdapters.DEFAULT.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the variables before building. variantId starts null and must be set before
     * build(), while skipVariant starts absent.
     */
    public static final class Builder {
        private String variantId;

        /**
         * While skipVariant is absent, its key is left out of both valueMap and the marshalled
         * variables. The document default of false then applies, so productVariant is requested.
         */
        private Input<Boolean> skipVariant = Input.absent();

        Builder() {
        }

        public Builder variantId(String variantId) {
            this.variantId = variantId;
            return this;
        }

        /** The schedule is looked up by the box product's id, sent as the variantId variable. */
        public Builder productId(String productId) {
            // Sets the same field as variantId(), so whichever of the two setters runs last wins.
            return variantId(productId);
        }

        public Builder skipVariant(Boolean skipVariant) {
            // Input.fromNullable marks the input as defined even for a null argument. After this
            // call the key is always written, and a null argument is sent as an explicit null
            // instead of being omitted.
            this.skipVariant = Input.fromNullable(skipVariant);
            return this;
        }

        public GetBrivinixBoxScheduleQuery build() {
            // Checking here makes a missing variantId fail at build time. The constructor repeats
            // the same check.
            Utils.checkNotNull(variantId, "variantId == null");
            return new GetBrivinixBoxScheduleQuery(variantId, skipVariant);
        }
    }

    /**
     * Holds the two variables in two forms that must agree: valueMap for lookups and marshaller()
     * for writing the request JSON.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, so variantId comes before skipVariant. transient
         * keeps the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String variantId;

        private final Input<Boolean> skipVariant;

        Variables(String variantId, Input<Boolean> skipVariant) {
            this.variantId = variantId;
            this.skipVariant = skipVariant;
            // variantId is always put in the map. The query constructor has already rejected a
            // null value.
            valueMap.put("variantId", variantId);
            // skipVariant is only sent when it was set explicitly
            if (skipVariant.defined) {
                valueMap.put("skipVariant", skipVariant.value);
            }
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller(){

                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the same keys under the same skipVariant.defined rule as the
                    // constructor, so both views agree. For example, with skipVariant absent only
                    // variantId is written.
                    writer.writeString("variantId", variantId);
                    if (skipVariant.defined) {
                        writer.writeBoolean("skipVariant", skipVariant.value);
                    }
                }
            };

        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot change the map the request uses.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the reply. It wraps the single getBrivinixBoxSchedule object, which may be null
     * because FIELDS[0] is declared nullable.
     */
    public static class Data implements Operation.Data {
        /**
         * The single root field passes the variantId variable as the brivinixBoxId argument, matching
         * getBrivinixBoxSchedule(brivinixBoxId: $variantId) in the document.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("getBrivinixBoxSchedule", "getBrivinixBoxSchedule", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("brivinixBoxId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "variantId")
                                .build()
                        ).build(), true, Collections.<ResponseField.Condition>emptyList())};

        /**
         * Null when the server returns null for the root field.
         */
        final BrivinixBoxSchedule data;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        /**
         * The flag is kept apart from the cached value because 0 is a legal hash. Without it, an
         * object whose hash is 0 would recompute the hash on every call.
         */
        private transient volatile boolean hashCodeComputed;

        public Data(BrivinixBoxSchedule data) {
            this.data = data;
        }

        public BrivinixBoxSchedule getBrivinixBoxSchedule() {
            return this.data;
        }

        public BrivinixBoxSchedule brivinixBoxSchedule() {
            return this.data;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null schedule is written as an explicit null for the root field.
                    writer.writeObject(FIELDS[0], data != null ? data.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and reused after that. Two threads may both build it, but
            // they get equal strings because data is final.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getBrivinixBoxSchedule=" + data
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
                // Null-safe comparison, so two Data objects that both hold a null schedule are
                // equal.
                return (this.data == null) ? (that.data == null) : this.data.equals(that.data);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked case: with data null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
            // 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (data == null) ? 0 : data.hashCode();
                // The hash is stored before the flag is set. Because both are volatile, a thread
                // that sees hashCodeComputed as true also sees the stored hash.
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final BrivinixBoxSchedule.BrivinixBoxScheduleMapper brivinixBoxScheduleMapper = new BrivinixBoxSchedule.BrivinixBoxScheduleMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject calls the anonymous reader only when the field holds an object. A
                // JSON null gives null without running brivinixBoxScheduleMapper.
                final BrivinixBoxSchedule data = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<BrivinixBoxSchedule>() {
                    @Override
                    public BrivinixBoxSchedule read(ResponseReader reader) {
                        return brivinixBoxScheduleMapper.map(reader);
                    }

                });
                return new Data(data);
            }

        }
    }

    /**
     * One schedule as returned by the server. __typename, id and deliveryTimeSettings are required
     * and checked in the constructor. scheduleType, scheduleStatus, quantity,
     * cancelNextDeliveryTime and productVariant may be null.
     */
    public static class BrivinixBoxSchedule {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forString("scheduleType", "scheduleType", null, true, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forString("scheduleStatus", "scheduleStatus", null, true, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forCustomType("quantity", "quantity", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forBoolean("cancelNextDeliveryTime", "cancelNextDeliveryTime", null, true, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forObject("productVariant", "productVariant", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("skipVariant", true)))
                , ResponseField.forList("deliveryTimeSettings", "deliveryTimeSettings", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String id;

        /**
         * Parsed from its raw string with safeValueOf, and written back with rawValue().
         */
        final BrivinixBoxScheduleType scheduleType;

        final BrivinixBoxScheduleStatus scheduleStatus;

        /**
         * Read through the LONG custom scalar adapter, not as a plain number field.
         */
        final Long quantity;

        final Boolean cancelNextDeliveryTime;

        final ProductVariant productVariant;

        final List<DeliveryTimeSetting> deliveryTimeSettings;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public BrivinixBoxSchedule(String typename, String id,
                BrivinixBoxScheduleType scheduleType,
                BrivinixBoxScheduleStatus scheduleStatus,
                Long quantity,
                Boolean cancelNextDeliveryTime,
                ProductVariant productVariant,
                List<DeliveryTimeSetting> deliveryTimeSettings) {
            // A null __typename, id or deliveryTimeSettings fails here, which is how the mapper's
            // required fields get enforced.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.scheduleType = scheduleType;
            this.scheduleStatus = scheduleStatus;
            this.quantity = quantity;
            this.cancelNextDeliveryTime = cancelNextDeliveryTime;
            this.productVariant = productVariant;
            this.deliveryTimeSettings = Utils.checkNotNull(deliveryTimeSettings, "deliveryTimeSettings == null");
        }

        public String getId() {
            return this.id;
        }

        public BrivinixBoxScheduleType getScheduleType() {
            return scheduleType;
        }

        public BrivinixBoxScheduleStatus getScheduleStatus() {
            return scheduleStatus;
        }

        public Long getQuantity() {
            return this.quantity;
        }

        public Boolean getCancelNextDeliveryTime() {
            return this.cancelNextDeliveryTime;
        }

        /**
         * Null when the query ran with skipVariant true, or when the server sent null for the
         * variant.
         */
        public ProductVariant getProductVariant() {
            return this.productVariant;
        }

        public ProductVariant productVariant() {
            return this.productVariant;
        }

        public List<DeliveryTimeSetting> getDeliveryTimeSettings() {
            return this.deliveryTimeSettings;
        }

        public String id() {
            return this.id;
        }

        /**
         * type(), getType() and getScheduleType() all return the same field. In the same way,
         * status() and getStatus() mirror getScheduleStatus(), getTimeSettings() mirrors
         * getDeliveryTimeSettings(), and getVariant() and productVariant() mirror
         * getProductVariant().
         */
        public BrivinixBoxScheduleType type() {
            return scheduleType;
        }

        public BrivinixBoxScheduleType getType() {
            return scheduleType;
        }

        public BrivinixBoxScheduleStatus status() {
            return scheduleStatus;
        }

        public BrivinixBoxScheduleStatus getStatus() {
            return scheduleStatus;
        }

        public List<DeliveryTimeSetting> getTimeSettings() {
            return this.deliveryTimeSettings;
        }

        public ProductVariant getVariant() {
            return this.productVariant;
        }

        /** Whether cancelling one delivery is on: the next delivery is cancelled (brivinix_box's canceled_one). */
        public Boolean getEnabled() {
            return this.cancelNextDeliveryTime;
        }

        /**
         * Writes each field at the same FIELDS index the mapper reads, turning the enums back into
         * their raw strings. A null enum is written as null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField)FIELDS[1], id);
                    writer.writeString(FIELDS[2], scheduleType != null ? scheduleType.rawValue() : null);
                    writer.writeString(FIELDS[3], scheduleStatus != null ? scheduleStatus.rawValue() : null);
                    writer.writeCustom((ResponseField.CustomTypeField)FIELDS[4], quantity);
                    writer.writeBoolean(FIELDS[5], cancelNextDeliveryTime);
                    writer.writeObject(FIELDS[6], productVariant != null ? productVariant.marshaller() : null);
                    // Each item is cast to DeliveryTimeSetting and written through its own
                    // marshaller. The list itself is never null, because the constructor rejects
                    // null.
                    writer.writeList(FIELDS[7], deliveryTimeSettings, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object _item : items) {
                                listItemWriter.writeObject(((DeliveryTimeSetting)_item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            // Built once and reused, which is possible because all fields are final.
            if (cachedToString == null) {
                cachedToString = "GetBrivinixBoxSchedule{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "scheduleType=" + scheduleType + ", "
                        + "scheduleStatus=" + scheduleStatus + ", "
                        + "quantity=" + quantity + ", "
                        + "cancelNextDeliveryTime=" + cancelNextDeliveryTime + ", "
                        + "productVariant=" + productVariant + ", "
                        + "deliveryTimeSettings=" + deliveryTimeSettings
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof BrivinixBoxSchedule) {
                BrivinixBoxSchedule that = (BrivinixBoxSchedule) o;
                // typename, id and deliveryTimeSettings are compared directly because the
                // constructor forbids null for them. The other fields use null-safe checks. The
                // lists are compared element by element, in order.
                return (this.typename.equals(that.typename)) && (this.id.equals(that.id)) && (this.scheduleType == null ? that.scheduleType == null : this.scheduleType.equals(that.scheduleType)) && (this.scheduleStatus == null ? that.scheduleStatus == null : this.scheduleStatus.equals(that.scheduleStatus)) && (this.quantity == null ? that.quantity == null : this.quantity.equals(that.quantity)) && (this.cancelNextDeliveryTime == null ? that.cancelNextDeliveryTime == null : this.cancelNextDeliveryTime.equals(that.cancelNextDeliveryTime)) && (this.productVariant == null ? that.productVariant == null : this.productVariant.equals(that.productVariant)) && (this.deliveryTimeSettings.equals(that.deliveryTimeSettings));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Multiplies by 1000003 and then XORs, once per field in FIELDS order. int overflow
            // wraps silently and null fields add 0, so reordering the fields changes every hash
            // value.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (scheduleType == null) ? 0 : scheduleType.hashCode();
                h *= 1000003;
                h ^= (scheduleStatus == null) ? 0 : scheduleStatus.hashCode();
                h *= 1000003;
                h ^= (quantity == null) ? 0 : quantity.hashCode();
                h *= 1000003;
                h ^= (cancelNextDeliveryTime == null) ? 0 : cancelNextDeliveryTime.hashCode();
                h *= 1000003;
                h ^= (productVariant == null) ? 0 : productVariant.hashCode();
                h *= 1000003;
                h ^= deliveryTimeSettings.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class BrivinixBoxScheduleMapper implements ResponseFieldMapper<BrivinixBoxSchedule> {
            /**
             * Child mappers are made once per schedule mapper and reused for every variant and
             * list item it reads.
             */
            final ProductVariant.ProductVariantMapper productVariantMapper = new ProductVariant.ProductVariantMapper();

            final DeliveryTimeSetting.DeliveryTimeSettingMapper deliveryTimeSettingMapper = new DeliveryTimeSetting.DeliveryTimeSettingMapper();

            @Override
            public BrivinixBoxSchedule map(ResponseReader reader) {
                // Reads follow FIELDS order, with each field looked up by its response name.
                // __typename, id and the list are checked only in the constructor, so a missing
                // required value fails there, not here.
                final String __typename = reader.readString(FIELDS[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final BrivinixBoxScheduleType scheduleType;
                String scheduleTypeString = reader.readString(FIELDS[2]);
                // A null string stays null instead of being passed to safeValueOf. The same guard
                // applies to scheduleStatus below.
                scheduleType = scheduleTypeString != null ? BrivinixBoxScheduleType.safeValueOf(scheduleTypeString) : null;
                final BrivinixBoxScheduleStatus scheduleStatus;
                String scheduleStatusString = reader.readString(FIELDS[3]);
                scheduleStatus = scheduleStatusString != null ? BrivinixBoxScheduleStatus.safeValueOf(scheduleStatusString) : null;
                final Long quantity = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final Boolean cancelNextDeliveryTime = reader.readBoolean(FIELDS[5]);
                // When skipVariant is true the field's condition makes the reader skip it, and
                // this yields null.
                final ProductVariant productVariant = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<ProductVariant>() {
                    @Override
                    public ProductVariant read(ResponseReader reader) {
                        return productVariantMapper.map(reader);
                    }

                });
                // Two reader layers are needed because the items are objects, not scalars. The
                // ListReader handles each item, and the inner ObjectReader hands that item to
                // deliveryTimeSettingMapper.
                final List<DeliveryTimeSetting> deliveryTimeSettings = reader.readList(FIELDS[7], new ResponseReader.ListReader<DeliveryTimeSetting>() {
                    @Override
                    public DeliveryTimeSetting read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<DeliveryTimeSetting>() {
                            @Override
                            public DeliveryTimeSetting read(ResponseReader reader) {
                                return deliveryTimeSettingMapper.map(reader);
                            }

                        });
                    }

                });
                return new BrivinixBoxSchedule(__typename, id, scheduleType, scheduleStatus, quantity, cancelNextDeliveryTime, productVariant, deliveryTimeSettings);
            }

        }
    }

    /**
     * The product variant selected through the BrivinixBoxVariant fragment. Only __typename is
     * read directly, and the rest of the data lives in fragments.
     */
    public static class ProductVariant {
        /**
         * FIELDS[1] is a fragment marker, not a separate field. Its type-condition list names
         * ProductVariant, and readConditional passes the value it reads to the fragment reader as
         * conditionalType.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductVariant"))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public ProductVariant(String typename, Fragments fragments) {
            // Both arguments are required, so a null fragments result from the mapper fails here.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The fragment's fields are written into the same writer, flat beside
                    // __typename and not nested under a key of their own.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "ProductVariant{"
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
            if (o instanceof ProductVariant) {
                ProductVariant that = (ProductVariant) o;
                return (this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments));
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

        /**
         * Holds the single fragment spread on ProductVariant. Reading and writing its fields is
         * delegated to BrivinixBoxVariant's own mapper and marshaller.
         */
        public static class Fragments {
            final BrivinixBoxVariant brivinixBoxVariant;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public Fragments(BrivinixBoxVariant brivinixBoxVariant) {
                this.brivinixBoxVariant = Utils.checkNotNull(brivinixBoxVariant, "brivinixBoxVariant == null");
            }

            public BrivinixBoxVariant getBrivinixBoxVariant() {
                return this.brivinixBoxVariant;
            }

            public BrivinixBoxVariant brivinixBoxVariant() {
                return this.brivinixBoxVariant;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // This check never fails after construction, since the constructor rejects
                        // a null brivinixBoxVariant.
                        if (brivinixBoxVariant != null) {
                            brivinixBoxVariant.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "brivinixBoxVariant=" + brivinixBoxVariant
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
                    // brivinixBoxVariant can be compared directly because the constructor rejects
                    // null.
                    return (this.brivinixBoxVariant.equals(that.brivinixBoxVariant));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= brivinixBoxVariant.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            public static final class FragmentsMapper {
                /**
                 * Created once per FragmentsMapper and reused for each variant it reads.
                 */
                final BrivinixBoxVariant.BrivinixBoxVariantMapper brivinixBoxVariantMapper = new BrivinixBoxVariant.BrivinixBoxVariantMapper();

                /**
                 * conditionalType is not consulted; the BrivinixBoxVariant fragment is always mapped,
                 * as ProductVariant is the only type it applies to.
                 */
                public Fragments map(ResponseReader reader, String conditionalType) {
                    // The fragment's fields are read from the same reader that read __typename,
                    // because they sit flat inside the variant object.
                    BrivinixBoxVariant brivinixBoxVariant = brivinixBoxVariantMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(brivinixBoxVariant, "brivinixBoxVariant == null"));
                }

            }
        }

        public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariant> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public ProductVariant map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // readConditional reads the value at FIELDS[1] and passes it as conditionalType,
                // which FragmentsMapper does not consult.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }

                });
                return new ProductVariant(__typename, fragments);
            }

        }
    }

    /**
     * One day's settings: an optional day of week and a required list of time blocks, which may be
     * empty.
     */
    public static class DeliveryTimeSetting {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forString("dayOfWeek", "dayOfWeek", null, true, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forList("timeBlocks", "timeBlocks", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        /**
         * Uses the DayOfWeek data type named here, not java.time.DayOfWeek. It is parsed with
         * safeValueOf and written back with rawValue().
         */
        final com.sylatra.data.type.DayOfWeek dayOfWeek;

        final List<TimeBlock> timeBlocks;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public DeliveryTimeSetting(String typename,
                com.sylatra.data.type.DayOfWeek dayOfWeek,
                List<TimeBlock> timeBlocks) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.dayOfWeek = dayOfWeek;
            // The list may be empty but not null, so equals and hashCode can call it directly.
            this.timeBlocks = Utils.checkNotNull(timeBlocks, "timeBlocks == null");
        }

        public com.sylatra.data.type.DayOfWeek getDayOfWeek() {
            return dayOfWeek;
        }

        public List<TimeBlock> getTimeBlocks() {
            return this.timeBlocks;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // A null day is written as null, and the time blocks follow at FIELDS[2] in
                    // the order the mapper reads them.
                    writer.writeString(FIELDS[1], dayOfWeek != null ? dayOfWeek.rawValue() : null);
                    writer.writeList(FIELDS[2], timeBlocks, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object _item : items) {
                                // Each item is cast to TimeBlock and written through its own
                                // marshaller.
                                listItemWriter.writeObject(((TimeBlock)_item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "DeliveryTimeSetting{"
                        + "__typename=" + typename + ", "
                        + "dayOfWeek=" + dayOfWeek + ", "
                        + "timeBlocks=" + timeBlocks
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DeliveryTimeSetting) {
                DeliveryTimeSetting that = (DeliveryTimeSetting) o;
                // typename and timeBlocks are compared directly because both are non-null.
                // dayOfWeek uses a null-safe check.
                return (this.typename.equals(that.typename)) && (this.dayOfWeek == null ? that.dayOfWeek == null : this.dayOfWeek.equals(that.dayOfWeek)) && (this.timeBlocks.equals(that.timeBlocks));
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
                // A null dayOfWeek adds 0, so it hashes the same as any other value that hashes to
                // 0.
                h ^= (dayOfWeek == null) ? 0 : dayOfWeek.hashCode();
                h *= 1000003;
                h ^= timeBlocks.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DeliveryTimeSettingMapper implements ResponseFieldMapper<DeliveryTimeSetting> {
            final TimeBlock.TimeBlockMapper timeBlockMapper = new TimeBlock.TimeBlockMapper();

            @Override
            public DeliveryTimeSetting map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final com.sylatra.data.type.DayOfWeek dayOfWeek;
                String dayOfWeekString = reader.readString(FIELDS[1]);
                // Same null guard as the schedule enums: a missing dayOfWeek stays null instead of
                // going to safeValueOf.
                dayOfWeek = dayOfWeekString != null ? com.sylatra.data.type.DayOfWeek.safeValueOf(dayOfWeekString) : null;
                // Items are mapped one at a time by timeBlockMapper through an item-level
                // ObjectReader, in the order the server sent them.
                final List<TimeBlock> timeBlocks = reader.readList(FIELDS[2], new ResponseReader.ListReader<TimeBlock>() {
                    @Override
                    public TimeBlock read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<TimeBlock>() {
                            @Override
                            public TimeBlock read(ResponseReader reader) {
                                return timeBlockMapper.map(reader);
                            }

                        });
                    }

                });
                return new DeliveryTimeSetting(__typename, dayOfWeek, timeBlocks);
            }

        }
    }

    /**
     * A start and end pair, both read through the LONG custom scalar and both nullable. Only
     * __typename is required.
     */
    public static class TimeBlock {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forCustomType("start", "start", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
                , ResponseField.forCustomType("end", "end", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final Long start;

        final Long end;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public TimeBlock(String typename, Long start,
                Long end) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.start = start;
            this.end = end;
        }

        public Long getStart() {
            return this.start;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // start and end go through writeCustom, so the scalar adapter turns them back
                    // into their JSON form.
                    writer.writeCustom((ResponseField.CustomTypeField)FIELDS[1], start);
                    writer.writeCustom((ResponseField.CustomTypeField)FIELDS[2], end);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "TimeBlock{"
                        + "__typename=" + typename + ", "
                        + "start=" + start + ", "
                        + "end=" + end
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TimeBlock) {
                TimeBlock that = (TimeBlock) o;
                // A null start equals only a null start, and the same holds for end.
                return (this.typename.equals(that.typename)) && (this.start == null ? that.start == null : this.start.equals(that.start)) && (this.end == null ? that.end == null : this.end.equals(that.end));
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
                // For a block with start and end both null, h becomes ((1000003 ^
                // typename.hashCode()) * 1000003) * 1000003, because each null adds 0.
                h ^= (start == null) ? 0 : start.hashCode();
                h *= 1000003;
                h ^= (end == null) ? 0 : end.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class TimeBlockMapper implements ResponseFieldMapper<TimeBlock> {
            @Override
            public TimeBlock map(ResponseReader reader) {
                // Reads in FIELDS order. A null start or end stays null, but a null __typename
                // fails in the constructor.
                final String __typename = reader.readString(FIELDS[0]);
                final Long start = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final Long end = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                return new TimeBlock(__typename, start, end);
            }

        }
    }
}
