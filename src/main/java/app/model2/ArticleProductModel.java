/*
 * Holds one product record from a GraphQL response and converts it in both directions: the nested
 * Mapper reads each field from a ResponseReader into an immutable ArticleProductModel, and
 * marshaller writes the same fields back out to a ResponseWriter. Reading and writing both address
 * the static FIELDS table by index, so the table's order, the constructor's parameter order and
 * the two index sequences must stay in step. Each nested value (policy, sale tags, thumbnails,
 * variants, categories) has its own static class with its own FIELDS, mapper and marshaller, and
 * the top-level Mapper delegates to them. Sale tags, variants and the policy carry their content
 * through a fragment wrapper that hands reading and writing to SaleTagModel, ArticleVariant or
 * PolicyModel. Each data class caches its toString and hashCode on first use, which depends on its
 * fields never changing after construction.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Immutable once built: every field is final and set only in the constructor, which is what allows
 * toString and hashCode to be cached. Instances normally come from Mapper.map, but the public
 * constructor can also be called directly and applies the same null rules.
 */
public class ArticleProductModel {
    /**
     * Describes each response field in the exact order Mapper.map reads them and marshaller writes
     * them; both use fixed indexes 0 to 11, so inserting or moving an entry shifts every later
     * index in both places. The fourth argument marks a field as optional, and the entries with
     * false (__typename, id, thumbnails, defaultVariant, categories) are the ones the constructor
     * rejects when null. The policy entry uses response key policy for schema field alcoholPolicy,
     * and variants carries an include condition on the variable includeVariants, so it is read
     * only when that variable is true.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("recommendId", "recommendId", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("origin", "origin", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("policy", "alcoholPolicy", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("saleTags", "saleTags", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("defaultVariant", "defaultVariant", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("variants", "variants", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("includeVariants", false))),
            ResponseField.forList("categories", "categories", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Names the single GraphQL type, Product, that this model describes. The unmodifiable wrapper
     * throws UnsupportedOperationException on any attempt to add or remove a name.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Product"));

    /**
     * Value of __typename from the response; required, and it takes part in equals and hashCode,
     * so two records with the same id but different type names are unequal.
     */
    final String typename;

    /**
     * Read through the ID custom type but held as a String; required.
     */
    final String id;

    /**
     * Read through the I18NSTRING custom type and held as a plain String; null when the response
     * has no value.
     */
    final String name;

    final String recommendId;

    /**
     * Read the same way as name (I18NSTRING custom type) and may also be null.
     */
    final String origin;

    /**
     * Boxed so that null can mean the response carried no value, which is distinct from false.
     */
    final Boolean available;

    /**
     * Filled from the response key policy, which is the schema field alcoholPolicy; null when
     * absent.
     */
    final Policy policy;

    /**
     * May be null; when present, elements keep the order of the response.
     */
    final List<SaleTag> saleTags;

    /**
     * Required list; an empty list is accepted, only null is rejected.
     */
    final List<Thumbnail> thumbnails;

    final DefaultVariant defaultVariant;

    /**
     * Null both when the response holds null and when the includeVariants condition kept the field
     * out of the read.
     */
    final List<Variant> variants;

    final List<Category> categories;

    /**
     * Built on the first toString call and reused afterwards; transient keeps it out of Java
     * serialization and volatile makes a string cached by one thread visible to others. Two
     * threads racing on the first call may both build it, which only produces equal strings.
     */
    private transient volatile String cachedToString;

    /**
     * Holds the hash once hashCodeComputed is true; meaningless before that.
     */
    private transient volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a legal hash value and so cannot itself mean "not yet
     * computed".
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Stores every argument by reference without copying, so lists passed in must not be changed
     * afterwards, because toString and hashCode are cached from their first call. Required values
     * are checked with Utils.checkNotNull, which throws NullPointerException carrying the given
     * message.
     */
    public ArticleProductModel(String typename, String id, String name, String recommendId,
                               String origin, Boolean available, Policy policy, List<SaleTag> saleTags,
                               List<Thumbnail> thumbnails, DefaultVariant defaultVariant,
                               List<Variant> variants, List<Category> categories) {
        // Checks run in field order, so when several required values are null only the first one,
        // here typename before id, is reported.
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        // Optional values are stored as given; null is allowed here and handled explicitly by
        // equals, hashCode and the marshaller.
        this.name = name;
        this.recommendId = recommendId;
        this.origin = origin;
        this.available = available;
        this.policy = policy;
        this.saleTags = saleTags;
        // Only null is rejected; an empty thumbnails list passes.
        this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
        // Required because marshaller calls defaultVariant.marshaller() without a null check.
        this.defaultVariant = Utils.checkNotNull(defaultVariant, "defaultVariant == null");
        this.variants = variants;
        // Like thumbnails, an empty categories list passes and only null throws.
        this.categories = Utils.checkNotNull(categories, "categories == null");
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getRecommendId() {
        return this.recommendId;
    }

    public Boolean getAvailable() {
        return this.available;
    }

    /**
     * Returns null when the response had no policy; callers must check before reading its
     * fragments.
     */
    public Policy getPolicy() {
        return this.policy;
    }

    /**
     * May be null, so callers must check before iterating.
     */
    public List<SaleTag> getSaleTags() {
        return this.saleTags;
    }

    public List<Thumbnail> getThumbnails() {
        return this.thumbnails;
    }

    public DefaultVariant getDefaultVariant() {
        return this.defaultVariant;
    }

    /**
     * Returns null when the query ran without includeVariants or the response held null; callers
     * must check before iterating.
     */
    public List<Variant> getVariants() {
        return this.variants;
    }

    public List<Category> getCategories() {
        return this.categories;
    }

    /**
     * Builds the description once, printing each nested object and list through its own toString,
     * and returns the same String instance on later calls.
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public String toString() {
        // The null check serves as the "not built yet" flag; a concatenation result is never null,
        // so no separate flag is needed here.
        if (this.cachedToString == null) {
            this.cachedToString = "ArticleProductModel{" +
                    "__typename=" + this.typename + ", " +
                    "id=" + this.id + ", " +
                    "name=" + this.name + ", " +
                    "recommendId=" + this.recommendId + ", " +
                    "origin=" + this.origin + ", " +
                    "available=" + this.available + ", " +
                    "policy=" + this.policy + ", " +
                    "saleTags=" + this.saleTags + ", " +
                    "thumbnails=" + this.thumbnails + ", " +
                    "defaultVariant=" + this.defaultVariant + ", " +
                    "variants=" + this.variants + ", " +
                    "categories=" + this.categories +
                    "}";
        }
        return this.cachedToString;
    }

    /**
     * Compares all twelve fields including typename: optional fields use null-safe checks, while
     * required fields call equals directly because the constructor guarantees they are non-null.
     * Lists compare element by element in order, so the same tags in a different order are
     * unequal. Null or an object of any other class fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ArticleProductModel) {
            ArticleProductModel that = (ArticleProductModel) o;
            return (this.typename.equals(that.typename)) &&
                    (this.id.equals(that.id)) &&
                    ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) &&
                    ((this.recommendId == null) ? (that.recommendId == null) : this.recommendId.equals(that.recommendId)) &&
                    ((this.origin == null) ? (that.origin == null) : this.origin.equals(that.origin)) &&
                    ((this.available == null) ? (that.available == null) : this.available.equals(that.available)) &&
                    ((this.policy == null) ? (that.policy == null) : this.policy.equals(that.policy)) &&
                    ((this.saleTags == null) ? (that.saleTags == null) : this.saleTags.equals(that.saleTags)) &&
                    (this.thumbnails.equals(that.thumbnails)) &&
                    (this.defaultVariant.equals(that.defaultVariant)) &&
                    ((this.variants == null) ? (that.variants == null) : this.variants.equals(that.variants)) &&
                    (this.categories.equals(that.categories));
        }
        return false;
    }

    /**
     * Folds the twelve fields in the same order as equals: for each, multiply the running value by
     * 1000003 and XOR in that field's hash, using 0 for a null optional field. Starting from 1, a
     * typename hash of 5 gives 1000003 ^ 5 = 1000006 after the first step, and later
     * multiplications overflow and wrap in int arithmetic as intended. Equal objects get equal
     * hashes because every field used here is also compared in equals.
     */
    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= (this.name == null) ? 0 : this.name.hashCode();
            h *= 1000003;
            h ^= (this.recommendId == null) ? 0 : this.recommendId.hashCode();
            h *= 1000003;
            h ^= (this.origin == null) ? 0 : this.origin.hashCode();
            h *= 1000003;
            h ^= (this.available == null) ? 0 : this.available.hashCode();
            h *= 1000003;
            h ^= (this.policy == null) ? 0 : this.policy.hashCode();
            h *= 1000003;
            h ^= (this.saleTags == null) ? 0 : this.saleTags.hashCode();
            h *= 1000003;
            h ^= this.thumbnails.hashCode();
            h *= 1000003;
            h ^= this.defaultVariant.hashCode();
            h *= 1000003;
            h ^= (this.variants == null) ? 0 : this.variants.hashCode();
            h *= 1000003;
            h ^= this.categories.hashCode();
            // The hash is stored before the flag is set; because both are volatile, a thread that
            // sees the flag true also sees the stored hash. Reversing these two writes would let
            // another thread return 0 in between.
            this.cachedHashCode = h;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    /**
     * Returns a marshaller bound to this instance that writes the fields in FIELDS order; nothing
     * is written until marshal is called, and marshal may be called more than once.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(final ResponseWriter writer) {
                writer.writeString(FIELDS[0], ArticleProductModel.this.typename);
                // The casts hold because entries 1, 2 and 4 were built with forCustomType;
                // changing one of them into a plain field would make this line throw
                // ClassCastException.
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ArticleProductModel.this.id);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ArticleProductModel.this.name);
                writer.writeString(FIELDS[3], ArticleProductModel.this.recommendId);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], ArticleProductModel.this.origin);
                writer.writeBoolean(FIELDS[5], ArticleProductModel.this.available);
                // Passes null instead of a marshaller when policy is absent, because calling
                // marshaller() on a null policy would throw.
                writer.writeObject(FIELDS[6], ArticleProductModel.this.policy != null ? ArticleProductModel.this.policy.marshaller() : null);
                // Each list writer receives the raw items and casts each one back to its element
                // type, then writes it as a nested object through that element's own marshaller.
                writer.writeList(FIELDS[7], ArticleProductModel.this.saleTags, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                        for (final Object item : items) {
                            listItemWriter.writeObject(((SaleTag) item).marshaller());
                        }
                    }
                });
                // thumbnails is required, so this list is always non-null here.
                writer.writeList(FIELDS[8], ArticleProductModel.this.thumbnails, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                        for (final Object item : items) {
                            listItemWriter.writeObject(((Thumbnail) item).marshaller());
                        }
                    }
                });
                // Called without a null check because the constructor guarantees defaultVariant is
                // set.
                writer.writeObject(FIELDS[9], ArticleProductModel.this.defaultVariant.marshaller());
                // variants may be null here, for instance when the includeVariants condition left
                // it unread.
                writer.writeList(FIELDS[10], ArticleProductModel.this.variants, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                        for (final Object item : items) {
                            listItemWriter.writeObject(((Variant) item).marshaller());
                        }
                    }
                });
                writer.writeList(FIELDS[11], ArticleProductModel.this.categories, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
                        for (final Object item : items) {
                            listItemWriter.writeObject(((Category) item).marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * A sale tag whose content comes from a fragment: besides __typename it holds only
     * SaleTagFragments, which in turn holds the SaleTagModel.
     */
    public static class SaleTag {
        /**
         * Entry 1 is a fragment entry keyed on __typename with type condition SaleTag; it is read
         * through readConditional rather than as a separate response key.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("SaleTag"))
        };

        final String typename;

        private final SaleTagFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required; a null fragments object throws NullPointerException.
         */
        public SaleTag(String typename, SaleTagFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public SaleTagFragments getFragments() {
            return this.fragments;
        }

        public SaleTagFragments fragments() {
            return this.fragments;
        }

        @SuppressWarnings("WeakerAccess")
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "SaleTag{" +
                        "__typename=" + this.typename + ", " +
                        "fragments=" + this.fragments +
                        "}";
            }
            return this.cachedToString;
        }

        /**
         * Two tags are equal when their type names and fragment contents are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SaleTag) {
                SaleTag that = (SaleTag) o;
                return (this.typename.equals(that.typename)) &&
                        (this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Same multiply-and-XOR scheme as the outer class, over typename and then fragments.
         */
        @Override
        public int hashCode() {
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

        /**
         * Writes __typename and then lets the fragment write its own fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(FIELDS[0], SaleTag.this.typename);
                    final SaleTagFragments $ = SaleTag.this.fragments;
                    // The fragment writes into this same writer, so its fields end up beside
                    // __typename in one object instead of nested under a key of their own.
                    $.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads __typename first and then the fragment. The fragments mapper is created once per
         * SaleTagMapper and reused for every tag that mapper reads.
         */
        public static final class SaleTagMapper implements ResponseFieldMapper<SaleTag> {
            final SaleTagFragments.SaleTagFragmentsMapper saleTagFragmentsMapper = new SaleTagFragments.SaleTagFragmentsMapper();

            @Override
            public SaleTag map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // readConditional hands the callback a type name together with the reader; the
                // callback passes both on, and the fragments mapper ignores the type name.
                final SaleTagFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<SaleTagFragments>() {
                    @Override
                    public SaleTagFragments read(String conditionalType, ResponseReader reader) {
                        return saleTagFragmentsMapper.map(reader, conditionalType);
                    }
                });
                // If readConditional yields null, this constructor throws NullPointerException
                // because fragments is required.
                return new SaleTag(__typename, fragments);
            }
        }

        /**
         * Holds the single fragment, a SaleTagModel, selected for a sale tag; it must be non-null.
         */
        public static class SaleTagFragments {
            final SaleTagModel saleTagModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public SaleTagFragments(SaleTagModel saleTagModel) {
                this.saleTagModel = Utils.checkNotNull(saleTagModel, "saleTagModel == null");
            }

            public SaleTagModel getSaleTagModel() {
                return this.saleTagModel;
            }

            public SaleTagModel saleTagModel() {
                return this.saleTagModel;
            }

            /**
             * Labelled Fragments, and built once like the other cached descriptions.
             */
            @SuppressWarnings("WeakerAccess")
            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{" +
                            "saleTagModel=" + this.saleTagModel +
                            "}";
                }
                return this.cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof SaleTagFragments) {
                    SaleTagFragments that = (SaleTagFragments) o;
                    return (this.saleTagModel.equals(that.saleTagModel));
                }
                return false;
            }

            /**
             * Single-field form of the shared scheme: 1 times 1000003, XOR the model's hash.
             */
            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.saleTagModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Delegates all writing to SaleTagModel's marshaller on the caller's writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final       SaleTagModel $     = SaleTagFragments.this.saleTagModel;

                        if ($ != null) {
                            $.marshaller().marshal(writer);
                        }

                    }
                };
            }

            /**
             * Maps the fragment from the same reader that holds the tag's own fields, so
             * SaleTagModel reads from the tag object itself.
             */
            public static final class SaleTagFragmentsMapper {
                final SaleTagModel.SaleTagMapper saleTagMapper = new SaleTagModel.SaleTagMapper();

                /**
                 * conditionalType is not used: the SaleTagModel mapper runs regardless of the type
                 * name. A null result is rejected here with the same message the constructor would
                 * give.
                 */
                public SaleTagFragments map(ResponseReader reader, String conditionalType) {
                    SaleTagModel saleTagModel = saleTagMapper.map(reader);
                    return new SaleTagFragments(Utils.checkNotNull(saleTagModel, "saleTagModel == null"));
                }

            }
        }
    }

    /**
     * A category reference made of __typename and id only; both are required, and id is read
     * through the ID custom type.
     */
    public static class Category {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String id;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Category(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public String getId() {
            return this.id;
        }

        @SuppressWarnings("WeakerAccess")
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Category{" +
                        "__typename=" + this.typename + ", " +
                        "id=" + this.id +
                        "}";
            }
            return this.cachedToString;
        }

        /**
         * Equal when both the type name and the id match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Category) {
                Category that = (Category) o;
                return (this.typename.equals(that.typename)) &&
                        (this.id.equals(that.id));
            }
            return false;
        }

        /**
         * Same scheme as the other classes, over typename and then id.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Category.this.typename);
                    // The cast matches FIELDS[1], which was built with forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Category.this.id);
                }
            };
        }

        /**
         * Reads the two fields in FIELDS order; the reader's null for a missing required value
         * reaches the constructor, which throws.
         */
        public static final class CategoryMapper implements ResponseFieldMapper<Category> {
            @Override
            public Category map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new Category(__typename, id);
            }
        }
    }

    /**
     * One entry of the optional variants list; its content comes from an ArticleVariant fragment
     * with type condition ProductVariant.
     */
    public static class Variant {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductVariant"))
        };

        final String typename;

        private final VariantFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required, as in the other fragment holders.
         */
        public Variant(String typename, VariantFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public VariantFragments getFragments() {
            return this.fragments;
        }

        public VariantFragments fragments() {
            return this.fragments;
        }

        @SuppressWarnings("WeakerAccess")
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Variant{" +
                        "__typename=" + this.typename + ", " +
                        "fragments=" + this.fragments +
                        "}";
            }
            return this.cachedToString;
        }

        /**
         * Because the instanceof test names Variant, a Variant is never equal to a DefaultVariant,
         * even with identical content.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Variant) {
                Variant that = (Variant) o;
                return (this.typename.equals(that.typename)) &&
                        (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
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

        /**
         * Writes __typename and then hands the same writer to the fragment, so the variant's
         * fields sit beside __typename.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Variant.this.typename);
                    final VariantFragments $ = Variant.this.fragments;
                    $.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Each VariantMapper owns its own fragments mapper, which owns its own
         * ArticleVariantMapper, so no mapper instance is shared with DefaultVariantMapper.
         */
        public static final class VariantMapper implements ResponseFieldMapper<Variant> {
            final VariantFragments.VariantFragmentsMapper variantFragmentsMapper = new VariantFragments.VariantFragmentsMapper();

            @Override
            public Variant map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The type name passed to the callback is forwarded but not used by the fragments
                // mapper.
                final VariantFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<VariantFragments>() {
                    @Override
                    public VariantFragments read(String conditionalType, ResponseReader reader) {
                        return variantFragmentsMapper.map(reader, conditionalType);
                    }
                });
                // A null fragments result makes this constructor throw NullPointerException.
                return new Variant(__typename, fragments);
            }
        }

        /**
         * Holds the ArticleVariant fragment of one variant; it must be non-null.
         */
        public static class VariantFragments {
            final ArticleVariant articleVariantModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public VariantFragments(ArticleVariant articleVariantModel) {
                this.articleVariantModel = Utils.checkNotNull(articleVariantModel, "articleVariantModel == null");
            }

            public ArticleVariant getArticleVariantModel() {
                return this.articleVariantModel;
            }

            @SuppressWarnings("WeakerAccess")
            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{" +
                            "articleVariantModel=" + this.articleVariantModel +
                            "}";
                }
                return this.cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof VariantFragments) {
                    VariantFragments that = (VariantFragments) o;
                    return (this.articleVariantModel.equals(that.articleVariantModel));
                }
                return false;
            }

            /**
             * Single-field hash: 1 times 1000003, XOR the ArticleVariant's hash.
             */
            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.articleVariantModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Delegates all writing to ArticleVariant's marshaller on the caller's writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final       ArticleVariant $ = VariantFragments.this.articleVariantModel;

                        if ($ != null) {
                            $.marshaller().marshal(writer);
                        }

                    }
                };
            }

            /**
             * Turns the current reader position into an ArticleVariant and wraps it.
             */
            public static final class VariantFragmentsMapper {
                final ArticleVariant.ArticleVariantMapper articleVariantMapper = new ArticleVariant.ArticleVariantMapper();

                /**
                 * conditionalType is ignored; a null ArticleVariant is rejected with the
                 * constructor's own message.
                 */
                public VariantFragments map(ResponseReader reader, String conditionalType) {
                    ArticleVariant articleVariantModel = articleVariantMapper.map(reader);
                    return new VariantFragments(Utils.checkNotNull(articleVariantModel, "articleVariantModel == null"));
                }

            }
        }

    }

    /**
     * The required default variant of the product; it has the same layout as Variant but is a
     * separate class, so values of the two classes never compare equal.
     */
    public static class DefaultVariant {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductVariant"))
        };

        final String typename;

        private final DefaultVariantFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required, matching the constructor check on the outer defaultVariant.
         */
        public DefaultVariant(String typename, DefaultVariantFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public DefaultVariantFragments getFragments() {
            return this.fragments;
        }

        public DefaultVariantFragments fragments() {
            return this.fragments;
        }

        @SuppressWarnings("WeakerAccess")
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "DefaultVariant{" +
                        "__typename=" + this.typename + ", " +
                        "fragments=" + this.fragments +
                        "}";
            }
            return this.cachedToString;
        }

        /**
         * Equal when both the type name and the fragment content match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DefaultVariant) {
                DefaultVariant that = (DefaultVariant) o;
                return (this.typename.equals(that.typename)) &&
                        (this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Same scheme as Variant, over typename and then fragments.
         */
        @Override
        public int hashCode() {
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

        /**
         * Writes __typename and then lets the fragment write into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(FIELDS[0], DefaultVariant.this.typename);
                    final DefaultVariantFragments $ = DefaultVariant.this.fragments;
                    $.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads __typename first and then the fragment; its fragments mapper is created once and
         * reused for every call.
         */
        public static final class DefaultVariantMapper implements ResponseFieldMapper<DefaultVariant> {
            final DefaultVariantFragments.DefaultVariantFragmentsMapper defaultVariantFragmentsMapper = new DefaultVariantFragments.DefaultVariantFragmentsMapper();

            @Override
            public DefaultVariant map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The callback forwards the reader and type name to the fragments mapper, which
                // ignores the type name.
                final DefaultVariantFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<DefaultVariantFragments>() {
                    @Override
                    public DefaultVariantFragments read(String conditionalType, ResponseReader reader) {
                        return defaultVariantFragmentsMapper.map(reader, conditionalType);
                    }
                });
                // A null fragments result throws here, which in turn stops the outer Mapper from
                // building the product.
                return new DefaultVariant(__typename, fragments);
            }
        }

        /**
         * Holds the ArticleVariant fragment of the default variant; it must be non-null.
         */
        public static class DefaultVariantFragments {
            final ArticleVariant articleVariantModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public DefaultVariantFragments(ArticleVariant articleVariantModel) {
                this.articleVariantModel = Utils.checkNotNull(articleVariantModel, "articleVariantModel == null");
            }

            public ArticleVariant getArticleVariantModel() {
                return this.articleVariantModel;
            }

            @SuppressWarnings("WeakerAccess")
            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{" +
                            "articleVariantModel=" + this.articleVariantModel +
                            "}";
                }
                return this.cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof DefaultVariantFragments) {
                    DefaultVariantFragments that = (DefaultVariantFragments) o;
                    return (this.articleVariantModel.equals(that.articleVariantModel));
                }
                return false;
            }

            /**
             * Single-field hash: 1 times 1000003, XOR the ArticleVariant's hash.
             */
            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.articleVariantModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Delegates all writing to ArticleVariant's marshaller on the caller's writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final       ArticleVariant $ = DefaultVariantFragments.this.articleVariantModel;

                        if ($ != null) {
                            $.marshaller().marshal(writer);
                        }

                    }
                };
            }

            /**
             * Maps an ArticleVariant from the same reader that holds the default variant's own
             * fields.
             */
            public static final class DefaultVariantFragmentsMapper {
                final ArticleVariant.ArticleVariantMapper articleVariantMapper = new ArticleVariant.ArticleVariantMapper();

                /**
                 * conditionalType is ignored; a null ArticleVariant is rejected with the
                 * constructor's own message.
                 */
                public DefaultVariantFragments map(ResponseReader reader, String conditionalType) {
                    ArticleVariant articleVariantModel = articleVariantMapper.map(reader);
                    return new DefaultVariantFragments(Utils.checkNotNull(articleVariantModel, "articleVariantModel == null"));
                }

            }
        }

    }

    /**
     * Value of the policy response key (schema field alcoholPolicy); its content comes from a
     * PolicyModel fragment with type condition AlcoholPolicy.
     */
    public static class Policy {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("AlcoholPolicy"))
        };

        final String typename;

        private final PolicyFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required; the outer policy field itself may still be null.
         */
        public Policy(String typename, PolicyFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public PolicyFragments getFragments() {
            return this.fragments;
        }

        public PolicyFragments fragments() {
            return this.fragments;
        }

        @SuppressWarnings("WeakerAccess")
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Policy{" +
                        "__typename=" + this.typename + ", " +
                        "fragments=" + this.fragments +
                        "}";
            }
            return this.cachedToString;
        }

        /**
         * Equal when both the type name and the fragment content match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Policy) {
                Policy that = (Policy) o;
                return (this.typename.equals(that.typename)) &&
                        (this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Same scheme as the other classes, over typename and then fragments.
         */
        @Override
        public int hashCode() {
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

        /**
         * Writes __typename and then lets the PolicyModel fragment write into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Policy.this.typename);
                    final PolicyFragments $ = Policy.this.fragments;
                    $.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads __typename first and then the fragment through a fragments mapper created once per
         * PolicyMapper.
         */
        public static final class PolicyMapper implements ResponseFieldMapper<Policy> {
            final PolicyFragments.PolicyFragmentsMapper policyFragmentsMapper = new PolicyFragments.PolicyFragmentsMapper();

            @Override
            public Policy map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The type name handed to the callback is forwarded but not used by the fragments
                // mapper.
                final PolicyFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<PolicyFragments>() {
                    @Override
                    public PolicyFragments read(String conditionalType, ResponseReader reader) {
                        return policyFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Policy(__typename, fragments);
            }
        }

        /**
         * Holds the PolicyModel fragment of a policy; it must be non-null.
         */
        public static class PolicyFragments {
            final PolicyModel policyModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public PolicyFragments(PolicyModel policyModel) {
                this.policyModel = Utils.checkNotNull(policyModel, "policyModel == null");
            }

            public PolicyModel getPolicyModel() {
                return this.policyModel;
            }

            @SuppressWarnings("WeakerAccess")
            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{" +
                            "policyModel=" + this.policyModel +
                            "}";
                }
                return this.cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof PolicyFragments) {
                    PolicyFragments that = (PolicyFragments) o;
                    return (this.policyModel.equals(that.policyModel));
                }
                return false;
            }

            /**
             * Single-field hash: 1 times 1000003, XOR the PolicyModel's hash.
             */
            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.policyModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Delegates all writing to PolicyModel's marshaller on the caller's writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(final ResponseWriter writer) {
                        final       PolicyModel $     = PolicyFragments.this.policyModel;

                        if ($ != null) {
                            $.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public static final class PolicyFragmentsMapper {
                final PolicyModel.PolicyMapper policyMapper = new PolicyModel.PolicyMapper();

                /**
                 * conditionalType is ignored, so the PolicyModel mapper always runs; a null result
                 * is rejected with the constructor's own message.
                 */
                public PolicyFragments map(ResponseReader reader, String conditionalType) {
                    PolicyModel policyModel = policyMapper.map(reader);
                    return new PolicyFragments(Utils.checkNotNull(policyModel, "policyModel == null"));
                }

            }
        }

    }

    /**
     * One image entry of the required thumbnails list; only __typename is required, while the
     * nested file object is optional.
     */
    public static class Thumbnail {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final File2 file;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * file may be null; equals, hashCode and the marshaller each handle that case.
         */
        public Thumbnail(String typename, File2 file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public File2 getFile() {
            return this.file;
        }

        @SuppressWarnings("WeakerAccess")
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Thumbnail{" +
                        "__typename=" + this.typename + ", " +
                        "file=" + this.file +
                        "}";
            }
            return this.cachedToString;
        }

        /**
         * Equal when the type names match and the files are both null or equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail) {
                Thumbnail that = (Thumbnail) o;
                return (this.typename.equals(that.typename)) &&
                        ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
            }
            return false;
        }

        /**
         * A null file contributes 0, as null optional fields do elsewhere in this document.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.file == null) ? 0 : this.file.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Thumbnail.this.typename);
                    // Passes null instead of a marshaller when file is absent, since calling
                    // marshaller() on null would throw.
                    writer.writeObject(FIELDS[1], Thumbnail.this.file != null ? Thumbnail.this.file.marshaller() : null);
                }
            };
        }

        /**
         * Reads __typename and then the optional file object through a FileMapper created once per
         * ThumbnailMapper.
         */
        public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
            final File2.FileMapper fileMapper = new File2.FileMapper();

            @Override
            public Thumbnail map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The nested object is read through fileMapper, and a null file is accepted by the
                // constructor.
                final File2 file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<File2>() {
                    @Override
                    public File2 read(ResponseReader reader) {
                        return fileMapper.map(reader);
                    }
                });
                return new Thumbnail(__typename, file);
            }
        }
    }

    /**
     * Describes an image file by __typename and an optional url string.
     */
    public static class File2 {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String url;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked; a null url is kept as is.
         */
        public File2(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        @SuppressWarnings("WeakerAccess")
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "File{" +
                        "__typename=" + this.typename + ", " +
                        "url=" + this.url +
                        "}";
            }
            return this.cachedToString;
        }

        /**
         * Equal when the type names match and the urls are both null or equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof File2) {
                File2 that = (File2) o;
                return (this.typename.equals(that.typename)) &&
                        ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        /**
         * Same scheme over typename and url, with 0 for a null url.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Writes both strings in FIELDS order; a null url is passed to the writer unchanged.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(FIELDS[0], File2.this.typename);
                    writer.writeString(FIELDS[1], File2.this.url);
                }
            };
        }

        /**
         * Reads the two string fields in FIELDS order and builds the file without further checks
         * beyond the constructor's.
         */
        public static final class FileMapper implements ResponseFieldMapper<File2> {
            @Override
            public File2 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new File2(__typename, url);
            }
        }
    }

    /**
     * Reads one product object from a ResponseReader in FIELDS order and builds the model. Its
     * sub-mappers are created once along with the Mapper and reused for every nested object and
     * list item it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<ArticleProductModel> {
        final Policy.PolicyMapper policyMapper = new Policy.PolicyMapper();
        final SaleTag.SaleTagMapper saleTagMapper = new SaleTag.SaleTagMapper();
        final Thumbnail.ThumbnailMapper thumbnailMapper = new Thumbnail.ThumbnailMapper();
        final DefaultVariant.DefaultVariantMapper defaultVariantMapper = new DefaultVariant.DefaultVariantMapper();
        final Variant.VariantMapper variantMapper = new Variant.VariantMapper();
        final Category.CategoryMapper categoryMapper = new Category.CategoryMapper();

        @Override
        public ArticleProductModel map(ResponseReader reader) {
            // Required values are not checked here; a null from the reader travels to the
            // constructor, which throws NullPointerException naming the field.
            final String __typename = reader.readString(FIELDS[0]);
            // The casts match the forCustomType entries at indexes 1, 2 and 4; all three custom
            // values arrive as Strings.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
            final String recommendId = reader.readString(FIELDS[3]);
            final String origin = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
            // Kept boxed so that a missing value stays null rather than becoming false.
            final Boolean available = reader.readBoolean(FIELDS[5]);
            // The nested policy object is mapped by policyMapper; a null policy is allowed.
            final Policy policy = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<Policy>() {
                @Override
                public Policy read(ResponseReader reader) {
                    return policyMapper.map(reader);
                }
            });
            // For each list, the ListReader runs once per element and reads that element as a
            // nested object through the matching sub-mapper, so the list keeps the response's
            // order.
            final List<SaleTag> saleTags = reader.readList(FIELDS[7], new ResponseReader.ListReader<SaleTag>() {
                @Override
                public SaleTag read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<SaleTag>() {
                        @Override
                        public SaleTag read(ResponseReader reader) {
                            return saleTagMapper.map(reader);
                        }
                    });
                }
            });
            // Same per-element pattern as saleTags; the resulting list must be non-null or the
            // constructor throws.
            final List<Thumbnail> thumbnails = reader.readList(FIELDS[8], new ResponseReader.ListReader<Thumbnail>() {
                @Override
                public Thumbnail read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Thumbnail>() {
                        @Override
                        public Thumbnail read(ResponseReader reader) {
                            return thumbnailMapper.map(reader);
                        }
                    });
                }
            });
            // Required object; a null result makes the constructor throw.
            final DefaultVariant defaultVariant = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<DefaultVariant>() {
                @Override
                public DefaultVariant read(ResponseReader reader) {
                    return defaultVariantMapper.map(reader);
                }
            });
            // Goes through the includeVariants condition on FIELDS[10]; when that condition leaves
            // the field out, variants stays null in the model.
            final List<Variant> variants = reader.readList(FIELDS[10], new ResponseReader.ListReader<Variant>() {
                @Override
                public Variant read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Variant>() {
                        @Override
                        public Variant read(ResponseReader reader) {
                            return variantMapper.map(reader);
                        }
                    });
                }
            });
            // Same per-element pattern; categories is required and must come back as a list, even
            // an empty one.
            final List<Category> categories = reader.readList(FIELDS[11], new ResponseReader.ListReader<Category>() {
                @Override
                public Category read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Category>() {
                        @Override
                        public Category read(ResponseReader reader) {
                            return categoryMapper.map(reader);
                        }
                    });
                }
            });
            // Arguments follow the constructor's parameter order; id, name, recommendId and origin
            // are all Strings, so swapping two of them would still compile and silently store
            // values in the wrong fields.
            return new ArticleProductModel(__typename, id, name, recommendId, origin, available, policy, saleTags,
                    thumbnails, defaultVariant, variants, categories);
        }
    }
}
