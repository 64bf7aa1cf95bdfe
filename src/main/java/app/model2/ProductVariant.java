/*
 * Holds an immutable product variant read from a GraphQL response through the Apollo runtime, with
 * nested holders for its product, stock info, promotional products, thumbnails, sale tags and
 * alcohol policy. Each type keeps a positional FIELDS array: its mapper reads values from a
 * ResponseReader in that order and passes them to the constructor, and its marshaller writes them
 * to a ResponseWriter in the same order, so a change of index in one place must be matched in the
 * other two. Five nested types hold only __typename plus a Fragments wrapper; that wrapper's
 * mapper delegates to a model mapper, and its marshaller writes the model's fields into the same
 * writer. ProductVariantMapper is the entry point and, like the other mappers, creates its child
 * mappers once as fields and reuses them for every object and list item it reads. hashCode and
 * toString cache their results in transient volatile fields, and equals compares by value.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseReader.ListReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.ResponseWriter.ListItemWriter;
import com.apollographql.apollo.api.ResponseWriter.ListWriter;
import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.apollographql.apollo.api.ResponseField.Condition.booleanCondition;
import static com.apollographql.apollo.api.ResponseField.forBoolean;
import static com.apollographql.apollo.api.ResponseField.forCustomType;
import static com.apollographql.apollo.api.ResponseField.forFragment;
import static com.apollographql.apollo.api.ResponseField.forList;
import static com.apollographql.apollo.api.ResponseField.forObject;
import static com.apollographql.apollo.api.ResponseField.forString;
import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

public class ProductVariant {
    /**
     * Positional field descriptors shared by marshaller() and ProductVariantMapper.map: index 0 is
     * __typename, 1 id, 2 name, 3 sku, 4 displayPackaging, 5 to 8 the three prices and the
     * discount percentage, 9 productStockInfo, 10 promotionalProducts and 11 product. The fourth
     * argument marks a field optional; only __typename, id and productStockInfo pass false, which
     * are the same three the constructor rejects when null. Entries built with forCustomType are
     * later cast to ResponseField.CustomTypeField, so rebuilding one with forString would make
     * that cast throw ClassCastException. Only name carries a boolean condition on the query
     * variable needed.
     */
    final static ResponseField[] FIELDS = {
            forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            forCustomType("name", "name", null, true, CustomType.I18NSTRING, Arrays.<ResponseField.Condition>asList(booleanCondition("needed", false))),
            forString("sku", "sku", null, true, Collections.<ResponseField.Condition>emptyList()),
            forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
            forCustomType("actualPrice", "actualPrice", null,
                    true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            forCustomType("originPrice", "originPrice", null,
                    true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            forCustomType("scheduleActualPrice", "scheduleActualPrice", null,
                    true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            forCustomType("discountPercentage", "discountPercentage", null,
                    true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            forObject("productStockInfo", "productStockInfo", null, false, Collections.<ResponseField.Condition>emptyList()),
            forList("promotionalProducts", "promotionalProducts", null, true, Collections.<ResponseField.Condition>emptyList()),
            forObject("product", "product", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The single GraphQL type name this model can stand for. Collections.unmodifiableList makes
     * any add or remove on it throw UnsupportedOperationException.
     */
    public final static List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "ProductVariant"));

    /**
     * Required. The constructor rejects null, so equals and hashCode call its methods without a
     * null check.
     */
    final String __typename;

    /**
     * Read through the ID custom type but held as a String. It is also required and is never null
     * after construction.
     */
    final String id;

    /**
     * Read through the I18NSTRING custom type and optional, so null is a legal value here and in
     * every method below.
     */
    final String name;

    final String sku;

    final String displayPackaging;

    /**
     * actualPrice, originPrice, scheduleActualPrice and discountPercentage all arrive through the
     * LONG custom type as boxed Long values, so each may be null. equals and hashCode handle null
     * separately for each of them.
     */
    final Long actualPrice;

    final Long originPrice;

    final Long scheduleActualPrice;

    final Long discountPercentage;

    /**
     * The one nested object the constructor requires. Because of that, marshaller() calls its
     * marshaller() without a null guard.
     */
    final ProductStockInfo productStockInfo;

    /**
     * Optional list, stored as the reference passed in. marshaller() writes it through a
     * ListWriter that casts each element to PromotionalProduct.
     */
    final List<PromotionalProduct> promotionalProducts;

    /**
     * Optional nested product. marshaller() guards this field against null, while productStockInfo
     * needs no such guard.
     */
    final Product product;

    /**
     * Lazily built result of toString(). transient keeps it out of Java serialization, and
     * volatile lets other threads see the finished string.
     */
    private transient volatile String $toString;

    /**
     * Cached hash. It is kept apart from the flag below so that a computed hash of 0 still counts
     * as cached and is not recomputed on every call.
     */
    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode is written. Under the volatile ordering rules, a thread that reads
     * true here also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Builds the variant from values already read and converted. __typename, id and
     * productStockInfo go through checkNotNull, which throws with the given message when the value
     * is null; every other argument, including the list, is stored as passed. For example, a
     * mapper that reads no productStockInfo object makes this constructor throw rather than
     * produce a variant without stock info.
     */
    public ProductVariant(String __typename, String id, String name, String sku, String displayPackaging, Long actualPrice, Long originPrice, Long scheduleActualPrice, Long discountPercentage, ProductStockInfo productStockInfo, List<PromotionalProduct> promotionalProducts, Product product) {
        this.__typename = checkNotNull(__typename, "__typename == null");
        this.id = checkNotNull(id, "id == null");
        this.name = name;
        this.sku = sku;
        this.displayPackaging = displayPackaging;
        this.actualPrice = actualPrice;
        this.originPrice = originPrice;
        this.scheduleActualPrice = scheduleActualPrice;
        this.discountPercentage = discountPercentage;
        this.productStockInfo = checkNotNull(productStockInfo, "productStockInfo == null");
        this.promotionalProducts = promotionalProducts;
        this.product = product;
    }

    /**
     * Boxed price that may be null when the response omitted it. Callers that unbox it to long
     * must check for null first, or they get a NullPointerException.
     */
    public Long getActualPrice() {
        return actualPrice;
    }

    public String getDisplayPackaging() {
        return displayPackaging;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A nullable boxed Long, like getActualPrice.
     */
    public Long getOriginPrice() {
      return originPrice;
    }

    /**
     * Returns null when the response had no product object.
     */
    public Product getProduct() {
        return product;
    }

    /**
     * Never null, because the constructor rejects a null stock info.
     */
    public ProductStockInfo getProductStockInfo() {
        return productStockInfo;
    }

    /**
     * Marshals data into a raw {@link ResponseWriter}
     */
    public ResponseFieldMarshaller marshaller() {
        // Writes each field in FIELDS order and pairs every value with its descriptor by index.
        // The casts to CustomTypeField rely on the entries at indexes 1, 2 and 4 to 8 having been
        // built with forCustomType.
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], __typename);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], name);
                writer.writeString(FIELDS[3], sku);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], displayPackaging);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], actualPrice);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], originPrice);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], scheduleActualPrice);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], discountPercentage);
                // Writes the nested stock info as an object through its own marshaller, which in
                // turn writes its __typename and then its fragment fields.
                writer.writeObject(FIELDS[9], productStockInfo.marshaller());
                // The ListWriter receives the raw list and writes each element as an object
                // through that element's marshaller. The unchecked cast holds because the field is
                // typed List<PromotionalProduct>.
                writer.writeList(FIELDS[10], promotionalProducts, new ListWriter() {
                    @Override
                    public void write(List list, ListItemWriter listItemWriter) {
                        for (PromotionalProduct promotionalProduct : (List<PromotionalProduct>) list) {
                            listItemWriter.writeObject(promotionalProduct.marshaller());
                        }
                    }
                });
                // Passes null when there is no product, instead of calling marshaller() on a
                // missing object, which would throw NullPointerException.
                writer.writeObject(FIELDS[11], product != null ? product.marshaller() : null);
            }
        };
    }

    /**
     * Value equality over all twelve fields. __typename, id and productStockInfo are compared
     * directly because the constructor guarantees they are non-null. The nine optional fields use
     * a null-safe pattern in which two nulls match and a null never matches a value. A null
     * argument fails the instanceof test and yields false. Lists compare with List.equals, so both
     * element order and element equality count.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProductVariant) {
            ProductVariant that = (ProductVariant) o;
            return this.__typename.equals(that.__typename)
                    && this.id.equals(that.id)
                    && (this.name == null ? that.name == null : this.name.equals(that.name))
                    && (this.sku == null ? that.sku == null : this.sku.equals(that.sku))
                    && (this.displayPackaging == null ? that.displayPackaging == null : this.displayPackaging.equals(that.displayPackaging))
                    && (this.actualPrice == null ? that.actualPrice == null : this.actualPrice.equals(that.actualPrice))
                    && (this.originPrice == null ? that.originPrice == null : this.originPrice.equals(that.originPrice))
                    && (this.scheduleActualPrice == null ? that.scheduleActualPrice == null : this.scheduleActualPrice.equals(that.scheduleActualPrice))
                    && (this.discountPercentage == null ? that.discountPercentage == null : this.discountPercentage.equals(that.discountPercentage))
                    && this.productStockInfo.equals(that.productStockInfo)
                    && (this.promotionalProducts == null ? that.promotionalProducts == null : this.promotionalProducts.equals(that.promotionalProducts))
                    && (this.product == null ? that.product == null : this.product.equals(that.product));
        }
        return false;
    }

    /**
     * Computes the hash once and then returns the cached value. Starting from h = 1, each field
     * first multiplies h by 1000003 and then XORs in that field's hash, with null counting as 0;
     * int overflow simply wraps. For instance, the first step leaves h = 1000003 ^
     * __typename.hashCode(). Equal objects get equal hashes because this method and equals use the
     * same twelve fields with the same null handling.
     */
    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= __typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (name == null) ? 0 : name.hashCode();
            h *= 1000003;
            h ^= (sku == null) ? 0 : sku.hashCode();
            h *= 1000003;
            h ^= (displayPackaging == null) ? 0 : displayPackaging.hashCode();
            h *= 1000003;
            h ^= (actualPrice == null) ? 0 : actualPrice.hashCode();
            h *= 1000003;
            h ^= (originPrice == null) ? 0 : originPrice.hashCode();
            h *= 1000003;
            h ^= (scheduleActualPrice == null) ? 0 : scheduleActualPrice.hashCode();
            h *= 1000003;
            h ^= (discountPercentage == null) ? 0 : discountPercentage.hashCode();
            h *= 1000003;
            h ^= productStockInfo.hashCode();
            h *= 1000003;
            h ^= (promotionalProducts == null) ? 0 : promotionalProducts.hashCode();
            h *= 1000003;
            h ^= (product == null) ? 0 : product.hashCode();
            // Stores the value before raising the flag. Reversing these two writes would let
            // another thread see the flag set and return the default 0.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Builds the text once from every field, calling toString on the nested objects and lists, and
     * returns the cached string on later calls. The text starts with the label ProdVariantModel
     * rather than the class name, so a search through logs must use that label.
     */
    @Override
    public String toString() {
        if ($toString == null) {
            $toString = "ProdVariantModel{"
                    + "__typename=" + __typename + ", "
                    + "id=" + id + ", "
                    + "name=" + name + ", "
                    + "sku=" + sku + ", "
                    + "displayPackaging=" + displayPackaging + ", "
                    + "actualPrice=" + actualPrice + ", "
                    + "originPrice=" + originPrice + ", "
                    + "scheduleActualPrice=" + scheduleActualPrice + ", "
                    + "discountPercentage=" + discountPercentage + ", "
                    + "productStockInfo=" + productStockInfo + ", "
                    + "promotionalProducts=" + promotionalProducts + ", "
                    + "product=" + product
                    + "}";
        }
        return $toString;
    }

    /**
     * The product a variant belongs to, with its name, origin, availability, type, thumbnails,
     * alcohol policy and sale tags. It follows the same read, write and compare pattern as the
     * outer class, and __typename and id are its only required fields.
     */
    public static class Product {
        /**
         * The order of these descriptors fixes the indexes used by marshaller() and
         * ProductMapper.map: 0 __typename, 1 id, 2 recommendId, 3 name, 4 origin, 5 available, 6
         * productType, 7 thumbnails, 8 alcoholPolicy and 9 saleTags. productType is declared as a
         * plain string although the field holds an enum. thumbnails and alcoholPolicy carry the
         * same needed condition as the variant's name.
         */
        final static ResponseField[] FIELDS = {
                forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                forString("recommendId", "recommendId",  null,
                        true, Collections.<ResponseField.Condition>emptyList()),
                forCustomType("name", "name", null,
                        true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
                forCustomType("origin", "origin", null,
                        true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
                forBoolean("available", "available", null, true,
                        Collections.<ResponseField.Condition>emptyList()),
                forString("productType", "productType", null,
                        true, Collections.<ResponseField.Condition>emptyList()),
                forList("thumbnails", "thumbnails", null, true,
                        Arrays.<ResponseField.Condition>asList(booleanCondition("needed", false))),
                forObject("alcoholPolicy", "alcoholPolicy", null,
                        true, Arrays.<ResponseField.Condition>asList(booleanCondition("needed", false))),
                forList("saleTags", "saleTags", null, true,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String id;

        final String recommendId;

        final String name;

        final String origin;

        /**
         * Boxed so that null can mean the response gave no value. Callers must check for null
         * before unboxing it.
         */
        final Boolean available;

        /**
         * Held as the ProductType enum but sent as text. ProductType.safeValueOf turns the text
         * into the enum when it is read, and rawValue() turns it back when it is written.
         */
        final ProductType productType;

        final List<Thumbnail> thumbnails;

        final AlcoholPolicy alcoholPolicy;

        final List<SaleTag> saleTags;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename and id are checked. Every other argument, whether empty, null or filled,
         * is stored as passed.
         */
        public Product(String __typename, String id, String recommendId, String name, String origin, Boolean available, ProductType productType, List<Thumbnail> thumbnails, AlcoholPolicy alcoholPolicy, List<SaleTag> saleTags) {
            this.__typename = checkNotNull(__typename, "__typename == null");
            this.id = checkNotNull(id, "id == null");
            this.recommendId = recommendId;
            this.name = name;
            this.origin = origin;
            this.available = available;
            this.productType = productType;
            this.thumbnails = thumbnails;
            this.alcoholPolicy = alcoholPolicy;
            this.saleTags = saleTags;
        }

        public Boolean getAvailable() {
            return available;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ProductType getProductType() {
            return productType;
        }

        /**
         * May return null as well as a list, because this list field is optional.
         */
        public List<SaleTag> getSaleTags() {
            return saleTags;
        }

        public List<Thumbnail> getThumbnails() {
            return thumbnails;
        }

        /**
         * Writes the ten fields in FIELDS order. productType, alcoholPolicy and both lists may be
         * null; only productType and alcoholPolicy are checked here before a method is called on
         * them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeString(FIELDS[2], recommendId);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], name);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], origin);
                    writer.writeBoolean(FIELDS[5], available);
                    // Converts the enum back to its raw text and keeps null as null, so the
                    // descriptor's optional flag applies.
                    writer.writeString(FIELDS[6], productType != null ? productType.rawValue() : null);
                    // Each thumbnail is written as an object through its own marshaller, which
                    // writes __typename followed by its asset fields.
                    writer.writeList(FIELDS[7], thumbnails, new ListWriter() {
                        @Override
                        public void write(List list, ListItemWriter listItemWriter) {
                            for (Thumbnail thumbnail : (List<Thumbnail>) list) {
                                listItemWriter.writeObject(thumbnail.marshaller());
                            }
                        }
                    });
                    // A missing alcohol policy is written as null instead of calling marshaller()
                    // on it.
                    writer.writeObject(FIELDS[8], alcoholPolicy != null ? alcoholPolicy.marshaller() : null);
                    writer.writeList(FIELDS[9], saleTags, new ListWriter() {
                        @Override
                        public void write(List list, ListItemWriter listItemWriter) {
                            for (SaleTag saleTag : (List<SaleTag>) list) {
                                listItemWriter.writeObject(saleTag.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Same null-safe pattern as the outer equals. __typename and id are compared directly, and
         * for the eight optional fields null equals only null; productType is compared as an enum
         * constant.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Product) {
                Product that = (Product) o;
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && (this.recommendId == null ? that.recommendId == null : this.recommendId.equals(that.recommendId))
                        && (this.name == null ? that.name == null : this.name.equals(that.name))
                        && (this.origin == null ? that.origin == null : this.origin.equals(that.origin))
                        && (this.available == null ? that.available == null : this.available.equals(that.available))
                        && (this.productType == null ? that.productType == null : this.productType.equals(that.productType))
                        && (this.thumbnails == null ? that.thumbnails == null : this.thumbnails.equals(that.thumbnails))
                        && (this.alcoholPolicy == null ? that.alcoholPolicy == null : this.alcoholPolicy.equals(that.alcoholPolicy))
                        && (this.saleTags == null ? that.saleTags == null : this.saleTags.equals(that.saleTags));
            }
            return false;
        }

        /**
         * A ten-step version of the outer hash: h starts at 1, and for each field in declaration
         * order it is multiplied by 1000003 and then XORed with the field's hash, or with 0 for
         * null. The value is stored before the flag, as in the outer class.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (recommendId == null) ? 0 : recommendId.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (origin == null) ? 0 : origin.hashCode();
                h *= 1000003;
                h ^= (available == null) ? 0 : available.hashCode();
                h *= 1000003;
                h ^= (productType == null) ? 0 : productType.hashCode();
                h *= 1000003;
                h ^= (thumbnails == null) ? 0 : thumbnails.hashCode();
                h *= 1000003;
                h ^= (alcoholPolicy == null) ? 0 : alcoholPolicy.hashCode();
                h *= 1000003;
                h ^= (saleTags == null) ? 0 : saleTags.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached after the first call. The nested thumbnails, policy and tags print through their
         * own cached toString.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Product{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "recommendId=" + recommendId + ", "
                        + "name=" + name + ", "
                        + "origin=" + origin + ", "
                        + "available=" + available + ", "
                        + "productType=" + productType + ", "
                        + "thumbnails=" + thumbnails + ", "
                        + "alcoholPolicy=" + alcoholPolicy + ", "
                        + "saleTags=" + saleTags
                        + "}";
            }
            return $toString;
        }

        /**
         * Turns one product object from a reader into a Product. Its three child mappers are
         * created with this mapper and reused for every thumbnail, policy and sale tag it reads.
         */
        public static final class ProductMapper implements ResponseFieldMapper<Product> {
            final Thumbnail.ThumbnailMapper thumbnailMapper
                    = new Thumbnail.ThumbnailMapper();
            final AlcoholPolicy.AlcoholPolicyMapper alcoholPolicyMapper
                    = new AlcoholPolicy.AlcoholPolicyMapper();
            final SaleTag.SaleTagMapper saleTagMapper
                    = new SaleTag.SaleTagMapper();

            /**
             * Reads the fields strictly in FIELDS order, converts the product type, and builds the
             * nested lists and object through the child mappers. All ten values then go to the
             * constructor, which throws if __typename or id came back null.
             */
            @Override
            public Product map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String recommendId = reader.readString(FIELDS[2]);
                final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                final String origin = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final Boolean available = reader.readBoolean(FIELDS[5]);
                String productTypeString = reader.readString(FIELDS[6]);
                // Null text skips the conversion and leaves productType null. Otherwise
                // ProductType.safeValueOf decides which constant the text maps to.
                ProductType productType = productTypeString != null ? ProductType.safeValueOf(productTypeString) : null;
                // For each element, the ListReader opens the item as an object and passes that
                // object's reader to thumbnailMapper, so the result holds one Thumbnail for each
                // element read.
                final List<Thumbnail> thumbnails = reader.readList(FIELDS[7], new ListReader<Thumbnail>() {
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
                // The policy object is read only through alcoholPolicyMapper. Whatever the reader
                // returns, null included, is passed on as is, because the constructor does not
                // check this field.
                final AlcoholPolicy alcoholPolicy = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<AlcoholPolicy>() {
                    @Override
                    public AlcoholPolicy read(ResponseReader reader) {
                        return alcoholPolicyMapper.map(reader);
                    }
                });
                // Same per-element pattern as the thumbnails, handing each sale tag to
                // saleTagMapper.
                final List<SaleTag> saleTags = reader.readList(FIELDS[9], new ListReader<SaleTag>() {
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
                return new Product(
                        __typename,
                        id,
                        recommendId,
                        name,
                        origin,
                        available,
                        productType,
                        thumbnails,
                        alcoholPolicy,
                        saleTags
                );
            }
        }
    }

    /**
     * Wraps one promotional product as __typename plus a Fragments holder. Its second FIELDS entry
     * is a fragment descriptor with the type condition PromotionalProduct, which lets the reader
     * hand the same object to the fragments mapper.
     */
    public static class PromotionalProduct {
        final static ResponseField[] FIELDS = {
                forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                forFragment("__typename", "__typename", Arrays.asList("PromotionalProduct"))
        };

        final String __typename;

        /**
         * Required holder of the fragment model. It is private and this class has no getter for
         * it.
         */
        private final PromotionalProduct.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both parts are required, and checkNotNull throws if either one is null.
         */
        public PromotionalProduct(String __typename, PromotionalProduct.Fragments fragments) {
            this.__typename = checkNotNull(__typename, "__typename == null");
            this.fragments = checkNotNull(fragments, "fragments == null");
        }

        /**
         * Writes __typename first, then lets the fragment model write its own fields into the same
         * writer. Those fields therefore sit at the same level as __typename rather than inside a
         * nested object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Equal when both type names and both fragment holders are equal. Neither can be null
         * after construction, so no null checks are needed.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PromotionalProduct) {
                PromotionalProduct that = (PromotionalProduct) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Two-field form of the multiply-by-1000003-then-XOR hash, cached with the value written
         * before the flag.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached text showing the type name and the fragment holder's own text.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PromotionalProduct{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Reads a PromotionalProduct. Its fragments mapper is created once, together with this
         * mapper.
         */
        public static final class PromotionalProductMapper implements ResponseFieldMapper<PromotionalProduct> {
            final PromotionalProduct.Fragments.PromotionalProductFragmentsMapper
                    promotionalProductFragmentsMapper = new PromotionalProduct.Fragments.PromotionalProductFragmentsMapper();

            @Override
            public PromotionalProduct map(ResponseReader reader) {
                // The type name is read through the plain string descriptor first. The fragment
                // descriptor at index 1 reuses the same response name, __typename.
                final String __typename = reader.readString(FIELDS[0]);
                // readConditional passes the object's type name as conditionalType, together with
                // a reader for the same object. The fragments mapper builds the model from that
                // reader, and the constructor below throws if the result is null.
                final PromotionalProduct.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<PromotionalProduct.Fragments>() {
                    @Override
                    public PromotionalProduct.Fragments read(String conditionalType, ResponseReader reader) {
                        return promotionalProductFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new PromotionalProduct(
                        __typename,
                        fragments
                );
            }
        }

        /**
         * Holds the one PromotionProduct model that a promotional product carries.
         */
        public static class Fragments {
            final PromotionProduct promotionProductModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(PromotionProduct promotionProductModel) {
                this.promotionProductModel = checkNotNull(promotionProductModel, "promotionProductModel == null");
            }

            /**
             * Hands all writing to the model's marshaller and passes it the caller's writer, so
             * the model's fields join the enclosing object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (promotionProductModel != null) {
                            promotionProductModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Compares only the wrapped model, which the constructor guarantees is non-null.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.promotionProductModel.equals(that.promotionProductModel);
                }
                return false;
            }

            /**
             * Mixes the wrapped model once: 1 times 1000003, XORed with the model's hash, then
             * cached.
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= promotionProductModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "promotionProductModel=" + promotionProductModel
                            + "}";
                }
                return $toString;
            }

            /**
             * Builds a Fragments from the reader positioned on the promotional product.
             * conditionalType is accepted, but the body uses only the reader.
             */
            public static final class PromotionalProductFragmentsMapper {
                final PromotionProduct.PromotionProductMapper promotionProductModelMapper = new PromotionProduct.PromotionProductMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    PromotionProduct promotionProductModel = promotionProductModelMapper.map(reader);
                    // A null model fails here with its own message before the Fragments
                    // constructor runs its identical check.
                    return new Fragments(checkNotNull(promotionProductModel, "promotionProductModel == null"));
                }
            }
        }
    }

    /**
     * Holds a product's alcohol policy as __typename plus a fragment holder around an
     * AlcoholPolicyModel. Reading and writing follow the same fragment pattern as
     * PromotionalProduct.
     */
    public static class AlcoholPolicy {
        final static ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("AlcoholPolicy"))
        };

        final String __typename;

        private final AlcoholPolicy.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Requires both parts, as the other fragment wrappers do.
         */
        public AlcoholPolicy(String __typename, AlcoholPolicy.Fragments fragments) {
            this.__typename = checkNotNull(__typename, "__typename == null");
            this.fragments = checkNotNull(fragments, "fragments == null");
        }

        /**
         * Product's marshaller calls this only when a policy exists. It writes __typename and then
         * the model's fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AlcoholPolicy) {
                AlcoholPolicy that = (AlcoholPolicy) o;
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
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AlcoholPolicy{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Watch the nested names: this AlcoholPolicyMapper produces an AlcoholPolicy, while
         * AlcoholPolicyModel.AlcoholPolicyMapper, which the fragments mapper uses, produces the
         * model.
         */
        public static final class AlcoholPolicyMapper implements ResponseFieldMapper<AlcoholPolicy> {
            final AlcoholPolicy.Fragments.AlcoholPolicyFragmentsMapper
                    alcoholPolicyFragmentsMapper = new AlcoholPolicy.Fragments.AlcoholPolicyFragmentsMapper();

            @Override
            public AlcoholPolicy map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The conditional read hands this object's reader to the fragments mapper. A null
                // result makes the constructor below throw.
                final AlcoholPolicy.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AlcoholPolicy.Fragments>() {
                    @Override
                    public AlcoholPolicy.Fragments read(String conditionalType, ResponseReader reader) {
                        return alcoholPolicyFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new AlcoholPolicy(__typename, fragments);
            }
        }

        /**
         * Wraps the AlcoholPolicyModel. equals, hashCode and toString all defer to that model.
         */
        public static class Fragments {
            final AlcoholPolicyModel alcoholPolicyModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(AlcoholPolicyModel alcoholPolicyModel) {
                this.alcoholPolicyModel = checkNotNull(alcoholPolicyModel, "alcoholPolicyModel == null");
            }

            /**
             * Writes the policy model's fields straight into the writer that the outer marshaller
             * passed down.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (alcoholPolicyModel != null) {
                            alcoholPolicyModel.marshaller().marshal(writer);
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
                    return this.alcoholPolicyModel.equals(that.alcoholPolicyModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= alcoholPolicyModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "alcoholPolicyModel=" + alcoholPolicyModel
                            + "}";
                }
                return $toString;
            }

            /**
             * Reads the model through AlcoholPolicyModel.AlcoholPolicyMapper and wraps it,
             * rejecting a null model. The conditionalType argument is not consulted.
             */
            public static final class AlcoholPolicyFragmentsMapper {
                final AlcoholPolicyModel.AlcoholPolicyMapper alcoholPolicyModelMapper = new AlcoholPolicyModel.AlcoholPolicyMapper();

                public AlcoholPolicy.Fragments map(ResponseReader reader, String conditionalType) {
                    AlcoholPolicyModel alcoholPolicyModel = alcoholPolicyModelMapper.map(reader);
                    return new AlcoholPolicy.Fragments(checkNotNull(alcoholPolicyModel, "alcoholPolicyModel == null"));
                }
            }
        }
    }

    /**
     * Stock state of the variant, held as __typename plus a fragment holder around a
     * ProductStockInfoModel. Unlike PromotionalProduct and AlcoholPolicy, it exposes its fragments
     * through a public field and a getter, and it is the nested object that ProductVariant
     * requires.
     */
    public static class ProductStockInfo {
        final static ResponseField[] FIELDS = {
                forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                forFragment("__typename", "__typename", Arrays.asList("ProductStockInfo"))
        };

        final String __typename;

        /**
         * Public and final, so callers can read it directly but cannot reassign it.
         */
        public final ProductStockInfo.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public ProductStockInfo(String __typename, ProductStockInfo.Fragments fragments) {
            this.__typename = checkNotNull(__typename, "__typename == null");
            this.fragments = checkNotNull(fragments, "fragments == null");
        }

        public ProductStockInfo.Fragments getFragments() {
            return fragments;
        }

        /**
         * Writes __typename, then the stock model's own fields into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Both fields are non-null after construction, so they are compared without null checks.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductStockInfo) {
                ProductStockInfo that = (ProductStockInfo) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Same two-step cached hash as the other fragment wrappers.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "ProductStockInfo{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Maps one stock-info object. ProductVariantMapper calls it for index 9 of the variant's
         * FIELDS.
         */
        public static final class ProductStockInfoMapper implements ResponseFieldMapper<ProductStockInfo> {
            final ProductStockInfo.Fragments.ProductStockInfoFragmentsMapper
                    productStockInfoFragmentsMapper = new ProductStockInfo.Fragments.ProductStockInfoFragmentsMapper();

            @Override
            public ProductStockInfo map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The holder returned here comes from the fragments mapper. The constructor then
                // rejects a null __typename or a null holder.
                final ProductStockInfo.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ProductStockInfo.Fragments>() {
                    @Override
                    public ProductStockInfo.Fragments read(String conditionalType, ResponseReader reader) {
                        return productStockInfoFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new ProductStockInfo(__typename, fragments);
            }
        }

        /**
         * Wrapper for the stock model. The field is public and can also be read through
         * getProdStockInfoModel().
         */
        public static class Fragments {
            public final ProductStockInfoModel prodStockInfoModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ProductStockInfoModel prodStockInfoModel) {
                this.prodStockInfoModel = checkNotNull(prodStockInfoModel, "prodStockInfoModel == null");
            }

            public ProductStockInfoModel getProdStockInfoModel() {
                return prodStockInfoModel;
            }

            /**
             * Passes the caller's writer to the model, so its fields sit alongside __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (prodStockInfoModel != null) {
                            prodStockInfoModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Compares the wrapped model only.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ProductStockInfo.Fragments) {
                    ProductStockInfo.Fragments that = (ProductStockInfo.Fragments) o;
                    return this.prodStockInfoModel.equals(that.prodStockInfoModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= prodStockInfoModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "prodStockInfoModel=" + prodStockInfoModel
                            + "}";
                }
                return $toString;
            }

            /**
             * Reads the stock model through ProductStockInfoModel.ProductStockInfoModelMapper and
             * wraps it after a null check.
             */
            public static final class ProductStockInfoFragmentsMapper {
                final ProductStockInfoModel.ProductStockInfoModelMapper prodStockInfoModelMapper
                        = new ProductStockInfoModel.ProductStockInfoModelMapper();

                public ProductStockInfo.Fragments map(ResponseReader reader, String conditionalType) {
                    ProductStockInfoModel prodStockInfoModel = prodStockInfoModelMapper.map(reader);
                    return new ProductStockInfo.Fragments(checkNotNull(prodStockInfoModel, "prodStockInfoModel == null"));
                }
            }
        }
    }

    /**
     * One product thumbnail. Its fragment descriptor names Asset as the type condition and the
     * wrapped model is an AssetModel, so each thumbnail object is read as an Asset fragment.
     */
    public static class Thumbnail {
        final static ResponseField[] FIELDS = {
                forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                forFragment("__typename", "__typename", Arrays.asList("Asset"))
        };

        final String __typename;

        private final Thumbnail.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Thumbnail(String __typename, Thumbnail.Fragments fragments) {
            this.__typename = checkNotNull(__typename, "__typename == null");
            this.fragments = checkNotNull(fragments, "fragments == null");
        }

        /**
         * Exposes the fragments so callers can reach the AssetModel through getAssetModel().
         */
        public Thumbnail.Fragments getFragments() {
            return fragments;
        }

        /**
         * Writes __typename, then the asset model's fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail) {
                Thumbnail that = (Thumbnail) o;
                // Compares the type name and the wrapped asset. No null checks are needed because
                // both are required.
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
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Thumbnail{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * ProductMapper's thumbnailMapper uses this once per thumbnail list element.
         */
        public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
            final Thumbnail.Fragments.ThumbnailFragmentsMapper
                    thumbnailFragmentsMapper = new Thumbnail.Fragments.ThumbnailFragmentsMapper();

            @Override
            public Thumbnail map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // conditionalType carries the thumbnail's type name. The fragments mapper does not
                // use it and reads the asset from the reader instead.
                final Thumbnail.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Thumbnail.Fragments>() {
                    @Override
                    public Thumbnail.Fragments read(String conditionalType, ResponseReader reader) {
                        return thumbnailFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Thumbnail(__typename, fragments);
            }
        }

        /**
         * Holds the required AssetModel of a thumbnail.
         */
        public static class Fragments {
            final AssetModel assetModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(AssetModel assetModel) {
                this.assetModel = checkNotNull(assetModel, "assetModel == null");
            }

            public AssetModel getAssetModel() {
                return assetModel;
            }

            /**
             * The asset model writes itself into the writer handed down from Thumbnail's
             * marshaller.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (assetModel != null) {
                            assetModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Thumbnail.Fragments) {
                    Thumbnail.Fragments that = (Thumbnail.Fragments) o;
                    return this.assetModel.equals(that.assetModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= assetModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "assetModel=" + assetModel
                            + "}";
                }
                return $toString;
            }

            /**
             * Maps the asset through AssetModel.AssetMapper and wraps it, failing on a null asset.
             */
            public static final class ThumbnailFragmentsMapper {
                final AssetModel.AssetMapper assetModelMapper = new AssetModel.AssetMapper();

                public Thumbnail.Fragments map(ResponseReader reader, String conditionalType) {
                    AssetModel assetModel = assetModelMapper.map(reader);
                    return new Thumbnail.Fragments(checkNotNull(assetModel, "assetModel == null"));
                }
            }
        }
    }

    /**
     * One sale tag of a product, wrapping a SaleTagModel under the type condition SaleTag.
     * Reading, writing and comparison follow the same fragment pattern as the wrappers above.
     */
    public static class SaleTag {
        final static ResponseField[] FIELDS = {
                forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                forFragment("__typename", "__typename", Arrays.asList("SaleTag"))
        };

        final String __typename;

        private final SaleTag.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public SaleTag(String __typename, SaleTag.Fragments fragments) {
            this.__typename = checkNotNull(__typename, "__typename == null");
            this.fragments = checkNotNull(fragments, "fragments == null");
        }

        /**
         * Gives access to the SaleTagModel through getSaleTagModel().
         */
        public SaleTag.Fragments getFragments() {
            return fragments;
        }

        /**
         * Writes __typename, then hands the rest to the tag model through the fragments holder.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SaleTag) {
                SaleTag that = (SaleTag) o;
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
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "SaleTag{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Builds one SaleTag per list element for ProductMapper.
         */
        public static final class SaleTagMapper implements ResponseFieldMapper<SaleTag> {
            final SaleTag.Fragments.SaleTagFragmentsMapper
                    saleTagFragmentsMapper = new SaleTag.Fragments.SaleTagFragmentsMapper();

            @Override
            public SaleTag map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The fragments mapper receives the same object's reader and returns the wrapped
                // tag model.
                final SaleTag.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<SaleTag.Fragments>() {
                    @Override
                    public SaleTag.Fragments read(String conditionalType, ResponseReader reader) {
                        return saleTagFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new SaleTag(__typename, fragments);
            }
        }

        /**
         * Holds the required SaleTagModel.
         */
        public static class Fragments {
            final SaleTagModel saleTagModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(SaleTagModel saleTagModel) {
                this.saleTagModel = checkNotNull(saleTagModel, "saleTagModel == null");
            }

            public SaleTagModel getSaleTagModel() {
                return saleTagModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (saleTagModel != null) {
                            saleTagModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof SaleTag.Fragments) {
                    SaleTag.Fragments that = (SaleTag.Fragments) o;
                    return this.saleTagModel.equals(that.saleTagModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= saleTagModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "saleTagModel=" + saleTagModel
                            + "}";
                }
                return $toString;
            }

            /**
             * Reads the tag model with SaleTagModel.SaleTagMapper and wraps it after a null check.
             */
            public static final class SaleTagFragmentsMapper {
                final SaleTagModel.SaleTagMapper saleTagModelMapper = new SaleTagModel.SaleTagMapper();

                public SaleTag.Fragments map(ResponseReader reader, String conditionalType) {
                    SaleTagModel saleTagModel = saleTagModelMapper.map(reader);
                    return new SaleTag.Fragments(checkNotNull(saleTagModel, "saleTagModel == null"));
                }
            }
        }
    }

    /**
     * Entry point that turns a variant object from an Apollo ResponseReader into a ProductVariant.
     * Its three child mappers are kept as fields, so every nested stock info, promotional product
     * and product is read with the same instances.
     */
    public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariant> {
        final ProductStockInfo.ProductStockInfoMapper productStockInfoMapper
                = new ProductStockInfo.ProductStockInfoMapper();
        final PromotionalProduct.PromotionalProductMapper promotionalProductMapper
                = new PromotionalProduct.PromotionalProductMapper();
        final Product.ProductMapper productMapper
                = new Product.ProductMapper();

        /**
         * Reads all twelve fields in FIELDS order. readCustomType is generic, so the declared type
         * of each local picks the cast; a value of another type shows up here as a
         * ClassCastException.
         */
        @Override
        public ProductVariant map(ResponseReader reader) {
            final String __typename = reader.readString(FIELDS[0]);
            final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
            final String sku = reader.readString(FIELDS[3]);
            final String displayPackaging = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
            final Long actualPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
            final Long originPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
            final Long scheduleActualPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
            final Long discountPercentage = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
            // Stock info is read as a nested object. If the reader yields null, the constructor
            // below throws, because the variant requires stock info.
            final ProductStockInfo productStockInfo = reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<ProductStockInfo>() {
                @Override
                public ProductStockInfo read(ResponseReader reader) {
                    return productStockInfoMapper.map(reader);
                }
            });
            // Each promotional product is read as its own object and mapped through
            // promotionalProductMapper. Whatever list or null the reader returns is passed on
            // unchanged.
            final List<PromotionalProduct> promotionalProducts = reader.readList(FIELDS[10], new ListReader<PromotionalProduct>() {
                @Override
                public PromotionalProduct read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<PromotionalProduct>() {
                        @Override
                        public PromotionalProduct read(ResponseReader reader) {
                            return promotionalProductMapper.map(reader);
                        }
                    });
                }
            });
            // The optional product object, mapped through productMapper, which in turn reads its
            // thumbnails, alcohol policy and sale tags.
            final Product product = reader.readObject(FIELDS[11], new ResponseReader.ObjectReader<Product>() {
                @Override
                public Product read(ResponseReader reader) {
                    return productMapper.map(reader);
                }
            });
            // The arguments follow the order of FIELDS and of the constructor's parameters.
            // Swapping two of the four Long values would still compile, yet store them under the
            // wrong names.
            return new ProductVariant(
                    __typename,
                    id,
                    name,
                    sku,
                    displayPackaging,
                    actualPrice,
                    originPrice,
                    scheduleActualPrice,
                    discountPercentage,
                    productStockInfo,
                    promotionalProducts,
                    product
            );
        }
    }
}
