/*
 * Maps one product-variant record from a GraphQL response into Java objects, and writes those
 * objects back out through Apollo's ResponseWriter. Each class pairs a static $responseFields
 * table with a constructor, a marshaller, equals, hashCode and toString, and most also nest a
 * mapper. A mapper reads the entries in table order through a ResponseReader, and the marshaller
 * writes them in that same order, so both depend on the table's indexes. ProductCellModelMapper is
 * the entry point: it hands nested objects and list elements to the child mappers it holds, and
 * those hand off to their own. Stock info, promotional products, alcohol policy and sale tags sit
 * inside Fragments holders that delegate to separate model classes. Each data class, Fragments
 * included, caches its toString and hashCode after the first call.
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
 * All eighteen data fields are final and set only in the constructor. The constructor's parameters
 * follow the index order of $responseFields, so parameter i pairs with entry i in both the mapper
 * and the marshaller. Lists are kept by reference, so the cached toString and hashCode reflect the
 * list contents as they stood at the first call.
 */
public class ProductCellModel {
    /**
     * Index map: 0 __typename, 1 id, 2 name, 3 scheduleActualPrice, 4 brivinixBoxPrice, 5
     * discountPercentage, 6 displayActualPrice, 7 serverActualPrice, 8 originPrice, 9
     * displayPackaging, 10 available, 11 sku, 12 servings, 13 thumbnails, 14 images, 15
     * productStockInfo, 16 product, 17 promotionalProducts. Entries 6 and 7 use different keys but
     * share the same second name, "actualPrice", so both carry one source value under two names.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forCustomType("scheduleActualPrice", "scheduleActualPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("brivinixBoxPrice", "brivinixBoxPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
            ResponseField.forString("sku", "sku", null, true, Collections.emptyList()),
            ResponseField.forCustomType("servings", "servings", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
            ResponseField.forList("images", "images", null, false, Collections.emptyList()),
            ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.emptyList()),
            ResponseField.forObject("product", "product", null, true, Collections.emptyList()),
            ResponseField.forList("promotionalProducts", "promotionalProducts", null, true, Collections.emptyList())
    };

    /**
     * Unmodifiable one-element list holding the type name ProductVariant; add, remove or set on it
     * throw UnsupportedOperationException.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] { "ProductVariant" }));

    /**
     * Type name from entry 0; required, and the first field compared in equals and hashed in
     * hashCode.
     */
    final String __typename;

    /**
     * The mapper reads entry 1 through readCustomType with CustomType.ID and casts the result to
     * String. An adapter that returns any other type fails at that cast with ClassCastException,
     * before the constructor runs.
     */
    public final String id;

    /**
     * Entry 2 is CustomType.I18NSTRING and is also cast to String; null is allowed and is handed
     * to writeCustom unchanged when marshalling.
     */
    public final String name;

    /**
     * Package-private with no accessor, yet still read, written, compared, hashed and printed like
     * the public prices.
     */
    final Long scheduleActualPrice;

    /**
     * Package-private and nullable like scheduleActualPrice; outside this package it shows up only
     * in toString and in the marshalled output.
     */
    final Long brivinixBoxPrice;

    /**
     * Nullable Long read from entry 5 and exposed through discountPercentage().
     */
    final Long discountPercentage;

    /**
     * A mapped object carries equal values here and in serverActualPrice. An object built directly
     * through the constructor may carry different ones, and equals and hashCode treat each as its
     * own field.
     */
    public final Long displayActualPrice;

    public final Long serverActualPrice;

    /**
     * Nullable Long from entry 8; a null is passed to writeCustom unchanged.
     */
    public final Long originPrice;

    /**
     * I18NSTRING value cast to String by the mapper; nullable.
     */
    public final String displayPackaging;

    /**
     * Boxed Boolean with three states: null, TRUE or FALSE. A caller that unboxes it into a
     * boolean gets a NullPointerException when it is null.
     */
    public final Boolean available;

    /**
     * Plain string from entry 11, read with readString rather than readCustomType; nullable and
     * reached through sku().
     */
    final String sku;

    /**
     * I18NSTRING from entry 12; package-private with no accessor, but included in equals, hashCode
     * and toString.
     */
    final String servings;

    /**
     * Required list of Thumbnail. An empty list passes the constructor check; only null is
     * rejected.
     */
    public final List<Thumbnail> thumbnails;

    /**
     * Required list of Image, package-private with no accessor; it still takes part in equals,
     * hashCode and the marshaller.
     */
    final List<Image> images;

    /**
     * Required, so equals, hashCode and the marshaller call methods on it without a null test.
     */
    public final ProductStockInfo productStockInfo;

    /**
     * Optional nested product; when it is null the marshaller passes a null marshaller to
     * writeObject for entry 16.
     */
    public final Product product;

    /**
     * Optional list that may be null, unlike thumbnails and images, so equals and hashCode test it
     * for null first.
     */
    public final List<PromotionalProduct> promotionalProducts;

    /**
     * Filled by the first toString call and reused afterwards. Transient keeps it out of Java
     * serialization, and volatile makes a string stored by one thread visible to others.
     */
    private transient volatile String $toString;

    /**
     * Cached hash; meaningful only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * A separate flag, so that a computed hash of 0 still counts as cached instead of being
     * recomputed on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename, id, thumbnails, images and productStockInfo go through Utils.checkNotNull with a "== null"
     * message. equals, hashCode and the marshaller dereference exactly these fields without a null
     * test, so they must never be null. Every other field may be null. Lists are stored as given
     * and are not copied.
     */
    public ProductCellModel(String __typename, String id, String name, Long scheduleActualPrice, Long brivinixBoxPrice, Long discountPercentage, Long displayActualPrice, Long serverActualPrice, Long originPrice, String displayPackaging, Boolean available, String sku, String servings, List<Thumbnail> thumbnails, List<Image> images, ProductStockInfo productStockInfo, Product product, List<PromotionalProduct> promotionalProducts) {
        // The checks run in parameter order. When several required values are null, the message
        // names __typename first, then id, thumbnails, images and productStockInfo.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        // The nullable values from here down to servings are stored without any check.
        this.name = name;
        this.scheduleActualPrice = scheduleActualPrice;
        this.brivinixBoxPrice = brivinixBoxPrice;
        this.discountPercentage = discountPercentage;
        this.displayActualPrice = displayActualPrice;
        this.serverActualPrice = serverActualPrice;
        this.originPrice = originPrice;
        this.displayPackaging = displayPackaging;
        this.available = available;
        this.sku = sku;
        this.servings = servings;
        // Only null fails; an empty list is stored as it is.
        this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
        this.images = Utils.checkNotNull(images, "images == null");
        // Last required check; product and promotionalProducts below may be null.
        this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
        this.product = product;
        this.promotionalProducts = promotionalProducts;
    }

    public String id() {
        return this.id;
    }

    public String name() {
        return this.name;
    }

    public Long discountPercentage() {
        return this.discountPercentage;
    }

    public Long displayActualPrice() {
        return this.displayActualPrice;
    }

    public Long serverActualPrice() {
        return this.serverActualPrice;
    }

    public Long originPrice() {
        return this.originPrice;
    }

    public String displayPackaging() {
        return this.displayPackaging;
    }

    public Boolean available() {
        return this.available;
    }

    public String sku() {
        return this.sku;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in equals and in
     * the marshaller, but not in a toString or hashCode that is already cached.
     */
    public List<Thumbnail> thumbnails() {
        return this.thumbnails;
    }

    /**
     * Never null for a constructed object, because the constructor rejects null.
     */
    public ProductStockInfo productStockInfo() {
        return this.productStockInfo;
    }

    /**
     * May return null, so callers must test before reading nested fields.
     */
    public Product product() {
        return this.product;
    }

    /**
     * May return null, unlike thumbnails().
     */
    public List<PromotionalProduct> promotionalProducts() {
        return this.promotionalProducts;
    }

    /**
     * Each call returns a new marshaller bound to this object. It reads the fields when marshal
     * runs and writes entries 0 to 17 in index order, matching the order in which the mapper reads
     * them.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Entry 0 is built with forString, so it goes through writeString without a cast.
                writer.writeString($responseFields[0], __typename);
                // Entries built with ResponseField.forCustomType are cast to ResponseField.CustomTypeField so they can be written through
                // writer.writeCustom. Entries built with ResponseField.forString and ResponseField.forBoolean go through writer.writeString and writer.writeBoolean
                // instead. The cast only holds while the entry at that index is still created by
                // ResponseField.forCustomType.
                writer.writeCustom((ResponseField.CustomTypeField)$responseFields[1], id);
                writer.writeCustom((ResponseField.CustomTypeField)$responseFields[2], name);
                writer.writeCustom((ResponseField.CustomTypeField)$responseFields[3], scheduleActualPrice);
                writer.writeCustom((ResponseField.CustomTypeField)$responseFields[4], brivinixBoxPrice);
                writer.writeCustom((ResponseField.CustomTypeField)$responseFields[5], discountPercentage);
                writer.writeCustom((ResponseField.CustomTypeField)$responseFields[6], displayActualPrice);
                writer.writeCustom((ResponseField.CustomTypeField)$responseFields[7], serverActualPrice);
                writer.writeCustom((ResponseField.CustomTypeField)$responseFields[8], originPrice);
                writer.writeCustom((ResponseField.CustomTypeField)$responseFields[9], displayPackaging);
                // Entry 10 is a forBoolean field, so it goes through writeBoolean; a null
                // available is handed over unchanged.
                writer.writeBoolean($responseFields[10], available);
                // Entry 11 is forString, so sku goes through writeString.
                writer.writeString($responseFields[11], sku);
                // Entry 12 is forCustomType again, so the cast is needed here even though servings
                // is a String.
                writer.writeCustom((ResponseField.CustomTypeField)$responseFields[12], servings);
                // The ListWriter receives the list as a raw List and casts it back to Thumbnail
                // elements. It writes each element as a nested object through that element's own
                // marshaller, in list order.
                writer.writeList($responseFields[13], thumbnails, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        // Elements must be non-null, because the loop calls marshaller() on each
                        // one directly.
                        for (ProductCellModel.Thumbnail $item : (List<ProductCellModel.Thumbnail>) items)
                            listItemWriter.writeObject($item.marshaller());
                    }
                });
                // Same pattern for images, with each element written through Image.marshaller().
                writer.writeList($responseFields[14], images, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (ProductCellModel.Image $item : (List<ProductCellModel.Image>) items)
                            listItemWriter.writeObject($item.marshaller());
                    }
                });
                // productStockInfo is never null here, so its marshaller is requested directly.
                // Its marshal writes __typename and then the fragment fields at the same level.
                writer.writeObject($responseFields[15], productStockInfo.marshaller());
                // A null product produces a null marshaller for entry 16 instead of a call on a
                // null reference.
                writer.writeObject($responseFields[16], (product != null) ? product.marshaller() : null);
                // promotionalProducts may be null and is passed to writeList unchanged; the
                // ListWriter casts and iterates whatever list it is given.
                writer.writeList($responseFields[17], promotionalProducts, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        // Each PromotionalProduct writes its own __typename followed by its
                        // fragment's fields.
                        for (ProductCellModel.PromotionalProduct $item : (List<ProductCellModel.PromotionalProduct>) items)
                            listItemWriter.writeObject($item.marshaller());
                    }
                });
            }
        };
    }

    /**
     * The first call builds the string by concatenation, which calls toString on every nested
     * object and list, so it walks the whole tree once. Later calls return the cached string. If
     * two threads race on the first call, each builds the same text and either result may be
     * stored.
     */
    public String toString() {
        if (this.$toString == null)
            this.$toString = "ProductCellModel{__typename=" + this.__typename + ", id=" + this.id + ", name=" + this.name + ", scheduleActualPrice=" + this.scheduleActualPrice + ", brivinixBoxPrice=" + this.brivinixBoxPrice + ", discountPercentage=" + this.discountPercentage + ", displayActualPrice=" + this.displayActualPrice + ", serverActualPrice=" + this.serverActualPrice + ", originPrice=" + this.originPrice + ", displayPackaging=" + this.displayPackaging + ", available=" + this.available + ", sku=" + this.sku + ", servings=" + this.servings + ", thumbnails=" + this.thumbnails + ", images=" + this.images + ", productStockInfo=" + this.productStockInfo + ", product=" + this.product + ", promotionalProducts=" + this.promotionalProducts + "}";
        return this.$toString;
    }

    /**
     * Compares all eighteen fields, including those without accessors such as scheduleActualPrice,
     * brivinixBoxPrice, servings and images. Records that differ only in one of those are not
     * equal.
     */
    public boolean equals(Object o) {
        // Identity shortcut that skips the field comparisons when o is this object.
        if (o == this)
            return true;
        // A null o fails instanceof, so the method returns false. An instance of a subclass
        // passes, because the class is not final.
        if (o instanceof ProductCellModel) {
            ProductCellModel that = (ProductCellModel)o;
            // Required fields are compared with equals directly. Nullable ones use the null
            // ternary: two nulls match, and a null against a value does not. Lists are compared
            // element by element in order, which calls the nested classes' equals, and the &&
            // chain stops at the first mismatch.
            return (this.__typename.equals(that.__typename) && this.id.equals(that.id) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.scheduleActualPrice == null) ? (that.scheduleActualPrice == null) : this.scheduleActualPrice.equals(that.scheduleActualPrice)) && ((this.brivinixBoxPrice == null) ? (that.brivinixBoxPrice == null) : this.brivinixBoxPrice.equals(that.brivinixBoxPrice)) && ((this.discountPercentage == null) ? (that.discountPercentage == null) : this.discountPercentage.equals(that.discountPercentage)) && ((this.displayActualPrice == null) ? (that.displayActualPrice == null) : this.displayActualPrice.equals(that.displayActualPrice)) && ((this.serverActualPrice == null) ? (that.serverActualPrice == null) : this.serverActualPrice.equals(that.serverActualPrice)) && ((this.originPrice == null) ? (that.originPrice == null) : this.originPrice.equals(that.originPrice)) && ((this.displayPackaging == null) ? (that.displayPackaging == null) : this.displayPackaging.equals(that.displayPackaging)) && ((this.available == null) ? (that.available == null) : this.available.equals(that.available)) && ((this.sku == null) ? (that.sku == null) : this.sku.equals(that.sku)) && ((this.servings == null) ? (that.servings == null) : this.servings.equals(that.servings)) && this.thumbnails.equals(that.thumbnails) && this.images.equals(that.images) && this.productStockInfo.equals(that.productStockInfo) && ((this.product == null) ? (that.product == null) : this.product.equals(that.product)) && ((this.promotionalProducts == null) ? (that.promotionalProducts == null) : this.promotionalProducts.equals(that.promotionalProducts)));
        }
        // Any object that is not a ProductCellModel is unequal.
        return false;
    }

    /**
     * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
     * field's hash, with null counting as 0; int overflow simply wraps. The same eighteen fields
     * feed equals, so equal objects get equal hashes.
     */
    public int hashCode() {
        // Computed once per object; later calls go straight to the return.
        if (!this.$hashCodeMemoized) {
            int h = 1;
            // After this step h is 1000003, so the next step leaves 1000003 ^
            // __typename.hashCode().
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            // A null name XORs in 0 and leaves h unchanged, so only the preceding multiplication
            // moves it. A null and a value whose hash is 0 therefore contribute alike.
            h ^= (this.name == null) ? 0 : this.name.hashCode();
            h *= 1000003;
            h ^= (this.scheduleActualPrice == null) ? 0 : this.scheduleActualPrice.hashCode();
            h *= 1000003;
            h ^= (this.brivinixBoxPrice == null) ? 0 : this.brivinixBoxPrice.hashCode();
            h *= 1000003;
            // Long.hashCode is (int)(v ^ (v >>> 32)), so a discountPercentage of 15 contributes
            // 15, which flips the four low bits of h.
            h ^= (this.discountPercentage == null) ? 0 : this.discountPercentage.hashCode();
            h *= 1000003;
            h ^= (this.displayActualPrice == null) ? 0 : this.displayActualPrice.hashCode();
            h *= 1000003;
            h ^= (this.serverActualPrice == null) ? 0 : this.serverActualPrice.hashCode();
            h *= 1000003;
            h ^= (this.originPrice == null) ? 0 : this.originPrice.hashCode();
            h *= 1000003;
            h ^= (this.displayPackaging == null) ? 0 : this.displayPackaging.hashCode();
            h *= 1000003;
            // Boolean.hashCode is 1231 for TRUE and 1237 for FALSE, so the three states of
            // available feed in 0, 1231 or 1237.
            h ^= (this.available == null) ? 0 : this.available.hashCode();
            h *= 1000003;
            h ^= (this.sku == null) ? 0 : this.sku.hashCode();
            h *= 1000003;
            h ^= (this.servings == null) ? 0 : this.servings.hashCode();
            h *= 1000003;
            // List.hashCode folds in each element's hash, so this calls Thumbnail.hashCode on
            // every element; an empty list contributes 1.
            h ^= this.thumbnails.hashCode();
            h *= 1000003;
            h ^= this.images.hashCode();
            h *= 1000003;
            h ^= this.productStockInfo.hashCode();
            h *= 1000003;
            h ^= (this.product == null) ? 0 : this.product.hashCode();
            h *= 1000003;
            h ^= (this.promotionalProducts == null) ? 0 : this.promotionalProducts.hashCode();
            // The hash is stored before the flag is set. Both fields are volatile, so a thread
            // that sees the flag set also sees this value. In the opposite order, a reader could
            // see the flag while $hashCode still held 0.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    /**
     * Entry point for reading a ProductCellModel from a response. It holds one child mapper per
     * nested type, created along with the mapper and reused for every record and list element it
     * maps.
     */
    public static final class ProductCellModelMapper implements ResponseFieldMapper<ProductCellModel> {
        /**
         * Used for each element of the thumbnails list.
         */
        final ProductCellModel.Thumbnail.ThumbnailMapper thumbnailFieldMapper = new ProductCellModel.Thumbnail.ThumbnailMapper();

        final ProductCellModel.Image.ImageMapper imageFieldMapper = new ProductCellModel.Image.ImageMapper();

        /**
         * Used once per record, for the required productStockInfo object.
         */
        final ProductCellModel.ProductStockInfo.ProductStockInfoMapper productStockInfoFieldMapper = new ProductCellModel.ProductStockInfo.ProductStockInfoMapper();

        /**
         * Used for the object in entry 16.
         */
        final ProductCellModel.Product.ProductMapper productFieldMapper = new ProductCellModel.Product.ProductMapper();

        final ProductCellModel.PromotionalProduct.PromotionalProductMapper promotionalProductFieldMapper = new ProductCellModel.PromotionalProduct.PromotionalProductMapper();

        /**
         * Reads entries 0 to 17 through the ResponseReader and passes them straight to the
         * constructor, whose null checks decide whether the record is accepted.
         */
        @Override
        public ProductCellModel map(ResponseReader reader) {
            // Java evaluates arguments left to right, so the reader sees the entries in index
            // order. readCustomType results are cast to String or Long to fit the constructor.
            // Each list or object field gets an anonymous reader that forwards to a child mapper.
            return new ProductCellModel(reader.readString(ProductCellModel.$responseFields[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.$responseFields[1]), (String)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.$responseFields[2]), (Long)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.$responseFields[3]), (Long)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.$responseFields[4]), (Long)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.$responseFields[5]), (Long)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.$responseFields[6]), (Long)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.$responseFields[7]), (Long)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.$responseFields[8]), (String)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.$responseFields[9]), reader.readBoolean(ProductCellModel.$responseFields[10]), reader.readString(ProductCellModel.$responseFields[11]), (String)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.$responseFields[12]), reader.readList(ProductCellModel.$responseFields[13], new ResponseReader.ListReader<ProductCellModel.Thumbnail>() {
                        @Override
                        public ProductCellModel.Thumbnail read(ResponseReader.ListItemReader listItemReader) {
                            // Each element is read as an object, and its ResponseReader is handed
                            // to thumbnailFieldMapper.
                            return listItemReader.readObject(new ResponseReader.ObjectReader<ProductCellModel.Thumbnail>() {
                                        @Override
                                        public ProductCellModel.Thumbnail read(ResponseReader reader) {
                                            // The outer-class this is needed because the anonymous
                                            // reader has no mapper fields of its own.
                                            return ProductCellModel.ProductCellModelMapper.this.thumbnailFieldMapper.map(reader);
                                        }
                                    });
                        }
                    }), reader.readList(ProductCellModel.$responseFields[14], new ResponseReader.ListReader<ProductCellModel.Image>() {
                        @Override
                        public ProductCellModel.Image read(ResponseReader.ListItemReader listItemReader) {
                            // Same per-element path as thumbnails, ending in imageFieldMapper.
                            return listItemReader.readObject(new ResponseReader.ObjectReader<ProductCellModel.Image>() {
                                        @Override
                                        public ProductCellModel.Image read(ResponseReader reader) {
                                            return ProductCellModel.ProductCellModelMapper.this.imageFieldMapper.map(reader);
                                        }
                                    });
                        }
                    }), (ProductCellModel.ProductStockInfo)reader.readObject(ProductCellModel.$responseFields[15], new ResponseReader.ObjectReader<ProductCellModel.ProductStockInfo>() {
                        // productStockInfo is read as one nested object, and the cast fits the
                        // constructor parameter.
                        @Override
                        public ProductCellModel.ProductStockInfo read(ResponseReader reader) {
                            // ProductStockInfoMapper in turn reads the type name and then the
                            // fragment through readConditional.
                            return ProductCellModel.ProductCellModelMapper.this.productStockInfoFieldMapper.map(reader);
                        }
                    }),
                    (ProductCellModel.Product)reader.readObject(ProductCellModel.$responseFields[16], new ResponseReader.ObjectReader<ProductCellModel.Product>() {
                        @Override
                        public ProductCellModel.Product read(ResponseReader reader) {
                            // Hands the nested object to productFieldMapper, which reads the
                            // eleven Product entries.
                            return ProductCellModel.ProductCellModelMapper.this.productFieldMapper.map(reader);
                        }
                    }),
                    reader.readList(ProductCellModel.$responseFields[17], new ResponseReader.ListReader<ProductCellModel.PromotionalProduct>() {
                                @Override
                                public ProductCellModel.PromotionalProduct read(ResponseReader.ListItemReader listItemReader) {
                                    // Each promotional product element goes through
                                    // PromotionalProductMapper, which reads a type name and a
                                    // fragment.
                                    return listItemReader.readObject(new ResponseReader.ObjectReader<ProductCellModel.PromotionalProduct>() {
                                                @Override
                                                public ProductCellModel.PromotionalProduct read(ResponseReader reader) {
                                                    return ProductCellModel.ProductCellModelMapper.this.promotionalProductFieldMapper.map(reader);
                                                }
                                            });
                                }
                            }));
        }
    }

    /**
     * Element of the outer thumbnails list: a required type name plus an optional ThumbnailFile
     * holding a url.
     */
    public static class Thumbnail {
        /**
         * Entry 0 is required; entry 1, the file object, is optional.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.emptyList())
        };

        final String __typename;

        /**
         * Public and nullable; reached directly or through file().
         */
        public final ProductCellModel.ThumbnailFile file;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only the type name is checked; file may be null.
         */
        public Thumbnail(String __typename, ProductCellModel.ThumbnailFile file) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.file = file;
        }

        public ProductCellModel.ThumbnailFile file() {
            return this.file;
        }

        /**
         * Writes __typename, then either the file's marshaller or null for entry 1.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.Thumbnail.$responseFields[0], ProductCellModel.Thumbnail.this.__typename);
                    // The null test keeps a missing file from causing a call on a null reference;
                    // writeObject then receives null.
                    writer.writeObject(ProductCellModel.Thumbnail.$responseFields[1], (ProductCellModel.Thumbnail.this.file != null) ? ProductCellModel.Thumbnail.this.file.marshaller() : null);
                }
            };
        }

        /**
         * Cached like the outer class; the file part prints as the ThumbnailFile's own toString,
         * or as null.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Thumbnail{__typename=" + this.__typename + ", file=" + this.file + "}";
            return this.$toString;
        }

        /**
         * Equal when both type names match and the files are either both null or equal.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.Thumbnail) {
                ProductCellModel.Thumbnail that = (ProductCellModel.Thumbnail)o;
                return (this.__typename.equals(that.__typename) && ((this.file == null) ? (that.file == null) : this.file.equals(that.file)));
            }
            return false;
        }

        /**
         * With a null file the result is (1000003 ^ __typename.hashCode()) * 1000003, wrapped to
         * int; the final XOR with 0 leaves it unchanged.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.file == null) ? 0 : this.file.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Holds one ThumbnailFileMapper, reused for every thumbnail it maps.
         */
        public static final class ThumbnailMapper implements ResponseFieldMapper<ProductCellModel.Thumbnail> {
            final ProductCellModel.ThumbnailFile.ThumbnailFileMapper thumbnailFileFieldMapper = new ProductCellModel.ThumbnailFile.ThumbnailFileMapper();

            @Override
            public ProductCellModel.Thumbnail map(ResponseReader reader) {
                // Reads the type name, then the file object through the nested mapper, and builds
                // the Thumbnail.
                return new ProductCellModel.Thumbnail(reader.readString(ProductCellModel.Thumbnail.$responseFields[0]), (ProductCellModel.ThumbnailFile)reader.readObject(ProductCellModel.Thumbnail.$responseFields[1], new ResponseReader.ObjectReader<ProductCellModel.ThumbnailFile>() {
                            @Override
                            public ProductCellModel.ThumbnailFile read(ResponseReader reader) {
                                return ProductCellModel.Thumbnail.ThumbnailMapper.this.thumbnailFileFieldMapper.map(reader);
                            }
                        }));
            }
        }
    }

    /**
     * Leaf object under Thumbnail: a required type name and an optional url string.
     */
    public static class ThumbnailFile {
        /**
         * Both entries are forString, so the mapper uses readString and the marshaller uses
         * writeString, with no casts.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        final String __typename;

        public final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * url may be null; only __typename is checked.
         */
        public ThumbnailFile(String __typename, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return this.url;
        }

        /**
         * Writes the two strings in table order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.ThumbnailFile.$responseFields[0], ProductCellModel.ThumbnailFile.this.__typename);
                    writer.writeString(ProductCellModel.ThumbnailFile.$responseFields[1], ProductCellModel.ThumbnailFile.this.url);
                }
            };
        }

        /**
         * The printed label is File, not the class name, so log lines show File{...} for this
         * type.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "File{__typename=" + this.__typename + ", url=" + this.url + "}";
            return this.$toString;
        }

        /**
         * Compares type name and url; a null url matches only another null url.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.ThumbnailFile) {
                ProductCellModel.ThumbnailFile that = (ProductCellModel.ThumbnailFile)o;
                return (this.__typename.equals(that.__typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)));
            }
            return false;
        }

        /**
         * Two-field form of the outer hash: h = ((1000003 ^ type name hash) * 1000003) ^ url hash,
         * or ^ 0 for a null url.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Leaf mapper with no child mappers.
         */
        public static final class ThumbnailFileMapper implements ResponseFieldMapper<ProductCellModel.ThumbnailFile> {
            @Override
            public ProductCellModel.ThumbnailFile map(ResponseReader reader) {
                // Reads entry 0 and then entry 1. A null type name is rejected by the constructor,
                // and a null url is kept.
                return new ProductCellModel.ThumbnailFile(reader.readString(ProductCellModel.ThumbnailFile.$responseFields[0]), reader.readString(ProductCellModel.ThumbnailFile.$responseFields[1]));
            }
        }
    }

    /**
     * Element of the outer images list. It has the same layout as Thumbnail, but its file field is
     * package-private, has no accessor and is of type ImageFile.
     */
    public static class Image {
        /**
         * A required type name and an optional file object, as in Thumbnail.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.emptyList())
        };

        final String __typename;

        /**
         * Nullable; used by equals, hashCode, toString and the marshaller.
         */
        final ProductCellModel.ImageFile file;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects only a null type name.
         */
        public Image(String __typename, ProductCellModel.ImageFile file) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.file = file;
        }

        /**
         * Writes __typename and then the file object, or null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.Image.$responseFields[0], ProductCellModel.Image.this.__typename);
                    writer.writeObject(ProductCellModel.Image.$responseFields[1], (ProductCellModel.Image.this.file != null) ? ProductCellModel.Image.this.file.marshaller() : null);
                }
            };
        }

        /**
         * Printed with the label Image, which matches the class name.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Image{__typename=" + this.__typename + ", file=" + this.file + "}";
            return this.$toString;
        }

        /**
         * Equal when the type names match and the files are both null or equal.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.Image) {
                ProductCellModel.Image that = (ProductCellModel.Image)o;
                return (this.__typename.equals(that.__typename) && ((this.file == null) ? (that.file == null) : this.file.equals(that.file)));
            }
            return false;
        }

        /**
         * Same formula as Thumbnail, with ImageFile's hash in the second step.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.file == null) ? 0 : this.file.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reuses one ImageFileMapper for all images.
         */
        public static final class ImageMapper implements ResponseFieldMapper<ProductCellModel.Image> {
            final ProductCellModel.ImageFile.ImageFileMapper imageFileFieldMapper = new ProductCellModel.ImageFile.ImageFileMapper();

            @Override
            public ProductCellModel.Image map(ResponseReader reader) {
                // Reads the type name, then reads entry 1 as an object mapped by
                // imageFileFieldMapper.
                return new ProductCellModel.Image(reader.readString(ProductCellModel.Image.$responseFields[0]), (ProductCellModel.ImageFile)reader.readObject(ProductCellModel.Image.$responseFields[1], new ResponseReader.ObjectReader<ProductCellModel.ImageFile>() {
                            @Override
                            public ProductCellModel.ImageFile read(ResponseReader reader) {
                                return ProductCellModel.Image.ImageMapper.this.imageFileFieldMapper.map(reader);
                            }
                        }));
            }
        }
    }

    /**
     * Leaf under Image, with the same two fields as ThumbnailFile; url is package-private and has
     * no accessor.
     */
    public static class ImageFile {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        final String __typename;

        /**
         * Nullable url string.
         */
        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects only a null type name.
         */
        public ImageFile(String __typename, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
        }

        /**
         * Writes the type name and url as plain strings.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.ImageFile.$responseFields[0], ProductCellModel.ImageFile.this.__typename);
                    writer.writeString(ProductCellModel.ImageFile.$responseFields[1], ProductCellModel.ImageFile.this.url);
                }
            };
        }

        /**
         * Printed under the label File1, which differs from both the class name and
         * ThumbnailFile's label.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "File1{__typename=" + this.__typename + ", url=" + this.url + "}";
            return this.$toString;
        }

        /**
         * Same comparison as ThumbnailFile, but only against other ImageFile instances, so an
         * ImageFile never equals a ThumbnailFile with the same values.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.ImageFile) {
                ProductCellModel.ImageFile that = (ProductCellModel.ImageFile)o;
                return (this.__typename.equals(that.__typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)));
            }
            return false;
        }

        /**
         * Same formula as ThumbnailFile, so an ImageFile and a ThumbnailFile with equal strings
         * hash the same while staying unequal.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Leaf mapper that reads two strings.
         */
        public static final class ImageFileMapper implements ResponseFieldMapper<ProductCellModel.ImageFile> {
            @Override
            public ProductCellModel.ImageFile map(ResponseReader reader) {
                // The type name is read first and the url second.
                return new ProductCellModel.ImageFile(reader.readString(ProductCellModel.ImageFile.$responseFields[0]), reader.readString(ProductCellModel.ImageFile.$responseFields[1]));
            }
        }
    }

    /**
     * Stock info wrapper. Entry 1 of $responseFields also uses the name "__typename", but it is
     * built with ResponseField.forFragment and carries the type list {"ProductStockInfo"}. It is read through
     * reader.readConditional, which passes a conditionalType to the fragment mapper, rather than as a second
     * string.
     */
    public static class ProductStockInfo {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList(new String[] { "ProductStockInfo" }))
        };

        /**
         * Type name from entry 0, read before the fragment.
         */
        final String __typename;

        /**
         * Holder for the ProductStockInfoModel fragment; private, and reached through fragments().
         */
        private final ProductCellModel.ProductStockInfo.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are required; a missing fragment holder fails here with fragments == null.
         */
        public ProductStockInfo(String __typename, ProductCellModel.ProductStockInfo.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Never null for a constructed object.
         */
        public ProductCellModel.ProductStockInfo.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then lets the fragment holder write into the same writer, so the
         * fragment's fields land beside __typename rather than under a separate key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.ProductStockInfo.$responseFields[0], ProductCellModel.ProductStockInfo.this.__typename);
                    // Relies on fragments being non-null, which the constructor guarantees.
                    ProductCellModel.ProductStockInfo.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Prints the holder through Fragments.toString.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "ProductStockInfo{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        /**
         * Equal when the type names match and the fragment holders are equal.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.ProductStockInfo) {
                ProductCellModel.ProductStockInfo that = (ProductCellModel.ProductStockInfo)o;
                return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Both fields are required, so there are no null tests: h = ((1000003 ^ type name hash) *
         * 1000003) ^ fragments hash.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Holds one Fragments.Mapper, reused for every stock info object it maps.
         */
        public static final class ProductStockInfoMapper implements ResponseFieldMapper<ProductCellModel.ProductStockInfo> {
            final ProductCellModel.ProductStockInfo.Fragments.Mapper fragmentsFieldMapper = new ProductCellModel.ProductStockInfo.Fragments.Mapper();

            @Override
            public ProductCellModel.ProductStockInfo map(ResponseReader reader) {
                // Reads entry 0 as a plain string, then entry 1 through readConditional, whose
                // callback receives a conditionalType and the reader. The callback's result goes
                // to the constructor, which rejects null.
                return new ProductCellModel.ProductStockInfo(reader.readString(ProductCellModel.ProductStockInfo.$responseFields[0]), reader
                        .readConditional(ProductCellModel.ProductStockInfo.$responseFields[1], new ResponseReader.ConditionalTypeReader<ProductCellModel.ProductStockInfo.Fragments>() {
                            @Override
                            public ProductCellModel.ProductStockInfo.Fragments read(String conditionalType, ResponseReader reader) {
                                // Forwards both the reader and the conditionalType to the
                                // fragments mapper.
                                return ProductCellModel.ProductStockInfo.ProductStockInfoMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                            }
                        }));
            }
        }

        /**
         * Wraps the single ProductStockInfoModel fragment, so the parent can marshal, compare and
         * hash it as one value.
         */
        public static class Fragments {
            /**
             * Required, so equals and hashCode call it without a null test.
             */
            final ProductStockInfoModel productStockInfoModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * The null message says "productStockInfo" although the parameter is
             * productStockInfoModel. The message text is all that Utils.checkNotNull is given here.
             */
            public Fragments(ProductStockInfoModel productStockInfoModel) {
                this.productStockInfoModel = Utils.checkNotNull(productStockInfoModel, "productStockInfo == null");
            }

            /**
             * Returns the wrapped fragment model.
             */
            public ProductStockInfoModel productStockInfoModel() {
                return this.productStockInfoModel;
            }

            /**
             * Writes the fragment model's fields directly into the given writer, adding no key of
             * its own.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ProductCellModel.ProductStockInfo.Fragments.this.productStockInfoModel != null)
                            ProductCellModel.ProductStockInfo.Fragments.this.productStockInfoModel.marshaller().marshal(writer);
                    }
                };
            }

            /**
             * Labels the value productStockInfo in the output, not productStockInfoModel.
             */
            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{productStockInfo=" + this.productStockInfoModel + "}";
                return this.$toString;
            }

            /**
             * Delegates entirely to the fragment model's equals.
             */
            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof ProductCellModel.ProductStockInfo.Fragments) {
                    ProductCellModel.ProductStockInfo.Fragments that = (ProductCellModel.ProductStockInfo.Fragments)o;
                    return this.productStockInfoModel.equals(that.productStockInfoModel);
                }
                return false;
            }

            /**
             * With one field, h = 1000003 ^ model hash; for example, a model hash of 5 gives
             * 1000006.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.productStockInfoModel.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Not a ResponseFieldMapper, because its map takes an extra conditionalType; it is
             * called from the readConditional callback.
             */
            public static final class Mapper {
                /**
                 * Created once per Fragments.Mapper and reused.
                 */
                final ProductStockInfoModel.ProductStockInfoModelMapper productStockInfoModelFieldMapper = new ProductStockInfoModel.ProductStockInfoModelMapper();

                /**
                 * conditionalType is accepted but not used. The fragment is always read with
                 * ProductStockInfoModel.ProductStockInfoModelMapper, and its result goes through Utils.checkNotNull again before
                 * construction.
                 */
                public ProductCellModel.ProductStockInfo.Fragments map(ResponseReader reader, String conditionalType) {
                    ProductStockInfoModel productStockInfoModel = this.productStockInfoModelFieldMapper.map(reader);
                    return new ProductCellModel.ProductStockInfo.Fragments(Utils.checkNotNull(productStockInfoModel, "productStockInfo == null"));
                }
            }
        }
    }

    /**
     * Parent product of this variant, with eleven fields. Its mapper reads them into locals and
     * converts the product type string to a ProductType before building the object.
     */
    public static class Product {
        /**
         * The required entries, marked false in the fourth argument, are __typename, id,
         * thumbnails, categories and variants, matching the constructor's five checks. Entry 6 has
         * the response name policy and the field name alcoholPolicy.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                ResponseField.forString("recommendId", "recommendId", null, true, Collections.emptyList()),
                ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
                ResponseField.forString("productType", "productType", null, true, Collections.emptyList()),
                ResponseField.forObject("policy", "alcoholPolicy", null, true, Collections.emptyList()),
                ResponseField.forList("saleTags", "saleTags", null, true, Collections.emptyList()),
                ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
                ResponseField.forList("categories", "categories", null, false, Collections.emptyList()),
                ResponseField.forList("variants", "variants", null, false, Collections.emptyList())
        };

        /**
         * Required type name.
         */
        final String __typename;

        /**
         * Read as CustomType.ID and cast to String; required.
         */
        public final String id;

        public final String name;

        /**
         * Plain nullable string from entry 3.
         */
        public final String recommendId;

        public final Boolean available;

        /**
         * Stored as ProductType. The mapper converts the wire string into it, and the marshaller
         * turns it back with rawValue().
         */
        public final ProductType productType;

        /**
         * Optional alcohol policy wrapper, read under the response name policy.
         */
        final ProductCellModel.AlcoholPolicy policy;

        /**
         * The only optional list here; thumbnails, categories and variants are required.
         */
        public final List<ProductCellModel.SaleTag> saleTags;

        /**
         * Uses ProductThumbnail, a separate type from the outer Thumbnail, whose file is a
         * ProductThumbnailFile.
         */
        public final List<ProductCellModel.ProductThumbnail> thumbnails;

        public final List<ProductCellModel.Category> categories;

        /**
         * Required list of variants, each with a type name and an id.
         */
        public final List<ProductCellModel.Variant> variants;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Checks __typename, id, thumbnails, categories and variants; the other six may be null.
         */
        public Product(String __typename, String id, String name, String recommendId, Boolean available, ProductType productType, ProductCellModel.AlcoholPolicy policy, List<ProductCellModel.SaleTag> saleTags, List<ProductCellModel.ProductThumbnail> thumbnails, List<ProductCellModel.Category> categories, List<ProductCellModel.Variant> variants) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.recommendId = recommendId;
            this.available = available;
            this.productType = productType;
            this.policy = policy;
            this.saleTags = saleTags;
            // An empty list passes; only null is rejected.
            this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
            this.categories = Utils.checkNotNull(categories, "categories == null");
            this.variants = Utils.checkNotNull(variants, "variants == null");
        }

        public Boolean available() {
            return this.available;
        }

        public List<ProductCellModel.Category> categories() {
            return this.categories;
        }

        public String id() {
            return this.id;
        }

        public String name() {
            return this.name;
        }

        public ProductCellModel.AlcoholPolicy policy() {
            return this.policy;
        }

        public ProductType productType() {
            return this.productType;
        }

        public String recommendId() {
            return this.recommendId;
        }

        public List<ProductCellModel.SaleTag> saleTags() {
            return this.saleTags;
        }

        public List<ProductCellModel.ProductThumbnail> thumbnails() {
            return this.thumbnails;
        }

        public List<ProductCellModel.Variant> variants() {
            return this.variants;
        }

        /**
         * Writes the eleven entries in index order. It converts productType back to a string and
         * delegates nested objects and list elements to their own marshallers.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.Product.$responseFields[0], ProductCellModel.Product.this.__typename);
                    // Entries 1 and 2 are custom-type fields, so they are cast and written with
                    // writeCustom.
                    writer.writeCustom((ResponseField.CustomTypeField)ProductCellModel.Product.$responseFields[1], ProductCellModel.Product.this.id);
                    writer.writeCustom((ResponseField.CustomTypeField)ProductCellModel.Product.$responseFields[2], ProductCellModel.Product.this.name);
                    // recommendId is written as a plain string.
                    writer.writeString(ProductCellModel.Product.$responseFields[3], ProductCellModel.Product.this.recommendId);
                    writer.writeBoolean(ProductCellModel.Product.$responseFields[4], ProductCellModel.Product.this.available);
                    // A null productType stays null; otherwise rawValue() supplies the string for
                    // entry 5.
                    writer.writeString(ProductCellModel.Product.$responseFields[5], (ProductCellModel.Product.this.productType != null) ? ProductCellModel.Product.this.productType.rawValue() : null);
                    // policy may be null, in which case a null marshaller is passed.
                    writer.writeObject(ProductCellModel.Product.$responseFields[6], (ProductCellModel.Product.this.policy != null) ? ProductCellModel.Product.this.policy.marshaller() : null);
                    // saleTags may be null and is handed to writeList unchanged; each element
                    // writes its type name and then its fragment.
                    writer.writeList(ProductCellModel.Product.$responseFields[7], ProductCellModel.Product.this.saleTags, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (ProductCellModel.SaleTag $item : (List<ProductCellModel.SaleTag>) items)
                                listItemWriter.writeObject($item.marshaller());
                        }
                    });
                    // Each ProductThumbnail is written as a nested object together with its
                    // optional file.
                    writer.writeList(ProductCellModel.Product.$responseFields[8], ProductCellModel.Product.this.thumbnails, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (ProductCellModel.ProductThumbnail $item : (List<ProductCellModel.ProductThumbnail>) items)
                                listItemWriter.writeObject($item.marshaller());
                        }
                    });
                    // Categories are written in list order, each with its type name and id.
                    writer.writeList(ProductCellModel.Product.$responseFields[9], ProductCellModel.Product.this.categories, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (ProductCellModel.Category $item : (List<ProductCellModel.Category>) items)
                                listItemWriter.writeObject($item.marshaller());
                        }
                    });
                    // Variants are written the same way, each with __typename and a custom-type
                    // id.
                    writer.writeList(ProductCellModel.Product.$responseFields[10], ProductCellModel.Product.this.variants, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (ProductCellModel.Variant $item : (List<ProductCellModel.Variant>) items)
                                listItemWriter.writeObject($item.marshaller());
                        }
                    });
                }
            };
        }

        /**
         * Prints productType through its toString rather than rawValue(), and policy through
         * AlcoholPolicy.toString.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Product{__typename=" + this.__typename + ", id=" + this.id + ", name=" + this.name + ", recommendId=" + this.recommendId + ", available=" + this.available + ", productType=" + this.productType + ", policy=" + this.policy + ", saleTags=" + this.saleTags + ", thumbnails=" + this.thumbnails + ", categories=" + this.categories + ", variants=" + this.variants + "}";
            return this.$toString;
        }

        /**
         * Compares all eleven fields; policy, saleTags and the other optional fields use the null
         * ternary.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.Product) {
                ProductCellModel.Product that = (ProductCellModel.Product)o;
                return (this.__typename.equals(that.__typename) && this.id.equals(that.id) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.recommendId == null) ? (that.recommendId == null) : this.recommendId.equals(that.recommendId)) && ((this.available == null) ? (that.available == null) : this.available.equals(that.available)) && ((this.productType == null) ? (that.productType == null) : this.productType.equals(that.productType)) && ((this.policy == null) ? (that.policy == null) : this.policy.equals(that.policy)) && ((this.saleTags == null) ? (that.saleTags == null) : this.saleTags.equals(that.saleTags)) && this.thumbnails.equals(that.thumbnails) && this.categories.equals(that.categories) && this.variants.equals(that.variants));
            }
            return false;
        }

        /**
         * Same multiply-and-XOR scheme over the eleven fields in declaration order, with 0 for
         * each null optional field.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (this.name == null) ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= (this.recommendId == null) ? 0 : this.recommendId.hashCode();
                h *= 1000003;
                h ^= (this.available == null) ? 0 : this.available.hashCode();
                h *= 1000003;
                h ^= (this.productType == null) ? 0 : this.productType.hashCode();
                h *= 1000003;
                h ^= (this.policy == null) ? 0 : this.policy.hashCode();
                h *= 1000003;
                h ^= (this.saleTags == null) ? 0 : this.saleTags.hashCode();
                h *= 1000003;
                h ^= this.thumbnails.hashCode();
                h *= 1000003;
                h ^= this.categories.hashCode();
                h *= 1000003;
                h ^= this.variants.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Holds five child mappers, one for the policy object and one for each list's element
         * type, all reused across products.
         */
        public static final class ProductMapper implements ResponseFieldMapper<ProductCellModel.Product> {
            final ProductCellModel.AlcoholPolicy.AlcoholPolicyMapper policyFieldMapper = new ProductCellModel.AlcoholPolicy.AlcoholPolicyMapper();

            final ProductCellModel.SaleTag.SaleTagMapper saleTagFieldMapper = new ProductCellModel.SaleTag.SaleTagMapper();

            final ProductCellModel.ProductThumbnail.ProductThumbnailMapper productThumbnailFieldMapper = new ProductCellModel.ProductThumbnail.ProductThumbnailMapper();

            final ProductCellModel.Category.CategoryMapper categoryFieldMapper = new ProductCellModel.Category.CategoryMapper();

            final ProductCellModel.Variant.VariantMapper variantFieldMapper = new ProductCellModel.Variant.VariantMapper();

            /**
             * Reads each field into a local first and calls the constructor once at the end. The
             * constructor's Utils.checkNotNull calls check the required ones.
             */
            @Override
            public ProductCellModel.Product map(ResponseReader reader) {
                // A null type name is passed on here and rejected later by the constructor.
                String __typename = reader.readString(ProductCellModel.Product.$responseFields[0]);
                // All eleven reads finish before the constructor's checks run, so a null id is
                // reported only after the lists have been read.
                String id = (String)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.Product.$responseFields[1]);
                String name = (String)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.Product.$responseFields[2]);
                String recommendId = reader.readString(ProductCellModel.Product.$responseFields[3]);
                Boolean available = reader.readBoolean(ProductCellModel.Product.$responseFields[4]);
                // productType arrives as a raw string.
                String productTypeStr = reader.readString(ProductCellModel.Product.$responseFields[5]);
                // A null string stays null; otherwise ProductType.safeValueOf converts it, and the
                // marshaller reverses this with rawValue().
                ProductType productType = (productTypeStr != null) ? ProductType.safeValueOf(productTypeStr) : null;
                // The policy object is mapped by policyFieldMapper.
                ProductCellModel.AlcoholPolicy policy = reader.readObject(ProductCellModel.Product.$responseFields[6], new ResponseReader.ObjectReader<ProductCellModel.AlcoholPolicy>() {
                    @Override
                    public ProductCellModel.AlcoholPolicy read(ResponseReader reader) {
                        return ProductCellModel.Product.ProductMapper.this.policyFieldMapper.map(reader);
                    }
                });
                // readList results go into raw List locals, which fit the typed constructor
                // parameters through an unchecked conversion.
                List saleTags = reader.readList(ProductCellModel.Product.$responseFields[7], new ResponseReader.ListReader<ProductCellModel.SaleTag>() {
                    @Override
                    public ProductCellModel.SaleTag read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<ProductCellModel.SaleTag>() {
                            @Override
                            public ProductCellModel.SaleTag read(ResponseReader reader) {
                                return ProductCellModel.Product.ProductMapper.this.saleTagFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Product thumbnails use productThumbnailFieldMapper, not the outer
                // ThumbnailMapper.
                List thumbnails = reader.readList(ProductCellModel.Product.$responseFields[8], new ResponseReader.ListReader<ProductCellModel.ProductThumbnail>() {
                    @Override
                    public ProductCellModel.ProductThumbnail read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<ProductCellModel.ProductThumbnail>() {
                            @Override
                            public ProductCellModel.ProductThumbnail read(ResponseReader reader) {
                                return ProductCellModel.Product.ProductMapper.this.productThumbnailFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Categories are mapped one element at a time by categoryFieldMapper.
                List categories = reader.readList(ProductCellModel.Product.$responseFields[9], new ResponseReader.ListReader<ProductCellModel.Category>() {
                    @Override
                    public ProductCellModel.Category read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<ProductCellModel.Category>() {
                            @Override
                            public ProductCellModel.Category read(ResponseReader reader) {
                                return ProductCellModel.Product.ProductMapper.this.categoryFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Variants are mapped one element at a time by variantFieldMapper.
                List variants = reader.readList(ProductCellModel.Product.$responseFields[10], new ResponseReader.ListReader<ProductCellModel.Variant>() {
                    @Override
                    public ProductCellModel.Variant read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<ProductCellModel.Variant>() {
                            @Override
                            public ProductCellModel.Variant read(ResponseReader reader) {
                                return ProductCellModel.Product.ProductMapper.this.variantFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // All the locals reach the constructor in parameter order.
                return new ProductCellModel.Product(__typename, id, name, recommendId, available, productType, policy, saleTags, thumbnails, categories, variants);
            }
        }
    }

    /**
     * Element of the outer promotionalProducts list: a type name plus a fragment holder wrapping a
     * PromotionalProductModel.
     */
    public static class PromotionalProduct {
        /**
         * Entry 1 is a fragment entry with the type list PromotionalProduct, read through
         * readConditional as in ProductStockInfo.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList(new String[] { "PromotionalProduct" }))
        };

        /**
         * Required type name.
         */
        final String __typename;

        /**
         * Required holder; private, and reached through fragments().
         */
        private final ProductCellModel.PromotionalProduct.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are checked; a null holder fails with fragments == null.
         */
        public PromotionalProduct(String __typename, ProductCellModel.PromotionalProduct.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ProductCellModel.PromotionalProduct.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the fragment's fields into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.PromotionalProduct.$responseFields[0], ProductCellModel.PromotionalProduct.this.__typename);
                    ProductCellModel.PromotionalProduct.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Printed as PromotionalProduct{...} with the holder's own text.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "PromotionalProduct{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        /**
         * Equal when the type names and the holders match.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.PromotionalProduct) {
                ProductCellModel.PromotionalProduct that = (ProductCellModel.PromotionalProduct)o;
                return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * h = ((1000003 ^ type name hash) * 1000003) ^ fragments hash, with int wraparound.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reuses one Fragments.Mapper for every element in the list.
         */
        public static final class PromotionalProductMapper implements ResponseFieldMapper<ProductCellModel.PromotionalProduct> {
            final ProductCellModel.PromotionalProduct.Fragments.Mapper fragmentsFieldMapper = new ProductCellModel.PromotionalProduct.Fragments.Mapper();

            @Override
            public ProductCellModel.PromotionalProduct map(ResponseReader reader) {
                // Reads the type name, then the fragment through readConditional; the constructor
                // rejects a null result.
                return new ProductCellModel.PromotionalProduct(reader.readString(ProductCellModel.PromotionalProduct.$responseFields[0]), reader
                        .readConditional(ProductCellModel.PromotionalProduct.$responseFields[1], new ResponseReader.ConditionalTypeReader<ProductCellModel.PromotionalProduct.Fragments>() {
                            @Override
                            public ProductCellModel.PromotionalProduct.Fragments read(String conditionalType, ResponseReader reader) {
                                // Forwards conditionalType to the fragment mapper along with the
                                // reader.
                                return ProductCellModel.PromotionalProduct.PromotionalProductMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                            }
                        }));
            }
        }

        /**
         * Wraps the single PromotionalProductModel fragment; unlike the stock info holder, its
         * field is public.
         */
        public static class Fragments {
            /**
             * Required and public.
             */
            public final PromotionalProductModel promotionalProductModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects a null model with the message promotionalProductModel == null.
             */
            public Fragments(PromotionalProductModel promotionalProductModel) {
                this.promotionalProductModel = Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null");
            }

            public PromotionalProductModel promotionalProductModel() {
                return this.promotionalProductModel;
            }

            /**
             * Writes the model's fields into the given writer, without a key of its own.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ProductCellModel.PromotionalProduct.Fragments.this.promotionalProductModel != null)
                            ProductCellModel.PromotionalProduct.Fragments.this.promotionalProductModel.marshaller().marshal(writer);
                    }
                };
            }

            /**
             * The label matches the field name, promotionalProductModel.
             */
            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{promotionalProductModel=" + this.promotionalProductModel + "}";
                return this.$toString;
            }

            /**
             * Delegates to the model's equals.
             */
            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof ProductCellModel.PromotionalProduct.Fragments) {
                    ProductCellModel.PromotionalProduct.Fragments that = (ProductCellModel.PromotionalProduct.Fragments)o;
                    return this.promotionalProductModel.equals(that.promotionalProductModel);
                }
                return false;
            }

            /**
             * h = 1000003 ^ model hash.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.promotionalProductModel.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Called from the readConditional callback with the reader and the conditionalType.
             */
            public static final class Mapper {
                /**
                 * Created once per mapper and reused.
                 */
                final PromotionalProductModel.PromotionalProductModelMapper promotionalProductModelFieldMapper = new PromotionalProductModel.PromotionalProductModelMapper();

                /**
                 * conditionalType is not used. The fragment is always built with
                 * PromotionalProductModel.PromotionalProductModelMapper.
                 */
                public ProductCellModel.PromotionalProduct.Fragments map(ResponseReader reader, String conditionalType) {
                    PromotionalProductModel promotionalProductModel = this.promotionalProductModelFieldMapper.map(reader);
                    return new ProductCellModel.PromotionalProduct.Fragments(Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null"));
                }
            }
        }
    }

    /**
     * Object under Product's policy entry: a type name plus a fragment holder wrapping a
     * PolicyModel.
     */
    public static class AlcoholPolicy {
        /**
         * Fragment entry with the type list AlcoholPolicy, read through readConditional.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList(new String[] { "AlcoholPolicy" }))
        };

        /**
         * Required type name.
         */
        final String __typename;

        /**
         * Required holder; private, with an accessor.
         */
        private final ProductCellModel.AlcoholPolicy.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are required.
         */
        public AlcoholPolicy(String __typename, ProductCellModel.AlcoholPolicy.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ProductCellModel.AlcoholPolicy.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the PolicyModel's fields at the same level.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.AlcoholPolicy.$responseFields[0], ProductCellModel.AlcoholPolicy.this.__typename);
                    ProductCellModel.AlcoholPolicy.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Printed with the label Policy rather than AlcoholPolicy.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Policy{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        /**
         * Equal when the type names and the holders match.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.AlcoholPolicy) {
                ProductCellModel.AlcoholPolicy that = (ProductCellModel.AlcoholPolicy)o;
                return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Same two-field hash as the other fragment wrappers.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Holds one Fragments.Mapper, reused across products.
         */
        public static final class AlcoholPolicyMapper implements ResponseFieldMapper<ProductCellModel.AlcoholPolicy> {
            final ProductCellModel.AlcoholPolicy.Fragments.Mapper fragmentsFieldMapper = new ProductCellModel.AlcoholPolicy.Fragments.Mapper();

            @Override
            public ProductCellModel.AlcoholPolicy map(ResponseReader reader) {
                // Reads the type name, then the fragment through readConditional; the constructor
                // rejects a null holder.
                return new ProductCellModel.AlcoholPolicy(reader.readString(ProductCellModel.AlcoholPolicy.$responseFields[0]), reader
                        .readConditional(ProductCellModel.AlcoholPolicy.$responseFields[1], new ResponseReader.ConditionalTypeReader<ProductCellModel.AlcoholPolicy.Fragments>() {
                            @Override
                            public ProductCellModel.AlcoholPolicy.Fragments read(String conditionalType, ResponseReader reader) {
                                return ProductCellModel.AlcoholPolicy.AlcoholPolicyMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                            }
                        }));
            }
        }

        /**
         * Wraps one PolicyModel.
         */
        public static class Fragments {
            /**
             * Package-private and required.
             */
            final PolicyModel policyModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects null with the message policyModel == null.
             */
            public Fragments(PolicyModel policyModel) {
                this.policyModel = Utils.checkNotNull(policyModel, "policyModel == null");
            }

            public PolicyModel policyModel() {
                return this.policyModel;
            }

            /**
             * Writes the PolicyModel's fields into the caller's writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ProductCellModel.AlcoholPolicy.Fragments.this.policyModel != null)
                            ProductCellModel.AlcoholPolicy.Fragments.this.policyModel.marshaller().marshal(writer);
                    }
                };
            }

            /**
             * The label policyModel matches the field.
             */
            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{policyModel=" + this.policyModel + "}";
                return this.$toString;
            }

            /**
             * Delegates to PolicyModel.equals.
             */
            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof ProductCellModel.AlcoholPolicy.Fragments) {
                    ProductCellModel.AlcoholPolicy.Fragments that = (ProductCellModel.AlcoholPolicy.Fragments)o;
                    return this.policyModel.equals(that.policyModel);
                }
                return false;
            }

            /**
             * h = 1000003 ^ policyModel hash.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.policyModel.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Takes the reader and the conditionalType from the readConditional callback.
             */
            public static final class Mapper {
                /**
                 * A PolicyModel.PolicyMapper, created once and reused.
                 */
                final PolicyModel.PolicyMapper policyModelFieldMapper = new PolicyModel.PolicyMapper();

                /**
                 * conditionalType is not used, and PolicyModel.PolicyMapper always reads the fragment.
                 */
                public ProductCellModel.AlcoholPolicy.Fragments map(ResponseReader reader, String conditionalType) {
                    PolicyModel policyModel = this.policyModelFieldMapper.map(reader);
                    return new ProductCellModel.AlcoholPolicy.Fragments(Utils.checkNotNull(policyModel, "policyModel == null"));
                }
            }
        }
    }

    /**
     * Element of Product's optional saleTags list: a type name plus a holder wrapping a
     * SaleTagModel.
     */
    public static class SaleTag {
        /**
         * Fragment entry with the type list SaleTag, read through readConditional.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList(new String[] { "SaleTag" }))
        };

        /**
         * Required type name.
         */
        final String __typename;

        /**
         * Required holder; private, with an accessor.
         */
        private final ProductCellModel.SaleTag.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are required; a null holder fails with fragments == null.
         */
        public SaleTag(String __typename, ProductCellModel.SaleTag.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ProductCellModel.SaleTag.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the SaleTagModel's fields into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.SaleTag.$responseFields[0], ProductCellModel.SaleTag.this.__typename);
                    ProductCellModel.SaleTag.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Printed with the label SaleTag.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "SaleTag{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        /**
         * Equal when the type names and the holders match.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.SaleTag) {
                ProductCellModel.SaleTag that = (ProductCellModel.SaleTag)o;
                return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * h = ((1000003 ^ type name hash) * 1000003) ^ fragments hash.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Holds one Fragments.Mapper, reused for every sale tag.
         */
        public static final class SaleTagMapper implements ResponseFieldMapper<ProductCellModel.SaleTag> {
            final ProductCellModel.SaleTag.Fragments.Mapper fragmentsFieldMapper = new ProductCellModel.SaleTag.Fragments.Mapper();

            @Override
            public ProductCellModel.SaleTag map(ResponseReader reader) {
                // Reads the type name, then the fragment through readConditional; the constructor
                // rejects a null result.
                return new ProductCellModel.SaleTag(reader.readString(ProductCellModel.SaleTag.$responseFields[0]), reader
                        .readConditional(ProductCellModel.SaleTag.$responseFields[1], new ResponseReader.ConditionalTypeReader<ProductCellModel.SaleTag.Fragments>() {
                            @Override
                            public ProductCellModel.SaleTag.Fragments read(String conditionalType, ResponseReader reader) {
                                return ProductCellModel.SaleTag.SaleTagMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                            }
                        }));
            }
        }

        /**
         * Wraps one SaleTagModel in a public field.
         */
        public static class Fragments {
            public final SaleTagModel saleTagModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects null with the message saleTagModel == null.
             */
            public Fragments(SaleTagModel saleTagModel) {
                this.saleTagModel = Utils.checkNotNull(saleTagModel, "saleTagModel == null");
            }

            public SaleTagModel saleTagModel() {
                return this.saleTagModel;
            }

            /**
             * Writes the model's fields into the caller's writer without a key.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ProductCellModel.SaleTag.Fragments.this.saleTagModel != null)
                            ProductCellModel.SaleTag.Fragments.this.saleTagModel.marshaller().marshal(writer);
                    }
                };
            }

            /**
             * The label matches the field name, saleTagModel.
             */
            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{saleTagModel=" + this.saleTagModel + "}";
                return this.$toString;
            }

            /**
             * Delegates to SaleTagModel.equals.
             */
            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof ProductCellModel.SaleTag.Fragments) {
                    ProductCellModel.SaleTag.Fragments that = (ProductCellModel.SaleTag.Fragments)o;
                    return this.saleTagModel.equals(that.saleTagModel);
                }
                return false;
            }

            /**
             * h = 1000003 ^ saleTagModel hash.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.saleTagModel.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Called from the readConditional callback with the reader and the conditionalType.
             */
            public static final class Mapper {
                /**
                 * Created once per mapper and reused.
                 */
                final SaleTagModel.SaleTagMapper saleTagModelFieldMapper = new SaleTagModel.SaleTagMapper();

                /**
                 * conditionalType is not used. A null result goes through Utils.checkNotNull before
                 * construction.
                 */
                public ProductCellModel.SaleTag.Fragments map(ResponseReader reader, String conditionalType) {
                    SaleTagModel saleTagModel = this.saleTagModelFieldMapper.map(reader);
                    return new ProductCellModel.SaleTag.Fragments(Utils.checkNotNull(saleTagModel, "saleTagModel == null"));
                }
            }
        }
    }

    /**
     * Element of Product's variants list, holding only a required type name and a required
     * custom-type id.
     */
    public static class Variant {
        /**
         * Both entries are marked required.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final String __typename;

        /**
         * Package-private with no accessor; read from a CustomType.ID entry and cast to String.
         */
        final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are checked; a null id fails with id == null.
         */
        public Variant(String __typename, String id) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        /**
         * Writes __typename as a string and the id through writeCustom.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.Variant.$responseFields[0], ProductCellModel.Variant.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField)ProductCellModel.Variant.$responseFields[1], ProductCellModel.Variant.this.id);
                }
            };
        }

        /**
         * Printed as Variant{__typename=..., id=...}.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Variant{__typename=" + this.__typename + ", id=" + this.id + "}";
            return this.$toString;
        }

        /**
         * There are no nullable fields, so both comparisons call equals directly.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.Variant) {
                ProductCellModel.Variant that = (ProductCellModel.Variant)o;
                return (this.__typename.equals(that.__typename) && this.id.equals(that.id));
            }
            return false;
        }

        /**
         * h = ((1000003 ^ type name hash) * 1000003) ^ id hash, wrapped to int.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Leaf mapper that reads two entries.
         */
        public static final class VariantMapper implements ResponseFieldMapper<ProductCellModel.Variant> {
            @Override
            public ProductCellModel.Variant map(ResponseReader reader) {
                // The id arrives through the ResponseField.forCustomType entry and is cast to String.
                return new ProductCellModel.Variant(reader.readString(ProductCellModel.Variant.$responseFields[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.Variant.$responseFields[1]));
            }
        }
    }

    /**
     * Element of Product's categories list, with the same two required fields as Variant, but here
     * id is public and has an accessor.
     */
    public static class Category {
        /**
         * Required type name and custom-type id.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final String __typename;

        /**
         * Public, and never null after construction.
         */
        public final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are checked.
         */
        public Category(String __typename, String id) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public String id() {
            return this.id;
        }

        /**
         * Writes the two entries in order; entry 1 needs the CustomTypeField cast for writeCustom.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.Category.$responseFields[0], ProductCellModel.Category.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField)ProductCellModel.Category.$responseFields[1], ProductCellModel.Category.this.id);
                }
            };
        }

        /**
         * Printed as Category{...}.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Category{__typename=" + this.__typename + ", id=" + this.id + "}";
            return this.$toString;
        }

        /**
         * A Category never equals a Variant with the same values, because each class tests
         * instanceof against itself.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.Category) {
                ProductCellModel.Category that = (ProductCellModel.Category)o;
                return (this.__typename.equals(that.__typename) && this.id.equals(that.id));
            }
            return false;
        }

        /**
         * Same formula as Variant, so equal values give equal hashes across the two types.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Leaf mapper with no child mappers.
         */
        public static final class CategoryMapper implements ResponseFieldMapper<ProductCellModel.Category> {
            @Override
            public ProductCellModel.Category map(ResponseReader reader) {
                // Reads the type name, then the id through readCustomType with a cast to String.
                return new ProductCellModel.Category(reader.readString(ProductCellModel.Category.$responseFields[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)ProductCellModel.Category.$responseFields[1]));
            }
        }
    }

    /**
     * Element of Product's thumbnails list; it mirrors the outer Thumbnail but holds a
     * ProductThumbnailFile.
     */
    public static class ProductThumbnail {
        /**
         * Required type name and optional file object.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.emptyList())
        };

        final String __typename;

        /**
         * Public and nullable.
         */
        public final ProductCellModel.ProductThumbnailFile file;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only the type name is checked.
         */
        public ProductThumbnail(String __typename, ProductCellModel.ProductThumbnailFile file) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.file = file;
        }

        public ProductCellModel.ProductThumbnailFile file() {
            return this.file;
        }

        /**
         * Writes the type name, then the file's marshaller or null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.ProductThumbnail.$responseFields[0], ProductCellModel.ProductThumbnail.this.__typename);
                    writer.writeObject(ProductCellModel.ProductThumbnail.$responseFields[1], (ProductCellModel.ProductThumbnail.this.file != null) ? ProductCellModel.ProductThumbnail.this.file.marshaller() : null);
                }
            };
        }

        /**
         * Printed under the label Thumbnail1.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Thumbnail1{__typename=" + this.__typename + ", file=" + this.file + "}";
            return this.$toString;
        }

        /**
         * Compares only against other ProductThumbnail objects, so it never equals an outer
         * Thumbnail.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.ProductThumbnail) {
                ProductCellModel.ProductThumbnail that = (ProductCellModel.ProductThumbnail)o;
                return (this.__typename.equals(that.__typename) && ((this.file == null) ? (that.file == null) : this.file.equals(that.file)));
            }
            return false;
        }

        /**
         * Same formula as Thumbnail; a null file contributes 0.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.file == null) ? 0 : this.file.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reuses one ProductThumbnailFileMapper.
         */
        public static final class ProductThumbnailMapper implements ResponseFieldMapper<ProductCellModel.ProductThumbnail> {
            final ProductCellModel.ProductThumbnailFile.ProductThumbnailFileMapper productThumbnailFileFieldMapper = new ProductCellModel.ProductThumbnailFile.ProductThumbnailFileMapper();

            @Override
            public ProductCellModel.ProductThumbnail map(ResponseReader reader) {
                // Reads the type name, then the nested file object.
                return new ProductCellModel.ProductThumbnail(reader.readString(ProductCellModel.ProductThumbnail.$responseFields[0]), (ProductCellModel.ProductThumbnailFile)reader.readObject(ProductCellModel.ProductThumbnail.$responseFields[1], new ResponseReader.ObjectReader<ProductCellModel.ProductThumbnailFile>() {
                            @Override
                            public ProductCellModel.ProductThumbnailFile read(ResponseReader reader) {
                                return ProductCellModel.ProductThumbnail.ProductThumbnailMapper.this.productThumbnailFileFieldMapper.map(reader);
                            }
                        }));
            }
        }
    }

    /**
     * Leaf under ProductThumbnail: a required type name and an optional url, both plain strings.
     */
    public static class ProductThumbnailFile {
        /**
         * Two forString entries, so there are no casts when reading or writing.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        final String __typename;

        /**
         * Public, nullable url.
         */
        public final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects only a null type name.
         */
        public ProductThumbnailFile(String __typename, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return this.url;
        }

        /**
         * Writes both strings in table order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductCellModel.ProductThumbnailFile.$responseFields[0], ProductCellModel.ProductThumbnailFile.this.__typename);
                    writer.writeString(ProductCellModel.ProductThumbnailFile.$responseFields[1], ProductCellModel.ProductThumbnailFile.this.url);
                }
            };
        }

        /**
         * Printed under the label File2.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "File2{__typename=" + this.__typename + ", url=" + this.url + "}";
            return this.$toString;
        }

        /**
         * Compares type name and url; a null url matches only another null.
         */
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.ProductThumbnailFile) {
                ProductCellModel.ProductThumbnailFile that = (ProductCellModel.ProductThumbnailFile)o;
                return (this.__typename.equals(that.__typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)));
            }
            return false;
        }

        /**
         * Same formula as the other file classes, with 0 for a null url.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Leaf mapper with no child mappers.
         */
        public static final class ProductThumbnailFileMapper implements ResponseFieldMapper<ProductCellModel.ProductThumbnailFile> {
            @Override
            public ProductCellModel.ProductThumbnailFile map(ResponseReader reader) {
                // Reads entry 0 and then entry 1.
                return new ProductCellModel.ProductThumbnailFile(reader.readString(ProductCellModel.ProductThumbnailFile.$responseFields[0]), reader.readString(ProductCellModel.ProductThumbnailFile.$responseFields[1]));
            }
        }
    }
}
