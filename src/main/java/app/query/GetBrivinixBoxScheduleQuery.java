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

public final class GetBrivinixBoxScheduleQuery implements x1.j_2<GetBrivinixBoxScheduleQuery.Data, GetBrivinixBoxScheduleQuery.Data, GetBrivinixBoxScheduleQuery.Variables> {
    /**
     * The field selection here must match the FIELDS tables and mappers below in name and nesting;
     * adding or renaming a field in only one place breaks parsing or leaves a value always null.
     */
    public static final String QUERY_DOCUMENT = e2.d_2.a("query getBrivinixBoxSchedule($variantId: String!, $skipVariant: Boolean = false) {\n  getBrivinixBoxSchedule(brivinixBoxId: $variantId) {\n    __typename\n    id\n    scheduleType\n    scheduleStatus\n    quantity\n    cancelNextDeliveryTime\n    productVariant @skip(if: $skipVariant) {\n      __typename\n      ...BrivinixBoxVariant\n    }\n    deliveryTimeSettings {\n      __typename\n      dayOfWeek\n      timeBlocks {\n        __typename\n        start\n        end\n      }\n    }\n  }\n}\nfragment BrivinixBoxVariant on ProductVariant {\n  __typename\n  serverActualPrice: actualPrice\n  scheduleActualPrice\n  brivinixBoxPrice\n  deliveryTimeSettings {\n    __typename\n    ...DeliveryTimeSettingModel\n  }\n}\nfragment DeliveryTimeSettingModel on DeliveryTimeSetting {\n  __typename\n  dayOfWeek\n  startTime\n  endTime\n  timeBlocks {\n    __typename\n    date\n    start\n    end\n  }\n}");

    public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
        @Override
        public String name() {
            return "getBrivinixBoxSchedule";
        }
    };

    private final Variables variables;

    /**
     * Both arguments are required; pass an unset optional, not null, to leave skipVariant to the
     * server default.
     */
    public GetBrivinixBoxScheduleQuery(String variantId, x1.c_2<Boolean> skipVariant) {
        z1.g_2.b(variantId, "variantId == null");
        z1.g_2.b(skipVariant, "skipVariant == null");
        this.variables = new Variables(variantId, skipVariant);
    }

    @Override
    public String a() {
        // Identifies this exact query text; it must change whenever QUERY_DOCUMENT changes, or a
        // server matching by this id would run a different query than the one the mappers expect.
        return "da4df98cf47bf5cdefed0ba62256a2e87b16707622091651cc95fdccdbca25bb";
    }

    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data d(Data data) {
        return data;
    }

    @Override
    public x1.m_2<Data> b() {
        return new Data.DataMapper();
    }

    @Override
    public Variables e() {
        return variables;
    }

    @Override
    public x1.i_2 name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String variantId;

        /**
         * Starts unset rather than holding false, so a builder that never calls skipVariant(...)
         * omits the variable entirely and the query's own default decides.
         */
        private x1.c_2<Boolean> skipVariant = x1.c_2.a();

        Builder() {
        }

        public Builder variantId(String variantId) {
            this.variantId = variantId;
            return this;
        }

        public Builder skipVariant(Boolean skipVariant) {
            // Wraps the given value as set, even when it is null, so an explicit call always sends
            // the variable; only an untouched builder leaves it out.
            this.skipVariant = x1.c_2.b(skipVariant);
            return this;
        }

        public GetBrivinixBoxScheduleQuery build() {
            // Fails fast here because variantId is a non-null String! in the query document; a
            // missing id would only surface later as a server error.
            z1.g_2.b(variantId, "variantId == null");
            return new GetBrivinixBoxScheduleQuery(variantId, skipVariant);
        }
    }

    public static final class Variables extends x1.h_2.b_2 {
        /**
         * Insertion order keeps variantId before skipVariant; the map is transient so only the two
         * final fields below are serialized.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String variantId;

        private final x1.c_2<Boolean> skipVariant;

        Variables(String variantId, x1.c_2<Boolean> skipVariant) {
            this.variantId = variantId;
            this.skipVariant = skipVariant;
            valueMap.put("variantId", variantId);
            // skipVariant is only sent when it was set explicitly
            if (skipVariant.b) {
                valueMap.put("skipVariant", skipVariant.a);
            }
        }

        @Override
        public x1.d_2 a() {
            return new x1.d_2(){

                @Override
                public void a(x1.e_2 writer) throws IOException {
                    writer.a("variantId", variantId);
                    // This must match the valueMap rule above; writing skipVariant here when it
                    // was never set would send a null, which is not the same as omitting it and
                    // letting the default apply.
                    if (skipVariant.b) {
                        writer.f("skipVariant", skipVariant.a);
                    }
                }
            };

        }

        @Override
        public Map<String, Object> b() {
            // Callers get a read-only view; the backing map is built once in the constructor and
            // never changes afterwards.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements x1.h_2.a_2 {
        /**
         * The single root field passes the variantId variable as the brivinixBoxId argument, matching
         * getBrivinixBoxSchedule(brivinixBoxId: $variantId) in the document.
         */
        static final x1.l_2[] FIELDS = {
                x1.l_2.j("getBrivinixBoxSchedule", "getBrivinixBoxSchedule", new z1.f_2<>(1)
                        .b("brivinixBoxId", new z1.f_2<>(2)
                                .b("kind", "Variable")
                                .b("variableName", "variantId")
                                .a()
                        ).a(), true, Collections.<x1.l_2.b_2>emptyList())};

        final BrivinixBoxSchedule data;

        /**
         * Caches are safe to fill lazily because every field they read is final; racing threads at
         * worst compute the same value twice.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Data(BrivinixBoxSchedule data) {
            this.data = data;
        }

        public BrivinixBoxSchedule getBrivinixBoxSchedule() {
            return this.data;
        }

        @Override
        public x1.n_2 a() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    // A null schedule is written as null rather than skipped, since the root field
                    // is declared nullable.
                    writer.f(FIELDS[0], data != null ? data.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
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
                return (this.data == null) ? (that.data == null) : this.data.equals(that.data);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The flag, not a zero check, marks a computed hash, because 0 is a possible hash
            // value. With data null the result is 1 * 1000003 ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (data == null) ? 0 : data.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements x1.m_2<Data> {
            final BrivinixBoxSchedule.BrivinixBoxScheduleMapper brivinixBoxScheduleMapper = new BrivinixBoxSchedule.BrivinixBoxScheduleMapper();

            @Override
            public Data a(x1.o_2 reader) {
                final BrivinixBoxSchedule data = reader.a(FIELDS[0], new x1.o_2.d_2<BrivinixBoxSchedule>() {
                    @Override
                    public BrivinixBoxSchedule a(x1.o_2 reader) {
                        return brivinixBoxScheduleMapper.a(reader);
                    }

                });
                return new Data(data);
            }

        }
    }

    public static class BrivinixBoxSchedule {
        /**
         * The order of this table is relied on by index in marshaller() and the mapper; inserting
         * a field means shifting every FIELDS[n] below.
         */
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.e("id", "id", null, false, CustomType.ID, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.k("scheduleType", "scheduleType", null, true, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.k("scheduleStatus", "scheduleStatus", null, true, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.e("quantity", "quantity", null, true, CustomType.LONG, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.d("cancelNextDeliveryTime", "cancelNextDeliveryTime", null, true, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.j("productVariant", "productVariant", null, true, Arrays.<x1.l_2.b_2>asList(x1.l_2.b_2.a("skipVariant", true)))
                , x1.l_2.i("deliveryTimeSettings", "deliveryTimeSettings", null, false, Collections.<x1.l_2.b_2>emptyList())
        };

        final String typename;

        final String id;

        final BrivinixBoxScheduleType scheduleType;

        final BrivinixBoxScheduleStatus scheduleStatus;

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
            // __typename, id and deliveryTimeSettings are non-null in the field table, so a null
            // here means the response did not match the schema and construction fails.
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.id = z1.g_2.b(id, "id == null");
            this.scheduleType = scheduleType;
            this.scheduleStatus = scheduleStatus;
            this.quantity = quantity;
            this.cancelNextDeliveryTime = cancelNextDeliveryTime;
            this.productVariant = productVariant;
            // An empty list is accepted; only a missing list is rejected.
            this.deliveryTimeSettings = z1.g_2.b(deliveryTimeSettings, "deliveryTimeSettings == null");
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

        public ProductVariant getProductVariant() {
            return this.productVariant;
        }

        public List<DeliveryTimeSetting> getDeliveryTimeSettings() {
            return this.deliveryTimeSettings;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.d((x1.l_2.c_2)FIELDS[1], id);
                    // Enums go back out as their raw server strings, so a value read through
                    // safeValueOf round-trips as whatever rawValue() it holds.
                    writer.a(FIELDS[2], scheduleType != null ? scheduleType.rawValue() : null);
                    writer.a(FIELDS[3], scheduleStatus != null ? scheduleStatus.rawValue() : null);
                    writer.d((x1.l_2.c_2)FIELDS[4], quantity);
                    writer.b(FIELDS[5], cancelNextDeliveryTime);
                    writer.f(FIELDS[6], productVariant != null ? productVariant.marshaller() : null);
                    // Each element is cast to DeliveryTimeSetting; the list must hold only that
                    // type or marshalling throws ClassCastException.
                    writer.e(FIELDS[7], deliveryTimeSettings, new x1.p_2.b_2() {
                        @Override
                        public void a(List items, x1.p_2.a_2 listItemWriter) {
                            for (Object _item : items) {
                                listItemWriter.c(((DeliveryTimeSetting)_item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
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
                // Nullable fields compare null-equal-to-null; the non-null fields are compared
                // directly because the constructor guarantees them.
                return (this.typename.equals(that.typename)) && (this.id.equals(that.id)) && (this.scheduleType == null ? that.scheduleType == null : this.scheduleType.equals(that.scheduleType)) && (this.scheduleStatus == null ? that.scheduleStatus == null : this.scheduleStatus.equals(that.scheduleStatus)) && (this.quantity == null ? that.quantity == null : this.quantity.equals(that.quantity)) && (this.cancelNextDeliveryTime == null ? that.cancelNextDeliveryTime == null : this.cancelNextDeliveryTime.equals(that.cancelNextDeliveryTime)) && (this.productVariant == null ? that.productVariant == null : this.productVariant.equals(that.productVariant)) && (this.deliveryTimeSettings.equals(that.deliveryTimeSettings));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Each field is folded in with multiply then xor, so field order changes the
                // result; overflow wraps and is harmless for hashing.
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

        public static final class BrivinixBoxScheduleMapper implements x1.m_2<BrivinixBoxSchedule> {
            final ProductVariant.ProductVariantMapper productVariantMapper = new ProductVariant.ProductVariantMapper();

            final DeliveryTimeSetting.DeliveryTimeSettingMapper deliveryTimeSettingMapper = new DeliveryTimeSetting.DeliveryTimeSettingMapper();

            @Override
            public BrivinixBoxSchedule a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final String id = reader.f((x1.l_2.c_2) FIELDS[1]);
                final BrivinixBoxScheduleType scheduleType;
                String scheduleTypeString = reader.b(FIELDS[2]);
                // Only a present string is converted; safeValueOf handles values this client does
                // not know, while a missing field stays null.
                scheduleType = scheduleTypeString != null ? BrivinixBoxScheduleType.safeValueOf(scheduleTypeString) : null;
                final BrivinixBoxScheduleStatus scheduleStatus;
                String scheduleStatusString = reader.b(FIELDS[3]);
                scheduleStatus = scheduleStatusString != null ? BrivinixBoxScheduleStatus.safeValueOf(scheduleStatusString) : null;
                final Long quantity = reader.f((x1.l_2.c_2) FIELDS[4]);
                final Boolean cancelNextDeliveryTime = reader.g(FIELDS[5]);
                // Returns null when the field was skipped by the skipVariant condition or sent as
                // null.
                final ProductVariant productVariant = reader.a(FIELDS[6], new x1.o_2.d_2<ProductVariant>() {
                    @Override
                    public ProductVariant a(x1.o_2 reader) {
                        return productVariantMapper.a(reader);
                    }

                });
                final List<DeliveryTimeSetting> deliveryTimeSettings = reader.e(FIELDS[7], new x1.o_2.c_2<DeliveryTimeSetting>() {
                    @Override
                    public DeliveryTimeSetting a(x1.o_2.b_2 listItemReader) {
                        return listItemReader.c(new x1.o_2.d_2<DeliveryTimeSetting>() {
                            @Override
                            public DeliveryTimeSetting a(x1.o_2 reader) {
                                return deliveryTimeSettingMapper.a(reader);
                            }

                        });
                    }

                });
                return new BrivinixBoxSchedule(__typename, id, scheduleType, scheduleStatus, quantity, cancelNextDeliveryTime, productVariant, deliveryTimeSettings);
            }

        }
    }

    public static class ProductVariant {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.g("__typename", "__typename", Arrays.asList("ProductVariant"))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public ProductVariant(String typename, Fragments fragments) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            // A ProductVariant always carries its fragments; there is no partially built variant.
            this.fragments = z1.g_2.b(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    // Fragment fields are written into the same object as __typename, flattened
                    // rather than nested, to mirror how the fragment is spread in the query.
                    fragments.marshaller().a(writer);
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

        public static class Fragments {
            final BrivinixBoxVariant brivinixBoxVariant;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public Fragments(BrivinixBoxVariant brivinixBoxVariant) {
                this.brivinixBoxVariant = z1.g_2.b(brivinixBoxVariant, "brivinixBoxVariant == null");
            }

            public BrivinixBoxVariant getBrivinixBoxVariant() {
                return this.brivinixBoxVariant;
            }

            public x1.n_2 marshaller() {
                return new x1.n_2() {
                    @Override
                    public void a(x1.p_2 writer) {
                        // This check never fails after construction, since the constructor rejects
                        // a null brivinixBoxVariant.
                        if (brivinixBoxVariant != null) {
                            brivinixBoxVariant.marshaller().a(writer);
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
                final BrivinixBoxVariant.BrivinixBoxVariantMapper brivinixBoxVariantMapper = new BrivinixBoxVariant.BrivinixBoxVariantMapper();

                /**
                 * conditionalType is not consulted; the BrivinixBoxVariant fragment is always mapped,
                 * as ProductVariant is the only type it applies to.
                 */
                public Fragments map(x1.o_2 reader, String conditionalType) {
                    BrivinixBoxVariant brivinixBoxVariant = brivinixBoxVariantMapper.a(reader);
                    // A fragment mapper returning null fails here with a clear message instead of
                    // later inside Fragments.
                    return new Fragments(z1.g_2.b(brivinixBoxVariant, "brivinixBoxVariant == null"));
                }

            }
        }

        public static final class ProductVariantMapper implements x1.m_2<ProductVariant> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public ProductVariant a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                // The fragment is read through the __typename condition in FIELDS[1] rather than
                // as a named sub-object, since fragment fields sit beside __typename in the
                // response.
                final Fragments fragments = reader.c(FIELDS[1], new x1.o_2.a_2<Fragments>() {
                    @Override
                    public Fragments a(String conditionalType, x1.o_2 reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }

                });
                return new ProductVariant(__typename, fragments);
            }

        }
    }

    public static class DeliveryTimeSetting {
        /**
         * timeBlocks is non-null while dayOfWeek is nullable, matching the constructor checks
         * below.
         */
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.k("dayOfWeek", "dayOfWeek", null, true, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.i("timeBlocks", "timeBlocks", null, false, Collections.<x1.l_2.b_2>emptyList())
        };

        final String typename;

        final com.sylatra.data.type.DayOfWeek dayOfWeek;

        final List<TimeBlock> timeBlocks;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public DeliveryTimeSetting(String typename,
                com.sylatra.data.type.DayOfWeek dayOfWeek,
                List<TimeBlock> timeBlocks) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.dayOfWeek = dayOfWeek;
            // An empty list of time blocks is valid; a missing one is rejected.
            this.timeBlocks = z1.g_2.b(timeBlocks, "timeBlocks == null");
        }

        public com.sylatra.data.type.DayOfWeek getDayOfWeek() {
            return dayOfWeek;
        }

        public List<TimeBlock> getTimeBlocks() {
            return this.timeBlocks;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.a(FIELDS[1], dayOfWeek != null ? dayOfWeek.rawValue() : null);
                    writer.e(FIELDS[2], timeBlocks, new x1.p_2.b_2() {
                        @Override
                        public void a(List items, x1.p_2.a_2 listItemWriter) {
                            for (Object _item : items) {
                                listItemWriter.c(((TimeBlock)_item).marshaller());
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
                h ^= (dayOfWeek == null) ? 0 : dayOfWeek.hashCode();
                h *= 1000003;
                h ^= timeBlocks.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class DeliveryTimeSettingMapper implements x1.m_2<DeliveryTimeSetting> {
            final TimeBlock.TimeBlockMapper timeBlockMapper = new TimeBlock.TimeBlockMapper();

            @Override
            public DeliveryTimeSetting a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final com.sylatra.data.type.DayOfWeek dayOfWeek;
                String dayOfWeekString = reader.b(FIELDS[1]);
                // An unknown or future day value goes through safeValueOf; only an absent field
                // gives null.
                dayOfWeek = dayOfWeekString != null ? com.sylatra.data.type.DayOfWeek.safeValueOf(dayOfWeekString) : null;
                final List<TimeBlock> timeBlocks = reader.e(FIELDS[2], new x1.o_2.c_2<TimeBlock>() {
                    @Override
                    public TimeBlock a(x1.o_2.b_2 listItemReader) {
                        return listItemReader.c(new x1.o_2.d_2<TimeBlock>() {
                            @Override
                            public TimeBlock a(x1.o_2 reader) {
                                return timeBlockMapper.a(reader);
                            }

                        });
                    }

                });
                return new DeliveryTimeSetting(__typename, dayOfWeek, timeBlocks);
            }

        }
    }

    public static class TimeBlock {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.e("start", "start", null, true, CustomType.LONG, Collections.<x1.l_2.b_2>emptyList())
                , x1.l_2.e("end", "end", null, true, CustomType.LONG, Collections.<x1.l_2.b_2>emptyList())
        };

        final String typename;

        final Long start;

        final Long end;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public TimeBlock(String typename, Long start,
                Long end) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.start = start;
            this.end = end;
        }

        public Long getStart() {
            return this.start;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.d((x1.l_2.c_2)FIELDS[1], start);
                    writer.d((x1.l_2.c_2)FIELDS[2], end);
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
                // Two blocks are equal only if typename, start and end all match, with null
                // matching only null.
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
                h ^= (start == null) ? 0 : start.hashCode();
                h *= 1000003;
                h ^= (end == null) ? 0 : end.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class TimeBlockMapper implements x1.m_2<TimeBlock> {
            @Override
            public TimeBlock a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final Long start = reader.f((x1.l_2.c_2) FIELDS[1]);
                final Long end = reader.f((x1.l_2.c_2) FIELDS[2]);
                return new TimeBlock(__typename, start, end);
            }

        }
    }
}
