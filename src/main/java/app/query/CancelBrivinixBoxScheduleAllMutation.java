package app.query;

import app.model2.CancelBrivinixBoxResult;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This mutation cancels one schedule by its id. The result is optional: the server may return null
 * for cancelBrivinixBoxSchedule.
 */
public final class CancelBrivinixBoxScheduleAllMutation
  implements x1.g_2<CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleData, CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleData, CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleVariables> {
    /**
     * The mutation is named CancelBrivinixBoxScheduleAll, but it calls cancelBrivinixBoxSchedule with
     * the single scheduleId variable.
     */
    public static final String OPERATION_DOCUMENT =
            e2.d_2.a("mutation CancelBrivinixBoxScheduleAll($scheduleId: String!) {\n" +
                    "  cancelBrivinixBoxSchedule(scheduleId: $scheduleId) {\n" +
                    "    __typename\n" +
                    "    ...CancelBrivinixBoxResult\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment CancelBrivinixBoxResult on BrivinixBoxSchedule {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  scheduleType\n" +
                    "  scheduleStatus\n" +
                    "  cancelNextDeliveryTime\n" +
                    "  productVariant {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "  }\n" +
                    "}");

    public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
        @Override
        public String name() {
            // This string must match the mutation name inside OPERATION_DOCUMENT exactly.
            return "CancelBrivinixBoxScheduleAll";
        }
    };

    private final CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleVariables variables;

    /**
     * A null scheduleId is rejected before the variables object is built. An empty string is
     * accepted and sent unchanged.
     */
    public CancelBrivinixBoxScheduleAllMutation(String scheduleId) {
        z1.g_2.b(scheduleId, "scheduleId == null");
        variables = new CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleVariables(scheduleId);
    }

    @Override
    public String a() {
        // This fixed value identifies OPERATION_DOCUMENT. Any change to the document text needs a
        // new value here.
        return "9de9e28d690d831fd61146e77c80fb1484645bec8933c08ee41c868ab3b5b8e2";
    }

    @Override
    public String c() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public CancelBrivinixBoxScheduleVariables e() {
        return variables;
    }

    @Override
    public x1.m_2<CancelBrivinixBoxScheduleData> b() {
        return new CancelBrivinixBoxScheduleData.CancelBrivinixBoxScheduleDataMapper();
    }

    @Override
    public CancelBrivinixBoxScheduleData d(CancelBrivinixBoxScheduleData data) {
        return data;
    }

    @Override
    public x1.i_2 name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unlike the search root, this field is nullable. The constructor accepts null, and equals,
     * hashCode and the marshaller all handle it.
     */
    public static class CancelBrivinixBoxScheduleData implements x1.h_2.a_2 {

        /**
         * The true flag marks the object field as nullable. That matches the unchecked assignment
         * in the constructor.
         */
        static final x1.l_2[] RESPONSE_FIELDS = {
                x1.l_2.j("cancelBrivinixBoxSchedule", "cancelBrivinixBoxSchedule",
                        new z1.f_2<String, Object>(1)
                                .b("scheduleId", new z1.f_2<String, Object>(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "scheduleId")
                                        .a())
                                .a(), true, Collections.emptyList())
        };

        final CancelBrivinixBoxScheduleItem cancelBrivinixBoxSchedule;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public CancelBrivinixBoxScheduleData(CancelBrivinixBoxScheduleItem cancelBrivinixBoxSchedule) {
            this.cancelBrivinixBoxSchedule = cancelBrivinixBoxSchedule;
        }

        public CancelBrivinixBoxScheduleItem getCancelBrivinixBoxSchedule() {
            return this.cancelBrivinixBoxSchedule;
        }

        @Override
        public x1.n_2 a() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    // A null result is written as an explicit null for the field rather than being
                    // left out.
                    writer.f(RESPONSE_FIELDS[0], cancelBrivinixBoxSchedule != null ? cancelBrivinixBoxSchedule.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CancelBrivinixBoxScheduleData) {
                CancelBrivinixBoxScheduleData that = (CancelBrivinixBoxScheduleData) o;
                // Two instances that both hold null compare equal. Their hashes also agree,
                // because null contributes 0.
                return (this.cancelBrivinixBoxSchedule == null) ? (that.cancelBrivinixBoxSchedule == null) : this.cancelBrivinixBoxSchedule.equals(that.cancelBrivinixBoxSchedule);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // null folds in as 0, so an empty result hashes to 1 × 1000003 ^ 0 = 1000003.
                h ^= (cancelBrivinixBoxSchedule == null) ? 0 : cancelBrivinixBoxSchedule.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "cancelBrivinixBoxSchedule=" + cancelBrivinixBoxSchedule
                        + "}";
            }
            return cachedToString;
        }

        public static final class CancelBrivinixBoxScheduleDataMapper implements x1.m_2<CancelBrivinixBoxScheduleData> {
            final CancelBrivinixBoxScheduleItem.CancelBrivinixBoxScheduleItemMapper cancelBrivinixBoxScheduleItemMapper = new CancelBrivinixBoxScheduleItem.CancelBrivinixBoxScheduleItemMapper();

            @Override
            public CancelBrivinixBoxScheduleData a(x1.o_2 reader) {
                // The reader invokes the nested mapper only for a non-null object, so a null field
                // yields null data instead of an exception.
                final CancelBrivinixBoxScheduleItem cancelBrivinixBoxSchedule = reader.a(RESPONSE_FIELDS[0], new x1.o_2.d_2<CancelBrivinixBoxScheduleItem>() {
                    @Override
                    public CancelBrivinixBoxScheduleItem a(x1.o_2 reader) {
                        return cancelBrivinixBoxScheduleItemMapper.a(reader);
                    }
                });
                return new CancelBrivinixBoxScheduleData(cancelBrivinixBoxSchedule);
            }
        }
    }

    public static class CancelBrivinixBoxScheduleItem {

        /**
         * Index 1 applies the fragment condition only to BrivinixBoxSchedule, the type named by the
         * CancelBrivinixBoxResult fragment.
         */
        static final x1.l_2[] RESPONSE_FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                x1.l_2.g("__typename", "__typename", Arrays.asList("BrivinixBoxSchedule"))
        };

        final String typename;
        private final CancelBrivinixBoxScheduleFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public CancelBrivinixBoxScheduleItem(String typename, CancelBrivinixBoxScheduleFragments fragments) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.fragments = z1.g_2.b(fragments, "fragments == null");
        }

        public CancelBrivinixBoxScheduleFragments getFragments() {
            return this.fragments;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(RESPONSE_FIELDS[0], typename);
                    // The fragment fields are written flat into the same object as __typename.
                    fragments.marshaller().a(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CancelBrivinixBoxScheduleItem) {
                CancelBrivinixBoxScheduleItem that = (CancelBrivinixBoxScheduleItem) o;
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

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "CancelBrivinixBoxSchedule{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        public static final class CancelBrivinixBoxScheduleItemMapper implements x1.m_2<CancelBrivinixBoxScheduleItem> {
            final CancelBrivinixBoxScheduleFragments.CancelBrivinixBoxScheduleFragmentsMapper fragmentsMapper = new CancelBrivinixBoxScheduleFragments.CancelBrivinixBoxScheduleFragmentsMapper();

            @Override
            public CancelBrivinixBoxScheduleItem a(x1.o_2 reader) {
                final String typename = reader.b(RESPONSE_FIELDS[0]);
                final CancelBrivinixBoxScheduleFragments fragments = reader.c(RESPONSE_FIELDS[1], new x1.o_2.a_2<CancelBrivinixBoxScheduleFragments>() {
                    @Override
                    public CancelBrivinixBoxScheduleFragments a(String conditionalType, x1.o_2 reader) {
                        // conditionalType is ignored, and every item is read as
                        // CancelBrivinixBoxResult.
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new CancelBrivinixBoxScheduleItem(typename, fragments);
            }
        }

        public static class CancelBrivinixBoxScheduleFragments {

            final CancelBrivinixBoxResult cancelBrivinixBoxResult;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public CancelBrivinixBoxScheduleFragments(CancelBrivinixBoxResult cancelBrivinixBoxResult) {
                this.cancelBrivinixBoxResult = z1.g_2.b(cancelBrivinixBoxResult, "cancelBrivinixBoxResult == null");
            }

            public CancelBrivinixBoxResult getCancelBrivinixBoxResult() {
                return this.cancelBrivinixBoxResult;
            }

            public x1.n_2 marshaller() {
                return new x1.n_2() {
                    @Override
                    public void a(x1.p_2 writer) {
                        // This guard is redundant, because the constructor already rejects null.
                        if (cancelBrivinixBoxResult != null) {
                            cancelBrivinixBoxResult.marshaller().a(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof CancelBrivinixBoxScheduleFragments) {
                    CancelBrivinixBoxScheduleFragments that = (CancelBrivinixBoxScheduleFragments) o;
                    return this.cancelBrivinixBoxResult.equals(that.cancelBrivinixBoxResult);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= cancelBrivinixBoxResult.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "cancelBrivinixBoxResult=" + cancelBrivinixBoxResult
                            + "}";
                }
                return cachedToString;
            }

            public static final class CancelBrivinixBoxScheduleFragmentsMapper {
                final CancelBrivinixBoxResult.CancelBrivinixBoxResultMapper cancelBrivinixBoxResultMapper = new CancelBrivinixBoxResult.CancelBrivinixBoxResultMapper();

                public CancelBrivinixBoxScheduleFragments map(x1.o_2 reader, String conditionalType) {
                    final CancelBrivinixBoxResult cancelBrivinixBoxResult = cancelBrivinixBoxResultMapper.a(reader);
                    // A null from the result mapper fails here with a named message instead of
                    // producing a Fragments object with no content.
                    return new CancelBrivinixBoxScheduleFragments(z1.g_2.b(cancelBrivinixBoxResult, "cancelBrivinixBoxResult == null"));
                }
            }
        }
    }

    public static final class Builder {

        private String scheduleId;

        Builder() {

        }

        public Builder setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
            return this;
        }

        /**
         * The same null check is repeated in the constructor, so a missing id fails the same way
         * whichever path builds the mutation.
         */
        public CancelBrivinixBoxScheduleAllMutation build() {
            z1.g_2.b(scheduleId, "scheduleId == null");

            return new CancelBrivinixBoxScheduleAllMutation(scheduleId);
        }
    }

    public static final class CancelBrivinixBoxScheduleVariables extends x1.h_2.b_2 {

        /**
         * The map is transient, so it is not serialized. It is refilled only by this constructor.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String scheduleId;

        CancelBrivinixBoxScheduleVariables(String scheduleId) {
            this.scheduleId = scheduleId;
            this.valueMap.put("scheduleId", scheduleId);
        }

        @Override
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public x1.d_2 a() {
            return new x1.d_2() {

                @Override
                public void a(x1.e_2 writer) throws IOException {
                    // The key must match $scheduleId in OPERATION_DOCUMENT, or the server receives
                    // no value for that required variable.
                    writer.a("scheduleId", scheduleId);
                }
            };
        }
    }
}
