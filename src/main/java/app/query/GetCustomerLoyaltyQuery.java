/*
 * Describes a GraphQL query with no variables that fetches a customer's loyalty program, and turns
 * the JSON response into a tree of immutable value objects that can also be written back out.
 * parse hands the response to SimpleOperationResponseParser, which starts at DataMapper. Each
 * mapper reads its object's fields through a ResponseReader in the order of that class's FIELDS
 * array and passes nested objects to the next mapper down: GetCustomerLoyaltyProgram, then
 * ActiveLevel and LoyaltyLevels, then the four per-level nodes. Each of those five leaf nodes
 * carries one LoyaltyLevelDetails read through the shared fragment. The marshallers walk the same
 * tree in the same field order, and each value class caches its hash code and string form in
 * volatile fields on first use.
 */
package app.query;

import app.model2.LoyaltyLevelDetails;
import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

/**
 * Implements Apollo's Query contract with Data as both the parsed type and the wrapped type, and
 * with no variables. As a result, wrapData can return its argument and variables() can return the
 * shared empty set.
 */
public final class GetCustomerLoyaltyQuery implements Query<GetCustomerLoyaltyQuery.Data, GetCustomerLoyaltyQuery.Data, Operation.Variables> {
    
    /**
     * Holds the full operation text together with the three fragments it uses. LoyalLevelDetails
     * spreads AssetsModel, which spreads FileInfo, so all three must be sent with the query. The
     * text is minified once, when the class loads. The selection must stay in step with the FIELDS
     * arrays here and with LoyaltyLevelDetails, because the mappers read fields by response name;
     * a field dropped from this text would not be in the response for them to read.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getCustomerLoyalty {\n" +
            "  getCustomerLoyaltyProgram {\n" +
            "    __typename\n" +
            "    ... on CustomerLoyaltyLevel {\n" +
            "      totalSpendAmount\n" +
            "      activeLevel {\n" +
            "        __typename\n" +
            "        ...LoyalLevelDetails\n" +
            "      }\n" +
            "      loyaltyLevels {\n" +
            "        __typename\n" +
            "        insider {\n" +
            "          __typename\n" +
            "          ...LoyalLevelDetails\n" +
            "        }\n" +
            "        star {\n" +
            "          __typename\n" +
            "          ...LoyalLevelDetails\n" +
            "        }\n" +
            "        vip {\n" +
            "          __typename\n" +
            "          ...LoyalLevelDetails\n" +
            "        }\n" +
            "        premium {\n" +
            "          __typename\n" +
            "          ...LoyalLevelDetails\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment LoyalLevelDetails on CustomerLoyaltyLevelDetails {\n" +
            "  __typename\n" +
            "  isCurrentLevel\n" +
            "  isUnlock\n" +
            "  spendRequiredForNextLevel\n" +
            "  level {\n" +
            "    __typename\n" +
            "    annualSpendRequirement\n" +
            "    id\n" +
            "    type\n" +
            "    name\n" +
            "    description\n" +
            "    iconURL {\n" +
            "      __typename\n" +
            "      ...AssetsModel\n" +
            "    }\n" +
            "    loyaltyLevelRewards {\n" +
            "      __typename\n" +
            "      value\n" +
            "      available\n" +
            "      loyaltyReward {\n" +
            "        __typename\n" +
            "        name\n" +
            "        type\n" +
            "        description\n" +
            "        unit\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment AssetsModel on Asset {\n" +
            "  __typename\n" +
            "  id\n" +
            "  assetType\n" +
            "  origin {\n" +
            "    __typename\n" +
            "    ...FileInfo\n" +
            "  }\n" +
            "  file {\n" +
            "    __typename\n" +
            "    ...FileInfo\n" +
            "  }\n" +
            "}\n" +
            "fragment FileInfo on FileInfo {\n" +
            "  __typename\n" +
            "  handle\n" +
            "  fileName\n" +
            "  md5\n" +
            "  size\n" +
            "  width\n" +
            "  height\n" +
            "  url\n" +
            "  resolution\n" +
            "  thumbnail {\n" +
            "    __typename\n" +
            "    handle\n" +
            "    fileName\n" +
            "    md5\n" +
            "    size\n" +
            "    width\n" +
            "    height\n" +
            "    url\n" +
            "    resolution\n" +
            "  }\n" +
            "}");

    /**
     * A single anonymous OperationName shared by every instance of the query. Its name matches the
     * name written after "query" in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            // Keep this string in step with the operation name inside QUERY_DOCUMENT if either one
            // is renamed.
            return "getCustomerLoyalty";
        }
    };

    /**
     * The query declares no parameters, so every instance holds Operation.EMPTY_VARIABLES and
     * there is nothing to configure.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    /**
     * Returns a Builder that takes no settings, so every query it builds is equivalent to every
     * other.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Operation id
    @Override
    public String operationId() {
        // A fixed identifier string. Nothing in this class derives it from QUERY_DOCUMENT, so
        // editing the document text leaves this value as it is.
        return "a8c00a8ec57a4f64637e3f693666a6c6d0b2aeb523d07e87350bc8bce1781e11";
    }

    // Mapper for the response data
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Builds a new DataMapper on each call. That mapper creates its child mappers as fields,
        // so each call gets its own fresh chain of mappers.
        return new Data.DataMapper();
    }

    // Query document
    @Override
    public String queryDocument() {
        // Returns the same String that was minified at class load, shared by all instances.
        return QUERY_DOCUMENT;
    }

    // Query variables (none)
    @Override
    public Operation.Variables variables() {
        return variables;
    }

    // Returns the response data unchanged
    @Override
    public Data wrapData(Data data) {
        // Both type parameters of Query are Data, so there is no separate wrapper type and the
        // parsed data passes through unchanged.
        return data;
    }

    /**
     * Returns the shared constant, so every instance reports the same name object.
     */
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Hands the whole response to SimpleOperationResponseParser, which builds Data through this
     * query's responseFieldMapper. Custom scalars such as totalSpendAmount are converted with the
     * adapters passed in here.
     */
    @Override
    public Response<GetCustomerLoyaltyQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Convenience overload that parses with ScalarTypeAdapters.DEFAULT instead of caller-supplied
     * adapters.
     */
    @Override
    public Response<GetCustomerLoyaltyQuery.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * A builder with no options. Its constructor is package-private, so code outside app.query
     * obtains one through GetCustomerLoyaltyQuery.builder().
     */
    public static final class Builder {
        Builder() {}

        /**
         * Returns a new query on every call. Instances differ only by identity, because each one
         * holds the same empty variables.
         */
        public GetCustomerLoyaltyQuery build() {
            return new GetCustomerLoyaltyQuery();
        }
    }

    /**
     * The vip entry inside loyaltyLevels. It holds its own __typename, plus the fields of the
     * LoyalLevelDetails fragment, which sit at the same JSON level and are kept in VipFragments.
     */
    public static class VipNode {
        /**
         * FIELDS[0] reads __typename as a required string. FIELDS[1] reuses the __typename key as
         * a fragment field whose type condition is CustomerLoyaltyLevelDetails. The mapper and the
         * marshaller both index into this array, so its order must not change.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("CustomerLoyaltyLevelDetails"))
        }
        ;

        final String typename;

        /**
         * Never null after construction. equals, hashCode and the marshaller all dereference it
         * without a check.
         */
        private final VipNode.VipFragments fragments;

        /**
         * Caches the toString result. transient keeps the cache out of Java serialization, and
         * volatile makes a string stored by one thread visible to other threads.
         */
        private transient volatile String $toString;

        /**
         * Holds the cached hash. It only counts once $hashCodeMemoized reads true.
         */
        private transient volatile int $hashCode;

        /**
         * Written after $hashCode. A thread that reads true from this volatile flag is therefore
         * guaranteed to see the stored hash.
         */
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required. Utils.checkNotNull fails fast with the given message
         * instead of letting a null reach equals or hashCode, which use both fields without
         * guards.
         */
        public VipNode(String typename, VipNode.VipFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public VipNode.VipFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then lets the fragment write its own fields into the same
         * writer. This puts the fragment fields beside __typename in one JSON object instead of
         * under a nested key, mirroring how a fragment spread is read.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(VipNode.FIELDS[0], VipNode.this.typename);
                    VipNode.this.fragments.marshaller().marshal(writer);
                }
            }
            ;
        }

        /**
         * Compares __typename and fragments. Both are non-null by construction, so no null
         * branches are needed.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof VipNode) {
                VipNode that = (VipNode)o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        /**
         * Starts from 1 and folds in each field by multiplying by 1000003 and then XORing the
         * field's hash, giving ((1000003 ^ typename hash) * 1000003) ^ fragments hash. Computed
         * once; if two threads race on first use, they compute and store the same value.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int result = 1;
                result *= 1000003;
                result ^= this.typename.hashCode();
                result *= 1000003;
                result ^= this.fragments.hashCode();
                this.$hashCode = result;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Builds the string once and then reuses it. The label reads Vip, not VipNode. A race on
         * first use only builds equal strings twice.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Vip{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        /**
         * Reads one vip object. Its fragments mapper is created with the VipMapper and reused for
         * every object this mapper reads.
         */
        public static final class VipMapper implements ResponseFieldMapper<VipNode> {
            final VipNode.VipFragments.VipFragmentsMapper fragmentsMapper = new VipNode.VipFragments.VipFragmentsMapper();

            @Override
            public VipNode map(ResponseReader reader) {
                // __typename is read first. If it comes back null, the VipNode constructor below
                // rejects it.
                String typename = reader.readString(VipNode.FIELDS[0]);
                // readConditional passes the callback a type name and a reader for this same
                // object, so the fragment's fields are read from the vip object itself and not
                // from a child object.
                VipNode.VipFragments fragments = reader.readConditional(VipNode.FIELDS[1], new ResponseReader.ConditionalTypeReader<VipNode.VipFragments>() {
                    @Override
                    public VipNode.VipFragments read(String conditionalType, ResponseReader fragmentReader) {
                        return VipMapper.this.fragmentsMapper.map(fragmentReader, conditionalType);
                    }
                });
                // If the conditional read yields null, this constructor rejects it. A vip object
                // without fragment data therefore fails the parse instead of producing a
                // half-filled node.
                return new VipNode(typename, fragments);
            }
        }

        /**
         * Wraps the one fragment spread in the vip selection, so LoyaltyLevelDetails stays
         * reachable through getFragments().
         */
        public static class VipFragments {
            final LoyaltyLevelDetails loyalLevelDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects a null fragment, so equals and hashCode can use the field directly.
             */
            public VipFragments(LoyaltyLevelDetails loyalLevelDetails) {
                this.loyalLevelDetails = Utils.checkNotNull(loyalLevelDetails, "loyalLevelDetails == null");
            }

            public LoyaltyLevelDetails getLoyalLevelDetails() {
                return this.loyalLevelDetails;
            }

            /**
             * Delegates entirely to LoyaltyLevelDetails, which writes its fields into the writer
             * it is given: the same writer the enclosing VipNode used for __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (VipFragments.this.loyalLevelDetails != null) {
                            VipFragments.this.loyalLevelDetails.marshaller().marshal(writer);
                        }

                    }
                }
                ;
            }

            /**
             * Equality depends only on LoyaltyLevelDetails.equals.
             */
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof VipFragments) {
                    VipNode.VipFragments that = (VipNode.VipFragments)o;
                    return this.loyalLevelDetails.equals(that.loyalLevelDetails);
                } else {
                    return false;
                }
            }

            /**
             * With one field, the fold reduces to 1000003 XOR the fragment hash. For a fragment
             * hash of 5, the result is 1000003 ^ 5 = 1000006.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int result = 1;
                    result *= 1000003;
                    result ^= this.loyalLevelDetails.hashCode();
                    this.$hashCode = result;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            /**
             * Every fragments class in this file uses the same Fragments{...} label, so the text
             * alone does not show which level it came from.
             */
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{" + "loyalLevelDetails=" + this.loyalLevelDetails + "}";
                }

                return this.$toString;
            }

            /**
             * Not a ResponseFieldMapper: its map also takes the conditional type, matching the
             * arguments readConditional's callback receives.
             */
            public static final class VipFragmentsMapper {
                final LoyaltyLevelDetails.LoyaltyLevelDetailsMapper levelMapper = new LoyaltyLevelDetails.LoyaltyLevelDetailsMapper();

                public VipNode.VipFragments map(ResponseReader reader, String conditionalType) {
                    // LoyaltyLevelDetailsMapper reads the fragment's fields straight from the
                    // reader for the vip object.
                    LoyaltyLevelDetails loyalLevelDetails = this.levelMapper.map(reader);
                    // A null result from the fragment mapper is rejected here, before a
                    // VipFragments is built.
                    return new VipNode.VipFragments(Utils.checkNotNull(loyalLevelDetails, "loyalLevelDetails == null"));
                }
            }
        }
    }

    /**
     * Root of the parsed response. It holds the one top-level field, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * The single root field is flagged optional, and the constructor accepts null. A response
         * whose getCustomerLoyaltyProgram is null therefore still produces a Data.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("getCustomerLoyaltyProgram", "getCustomerLoyaltyProgram", null, true, Collections.emptyList())
        }
        ;

        final GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram customerLoyaltyProgram;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * No null check is made, so callers of getCustomerLoyaltyProgram must handle a missing
         * program.
         */
        public Data(GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram customerLoyaltyProgram) {
            this.customerLoyaltyProgram = customerLoyaltyProgram;
        }

        // Marshaller for the response data
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // When the program is absent, the writer receives null for the field instead
                    // of a marshaller.
                    writer.writeObject(GetCustomerLoyaltyQuery.Data.FIELDS[0], Data.this.customerLoyaltyProgram != null ? Data.this.customerLoyaltyProgram.marshaller() : null);
                }
            }
            ;
        }

        /**
         * May return null when the response carried no program.
         */
        public GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram getCustomerLoyaltyProgram() {
            return this.customerLoyaltyProgram;
        }

        /**
         * Null-safe: two Data objects that both lack a program are equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Data) {
                GetCustomerLoyaltyQuery.Data that = (GetCustomerLoyaltyQuery.Data)o;
                return this.customerLoyaltyProgram == null ? that.customerLoyaltyProgram == null : this.customerLoyaltyProgram.equals(that.customerLoyaltyProgram);
            } else {
                return false;
            }
        }

        /**
         * A null program contributes 0, so such a Data hashes to (1 * 1000003) ^ 0 = 1000003.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int result = 1;
                result *= 1000003;
                result ^= this.customerLoyaltyProgram == null ? 0 : this.customerLoyaltyProgram.hashCode();
                this.$hashCode = result;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Built on first use. Nested toString calls run only the first time, because their own
         * results are cached as well.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{" + "getCustomerLoyaltyProgram=" + this.customerLoyaltyProgram + "}";
            }

            return this.$toString;
        }

        /**
         * This is the top-level mapper returned by responseFieldMapper(). It reads the one root field and delegates
         * the nested object to GetCustomerLoyaltyProgramMapper.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once with the DataMapper and reused each time map runs.
             */
            final GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.GetCustomerLoyaltyProgramMapper getCustomerLoyaltyProgramMapper = new GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.GetCustomerLoyaltyProgramMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The anonymous ObjectReader adapts the stored child mapper to the callback type
                // that readObject expects.
                GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram customerLoyaltyProgram = reader.readObject(GetCustomerLoyaltyQuery.Data.FIELDS[0], new ResponseReader.ObjectReader<GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram>() {
                    @Override
                    public GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram read(ResponseReader objectReader) {
                        return DataMapper.this.getCustomerLoyaltyProgramMapper.map(objectReader);
                    }
                });
                // Accepts whatever readObject returned, including null.
                return new Data(customerLoyaltyProgram);
            }
        }
    }

    /**
     * Groups the four level objects. Each level is optional and may be null, while __typename is
     * required.
     */
    public static class LoyaltyLevels {
        /**
         * Indexes 1 to 4 hold insider, star, vip and premium in that order, and both the
         * marshaller and the mapper rely on these positions.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                
                ResponseField.forObject("insider", "insider", null, true, Collections.emptyList()),
                
                ResponseField.forObject("star", "star", null, true, Collections.emptyList()),
                
                ResponseField.forObject("vip", "vip", null, true, Collections.emptyList()),
                
                ResponseField.forObject("premium", "premium", null, true, Collections.emptyList())
        }
        ;

        final String typename;

        final GetCustomerLoyaltyQuery.InsiderNode insider;

        final GetCustomerLoyaltyQuery.StarNode star;

        final GetCustomerLoyaltyQuery.VipNode vip;

        final PremiumNode premium;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked; any of the four levels may be passed as null.
         */
        public LoyaltyLevels(String typename, GetCustomerLoyaltyQuery.InsiderNode insider, StarNode star, VipNode vip, PremiumNode premium) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.insider = insider;
            this.star = star;
            this.vip = vip;
            this.premium = premium;
        }

        /**
         * Each level getter returns null when the response had no object for that level.
         */
        public GetCustomerLoyaltyQuery.InsiderNode getInsider() {
            return this.insider;
        }

        public PremiumNode getPremium() {
            return this.premium;
        }

        public StarNode getStar() {
            return this.star;
        }

        public GetCustomerLoyaltyQuery.VipNode getVip() {
            return this.vip;
        }

        /**
         * Writes __typename and then the four levels in FIELDS order. An absent level is still
         * written, with a null marshaller, rather than skipped.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetCustomerLoyaltyQuery.LoyaltyLevels.FIELDS[0], GetCustomerLoyaltyQuery.LoyaltyLevels.this.typename);
                    writer.writeObject(GetCustomerLoyaltyQuery.LoyaltyLevels.FIELDS[1], GetCustomerLoyaltyQuery.LoyaltyLevels.this.insider != null ? GetCustomerLoyaltyQuery.LoyaltyLevels.this.insider.marshaller() : null);
                    writer.writeObject(GetCustomerLoyaltyQuery.LoyaltyLevels.FIELDS[2], GetCustomerLoyaltyQuery.LoyaltyLevels.this.star != null ? GetCustomerLoyaltyQuery.LoyaltyLevels.this.star.marshaller() : null);
                    writer.writeObject(GetCustomerLoyaltyQuery.LoyaltyLevels.FIELDS[3], GetCustomerLoyaltyQuery.LoyaltyLevels.this.vip != null ? GetCustomerLoyaltyQuery.LoyaltyLevels.this.vip.marshaller() : null);
                    writer.writeObject(GetCustomerLoyaltyQuery.LoyaltyLevels.FIELDS[4], GetCustomerLoyaltyQuery.LoyaltyLevels.this.premium != null ? GetCustomerLoyaltyQuery.LoyaltyLevels.this.premium.marshaller() : null);
                }
            }
            ;
        }

        /**
         * Null-safe per level: a level matches when both sides are null or when both are present
         * and equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetCustomerLoyaltyQuery.LoyaltyLevels) {
                GetCustomerLoyaltyQuery.LoyaltyLevels that = (GetCustomerLoyaltyQuery.LoyaltyLevels)o;
                return this.typename.equals(that.typename) && (this.insider == null ? that.insider == null : this.insider.equals(that.insider)) && (this.star == null ? that.star == null : this.star.equals(that.star)) && (this.vip == null ? that.vip == null : this.vip.equals(that.vip)) && (this.premium == null ? that.premium == null : this.premium.equals(that.premium));
            } else {
                return false;
            }
        }

        /**
         * Five folds, one per field, with null levels contributing 0. The position of each fold
         * decides how many later multiplications apply to it, so the same nested hash in a
         * different slot changes the result.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int result = 1;
                result *= 1000003;
                result ^= this.typename.hashCode();
                result *= 1000003;
                result ^= this.insider == null ? 0 : this.insider.hashCode();
                result *= 1000003;
                result ^= this.star == null ? 0 : this.star.hashCode();
                result *= 1000003;
                result ^= this.vip == null ? 0 : this.vip.hashCode();
                result *= 1000003;
                result ^= this.premium == null ? 0 : this.premium.hashCode();
                this.$hashCode = result;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Caches the combined text, which embeds each level's own cached toString, or null for an
         * absent level.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "LoyaltyLevels{" + "__typename=" + this.typename + ", " + "insider=" + this.insider + ", " + "star=" + this.star + ", " + "vip=" + this.vip + ", " + "premium=" + this.premium + "}";
            }

            return this.$toString;
        }

        /**
         * Owns one mapper per level. Each is created with this mapper and reused for every
         * LoyaltyLevels object it reads.
         */
        public static final class LoyaltyLevelsMapper implements ResponseFieldMapper<GetCustomerLoyaltyQuery.LoyaltyLevels> {
            final GetCustomerLoyaltyQuery.InsiderNode.InsiderMapper insiderMapper = new GetCustomerLoyaltyQuery.InsiderNode.InsiderMapper();

            final GetCustomerLoyaltyQuery.StarNode.StarMapper starMapper = new GetCustomerLoyaltyQuery.StarNode.StarMapper();

            final GetCustomerLoyaltyQuery.VipNode.VipMapper vipMapper = new GetCustomerLoyaltyQuery.VipNode.VipMapper();

            final PremiumNode.PremiumMapper premiumMapper = new PremiumNode.PremiumMapper();

            @Override
            public GetCustomerLoyaltyQuery.LoyaltyLevels map(ResponseReader reader) {
                // Reads the fields in FIELDS order: __typename first, then insider, star, vip and
                // premium.
                String typename = reader.readString(GetCustomerLoyaltyQuery.LoyaltyLevels.FIELDS[0]);
                // Each level is read with readObject, and that level's own mapper builds the node
                // from a reader for that level's object.
                GetCustomerLoyaltyQuery.InsiderNode insider = reader.readObject(GetCustomerLoyaltyQuery.LoyaltyLevels.FIELDS[1], new ResponseReader.ObjectReader<GetCustomerLoyaltyQuery.InsiderNode>() {
                    @Override
                    public GetCustomerLoyaltyQuery.InsiderNode read(ResponseReader objectReader) {
                        return LoyaltyLevelsMapper.this.insiderMapper.map(objectReader);
                    }
                });
                GetCustomerLoyaltyQuery.StarNode star = reader.readObject(GetCustomerLoyaltyQuery.LoyaltyLevels.FIELDS[2], new ResponseReader.ObjectReader<GetCustomerLoyaltyQuery.StarNode>() {
                    @Override
                    public GetCustomerLoyaltyQuery.StarNode read(ResponseReader objectReader) {
                        return LoyaltyLevelsMapper.this.starMapper.map(objectReader);
                    }
                });
                GetCustomerLoyaltyQuery.VipNode vip = reader.readObject(GetCustomerLoyaltyQuery.LoyaltyLevels.FIELDS[3], new ResponseReader.ObjectReader<GetCustomerLoyaltyQuery.VipNode>() {
                    @Override
                    public GetCustomerLoyaltyQuery.VipNode read(ResponseReader objectReader) {
                        return LoyaltyLevelsMapper.this.vipMapper.map(objectReader);
                    }
                });
                PremiumNode premium = reader.readObject(GetCustomerLoyaltyQuery.LoyaltyLevels.FIELDS[4], new ResponseReader.ObjectReader<PremiumNode>() {
                    @Override
                    public PremiumNode read(ResponseReader objectReader) {
                        return LoyaltyLevelsMapper.this.premiumMapper.map(objectReader);
                    }
                });
                // Construction fails only when __typename is null; missing levels pass through as
                // null.
                return new GetCustomerLoyaltyQuery.LoyaltyLevels(typename, insider, star, vip, premium);
            }
        }
    }

    /**
     * The premium entry inside loyaltyLevels. It has the same shape as the other level nodes:
     * __typename plus LoyalLevelDetails fields at the same JSON level.
     */
    public static class PremiumNode {
        /**
         * The fragment field reuses the __typename key and lists CustomerLoyaltyLevelDetails as
         * its type condition. Mapper and marshaller both use index 1 for it.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("CustomerLoyaltyLevelDetails"))
        }
        ;

        final String typename;

        /**
         * Required; set once by the constructor and never null afterwards.
         */
        private final PremiumNode.PremiumFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both parts are required, so a premium object whose fragment came back null is rejected
         * here.
         */
        public PremiumNode(String typename, PremiumNode.PremiumFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public PremiumNode.PremiumFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then has the fragment write its fields into the same writer, so
         * everything lands in one JSON object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(PremiumNode.FIELDS[0], PremiumNode.this.typename);
                    PremiumNode.this.fragments.marshaller().marshal(writer);
                }
            }
            ;
        }

        /**
         * Compares the type name, then the fragment data; neither can be null.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof PremiumNode) {
                PremiumNode that = (PremiumNode)o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        /**
         * Same two-step fold as VipNode: ((1000003 ^ typename hash) * 1000003) ^ fragments hash,
         * computed in int arithmetic, where overflow wraps.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int result = 1;
                result *= 1000003;
                result ^= this.typename.hashCode();
                result *= 1000003;
                result ^= this.fragments.hashCode();
                this.$hashCode = result;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Cached after the first call. The label reads Premium, without the Node suffix.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Premium{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        /**
         * Its fragments mapper is a field, so one instance serves every premium object this mapper
         * reads.
         */
        public static final class PremiumMapper implements ResponseFieldMapper<PremiumNode> {
            final PremiumNode.PremiumFragments.PremiumFragmentsMapper fragmentsMapper = new PremiumNode.PremiumFragments.PremiumFragmentsMapper();

            @Override
            public PremiumNode map(ResponseReader reader) {
                // Reads __typename before the fragment, following the order in FIELDS.
                String typename = reader.readString(PremiumNode.FIELDS[0]);
                // The callback receives the type name and a reader for the same premium object,
                // then passes both to the fragments mapper.
                PremiumNode.PremiumFragments fragments = reader.readConditional(PremiumNode.FIELDS[1], new ResponseReader.ConditionalTypeReader<PremiumNode.PremiumFragments>() {
                    @Override
                    public PremiumNode.PremiumFragments read(String conditionalType, ResponseReader fragmentReader) {
                        return PremiumMapper.this.fragmentsMapper.map(fragmentReader, conditionalType);
                    }
                });
                // Throws if either the type name or the fragment data is null, so a bad premium
                // object fails the whole read.
                return new PremiumNode(typename, fragments);
            }
        }

        /**
         * Holds the single LoyaltyLevelDetails read for the premium level.
         */
        public static class PremiumFragments {
            final LoyaltyLevelDetails loyalLevelDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects null, because equals and hashCode below dereference the field directly.
             */
            public PremiumFragments(LoyaltyLevelDetails loyalLevelDetails) {
                this.loyalLevelDetails = Utils.checkNotNull(loyalLevelDetails, "loyalLevelDetails == null");
            }

            public LoyaltyLevelDetails getLoyalLevelDetails() {
                return this.loyalLevelDetails;
            }

            /**
             * Writes nothing of its own; LoyaltyLevelDetails writes its fields into the caller's
             * writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (PremiumFragments.this.loyalLevelDetails != null) {
                            PremiumFragments.this.loyalLevelDetails.marshaller().marshal(writer);
                        }

                    }
                }
                ;
            }

            /**
             * Equal exactly when the wrapped LoyaltyLevelDetails objects are equal.
             */
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof PremiumFragments) {
                    PremiumNode.PremiumFragments that = (PremiumNode.PremiumFragments)o;
                    return this.loyalLevelDetails.equals(that.loyalLevelDetails);
                } else {
                    return false;
                }
            }

            /**
             * One fold: for a fragment hash of 0, this gives 1000003 ^ 0 = 1000003.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int result = 1;
                    result *= 1000003;
                    result ^= this.loyalLevelDetails.hashCode();
                    this.$hashCode = result;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            /**
             * Uses the shared Fragments{...} label; the premium context only shows in the
             * enclosing PremiumNode's text.
             */
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{" + "loyalLevelDetails=" + this.loyalLevelDetails + "}";
                }

                return this.$toString;
            }

            /**
             * Takes the conditional type as well as the reader, matching what the readConditional
             * callback passes in.
             */
            public static final class PremiumFragmentsMapper {
                final LoyaltyLevelDetails.LoyaltyLevelDetailsMapper levelMapper = new LoyaltyLevelDetails.LoyaltyLevelDetailsMapper();

                public PremiumNode.PremiumFragments map(ResponseReader reader, String conditionalType) {
                    // Reads the fragment's fields from the same reader that holds the premium
                    // object's __typename.
                    LoyaltyLevelDetails loyalLevelDetails = this.levelMapper.map(reader);
                    // A null fragment is rejected before a PremiumFragments is created.
                    return new PremiumNode.PremiumFragments(Utils.checkNotNull(loyalLevelDetails, "loyalLevelDetails == null"));
                }
            }
        }
    }

    /**
     * The insider entry inside loyaltyLevels, built the same way as the other level nodes: a
     * required type name plus one fragment holder.
     */
    public static class InsiderNode {
        /**
         * The order is fixed: the type name at 0 and the fragment field, keyed on __typename, at
         * 1.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("CustomerLoyaltyLevelDetails"))
        }
        ;

        final String typename;

        /**
         * Required; filled only by the constructor, which rejects null.
         */
        private final GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both checks run before the node exists, so a partly read insider object never yields an
         * instance.
         */
        public InsiderNode(String typename, GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes the type name and then the fragment's fields into one object, matching how
         * InsiderMapper reads them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetCustomerLoyaltyQuery.InsiderNode.FIELDS[0], GetCustomerLoyaltyQuery.InsiderNode.this.typename);
                    GetCustomerLoyaltyQuery.InsiderNode.this.fragments.marshaller().marshal(writer);
                }
            }
            ;
        }

        /**
         * Field-by-field comparison without null guards, which is valid because the constructor
         * forbids nulls.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetCustomerLoyaltyQuery.InsiderNode) {
                GetCustomerLoyaltyQuery.InsiderNode that = (GetCustomerLoyaltyQuery.InsiderNode)o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        /**
         * Folds typename, then fragments. With a type-name hash of 0, the intermediate 1000003 *
         * 1000003 = 1000006000009 wraps to -721379959 in int arithmetic before the fragment hash
         * is XORed in.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int result = 1;
                result *= 1000003;
                result ^= this.typename.hashCode();
                result *= 1000003;
                result ^= this.fragments.hashCode();
                this.$hashCode = result;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * The label reads Insider; the result is stored so later calls return the same string.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Insider{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        /**
         * Reads one insider object. Its fragments mapper lives as long as this mapper does.
         */
        public static final class InsiderMapper implements ResponseFieldMapper<GetCustomerLoyaltyQuery.InsiderNode> {
            final GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments.InsiderFragmentsMapper fragmentsMapper = new GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments.InsiderFragmentsMapper();

            @Override
            public GetCustomerLoyaltyQuery.InsiderNode map(ResponseReader reader) {
                // __typename comes first; a null here later fails the constructor check.
                String typename = reader.readString(GetCustomerLoyaltyQuery.InsiderNode.FIELDS[0]);
                // readConditional hands the callback a type name and a reader for this same
                // insider object, so the fragment's fields are read in place.
                GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments fragments = reader.readConditional(GetCustomerLoyaltyQuery.InsiderNode.FIELDS[1], new ResponseReader.ConditionalTypeReader<GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments>() {
                    @Override
                    public GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments read(String conditionalType, ResponseReader fragmentReader) {
                        return InsiderMapper.this.fragmentsMapper.map(fragmentReader, conditionalType);
                    }
                });
                // Rejects a null type name or null fragment data, which stops the parse of the
                // surrounding level table.
                return new GetCustomerLoyaltyQuery.InsiderNode(typename, fragments);
            }
        }

        /**
         * Holds the LoyaltyLevelDetails read for the insider level.
         */
        public static class InsiderFragments {
            final LoyaltyLevelDetails loyalLevelDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Null is rejected here, so every later use of the field can skip a null check.
             */
            public InsiderFragments(LoyaltyLevelDetails loyalLevelDetails) {
                this.loyalLevelDetails = Utils.checkNotNull(loyalLevelDetails, "loyalLevelDetails == null");
            }

            public LoyaltyLevelDetails getLoyalLevelDetails() {
                return this.loyalLevelDetails;
            }

            /**
             * Passes the caller's writer straight to LoyaltyLevelDetails, so its fields sit beside
             * the insider object's __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (InsiderFragments.this.loyalLevelDetails != null) {
                            InsiderFragments.this.loyalLevelDetails.marshaller().marshal(writer);
                        }

                    }
                }
                ;
            }

            /**
             * Equality comes from the wrapped LoyaltyLevelDetails alone.
             */
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments) {
                    GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments that = (GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments)o;
                    return this.loyalLevelDetails.equals(that.loyalLevelDetails);
                } else {
                    return false;
                }
            }

            /**
             * Equals 1000003 XOR the fragment's hash, computed once and then cached.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int result = 1;
                    result *= 1000003;
                    result ^= this.loyalLevelDetails.hashCode();
                    this.$hashCode = result;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            /**
             * Same Fragments{...} label as the other fragments classes in this file.
             */
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{" + "loyalLevelDetails=" + this.loyalLevelDetails + "}";
                }

                return this.$toString;
            }

            /**
             * Builds InsiderFragments from a reader positioned on the insider object and the
             * conditional type passed by the callback.
             */
            public static final class InsiderFragmentsMapper {
                final LoyaltyLevelDetails.LoyaltyLevelDetailsMapper levelMapper = new LoyaltyLevelDetails.LoyaltyLevelDetailsMapper();

                public GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments map(ResponseReader reader, String conditionalType) {
                    // The LoyaltyLevelDetails mapper reads the fragment's fields from this reader.
                    LoyaltyLevelDetails loyalLevelDetails = this.levelMapper.map(reader);
                    // A null fragment is rejected before construction.
                    return new GetCustomerLoyaltyQuery.InsiderNode.InsiderFragments(Utils.checkNotNull(loyalLevelDetails, "loyalLevelDetails == null"));
                }
            }
        }
    }

    /**
     * The star entry inside loyaltyLevels, built like the other level nodes: a required type name
     * and one fragment holder.
     */
    public static class StarNode {
        /**
         * Index 0 is the type-name string and index 1 is the fragment field keyed on __typename;
         * both the mapper and the marshaller depend on these positions.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("CustomerLoyaltyLevelDetails"))
        }
        ;

        final String typename;

        /**
         * Required, and never null once the constructor returns.
         */
        private final GetCustomerLoyaltyQuery.StarNode.StarFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments must be non-null, because equals, hashCode and the marshaller use them
         * without guards.
         */
        public StarNode(String typename, GetCustomerLoyaltyQuery.StarNode.StarFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public GetCustomerLoyaltyQuery.StarNode.StarFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then lets the fragment add its fields to the same writer instead of
         * nesting them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetCustomerLoyaltyQuery.StarNode.FIELDS[0], GetCustomerLoyaltyQuery.StarNode.this.typename);
                    GetCustomerLoyaltyQuery.StarNode.this.fragments.marshaller().marshal(writer);
                }
            }
            ;
        }

        /**
         * Compares the type name and the fragment data directly; the constructor rules out nulls.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetCustomerLoyaltyQuery.StarNode) {
                GetCustomerLoyaltyQuery.StarNode that = (GetCustomerLoyaltyQuery.StarNode)o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        /**
         * Same fold as the other level nodes; the cached value is published through the volatile
         * flag after it is stored.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int result = 1;
                result *= 1000003;
                result ^= this.typename.hashCode();
                result *= 1000003;
                result ^= this.fragments.hashCode();
                this.$hashCode = result;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * The label reads Star. The string is built once and shared by later calls.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Star{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        /**
         * Reads one star object. Its fragments mapper is created once and reused.
         */
        public static final class StarMapper implements ResponseFieldMapper<GetCustomerLoyaltyQuery.StarNode> {
            final GetCustomerLoyaltyQuery.StarNode.StarFragments.StarFragmentsMapper fragmentsMapper = new GetCustomerLoyaltyQuery.StarNode.StarFragments.StarFragmentsMapper();

            @Override
            public GetCustomerLoyaltyQuery.StarNode map(ResponseReader reader) {
                // Reads __typename first, following the order in FIELDS.
                String typename = reader.readString(GetCustomerLoyaltyQuery.StarNode.FIELDS[0]);
                // The callback gets a type name and a reader for this same star object and
                // forwards both to the fragments mapper.
                GetCustomerLoyaltyQuery.StarNode.StarFragments fragments = reader.readConditional(GetCustomerLoyaltyQuery.StarNode.FIELDS[1], new ResponseReader.ConditionalTypeReader<GetCustomerLoyaltyQuery.StarNode.StarFragments>() {
                    @Override
                    public GetCustomerLoyaltyQuery.StarNode.StarFragments read(String conditionalType, ResponseReader fragmentReader) {
                        return StarMapper.this.fragmentsMapper.map(fragmentReader, conditionalType);
                    }
                });
                // Throws if either part is null, so a star object without fragment data fails the
                // read.
                return new GetCustomerLoyaltyQuery.StarNode(typename, fragments);
            }
        }

        /**
         * Holds the LoyaltyLevelDetails read for the star level.
         */
        public static class StarFragments {
            final LoyaltyLevelDetails loyalLevelDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Null is rejected, which equals and hashCode depend on.
             */
            public StarFragments(LoyaltyLevelDetails loyalLevelDetails) {
                this.loyalLevelDetails = Utils.checkNotNull(loyalLevelDetails, "loyalLevelDetails == null");
            }

            public LoyaltyLevelDetails getLoyalLevelDetails() {
                return this.loyalLevelDetails;
            }

            /**
             * Delegates to LoyaltyLevelDetails, which writes into the caller's writer at the star
             * object's own level.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (StarFragments.this.loyalLevelDetails != null) {
                            StarFragments.this.loyalLevelDetails.marshaller().marshal(writer);
                        }

                    }
                }
                ;
            }

            /**
             * Equal when the wrapped LoyaltyLevelDetails objects are equal.
             */
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof GetCustomerLoyaltyQuery.StarNode.StarFragments) {
                    GetCustomerLoyaltyQuery.StarNode.StarFragments that = (GetCustomerLoyaltyQuery.StarNode.StarFragments)o;
                    return this.loyalLevelDetails.equals(that.loyalLevelDetails);
                } else {
                    return false;
                }
            }

            /**
             * One fold over the fragment hash, giving 1000003 ^ that hash.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int result = 1;
                    result *= 1000003;
                    result ^= this.loyalLevelDetails.hashCode();
                    this.$hashCode = result;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            /**
             * Shared Fragments{...} label, cached after the first call.
             */
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{" + "loyalLevelDetails=" + this.loyalLevelDetails + "}";
                }

                return this.$toString;
            }

            /**
             * Accepts the conditional type as well as the reader, matching the readConditional
             * callback.
             */
            public static final class StarFragmentsMapper {
                final LoyaltyLevelDetails.LoyaltyLevelDetailsMapper levelMapper = new LoyaltyLevelDetails.LoyaltyLevelDetailsMapper();

                public GetCustomerLoyaltyQuery.StarNode.StarFragments map(ResponseReader reader, String conditionalType) {
                    // Reads the fragment's fields from the reader for the star object.
                    LoyaltyLevelDetails loyalLevelDetails = this.levelMapper.map(reader);
                    // A null fragment is rejected before construction.
                    return new GetCustomerLoyaltyQuery.StarNode.StarFragments(Utils.checkNotNull(loyalLevelDetails, "loyalLevelDetails == null"));
                }
            }
        }
    }

    /**
     * Body of the top-level field. Its fields are selected inside the inline fragment on
     * CustomerLoyaltyLevel in QUERY_DOCUMENT, but here they are read as ordinary fields of this
     * object: the type name, the total spend, an optional active level and a required level table.
     */
    public static class GetCustomerLoyaltyProgram {
        /**
         * totalSpendAmount is a custom scalar mapped to CustomType.LONG, and FIELDS[1] must stay a
         * CustomTypeField because both the mapper and the marshaller cast it. loyaltyLevels is the
         * one object field here flagged non-optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                
                ResponseField.forCustomType("totalSpendAmount", "totalSpendAmount", null, true, CustomType.LONG, Collections.emptyList()),
                
                ResponseField.forObject("activeLevel", "activeLevel", null, true, Collections.emptyList()),
                
                ResponseField.forObject("loyaltyLevels", "loyaltyLevels", null, false, Collections.emptyList())
        }
        ;

        final String typename;

        /**
         * A boxed Long that may be null when the response omits the amount or sends it as null.
         */
        final Long totalSpendAmount;

        final GetCustomerLoyaltyQuery.ActiveLevel activeLevel;

        final GetCustomerLoyaltyQuery.LoyaltyLevels loyaltyLevels;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * typename and loyaltyLevels are required and checked; totalSpendAmount and activeLevel
         * may be null.
         */
        public GetCustomerLoyaltyProgram(String typename, Long totalSpendAmount, GetCustomerLoyaltyQuery.ActiveLevel activeLevel, GetCustomerLoyaltyQuery.LoyaltyLevels loyaltyLevels) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.totalSpendAmount = totalSpendAmount;
            this.activeLevel = activeLevel;
            this.loyaltyLevels = Utils.checkNotNull(loyaltyLevels, "loyaltyLevels == null");
        }

        public GetCustomerLoyaltyQuery.ActiveLevel getActiveLevel() {
            return this.activeLevel;
        }

        public GetCustomerLoyaltyQuery.LoyaltyLevels getLoyaltyLevels() {
            return this.loyaltyLevels;
        }

        public Long getTotalSpendAmount() {
            return this.totalSpendAmount;
        }

        /**
         * Writes in FIELDS order. loyaltyLevels is marshalled without a null test because the
         * constructor guarantees it is present; an absent activeLevel gets a null marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.FIELDS[0], GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.this.typename);
                    // The cast matches forCustomType at FIELDS[1]; the writer encodes the Long
                    // through its custom scalar handling.
                    writer.writeCustom((ResponseField.CustomTypeField)GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.FIELDS[1], GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.this.totalSpendAmount);
                    writer.writeObject(GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.FIELDS[2], GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.this.activeLevel != null ? GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.this.activeLevel.marshaller() : null);
                    writer.writeObject(GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.FIELDS[3], GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.this.loyaltyLevels.marshaller());
                }
            }
            ;
        }

        /**
         * totalSpendAmount is compared with Long.equals, so two distinct boxed 5L values count as
         * equal, which == on the boxes would not promise.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram) {
                GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram that = (GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram)o;
                return this.typename.equals(that.typename) && (this.totalSpendAmount == null ? that.totalSpendAmount == null : this.totalSpendAmount.equals(that.totalSpendAmount)) && (this.activeLevel == null ? that.activeLevel == null : this.activeLevel.equals(that.activeLevel)) && this.loyaltyLevels.equals(that.loyaltyLevels);
            } else {
                return false;
            }
        }

        /**
         * Four folds. Long.hashCode of a value v is (int)(v ^ (v >>> 32)), so a spend of 5L
         * contributes 5 and a null spend contributes 0.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int result = 1;
                result *= 1000003;
                result ^= this.typename.hashCode();
                result *= 1000003;
                result ^= this.totalSpendAmount == null ? 0 : this.totalSpendAmount.hashCode();
                result *= 1000003;
                result ^= this.activeLevel == null ? 0 : this.activeLevel.hashCode();
                result *= 1000003;
                result ^= this.loyaltyLevels.hashCode();
                this.$hashCode = result;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Caches the full text, including the nested cached strings of activeLevel and
         * loyaltyLevels.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "GetCustomerLoyaltyProgram{" + "__typename=" + this.typename + ", " + "totalSpendAmount=" + this.totalSpendAmount + ", " + "activeLevel=" + this.activeLevel + ", " + "loyaltyLevels=" + this.loyaltyLevels + "}";
            }

            return this.$toString;
        }

        /**
         * Owns the mappers for the active level and the level table, reused across reads.
         */
        public static final class GetCustomerLoyaltyProgramMapper implements ResponseFieldMapper<GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram> {
            final GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelMapper activeLevelMapper = new GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelMapper();

            final GetCustomerLoyaltyQuery.LoyaltyLevels.LoyaltyLevelsMapper loyaltyLevelsMapper = new GetCustomerLoyaltyQuery.LoyaltyLevels.LoyaltyLevelsMapper();

            @Override
            public GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram map(ResponseReader reader) {
                // Reads fields in FIELDS order, starting with __typename.
                String typename = reader.readString(GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.FIELDS[0]);
                // readCustomType converts the value through the adapter for CustomType.LONG. The
                // cast assumes that adapter yields a Long, and a different type would fail here
                // with a ClassCastException.
                Long totalSpendAmount = (Long)reader.readCustomType((ResponseField.CustomTypeField)GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.FIELDS[1]);
                // activeLevel may be absent; the constructor accepts null for it.
                GetCustomerLoyaltyQuery.ActiveLevel activeLevel = reader.readObject(GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.FIELDS[2], new ResponseReader.ObjectReader<GetCustomerLoyaltyQuery.ActiveLevel>() {
                    @Override
                    public GetCustomerLoyaltyQuery.ActiveLevel read(ResponseReader objectReader) {
                        return GetCustomerLoyaltyProgramMapper.this.activeLevelMapper.map(objectReader);
                    }
                });
                // loyaltyLevels is read inside the argument list. Java evaluates arguments left to
                // right, so it is still read last, after activeLevel, and a null result makes the
                // constructor throw.
                return new GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram(typename, totalSpendAmount, activeLevel, reader.readObject(GetCustomerLoyaltyQuery.GetCustomerLoyaltyProgram.FIELDS[3], new ResponseReader.ObjectReader<GetCustomerLoyaltyQuery.LoyaltyLevels>() {
                    @Override
                    public GetCustomerLoyaltyQuery.LoyaltyLevels read(ResponseReader objectReader) {
                        return GetCustomerLoyaltyProgramMapper.this.loyaltyLevelsMapper.map(objectReader);
                    }
                }));
            }
        }
    }

    /**
     * The level the customer currently holds. It has the same shape as the per-level nodes, one
     * LoyalLevelDetails fragment beside its own __typename, but is referenced directly from
     * GetCustomerLoyaltyProgram.
     */
    public static class ActiveLevel {
        /**
         * As in the level nodes, index 0 is the type-name string and index 1 is the fragment field
         * keyed on __typename with condition CustomerLoyaltyLevelDetails.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("CustomerLoyaltyLevelDetails"))
        }
        ;

        final String typename;

        /**
         * Required; null is rejected by the constructor.
         */
        private final GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both parts must be present. A null activeLevel is allowed one level up, but an
         * ActiveLevel instance itself is always complete.
         */
        public ActiveLevel(String typename, GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes the type name and then the fragment's fields into the same object, mirroring
         * ActiveLevelMapper.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetCustomerLoyaltyQuery.ActiveLevel.FIELDS[0], GetCustomerLoyaltyQuery.ActiveLevel.this.typename);
                    GetCustomerLoyaltyQuery.ActiveLevel.this.fragments.marshaller().marshal(writer);
                }
            }
            ;
        }

        /**
         * Direct field comparison, valid because neither field can be null.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetCustomerLoyaltyQuery.ActiveLevel) {
                GetCustomerLoyaltyQuery.ActiveLevel that = (GetCustomerLoyaltyQuery.ActiveLevel)o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        /**
         * Same two-step fold as the level nodes, cached through the volatile flag written after
         * the hash.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int result = 1;
                result *= 1000003;
                result ^= this.typename.hashCode();
                result *= 1000003;
                result ^= this.fragments.hashCode();
                this.$hashCode = result;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * The label reads ActiveLevel. The string is built on first call and reused afterwards.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "ActiveLevel{" + "__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        /**
         * Reads the activeLevel object. Its fragments mapper is created once with this mapper.
         */
        public static final class ActiveLevelMapper implements ResponseFieldMapper<GetCustomerLoyaltyQuery.ActiveLevel> {
            final GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments.ActiveLevelFragmentsMapper fragmentsMapper = new GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments.ActiveLevelFragmentsMapper();

            @Override
            public GetCustomerLoyaltyQuery.ActiveLevel map(ResponseReader reader) {
                // __typename is read first, as FIELDS orders it.
                String typename = reader.readString(GetCustomerLoyaltyQuery.ActiveLevel.FIELDS[0]);
                // The callback receives a type name and a reader for this same object and hands
                // both to the fragments mapper.
                GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments fragments = reader.readConditional(GetCustomerLoyaltyQuery.ActiveLevel.FIELDS[1], new ResponseReader.ConditionalTypeReader<GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments>() {
                    @Override
                    public GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments read(String conditionalType, ResponseReader fragmentReader) {
                        return ActiveLevelMapper.this.fragmentsMapper.map(fragmentReader, conditionalType);
                    }
                });
                // Throws when either the type name or the fragment data is null.
                return new GetCustomerLoyaltyQuery.ActiveLevel(typename, fragments);
            }
        }

        /**
         * Holds the LoyaltyLevelDetails for the active level.
         */
        public static class ActiveLevelFragments {
            final LoyaltyLevelDetails loyalLevelDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects null so that equals and hashCode can dereference the field freely.
             */
            public ActiveLevelFragments(LoyaltyLevelDetails loyalLevelDetails) {
                this.loyalLevelDetails = Utils.checkNotNull(loyalLevelDetails, "loyalLevelDetails == null");
            }

            public LoyaltyLevelDetails getLoyalLevelDetails() {
                return this.loyalLevelDetails;
            }

            /**
             * Writes through LoyaltyLevelDetails into the caller's writer, beside the active
             * level's __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ActiveLevelFragments.this.loyalLevelDetails != null) {
                            ActiveLevelFragments.this.loyalLevelDetails.marshaller().marshal(writer);
                        }

                    }
                }
                ;
            }

            /**
             * Equality is that of the wrapped LoyaltyLevelDetails.
             */
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments) {
                    GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments that = (GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments)o;
                    return this.loyalLevelDetails.equals(that.loyalLevelDetails);
                } else {
                    return false;
                }
            }

            /**
             * One fold: 1000003 XOR the fragment hash, stored before the flag is set.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int result = 1;
                    result *= 1000003;
                    result ^= this.loyalLevelDetails.hashCode();
                    this.$hashCode = result;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            /**
             * Same Fragments{...} label as the other fragments classes, cached after first use.
             */
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{" + "loyalLevelDetails=" + this.loyalLevelDetails + "}";
                }

                return this.$toString;
            }

            /**
             * Takes the conditional type as well as the reader, matching the callback in
             * ActiveLevelMapper.
             */
            public static final class ActiveLevelFragmentsMapper {
                final LoyaltyLevelDetails.LoyaltyLevelDetailsMapper levelMapper = new LoyaltyLevelDetails.LoyaltyLevelDetailsMapper();

                public GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments map(ResponseReader reader, String conditionalType) {
                    // Reads the fragment's fields from the reader for the activeLevel object.
                    LoyaltyLevelDetails loyalLevelDetails = this.levelMapper.map(reader);
                    // A null fragment is rejected before an ActiveLevelFragments is created.
                    return new GetCustomerLoyaltyQuery.ActiveLevel.ActiveLevelFragments(Utils.checkNotNull(loyalLevelDetails, "loyalLevelDetails == null"));
                }
            }
        }
    }
}
