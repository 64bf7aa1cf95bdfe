/*
 * Turns one GraphQL product selection into immutable Java values and back again.
 * ProductSmallModelMapper reads a response through Apollo's ResponseReader, walking each level's
 * FIELDS table in order. It hands nested objects and list items to child mappers it creates once,
 * then builds each value through constructors that reject nulls for required fields. marshaller()
 * walks the same tables the other way and writes each field to a ResponseWriter. SaleTag, Policy,
 * ProductStockInfo and PromotionalProduct keep their data in a Fragments wrapper around one model,
 * which has its own mapper and marshaller. Every value type caches its toString and hashCode on
 * first use, which assumes its contents never change after construction.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;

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
 * Top-level product value built by ProductSmallModelMapper or by direct construction. Its fields
 * are package-private finals set once. Getters return them as stored, and equals and hashCode
 * cover all twelve fields, so nested values take part through their own equals and hashCode.
 */
public class ProductSmallModel {
    /**
     * Field descriptors in the order the mapper reads and the marshaller writes. Both look entries
     * up by index, so inserting or reordering an entry means updating every FIELDS[n] below in
     * step. Each entry gives the response key, the schema field name, arguments, and whether the
     * value may be null. Entry 7 is the only one whose key and field differ: the schema field
     * alcoholPolicy arrives under the key policy. The entries marked non-optional are __typename,
     * id, thumbnails, defaultVariant and categories.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forCustomType("origin", "origin", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
            ResponseField.forString("productType", "productType", null, true, Collections.emptyList()),
            ResponseField.forString("recommendId", "recommendId", null, true, Collections.emptyList()),
            ResponseField.forObject("policy", "alcoholPolicy", null, true, Collections.emptyList()),
            ResponseField.forList("saleTags", "saleTags", null, true, Collections.emptyList()),
            ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
            ResponseField.forObject("defaultVariant", "defaultVariant", null, false, Collections.emptyList()),
            ResponseField.forList("categories", "categories", null, false, Collections.emptyList())
    };

    /**
     * The only GraphQL type name this selection applies to. The list is wrapped unmodifiable so
     * that callers cannot add to the shared static list.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"Product"}));

    /**
     * GraphQL type name sent by the server. It takes part in equals and hashCode, so two products
     * with the same id but different type names are not equal.
     */
    final String __typename;
    /**
     * Read through the ID custom-type adapter and then cast to String in the mapper. An adapter
     * that produced any other type would make mapping fail with a ClassCastException.
     */
    final String id;
    /**
     * Nullable I18NSTRING custom value that the mapper casts to String, the same way as id. origin
     * below is handled identically.
     */
    final String name;
    final String origin;
    /**
     * Boxed so that a missing value stays null instead of turning into false; equals compares it
     * null-safely.
     */
    final Boolean available;
    /**
     * Held as a ProductType rather than a string. The mapper converts the raw string with
     * ProductType.safeValueOf, and the marshaller turns it back into rawValue(), so on the wire it
     * is a plain string or null.
     */
    final ProductType productType;
    final String recommendId;
    /**
     * Filled from the response key policy, which FIELDS maps to the schema field alcoholPolicy. It
     * is null when the response carries no such object.
     */
    final Policy policy;
    /**
     * Optional list, unlike thumbnails and categories. equals and hashCode treat a null list as
     * its own value, distinct from an empty one.
     */
    final List<SaleTag> saleTags;
    /**
     * Lists are stored as passed; the constructor does not copy them. A caller that changes one
     * afterwards leaves the cached toString and hashCode describing the old contents.
     */
    final List<Thumbnail> thumbnails;
    /**
     * Required nested object. The marshaller calls its marshaller() with no null check, which the
     * constructor's check makes sound.
     */
    final DefaultVariant defaultVariant;
    final List<Category> categories;

    /**
     * Lazy cache for toString. It is transient, so it is skipped by Java serialization, and
     * volatile, so a string built by one thread is seen by others. Concurrent first calls may each
     * build it, which does no harm because every call concatenates the same final fields.
     */
    private transient volatile String $toString;
    /**
     * Cached hash. Whether it is valid is tracked by $hashCodeMemoized rather than by a sentinel
     * value, so a real hash of 0 is cached like any other.
     */
    private transient volatile int $hashCode;
    /**
     * Written after $hashCode. Because both are volatile, a thread that reads true here also sees
     * the hash stored before it.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Parameters follow the FIELDS order, which is also the order in which ProductSmallModelMapper
     * passes them. Optional arguments are stored as given, null included.
     */
    public ProductSmallModel(
                             String __typename,
                             String id,
                             String name,
                             String origin,
                             Boolean available,
                             ProductType productType,
                             String recommendId,
                             Policy policy,
                             List<SaleTag> saleTags,
                             List<Thumbnail> thumbnails,
                             DefaultVariant defaultVariant,
                             List<Category> categories) {
            // __typename, id, thumbnails, defaultVariant and categories go through Utils.checkNotNull with a
            // "== null" message. These are the fields the rest of the class treats as never null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.origin = origin;
            this.available = available;
            this.productType = productType;
            this.recommendId = recommendId;
            this.policy = policy;
            this.saleTags = saleTags;
        this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
        this.defaultVariant = Utils.checkNotNull(defaultVariant, "defaultVariant == null");
        this.categories = Utils.checkNotNull(categories, "categories == null");
    }

    /**
     * Getters hand back the stored references, so list getters return the very instances this
     * object holds and uses for its cached hash.
     */
    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
    public String getOrigin() {
        return this.origin;
    }
    public Boolean getAvailable() {
        return this.available;
    }
    /**
     * Null when the response had no productType. What it holds for an unrecognised raw string is
     * up to ProductType.safeValueOf.
     */
    public ProductType getProductType() {
        return this.productType;
    }

    public String getRecommendId() {
        return this.recommendId;
    }
    /**
     * Null when the response carried no alcoholPolicy; otherwise the wrapper whose Fragments holds
     * the PolicyModel.
     */
    public Policy getPolicy() {
        return this.policy;
    }
    public List<SaleTag> getSaleTags() {
        return this.saleTags;
    }
    public List<Thumbnail> getThumbnails() {
        return this.thumbnails;
    }
    public DefaultVariant getDefaultVariant() {
        return this.defaultVariant;
    }
    public List<Category> getCategories() {
        return this.categories;
    }

    /**
     * Returns a callback instead of writing right away, so the caller chooses when the fields are
     * written and into which ResponseWriter. Each write names its FIELDS descriptor, so the writer
     * receives the keys the mapper read, including policy for the aliased alcoholPolicy.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Entry 0 was built with forString and entries 1 to 3 with forCustomType. Each
                // write call below uses the matching method, and the casts to CustomTypeField hold
                // only while those entries stay custom-typed.
                writer.writeString(FIELDS[0], ProductSmallModel.this.__typename);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ProductSmallModel.this.id);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ProductSmallModel.this.name);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], ProductSmallModel.this.origin);
                writer.writeBoolean(FIELDS[4], ProductSmallModel.this.available);
                // Optional enum written as its raw string. The ternary keeps a null productType
                // null instead of calling rawValue() on it.
                writer.writeString(FIELDS[5], ProductSmallModel.this.productType != null ? ProductSmallModel.this.productType.rawValue() : null);
                writer.writeString(FIELDS[6], ProductSmallModel.this.recommendId);
                // A null policy is written as a null object. Otherwise Policy's marshaller writes
                // its type name and then its fragment's fields.
                writer.writeObject(FIELDS[7], ProductSmallModel.this.policy != null ? ProductSmallModel.this.policy.marshaller() : null);
                // The writer passes the list back as a raw List, and the loop casts it to
                // List<SaleTag>. Each element then writes itself through its own marshaller.
                writer.writeList(FIELDS[8], ProductSmallModel.this.saleTags, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
                        for (SaleTag $item : (List<SaleTag>) value) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
                // Required list. Each Thumbnail writes its __typename and its optional file
                // object.
                writer.writeList(FIELDS[9], ProductSmallModel.this.thumbnails, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Thumbnail $item : (List<Thumbnail>) value) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
                // No null guard: the constructor refuses a null defaultVariant, so marshaller()
                // can be called directly.
                writer.writeObject(FIELDS[10], ProductSmallModel.this.defaultVariant.marshaller());
                // Categories are written as objects with __typename and id, item by item in list
                // order.
                writer.writeList(FIELDS[11], ProductSmallModel.this.categories, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Category $item : (List<Category>) value) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * Builds the description once and then reuses it. Nested values and lists print through their
     * own toString, so the first call walks the whole tree and later calls return the stored
     * string.
     */
    @Override
    public String toString() {
        if ($toString == null) {
            $toString = "ProductSmallModel{"
                    + "__typename=" + __typename + ", "
                    + "id=" + id + ", "
                    + "name=" + name + ", "
                    + "origin=" + origin + ", "
                    + "available=" + available + ", "
                    + "productType=" + productType + ", "
                    + "recommendId=" + recommendId + ", "
                    + "policy=" + policy + ", "
                    + "saleTags=" + saleTags + ", "
                    + "thumbnails=" + thumbnails + ", "
                    + "defaultVariant=" + defaultVariant + ", "
                    + "categories=" + categories + "}";
        }
        return $toString;
    }

    /**
     * Identity is checked first; any non-ProductSmallModel argument, null included, gives false
     * because instanceof is false for null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProductSmallModel) {
            ProductSmallModel that = (ProductSmallModel) o;
            // Required fields are compared with equals directly because the constructor rules out
            // null for them. Optional fields use the null-safe ternary, under which two nulls
            // match and a null never matches a value.
            return this.__typename.equals(that.__typename)
                && this.id.equals(that.id)
                && (this.name == null ? that.name == null : this.name.equals(that.name))
                && (this.origin == null ? that.origin == null : this.origin.equals(that.origin))
                && (this.available == null ? that.available == null : this.available.equals(that.available))
                && (this.productType == null ? that.productType == null : this.productType.equals(that.productType))
                && (this.recommendId == null ? that.recommendId == null : this.recommendId.equals(that.recommendId))
                && (this.policy == null ? that.policy == null : this.policy.equals(that.policy))
                && (this.saleTags == null ? that.saleTags == null : this.saleTags.equals(that.saleTags))
                && this.thumbnails.equals(that.thumbnails)
                && this.defaultVariant.equals(that.defaultVariant)
                && this.categories.equals(that.categories);
        }
        return false;
    }

    /**
     * Hash that agrees with equals: it covers the same twelve fields in the same order, and a null
     * optional field contributes 0.
     */
    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            // Each step multiplies h by 1000003 and XORs in a field's hash, wrapping on int
            // overflow. With __typename "a" (String hash 97), h goes 1 → 1000003 → 1000003 ^ 97 =
            // 999970 before id is folded in.
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= (name == null) ? 0 : this.name.hashCode();
            h *= 1000003;
            h ^= (origin == null) ? 0 : this.origin.hashCode();
            h *= 1000003;
            h ^= (available == null) ? 0 : this.available.hashCode();
            h *= 1000003;
            h ^= (productType == null) ? 0 : this.productType.hashCode();
            h *= 1000003;
            h ^= (recommendId == null) ? 0 : this.recommendId.hashCode();
            h *= 1000003;
            h ^= (policy == null) ? 0 : this.policy.hashCode();
            h *= 1000003;
            h ^= (saleTags == null) ? 0 : this.saleTags.hashCode();
            h *= 1000003;
            h ^= this.thumbnails.hashCode();
            h *= 1000003;
            h ^= this.defaultVariant.hashCode();
            h *= 1000003;
            h ^= this.categories.hashCode();
            // The hash is stored before the flag is raised. With the two writes swapped, another
            // thread could see the flag set while $hashCode still held 0.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Holds no per-call state, only child mappers created once with it. One instance can map any
     * number of products, reusing the same child mappers each time.
     */
    public static final class  ProductSmallModelMapper implements ResponseFieldMapper<ProductSmallModel> {
        /**
         * One child mapper per nested type of the product. Each is reused for every object or list
         * item of that type that this mapper reads.
         */
        final Policy.PolicyMapper policyFieldMapper = new Policy.PolicyMapper();

        final SaleTag.SaleTagMapper saleTagFieldMapper = new SaleTag.SaleTagMapper();

        final Thumbnail.ThumbnailMapper thumbnailFieldMapper = new Thumbnail.ThumbnailMapper();

        final DefaultVariant.DefaultVariantMapper defaultVariantFieldMapper = new DefaultVariant.DefaultVariantMapper();

        final Category.CategoryMapper categoryFieldMapper = new Category.CategoryMapper();

        /**
         * Reads the fields in FIELDS order. Scalars come straight from the reader. Nested objects
         * go through ObjectReader callbacks and list items through ListReader callbacks, each
         * handing its reader to the matching child mapper. The method does no null checks of its
         * own: a missing required value surfaces when the constructor's checkNotNull throws.
         */
        @Override
        public ProductSmallModel map(ResponseReader reader) {
            final String __typename = reader.readString(FIELDS[0]);
            // readCustomType returns Object, so the value is cast to String. This relies on the ID
            // and I18NSTRING adapters producing strings.
            final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
            final String origin = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
            final Boolean available = reader.readBoolean(FIELDS[4]);
            // Kept as the raw string here; it becomes a ProductType only when the model is built
            // below.
            final String productType = reader.readString(FIELDS[5]);
            final String recommendId = reader.readString(FIELDS[6]);
            // Policy is optional; whatever readObject returns, null included, is passed to the
            // constructor unchanged.
            final Policy policy = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<Policy>() {
                @Override
                public Policy read(ResponseReader reader) {
                    return policyFieldMapper.map(reader);
                }
            });
            // Every sale tag item is read as an object and mapped by the same saleTagFieldMapper
            // instance.
            final List<SaleTag> saleTags = reader.readList(FIELDS[8], new ResponseReader.ListReader<SaleTag>() {
                @Override
                public SaleTag read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<SaleTag>() {
                        @Override
                        public SaleTag read(ResponseReader reader) {
                            return saleTagFieldMapper.map(reader);
                        }
                    });
                }
            });
            // Required list of Thumbnail. Each item is read as an object and passed to
            // thumbnailFieldMapper.
            final List<Thumbnail> thumbnails = reader.readList(FIELDS[9], new ResponseReader.ListReader<Thumbnail>() {
                @Override
                public Thumbnail read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Thumbnail>() {
                        @Override
                        public Thumbnail read(ResponseReader reader) {
                            return thumbnailFieldMapper.map(reader);
                        }
                    });
                }
            });
            // defaultVariant is read through its own mapper. If the result is null, the
            // constructor below rejects it.
            final DefaultVariant defaultVariant = reader.readObject(FIELDS[10], new ResponseReader.ObjectReader<DefaultVariant>() {
                @Override
                public DefaultVariant read(ResponseReader reader) {
                    return defaultVariantFieldMapper.map(reader);
                }
            });
            // Categories are mapped one by one by the shared categoryFieldMapper. A null list
            // fails the constructor's check.
            final List<Category> categories = reader.readList(FIELDS[11], new ResponseReader.ListReader<Category>() {
                @Override
                public Category read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Category>() {
                        @Override
                        public Category read(ResponseReader reader) {
                            return categoryFieldMapper.map(reader);
                        }
                    });
                }
            });
            // productType is converted only when present, so a missing value stays null instead of
            // being passed to safeValueOf.
            return new ProductSmallModel(
                    __typename, 
                    id, 
                    name, 
                    origin, 
                    available, 
                    productType != null ? ProductType.safeValueOf(productType) : null, 
                    recommendId, 
                    policy, 
                    saleTags, 
                    thumbnails, 
                    defaultVariant, 
                    categories
            );
        }
    }

    /**
     * Category reference that holds only a type name and an id, both required. Equality and
     * hashing use just those two fields.
     */
    public static class Category {
        /**
         * Both entries are non-optional, which matches the constructor's two null checks.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final String __typename;
        final String id;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments pass through checkNotNull, so a Category never holds a null field.
         */
        public Category(
                             String __typename,
                             String id) {
                this.__typename = Utils.checkNotNull(__typename, "__typename == null");
                this.id = Utils.checkNotNull(id, "id == null");
            }

        public String getId() {
            return this.id;
        }

        /**
         * Writes __typename and id in FIELDS order into the writer handed to the callback.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductSmallModel.Category.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ProductSmallModel.Category.this.id);
                }
            };
        }

        /**
         * Computed once, then served from $toString, as in the product's toString.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Category{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductSmallModel.Category) {
                ProductSmallModel.Category that = (ProductSmallModel.Category) o;
                // Both fields are required, so they are compared without null guards.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For a __typename hash T and an id hash I, the result is ((1000003 ^ T) * 1000003) ^
            // I, wrapped to int.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the two scalars and builds the Category. A null from either read makes the
         * constructor throw.
         */
        public static final class CategoryMapper implements ResponseFieldMapper<ProductSmallModel.Category> {
            @Override
            public ProductSmallModel.Category map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Cast to String on the same terms as the product id.
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new ProductSmallModel.Category(
                        __typename, 
                        id
                );
            }
        }
    }

    /**
     * Values of the product's default variant. Four amounts are LONG custom values held as Long.
     * thumbnails and productStockInfo are required, and the remaining fields may be null.
     */
    public static class DefaultVariant {
        /**
         * Entries 3 and 4 both read the schema field actualPrice, with no arguments, under the
         * keys displayActualPrice and serverActualPrice, so one response fills both from the same
         * field. Apart from __typename and id, only entries 9 and 11 are non-optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.emptyList()),
                ResponseField.forCustomType("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
                ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
                ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()),
                ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
                ResponseField.forCustomType("servings", "servings", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
                ResponseField.forString("sku", "sku", null, true, Collections.emptyList()),
                ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.emptyList()),
                ResponseField.forList("promotionalProducts", "promotionalProducts", null, true, Collections.emptyList())
        };

        final String __typename;
        final String id;
        /**
         * LONG custom value cast to Long by the mapper; being boxed, null can mean the value was
         * absent. originPrice is handled the same way.
         */
        final Long discountPercentage;
        final Long displayActualPrice;
        /**
         * Filled from actualPrice under the second alias. It takes part in marshalling, equals and
         * hashCode just like displayActualPrice.
         */
        final Long serverActualPrice;
        final Long originPrice;
        /**
         * I18NSTRING custom value held as String; servings below is read and written the same way.
         */
        final String displayPackaging;
        final Boolean available;
        final String servings;
        /**
         * Variant thumbnails use Thumbnail1, which holds a File1, rather than the product-level
         * Thumbnail.
         */
        final List<Thumbnail1> thumbnails;
        final String sku;
        /**
         * Required. The marshaller calls its marshaller() with no null check.
         */
        final ProductStockInfo productStockInfo;
        final List<PromotionalProduct> promotionalProducts;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects null for __typename, id, thumbnails and productStockInfo. Every other argument
         * is stored as given, null included.
         */
        public DefaultVariant(
                             String __typename,
                             String id,
                             Long discountPercentage,
                             Long displayActualPrice,
                             Long serverActualPrice,
                             Long originPrice,
                             String displayPackaging,
                             Boolean available,
                             String servings,
                             List<Thumbnail1> thumbnails,
                             String sku,
                             ProductStockInfo productStockInfo,
                             List<PromotionalProduct> promotionalProducts) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.discountPercentage = discountPercentage;
            this.displayActualPrice = displayActualPrice;
            this.serverActualPrice = serverActualPrice;
            this.originPrice = originPrice;
            this.displayPackaging = displayPackaging;
            this.available = available;
            this.servings = servings;
        this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
            this.sku = sku;
        this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
            this.promotionalProducts = promotionalProducts;
        }

        public String getId() {
            return this.id;
        }

        public Long getDiscountPercentage() {
            return this.discountPercentage;
        }
        public Long getDisplayActualPrice() {
            return this.displayActualPrice;
        }
        public Long getOriginPrice() {
            return this.originPrice;
        }
        public String getDisplayPackaging() {
            return this.displayPackaging;
        }
        public Boolean getAvailable() {
            return this.available;
        }
        public String getServings() {
            return this.servings;
        }
        public List<Thumbnail1> getThumbnails() {
            return this.thumbnails;
        }
        public String getSku() {
            return this.sku;
        }
        public ProductStockInfo getProductStockInfo() {
            return this.productStockInfo;
        }
        public List<PromotionalProduct> getPromotionalProducts() {
            return this.promotionalProducts;
        }

        /**
         * Writes all thirteen entries in FIELDS order, both actualPrice aliases included, so the
         * writer receives each key the mapper read.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductSmallModel.DefaultVariant.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ProductSmallModel.DefaultVariant.this.id);
                    // Entries 2 to 6 and 8 are custom-typed. The Long and String values are handed
                    // to the writer for their types' adapters to serialize.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ProductSmallModel.DefaultVariant.this.discountPercentage);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], ProductSmallModel.DefaultVariant.this.displayActualPrice);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], ProductSmallModel.DefaultVariant.this.serverActualPrice);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], ProductSmallModel.DefaultVariant.this.originPrice);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], ProductSmallModel.DefaultVariant.this.displayPackaging);
                    writer.writeBoolean(FIELDS[7], ProductSmallModel.DefaultVariant.this.available);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], ProductSmallModel.DefaultVariant.this.servings);
                    // Required list; each Thumbnail1 writes its type name and optional file.
                    writer.writeList(FIELDS[9], ProductSmallModel.DefaultVariant.this.thumbnails, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Thumbnail1 $item : (List<Thumbnail1>) value) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeString(FIELDS[10], ProductSmallModel.DefaultVariant.this.sku);
                    // No null guard, because the constructor requires productStockInfo.
                    writer.writeObject(FIELDS[11], ProductSmallModel.DefaultVariant.this.productStockInfo.marshaller());
                    // Optional list. Each PromotionalProduct writes its type name, then its
                    // fragment's fields into the same item writer.
                    writer.writeList(FIELDS[12], ProductSmallModel.DefaultVariant.this.promotionalProducts, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
                            for (PromotionalProduct $item : (List<PromotionalProduct>) value) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Cached on first use. The nested productStockInfo and the list elements print through
         * their own cached strings.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "DefaultVariant{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "discountPercentage=" + discountPercentage + ", "
                        + "displayActualPrice=" + displayActualPrice + ", "
                        + "serverActualPrice=" + serverActualPrice + ", "
                        + "originPrice=" + originPrice + ", "
                        + "displayPackaging=" + displayPackaging + ", "
                        + "available=" + available + ", "
                        + "servings=" + servings + ", "
                        + "thumbnails=" + thumbnails + ", "
                        + "sku=" + sku + ", "
                        + "productStockInfo=" + productStockInfo + ", "
                        + "promotionalProducts=" + promotionalProducts + "}";
            }
            return $toString;
        }

        /**
         * Same pattern as the product's equals: required fields compared directly, optional ones
         * null-safely, over all thirteen fields.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductSmallModel.DefaultVariant) {
                ProductSmallModel.DefaultVariant that = (ProductSmallModel.DefaultVariant) o;
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && (this.discountPercentage == null ? that.discountPercentage == null : this.discountPercentage.equals(that.discountPercentage))
                        && (this.displayActualPrice == null ? that.displayActualPrice == null : this.displayActualPrice.equals(that.displayActualPrice))
                        && (this.serverActualPrice == null ? that.serverActualPrice == null : this.serverActualPrice.equals(that.serverActualPrice))
                        && (this.originPrice == null ? that.originPrice == null : this.originPrice.equals(that.originPrice))
                        && (this.displayPackaging == null ? that.displayPackaging == null : this.displayPackaging.equals(that.displayPackaging))
                        && (this.available == null ? that.available == null : this.available.equals(that.available))
                        && (this.servings == null ? that.servings == null : this.servings.equals(that.servings))
                        && this.thumbnails.equals(that.thumbnails)
                        && (this.sku == null ? that.sku == null : this.sku.equals(that.sku))
                        && this.productStockInfo.equals(that.productStockInfo)
                        && (this.promotionalProducts == null ? that.promotionalProducts == null : this.promotionalProducts.equals(that.promotionalProducts));
            }
            return false;
        }

        /**
         * Folds thirteen fields in constructor order, and a null contributes 0. A null
         * discountPercentage and one equal to 0L therefore fold identically, since
         * Long.hashCode(0L) is 0, while equals still tells them apart.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (discountPercentage == null) ? 0 : this.discountPercentage.hashCode();
                h *= 1000003;
                h ^= (displayActualPrice == null) ? 0 : this.displayActualPrice.hashCode();
                h *= 1000003;
                h ^= (serverActualPrice == null) ? 0 : this.serverActualPrice.hashCode();
                h *= 1000003;
                h ^= (originPrice == null) ? 0 : this.originPrice.hashCode();
                h *= 1000003;
                h ^= (displayPackaging == null) ? 0 : this.displayPackaging.hashCode();
                h *= 1000003;
                h ^= (available == null) ? 0 : this.available.hashCode();
                h *= 1000003;
                h ^= (servings == null) ? 0 : this.servings.hashCode();
                h *= 1000003;
                h ^= this.thumbnails.hashCode();
                h *= 1000003;
                h ^= (sku == null) ? 0 : this.sku.hashCode();
                h *= 1000003;
                h ^= this.productStockInfo.hashCode();
                h *= 1000003;
                h ^= (promotionalProducts == null) ? 0 : this.promotionalProducts.hashCode();
                // Store first, flag second, for the same cross-thread reason as the product hash.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Creates its three child mappers once and reuses them for every variant it maps.
         */
        public static final class DefaultVariantMapper implements ResponseFieldMapper<ProductSmallModel.DefaultVariant> {
            final Thumbnail1.Thumbnail1Mapper thumbnail1FieldMapper = new Thumbnail1.Thumbnail1Mapper();

            final ProductStockInfo.ProductStockInfoMapper productStockInfoFieldMapper = new ProductStockInfo.ProductStockInfoMapper();

            final PromotionalProduct.PromotionalProductMapper promotionalProductFieldMapper = new PromotionalProduct.PromotionalProductMapper();

            /**
             * Reads the thirteen entries in FIELDS order and passes them to the constructor in the
             * same order.
             */
            @Override
            public ProductSmallModel.DefaultVariant map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                // Each LONG value is cast to Long. An adapter that produced another Number type
                // would fail here with a ClassCastException.
                final Long discountPercentage = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final Long displayActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                final Long serverActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final Long originPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                final String displayPackaging = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
                final Boolean available = reader.readBoolean(FIELDS[7]);
                final String servings = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
                // Each variant thumbnail is read as an object and mapped by thumbnail1FieldMapper.
                final List<Thumbnail1> thumbnails = reader.readList(FIELDS[9], new ResponseReader.ListReader<Thumbnail1>() {
                    @Override
                    public Thumbnail1 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Thumbnail1>() {
                            @Override
                            public Thumbnail1 read(ResponseReader reader) {
                                return thumbnail1FieldMapper.map(reader);
                            }
                        });
                    }
                });
                final String sku = reader.readString(FIELDS[10]);
                // Required object. A null result here surfaces as the constructor's checkNotNull
                // failing.
                final ProductStockInfo productStockInfo = reader.readObject(FIELDS[11], new ResponseReader.ObjectReader<ProductStockInfo>() {
                    @Override
                    public ProductStockInfo read(ResponseReader reader) {
                        return productStockInfoFieldMapper.map(reader);
                    }
                });
                // Optional list of promotional products, each built by
                // promotionalProductFieldMapper.
                final List<PromotionalProduct> promotionalProducts = reader.readList(FIELDS[12], new ResponseReader.ListReader<PromotionalProduct>() {
                    @Override
                    public PromotionalProduct read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<PromotionalProduct>() {
                            @Override
                            public PromotionalProduct read(ResponseReader reader) {
                                return promotionalProductFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new ProductSmallModel.DefaultVariant(
                        __typename, 
                        id, 
                        discountPercentage, 
                        displayActualPrice, 
                        serverActualPrice, 
                        originPrice, 
                        displayPackaging, 
                        available, 
                        servings, 
                        thumbnails, 
                        sku, 
                        productStockInfo, 
                        promotionalProducts
                );
            }
        }
    }

    /**
     * File reference holding a required type name and a nullable URL string, used by Thumbnail.
     * File1 has the same fields and behaviour, but it is a separate class, so a File1 and a File2
     * never compare equal.
     */
    public static class File2 {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        final String __typename;
        final String url;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked; url is stored as given, null included.
         */
        public File2(
                             String __typename,
                             String url) {
                this.__typename = Utils.checkNotNull(__typename, "__typename == null");
                this.url = url;
            }

        public String getUrl() {
            return this.url;
        }

        /**
         * Writes the type name and the url string, null included, in FIELDS order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductSmallModel.File2.this.__typename);
                    writer.writeString(FIELDS[1], ProductSmallModel.File2.this.url);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "File{"
                        + "__typename=" + __typename + ", "
                        + "url=" + url + "}";
            }
            return $toString;
        }

        /**
         * url is optional, so it is compared null-safely; __typename is required and compared
         * directly.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductSmallModel.File2) {
                ProductSmallModel.File2 that = (ProductSmallModel.File2) o;
                return this.__typename.equals(that.__typename)
                        && (this.url == null ? that.url == null : this.url.equals(that.url));
            }
            return false;
        }

        /**
         * With url null the second step XORs in 0, leaving h = (1000003 ^ T) * 1000003 for a
         * type-name hash T.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : this.url.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the two strings and builds a File2. Only a missing __typename makes construction
         * fail.
         */
        public static final class FileMapper implements ResponseFieldMapper<ProductSmallModel.File2> {
            @Override
            public ProductSmallModel.File2 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new ProductSmallModel.File2(
                        __typename, 
                        url
                );
            }
        }
    }

    /**
     * Product-level thumbnail with a required type name and an optional File2.
     */
    public static class Thumbnail {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.emptyList())
        };

        final String __typename;
        final File2 file;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null file is accepted, and toString then prints file=null.
         */
        public Thumbnail(
                             String __typename,
                             File2 file) {
                this.__typename = Utils.checkNotNull(__typename, "__typename == null");
                this.file = file;
            }

        public File2 getFile() {
            return this.file;
        }

        /**
         * When file is null, the ternary writes a null object instead of calling marshaller() on
         * null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductSmallModel.Thumbnail.this.__typename);
                    writer.writeObject(FIELDS[1], ProductSmallModel.Thumbnail.this.file != null ? ProductSmallModel.Thumbnail.this.file.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Thumbnail{"
                        + "__typename=" + __typename + ", "
                        + "file=" + file + "}";
            }
            return $toString;
        }

        /**
         * file is optional, so it is compared null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductSmallModel.Thumbnail) {
                ProductSmallModel.Thumbnail that = (ProductSmallModel.Thumbnail) o;
                return this.__typename.equals(that.__typename)
                        && (this.file == null ? that.file == null : this.file.equals(that.file));
            }
            return false;
        }

        /**
         * A null file contributes 0 to the fold, the same as the other optional fields.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (file == null) ? 0 : this.file.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reuses one FileMapper for every thumbnail it maps.
         */
        public static final class ThumbnailMapper implements ResponseFieldMapper<ProductSmallModel.Thumbnail> {
            final File2.FileMapper fileFieldMapper = new File2.FileMapper();

            @Override
            public ProductSmallModel.Thumbnail map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The file object is read through FileMapper, and its result, null included, is
                // passed straight to the constructor.
                final File2 file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<File2>() {
                    @Override
                    public File2 read(ResponseReader reader) {
                        return fileFieldMapper.map(reader);
                    }
                });
                return new ProductSmallModel.Thumbnail(
                        __typename, 
                        file
                );
            }
        }
    }

    /**
     * Sale tag whose content lives in a fragment. The class stores only the type name and a
     * Fragments wrapper around SaleTagModel, and both are required.
     */
    public static class SaleTag {
        /**
         * Entry 1 is a fragment descriptor with the type condition SaleTag. The mapper reads it
         * through readConditional, and the callback hands the reader it receives to the fragments
         * mapper.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("SaleTag"))
        };

        final String __typename;
        /**
         * Private, unlike the other fields. It is reached through getFragments() or fragments(),
         * which return the same wrapper.
         */
        private final Fragments fragments;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public SaleTag(
                             String __typename,
                             Fragments fragments) {
                this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
            }

        public Fragments getFragments() {
            return this.fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then has the fragment's marshaller write its fields into the same
         * writer. No nested object is opened, which mirrors how the mapper reads the fragment.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductSmallModel.SaleTag.this.__typename);
                    ProductSmallModel.SaleTag.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "SaleTag{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments + "}";
            }
            return $toString;
        }

        /**
         * Equality covers the type name and the wrapper, and the wrapper compares its
         * SaleTagModel.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductSmallModel.SaleTag) {
                ProductSmallModel.SaleTag that = (ProductSmallModel.SaleTag) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one fragments mapper and reuses it for every sale tag it maps.
         */
        public static final class SaleTagMapper implements ResponseFieldMapper<ProductSmallModel.SaleTag> {
            final Fragments.SaleTagFragmentsMapper fragmentsFieldMapper = new Fragments.SaleTagFragmentsMapper();

            @Override
            public ProductSmallModel.SaleTag map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The callback receives a type string and a reader and passes both on. The
                // resulting wrapper then goes through the SaleTag constructor's null check.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(java.lang.String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ProductSmallModel.SaleTag(
                        __typename, 
                        fragments
                );
            }
        }

        /**
         * Wrapper for the one fragment model a SaleTag carries. The constructor rejects null, so
         * every constructed Fragments has a model.
         */
        public static class Fragments {
            final SaleTagModel saleTagModel;

            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(SaleTagModel saleTagModel) {
                this.saleTagModel = Utils.checkNotNull(saleTagModel, "saleTagModel == null");
            }

            public SaleTagModel getSaleTagModel() {
                return this.saleTagModel;
            }

            public SaleTagModel saleTagModel() {
                return this.saleTagModel;
            }

            /**
             * Writes the model's fields straight into the writer it is given, which here is the
             * SaleTag's own writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ProductSmallModel.SaleTag.Fragments.this.saleTagModel != null) {
                            ProductSmallModel.SaleTag.Fragments.this.saleTagModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "saleTagModel=" + saleTagModel + "}";
                }
                return $toString;
            }

            /**
             * Compares only the wrapped model, its sole field.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ProductSmallModel.SaleTag.Fragments) {
                    ProductSmallModel.SaleTag.Fragments that = (ProductSmallModel.SaleTag.Fragments) o;
                    return this.saleTagModel.equals(that.saleTagModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    // A single fold: h = 1000003 ^ saleTagModel.hashCode(). For example, a model
                    // hash of 0 gives 1000003.
                    int h = 1;
                    h *= 1000003;
                    h ^= this.saleTagModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Not a ResponseFieldMapper; its map takes an extra type argument. It is called from
             * the ConditionalTypeReader and builds the model with SaleTagModel's own mapper from
             * the reader it is given.
             */
            public static final class SaleTagFragmentsMapper {
                final SaleTagModel.SaleTagMapper saleTagModelFieldMapper = new SaleTagModel.SaleTagMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    // The result passes through Utils.checkNotNull here and again in the Fragments constructor.
                    SaleTagModel saleTagModel = saleTagModelFieldMapper.map(reader);
                    return new Fragments(
                            Utils.checkNotNull(saleTagModel, "saleTagModel == null")
                    );
                }
            }
        }
    }

    /**
     * Policy object from the product's aliased alcoholPolicy field. Like SaleTag, it stores a type
     * name plus a Fragments wrapper, here around PolicyModel, with AlcoholPolicy as the fragment's
     * type condition.
     */
    public static class Policy {
        /**
         * The fragment entry reuses the __typename key and carries the condition AlcoholPolicy;
         * the mapper reads it through readConditional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("AlcoholPolicy"))
        };

        final String __typename;
        private final Fragments fragments;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required. A Policy exists only when its fragment model was built.
         */
        public Policy(
                             String __typename,
                             Fragments fragments) {
                this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
            }

        public Fragments getFragments() {
            return this.fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Type name first, then the PolicyModel fields written into the same writer as the policy
         * object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductSmallModel.Policy.this.__typename);
                    ProductSmallModel.Policy.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Policy{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments + "}";
            }
            return $toString;
        }

        /**
         * Two policies are equal when their type names match and their wrapped PolicyModels are
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductSmallModel.Policy) {
                ProductSmallModel.Policy that = (ProductSmallModel.Policy) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one PolicyFragmentsMapper for all the policies it maps.
         */
        public static final class PolicyMapper implements ResponseFieldMapper<ProductSmallModel.Policy> {
            final Fragments.PolicyFragmentsMapper fragmentsFieldMapper = new Fragments.PolicyFragmentsMapper();

            @Override
            public ProductSmallModel.Policy map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The fragment is read through readConditional, and the callback hands its type
                // string and reader to fragmentsFieldMapper.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(java.lang.String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ProductSmallModel.Policy(
                        __typename, 
                        fragments
                );
            }
        }

        /**
         * Wrapper for the single PolicyModel; the constructor refuses null.
         */
        public static class Fragments {
            final PolicyModel policyModel;

            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(PolicyModel policyModel) {
                this.policyModel = Utils.checkNotNull(policyModel, "policyModel == null");
            }

            public PolicyModel getPolicyModel() {
                return this.policyModel;
            }

            /**
             * Writes the PolicyModel fields into the writer given to the Policy marshaller.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ProductSmallModel.Policy.Fragments.this.policyModel != null) {
                            ProductSmallModel.Policy.Fragments.this.policyModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "policyModel=" + policyModel + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ProductSmallModel.Policy.Fragments) {
                    ProductSmallModel.Policy.Fragments that = (ProductSmallModel.Policy.Fragments) o;
                    return this.policyModel.equals(that.policyModel);
                }
                return false;
            }

            /**
             * Single fold over policyModel: 1000003 ^ policyModel.hashCode().
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.policyModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class PolicyFragmentsMapper {
                final PolicyModel.PolicyMapper policyModelFieldMapper = new PolicyModel.PolicyMapper();

                /**
                 * Maps PolicyModel from the given reader and wraps it. The checkNotNull here
                 * throws with the same message the Fragments constructor would use.
                 */
                public Fragments map(ResponseReader reader, String conditionalType) {
                    PolicyModel policyModel = policyModelFieldMapper.map(reader);
                    return new Fragments(
                            Utils.checkNotNull(policyModel, "policyModel == null")
                    );
                }
            }
        }
    }

    /**
     * Variant-level thumbnail read from DefaultVariant.thumbnails. It has the same shape as
     * Thumbnail but holds a File1, and a Thumbnail1 never equals a Thumbnail.
     */
    public static class Thumbnail1 {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.emptyList())
        };

        final String __typename;
        final File1 file;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * file may be null; only the type name is checked.
         */
        public Thumbnail1(
                             String __typename,
                             File1 file) {
                this.__typename = Utils.checkNotNull(__typename, "__typename == null");
                this.file = file;
            }

        public File1 getFile() {
            return this.file;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductSmallModel.Thumbnail1.this.__typename);
                    // A null file is written as a null object; otherwise File1's marshaller writes
                    // __typename and url.
                    writer.writeObject(FIELDS[1], ProductSmallModel.Thumbnail1.this.file != null ? ProductSmallModel.Thumbnail1.this.file.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Thumbnail1{"
                        + "__typename=" + __typename + ", "
                        + "file=" + file + "}";
            }
            return $toString;
        }

        /**
         * Compares the type name directly and file null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductSmallModel.Thumbnail1) {
                ProductSmallModel.Thumbnail1 that = (ProductSmallModel.Thumbnail1) o;
                return this.__typename.equals(that.__typename)
                        && (this.file == null ? that.file == null : this.file.equals(that.file));
            }
            return false;
        }

        /**
         * Same two-step fold as Thumbnail; a null file contributes 0.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (file == null) ? 0 : this.file.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reuses one Thumbnail1FileMapper for every variant thumbnail.
         */
        public static final class Thumbnail1Mapper implements ResponseFieldMapper<ProductSmallModel.Thumbnail1> {
            final File1.Thumbnail1FileMapper fileFieldMapper = new File1.Thumbnail1FileMapper();

            @Override
            public ProductSmallModel.Thumbnail1 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The optional file object is mapped by File1's mapper, and the result is passed
                // on even when null.
                final File1 file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<File1>() {
                    @Override
                    public File1 read(ResponseReader reader) {
                        return fileFieldMapper.map(reader);
                    }
                });
                return new ProductSmallModel.Thumbnail1(
                        __typename, 
                        file
                );
            }
        }
    }

    /**
     * Variant-side file reference with a required type name and a nullable URL.
     */
    public static class File1 {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        final String __typename;
        final String url;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * url is stored as given, null included.
         */
        public File1(
                             String __typename,
                             String url) {
                this.__typename = Utils.checkNotNull(__typename, "__typename == null");
                this.url = url;
            }

        public String getUrl() {
            return this.url;
        }

        /**
         * Writes __typename and url in FIELDS order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductSmallModel.File1.this.__typename);
                    writer.writeString(FIELDS[1], ProductSmallModel.File1.this.url);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "File1{"
                        + "__typename=" + __typename + ", "
                        + "url=" + url + "}";
            }
            return $toString;
        }

        /**
         * Equality holds only between File1 instances: same type name and null-safe equal url.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductSmallModel.File1) {
                ProductSmallModel.File1 that = (ProductSmallModel.File1) o;
                return this.__typename.equals(that.__typename)
                        && (this.url == null ? that.url == null : this.url.equals(that.url));
            }
            return false;
        }

        /**
         * Two-step fold; a null url leaves h = (1000003 ^ T) * 1000003.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : this.url.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the two strings; a missing __typename makes the constructor throw.
         */
        public static final class Thumbnail1FileMapper implements ResponseFieldMapper<ProductSmallModel.File1> {
            @Override
            public ProductSmallModel.File1 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new ProductSmallModel.File1(
                        __typename, 
                        url
                );
            }
        }
    }

    /**
     * Required stock object of a DefaultVariant. Its data comes from a ProductStockInfoModel
     * fragment with the type condition ProductStockInfo.
     */
    public static class ProductStockInfo {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("ProductStockInfo"))
        };

        /**
         * Required type name, checked in the constructor alongside the fragments wrapper.
         */
        final String __typename;
        private final Fragments fragments;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments pass through checkNotNull, so the marshaller and equals can use them
         * without guards.
         */
        public ProductStockInfo(
                             String __typename,
                             Fragments fragments) {
                this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
            }

        public Fragments getFragments() {
            return this.fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Type name first, then the ProductStockInfoModel fields written into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductSmallModel.ProductStockInfo.this.__typename);
                    ProductSmallModel.ProductStockInfo.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "ProductStockInfo{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments + "}";
            }
            return $toString;
        }

        /**
         * Equal when the type names match and the wrapped models are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductSmallModel.ProductStockInfo) {
                ProductSmallModel.ProductStockInfo that = (ProductSmallModel.ProductStockInfo) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one fragments mapper and reuses it for every stock object it maps.
         */
        public static final class ProductStockInfoMapper implements ResponseFieldMapper<ProductSmallModel.ProductStockInfo> {
            final Fragments.ProductStockInfoFragmentsMapper fragmentsFieldMapper = new Fragments.ProductStockInfoFragmentsMapper();

            @Override
            public ProductSmallModel.ProductStockInfo map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The fragment is read through readConditional, and the callback hands its type
                // string and reader to fragmentsFieldMapper.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(java.lang.String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ProductSmallModel.ProductStockInfo(
                        __typename, 
                        fragments
                );
            }
        }

        /**
         * Wrapper for the stock model. Its field is also named productStockInfo, but it holds the
         * ProductStockInfoModel, not the outer class.
         */
        public static class Fragments {
            final ProductStockInfoModel productStockInfo;

            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ProductStockInfoModel productStockInfo) {
                this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
            }

            public ProductStockInfoModel getProductStockInfo() {
                return this.productStockInfo;
            }

            /**
             * Writes the stock model's fields into the writer it is given.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ProductSmallModel.ProductStockInfo.Fragments.this.productStockInfo != null) {
                            ProductSmallModel.ProductStockInfo.Fragments.this.productStockInfo.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "productStockInfo=" + productStockInfo + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ProductSmallModel.ProductStockInfo.Fragments) {
                    ProductSmallModel.ProductStockInfo.Fragments that = (ProductSmallModel.ProductStockInfo.Fragments) o;
                    return this.productStockInfo.equals(that.productStockInfo);
                }
                return false;
            }

            /**
             * Single fold: h = 1000003 ^ productStockInfo.hashCode().
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.productStockInfo.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class ProductStockInfoFragmentsMapper {
                final ProductStockInfoModel.ProductStockInfoModelMapper productStockInfoFieldMapper = new ProductStockInfoModel.ProductStockInfoModelMapper();

                /**
                 * Maps ProductStockInfoModel from the given reader and wraps it. A null model is
                 * rejected here before the constructor's own check.
                 */
                public Fragments map(ResponseReader reader, String conditionalType) {
                    ProductStockInfoModel productStockInfo = productStockInfoFieldMapper.map(reader);
                    return new Fragments(
                            Utils.checkNotNull(productStockInfo, "productStockInfo == null")
                    );
                }
            }
        }
    }

    /**
     * Element of DefaultVariant.promotionalProducts. It wraps a PromotionalProductModel fragment
     * with the type condition PromotionalProduct.
     */
    public static class PromotionalProduct {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("PromotionalProduct"))
        };

        final String __typename;
        private final Fragments fragments;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required, checked the same way as in the other fragment holders.
         */
        public PromotionalProduct(
                             String __typename,
                             Fragments fragments) {
                this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
            }

        public Fragments getFragments() {
            return this.fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Type name first, then the fragment's fields written into the same list-item writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductSmallModel.PromotionalProduct.this.__typename);
                    ProductSmallModel.PromotionalProduct.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PromotionalProduct{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments + "}";
            }
            return $toString;
        }

        /**
         * Equality covers the type name and the wrapped PromotionalProductModel.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductSmallModel.PromotionalProduct) {
                ProductSmallModel.PromotionalProduct that = (ProductSmallModel.PromotionalProduct) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * One fragments mapper is shared across all promotional products this mapper reads.
         */
        public static final class PromotionalProductMapper implements ResponseFieldMapper<ProductSmallModel.PromotionalProduct> {
            final Fragments.PromotionalProductFragmentsMapper fragmentsFieldMapper = new Fragments.PromotionalProductFragmentsMapper();

            @Override
            public ProductSmallModel.PromotionalProduct map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The fragment is read through readConditional, and the callback hands its type
                // string and reader to fragmentsFieldMapper.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(java.lang.String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ProductSmallModel.PromotionalProduct(
                        __typename, 
                        fragments
                );
            }
        }

        /**
         * Wrapper for the single PromotionalProductModel; the constructor refuses null.
         */
        public static class Fragments {
            final PromotionalProductModel promotionalProductModel;

            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(PromotionalProductModel promotionalProductModel) {
                this.promotionalProductModel = Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null");
            }

            public PromotionalProductModel getPromotionalProductModel() {
                return this.promotionalProductModel;
            }

            /**
             * Writes the promotional product model's fields into the writer it is given.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ProductSmallModel.PromotionalProduct.Fragments.this.promotionalProductModel != null) {
                            ProductSmallModel.PromotionalProduct.Fragments.this.promotionalProductModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "promotionalProductModel=" + promotionalProductModel + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ProductSmallModel.PromotionalProduct.Fragments) {
                    ProductSmallModel.PromotionalProduct.Fragments that = (ProductSmallModel.PromotionalProduct.Fragments) o;
                    return this.promotionalProductModel.equals(that.promotionalProductModel);
                }
                return false;
            }

            /**
             * Single fold: 1000003 ^ promotionalProductModel.hashCode().
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.promotionalProductModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class PromotionalProductFragmentsMapper {
                final PromotionalProductModel.PromotionalProductModelMapper promotionalProductModelFieldMapper = new PromotionalProductModel.PromotionalProductModelMapper();

                /**
                 * Maps PromotionalProductModel from the given reader and wraps it. A null model
                 * fails here with the same message the constructor uses.
                 */
                public Fragments map(ResponseReader reader, String conditionalType) {
                    PromotionalProductModel promotionalProductModel = promotionalProductModelFieldMapper.map(reader);
                    return new Fragments(
                            Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null")
                    );
                }
            }
        }
    }
}
