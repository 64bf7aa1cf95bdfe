/*
 * Turns one CheckoutLineItem object from a GraphQL response into an immutable tree of Java
 * objects, and can write that tree back out. LineItemModelMapper reads the top-level fields and
 * passes the nested productVariant to ProductVariantMapper. That mapper calls the mappers for
 * thumbnails, stock info and product, and each of those descends further, so reading follows the
 * object nesting depth first. Each model type except the fragment holder has a static FIELDS
 * array, and its mapper and marshaller both address that array by index. Each model type builds
 * its hash code and string form once, on first use, and caches them.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Model for a LineItem, based on CheckoutLineItem.
 * Nested objects: ProductVariant, Thumbnail, File, Thumbnail1, File1, Product, SaleTag, Category, Brand, Variant, ProductStockInfo and its fragments.
 */
public class LineItemModel {

    /**
     * Lists the four top-level response fields in the order map and marshal use them. Both refer
     * to entries by index 0 to 3, so inserting or reordering an entry silently changes which value
     * each read and write handles. In each factory call, the first argument is the response key,
     * the second is the schema field name, and the boolean marks the field optional. Only
     * productVariant is optional, which matches the constructor's null checks on the other three.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("variantId", "variantId", null, false, Collections.emptyList()),
        ResponseField.forCustomType("quantity", "quantity", null, false, CustomType.LONG, Collections.emptyList()),
        ResponseField.forObject("productVariant", "productVariant", null, true, Collections.emptyList())
    };
    /**
     * The only type name this selection applies to is CheckoutLineItem. The list is wrapped as
     * unmodifiable, so callers cannot change this shared static instance.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
        "CheckoutLineItem"));

    final String typename;
    /**
     * Read as a plain string by the mapper. The variant's own id, by contrast, goes through the ID
     * custom scalar.
     */
    final String variantId;
    /**
     * Comes from the LONG custom scalar. The mapper casts whatever the adapter produces to Long,
     * so an adapter that returns another type fails with ClassCastException while reading.
     */
    final Long quantity;
    /**
     * Null when the response has no variant. equals, hashCode and the marshaller each check for
     * null before using it, and toString prints it as null.
     */
    final LineItemModel.ProductVariant productVariant;
    /**
     * String form, built lazily; null means it has not been built yet. transient keeps it out of
     * Java serialization, and volatile lets other threads see a value that one thread stored.
     */
    private transient volatile String cachedToString;
    /**
     * Holds a meaningful value only after hashCodeComputed is true. A separate flag is needed
     * because zero is a legal hash and cannot mark the not-yet-computed state.
     */
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Throws NullPointerException, with a message naming the field, when typename, variantId or
     * quantity is null. That is why equals and hashCode can dereference those three without
     * checks. productVariant is stored as given and may be null. Every data field is final, so
     * nothing reassigns them after construction.
     */
    public LineItemModel(String typename, String variantId, Long quantity, LineItemModel.ProductVariant productVariant) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.variantId = Utils.checkNotNull(variantId, "variantId == null");
        this.quantity = Utils.checkNotNull(quantity, "quantity == null");
        this.productVariant = productVariant;
    }

    public ProductVariant getProductVariant() {
        return productVariant;
    }

    public Long getQuantity() {
        return quantity;
    }

    public String getVariantId() {
        return variantId;
    }

    /**
     * Returns a callback rather than writing at once, so nothing is written until a ResponseWriter
     * calls marshal. Values are written in FIELDS order. The nested variant is written through its
     * own marshaller, which recurses down the whole tree, or as null when it is absent.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(LineItemModel.FIELDS[0], LineItemModel.this.typename);
                writer.writeString(LineItemModel.FIELDS[1], LineItemModel.this.variantId);
                // writeCustom needs a CustomTypeField. The cast holds only because FIELDS[2] was
                // built with forCustomType; building it with another factory would make this line
                // throw ClassCastException at write time.
                writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.FIELDS[2], LineItemModel.this.quantity);
                writer.writeObject(LineItemModel.FIELDS[3], LineItemModel.this.productVariant != null ? LineItemModel.this.productVariant.marshaller() : null);
            }
        };
    }

    /**
     * Compares all four fields. Required fields are compared directly because the constructor
     * guarantees they are non-null. The optional variant matches when both sides are null or both
     * are equal. The cached hash and string do not take part.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LineItemModel)) {
            return false;
        } else {
            LineItemModel that = (LineItemModel) o;
            return this.typename.equals(that.typename)
                && this.variantId.equals(that.variantId)
                && this.quantity.equals(that.quantity)
                && (this.productVariant == null
                ? that.productVariant == null : this.productVariant.equals(that.productVariant));
        }
    }

    /**
     * Computed on first call, then served from the cache. Starting at 1, each field is folded in
     * by multiplying by 1000003 and then XOR-ing the field's hash, with int overflow wrapping. A
     * null variant contributes 0, which keeps the hash consistent with equals. Example: after the
     * first multiplication h is 1000003, and a typename whose hash is 65 gives 1000003 ^ 65 =
     * 999938 before the next multiplication.
     */
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.variantId.hashCode();
            h *= 1000003;
            h ^= this.quantity.hashCode();
            h *= 1000003;
            h ^= this.productVariant == null ? 0 : this.productVariant.hashCode();
            // The hash is stored before the flag is set. Both fields are volatile, so a thread
            // that reads the flag as true also sees the stored hash.
            this.cachedHashCode = h;
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    /**
     * Built on first call and cached, so the text reflects the field contents at that moment.
     * Nested objects are rendered through their own cached toString, and a null variant appears as
     * null.
     */
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "LineItemModel{__typename=" + this.typename + ", variantId=" + this.variantId + ", quantity=" + this.quantity + ", productVariant=" + this.productVariant + "}";
        }

        return this.cachedToString;
    }

    /**
     * Nested object read from the line item's productVariant field. It carries pricing,
     * availability, thumbnails, stock info and an optional product. Four of its eleven fields are
     * required.
     */
    public static class ProductVariant {

        /**
         * Non-null fields here (__typename, id, thumbnails, productStockInfo) match the Utils.checkNotNull
         * checks in the constructor; the rest may arrive absent and stay null.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forString("sku", "sku", null, true, Collections.emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
            ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
            ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.emptyList()),
            ResponseField.forObject("product", "product", null, true, Collections.emptyList())
        };

        final String typename;
        final String id;
        final String sku;
        final String name;
        final Boolean available;
        final String displayPackaging;
        /**
         * Filled from the response key serverActualPrice, which FIELDS[6] maps to the schema field
         * actualPrice. The Java name follows the response key, not the schema name.
         */
        final Long serverActualPrice;
        final Long originPrice;
        /**
         * Required list; it may be empty but not null. Its elements are Thumbnail, not Thumbnail1,
         * so they never compare equal to a Product's thumbnails, even with identical data.
         */
        final List<LineItemModel.Thumbnail> thumbnails;
        /**
         * Required, so every ProductVariant carries stock info. The marshaller relies on this when
         * it writes the field without a null guard.
         */
        final LineItemModel.ProductStockInfo productStockInfo;
        final LineItemModel.Product product;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;


        /**
         * The parameter order matches FIELDS, and ProductVariantMapper passes its values
         * positionally. Reordering parameters therefore has to be mirrored in the mapper, or
         * values would land in the wrong fields.
         */
        public ProductVariant(String typename, String id, String sku, String name, Boolean available, String displayPackaging, Long serverActualPrice, Long originPrice, List<LineItemModel.Thumbnail> thumbnails, LineItemModel.ProductStockInfo productStockInfo, LineItemModel.Product product) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.sku = sku;
            this.name = name;
            this.available = available;
            this.displayPackaging = displayPackaging;
            this.serverActualPrice = serverActualPrice;
            this.originPrice = originPrice;
            this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
            this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
            this.product = product;
        }

        public String getDisplayPackaging() {
            return displayPackaging;
        }

        public String getName() {
            return name;
        }

        public Long getOriginPrice() {
            return originPrice;
        }

        public LineItemModel.Product getProduct() {
            return product;
        }

        public Long getServerActualPrice() {
            return serverActualPrice;
        }

        public String getSku() {
            return sku;
        }

        public List<LineItemModel.Thumbnail> getThumbnails() {
            return thumbnails;
        }

        /**
         * Writes the eleven fields in FIELDS order. Each scalar uses writeString, writeBoolean or
         * writeCustom, matching how its FIELDS entry was declared. The thumbnail list is written
         * one item at a time, and product is written as null when absent.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.ProductVariant.FIELDS[0], LineItemModel.ProductVariant.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.ProductVariant.FIELDS[1], LineItemModel.ProductVariant.this.id);
                    writer.writeString(LineItemModel.ProductVariant.FIELDS[2], LineItemModel.ProductVariant.this.sku);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.ProductVariant.FIELDS[3], LineItemModel.ProductVariant.this.name);
                    writer.writeBoolean(LineItemModel.ProductVariant.FIELDS[4], LineItemModel.ProductVariant.this.available);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.ProductVariant.FIELDS[5], LineItemModel.ProductVariant.this.displayPackaging);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.ProductVariant.FIELDS[6], LineItemModel.ProductVariant.this.serverActualPrice);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.ProductVariant.FIELDS[7], LineItemModel.ProductVariant.this.originPrice);
                    // Emits one object entry per Thumbnail, in list order. The raw Iterator and
                    // the cast are needed because the callback receives an untyped List.
                    writer.writeList(LineItemModel.ProductVariant.FIELDS[8], LineItemModel.ProductVariant.this.thumbnails, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                LineItemModel.Thumbnail item = (LineItemModel.Thumbnail) iterator.next();

                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                    // No null guard here, unlike product below, because the constructor already
                    // rejects a null productStockInfo.
                    writer.writeObject(LineItemModel.ProductVariant.FIELDS[9], LineItemModel.ProductVariant.this.productStockInfo.marshaller());
                    // Product is optional. A null reference is written as a null object instead of
                    // calling a marshaller on it.
                    writer.writeObject(LineItemModel.ProductVariant.FIELDS[10], LineItemModel.ProductVariant.this.product != null ? LineItemModel.ProductVariant.this.product.marshaller() : null);
                }
            };
        }

        /**
         * Uses the same multiply-by-1000003-then-XOR fold as the enclosing type, over all eleven
         * fields in declaration order. Each optional field contributes 0 when null. List hashes
         * depend on element order, so the same thumbnails in a different order give a different
         * hash.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.sku == null ? 0 : this.sku.hashCode();
                h *= 1000003;
                h ^= this.name == null ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= this.available == null ? 0 : this.available.hashCode();
                h *= 1000003;
                h ^= this.displayPackaging == null ? 0 : this.displayPackaging.hashCode();
                h *= 1000003;
                h ^= this.serverActualPrice == null ? 0 : this.serverActualPrice.hashCode();
                h *= 1000003;
                h ^= this.originPrice == null ? 0 : this.originPrice.hashCode();
                h *= 1000003;
                h ^= this.thumbnails.hashCode();
                h *= 1000003;
                h ^= this.productStockInfo.hashCode();
                h *= 1000003;
                h ^= this.product == null ? 0 : this.product.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Compares all eleven fields. Optional fields match when both sides are null or both are
         * equal. The thumbnail lists must match element by element in the same order.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.ProductVariant)) {
                return false;
            } else {
                LineItemModel.ProductVariant that = (LineItemModel.ProductVariant) o;
                return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.sku == null ? that.sku == null : this.sku.equals(that.sku)) && (this.name == null ? that.name == null : this.name.equals(that.name)) && (this.available == null ? that.available == null : this.available.equals(that.available)) && (this.displayPackaging == null ? that.displayPackaging == null : this.displayPackaging.equals(that.displayPackaging)) && (this.serverActualPrice == null ? that.serverActualPrice == null : this.serverActualPrice.equals(that.serverActualPrice)) && (this.originPrice == null ? that.originPrice == null : this.originPrice.equals(that.originPrice)) && this.thumbnails.equals(that.thumbnails) && this.productStockInfo.equals(that.productStockInfo) && (this.product == null ? that.product == null : this.product.equals(that.product));
            }
        }

        /**
         * Built once and cached. Nested lists and objects are rendered through their own toString,
         * so the first call walks the whole subtree below this variant.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "ProductVariant{__typename=" + this.typename + ", id=" + this.id + ", sku=" + this.sku + ", name=" + this.name + ", available=" + this.available + ", displayPackaging=" + this.displayPackaging + ", serverActualPrice=" + this.serverActualPrice + ", originPrice=" + this.originPrice + ", thumbnails=" + this.thumbnails + ", productStockInfo=" + this.productStockInfo + ", product=" + this.product + "}";
            }

            return this.cachedToString;
        }

        /**
         * Builds a ProductVariant from a reader positioned on that object. Its three child mappers
         * are created once with it and reused on every map call.
         */
        public static final class ProductVariantMapper implements ResponseFieldMapper<LineItemModel.ProductVariant> {

            final LineItemModel.Thumbnail.ThumbnailMapper thumbnailMapper = new LineItemModel.Thumbnail.ThumbnailMapper();
            final LineItemModel.ProductStockInfo.ProductStockInfoMapper productStockInfoMapper = new LineItemModel.ProductStockInfo.ProductStockInfoMapper();
            final LineItemModel.Product.ProductMapper productMapper = new LineItemModel.Product.ProductMapper();

            public ProductVariantMapper() {
            }

            /**
             * Reads every field in FIELDS order and then calls the constructor, whose checks
             * reject null values for the required fields. Custom scalars come back untyped and are
             * cast to the types this model stores: ID and I18NSTRING to String, LONG to Long. An
             * adapter that produced another type would throw ClassCastException here.
             */
            public LineItemModel.ProductVariant map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.ProductVariant.FIELDS[0]);
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.ProductVariant.FIELDS[1]);
                String sku = reader.readString(LineItemModel.ProductVariant.FIELDS[2]);
                String name = (String) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.ProductVariant.FIELDS[3]);
                Boolean available = reader.readBoolean(LineItemModel.ProductVariant.FIELDS[4]);
                String displayPackaging = (String) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.ProductVariant.FIELDS[5]);
                Long serverActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.ProductVariant.FIELDS[6]);
                Long originPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.ProductVariant.FIELDS[7]);
                // Each list element is read as an object, and that element's reader goes to the
                // shared ThumbnailMapper, so the mapper handles one thumbnail per call.
                List<LineItemModel.Thumbnail> thumbnails = reader.readList(LineItemModel.ProductVariant.FIELDS[8], new ResponseReader.ListReader<LineItemModel.Thumbnail>() {
                    public LineItemModel.Thumbnail read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<LineItemModel.Thumbnail>() {
                            public LineItemModel.Thumbnail read(ResponseReader reader) {
                                return LineItemModel.ProductVariant.ProductVariantMapper.this.thumbnailMapper.map(reader);
                            }
                        });
                    }
                });
                // Read as a nested object and passed to ProductStockInfoMapper. That mapper reads
                // both __typename and the fragment's fields from this same nested reader.
                LineItemModel.ProductStockInfo productStockInfo = reader.readObject(LineItemModel.ProductVariant.FIELDS[9], new ResponseReader.ObjectReader<LineItemModel.ProductStockInfo>() {
                    public LineItemModel.ProductStockInfo read(ResponseReader reader) {
                        return LineItemModel.ProductVariant.ProductVariantMapper.this.productStockInfoMapper.map(reader);
                    }
                });
                // Optional. A null result here is accepted by the constructor and leaves
                // getProduct returning null.
                LineItemModel.Product product = reader.readObject(LineItemModel.ProductVariant.FIELDS[10], new ResponseReader.ObjectReader<LineItemModel.Product>() {
                    public LineItemModel.Product read(ResponseReader reader) {
                        return LineItemModel.ProductVariant.ProductVariantMapper.this.productMapper.map(reader);
                    }
                });
                // Arguments follow the constructor's parameter order. Swapping two String
                // arguments such as sku and name would still compile but would store each value
                // under the wrong field.
                return new LineItemModel.ProductVariant(__typename, id, sku, name, available, displayPackaging, serverActualPrice, originPrice, thumbnails, productStockInfo, product);
            }
        }
    }

    /**
     * Holds an optional file for one of a variant's thumbnails. Its fields match Thumbnail1
     * exactly, but the instanceof check in equals means a Thumbnail never equals a Thumbnail1.
     */
    public static class Thumbnail {

        /**
         * Only file is optional. A thumbnail read without a file yields an object whose getFile
         * returns null.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forObject("file", "file", null, true, Collections.emptyList())
        };

        final String typename;
        final LineItemModel.File file;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. A null file is kept, and every member that uses it checks for
         * null first.
         */
        public Thumbnail(String typename, LineItemModel.File file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public LineItemModel.File getFile() {
            return file;
        }

        /**
         * Writes typename, then the file through its own marshaller, or a null object when there
         * is no file.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.Thumbnail.FIELDS[0], LineItemModel.Thumbnail.this.typename);
                    writer.writeObject(LineItemModel.Thumbnail.FIELDS[1], LineItemModel.Thumbnail.this.file != null ? LineItemModel.Thumbnail.this.file.marshaller() : null);
                }
            };
        }

        /**
         * With a null file, the second XOR adds 0, so the result is (1000003 ^
         * typename.hashCode()) * 1000003 with int wraparound.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.file == null ? 0 : this.file.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Two thumbnails are equal when their typenames match and their files are both null or
         * equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.Thumbnail)) {
                return false;
            } else {
                LineItemModel.Thumbnail that = (LineItemModel.Thumbnail) o;
                return this.typename.equals(that.typename) && (this.file == null ? that.file == null : this.file.equals(that.file));
            }
        }

        /**
         * Cached after the first call. The file part comes from File's own cached toString.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Thumbnail{__typename=" + this.typename + ", file=" + this.file + "}";
            }

            return this.cachedToString;
        }

        /**
         * Reads one Thumbnail. Its FileMapper is created once and reused for every element of a
         * thumbnail list.
         */
        public static final class ThumbnailMapper implements ResponseFieldMapper<LineItemModel.Thumbnail> {

            final LineItemModel.File.FileMapper fileMapper = new LineItemModel.File.FileMapper();

            public ThumbnailMapper() {
            }

            /**
             * Reads __typename, then the optional file object through the shared FileMapper, in
             * FIELDS order.
             */
            public LineItemModel.Thumbnail map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.Thumbnail.FIELDS[0]);
                LineItemModel.File file = reader.readObject(LineItemModel.Thumbnail.FIELDS[1], new ResponseReader.ObjectReader<LineItemModel.File>() {
                    public LineItemModel.File read(ResponseReader reader) {
                        return LineItemModel.Thumbnail.ThumbnailMapper.this.fileMapper.map(reader);
                    }
                });

                return new LineItemModel.Thumbnail(__typename, file);
            }
        }
    }

    /**
     * Leaf object holding only the type name and an optional url string. The url is stored and
     * written exactly as received, with no parsing.
     */
    public static class File {

        /**
         * Both entries are plain strings, so neither reading nor writing this type goes through a
         * custom scalar adapter.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        final String typename;
        final String url;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked; a null url is kept as null.
         */
        public File(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Writes both strings in FIELDS order. A null url is passed to writeString as null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.File.FIELDS[0], LineItemModel.File.this.typename);
                    writer.writeString(LineItemModel.File.FIELDS[1], LineItemModel.File.this.url);
                }
            };
        }

        /**
         * Example: for a typename with hash 65 and a null url, h goes from 1 to 1000003, then
         * 999938, then 999938 * 1000003 wrapped to the int -786380154. The final XOR with 0 leaves
         * that value unchanged.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.url == null ? 0 : this.url.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Files are equal when their typenames match and their urls are both null or equal
         * strings.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.File)) {
                return false;
            } else {
                LineItemModel.File that = (LineItemModel.File) o;
                return this.typename.equals(that.typename) && (this.url == null ? that.url == null : this.url.equals(that.url));
            }
        }

        /**
         * Cached on first call. A null url prints as null.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "File{__typename=" + this.typename + ", url=" + this.url + "}";
            }

            return this.cachedToString;
        }

        /**
         * Holds no fields. Each call to map reads a fresh File from the reader it is given.
         */
        public static final class FileMapper implements ResponseFieldMapper<LineItemModel.File> {

            public FileMapper() {
            }

            /**
             * Reads the two strings in FIELDS order and passes them to the constructor, which
             * rejects a null typename.
             */
            public LineItemModel.File map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.File.FIELDS[0]);
                String url = reader.readString(LineItemModel.File.FIELDS[1]);

                return new LineItemModel.File(__typename, url);
            }
        }
    }

    /**
     * Same shape as Thumbnail, but used for a Product's thumbnails and pointing at File1. A field
     * added to one of the two types does not affect the other.
     */
    public static class Thumbnail1 {

        /**
         * Only file is optional. The entries match Thumbnail.FIELDS, but these are separate
         * arrays.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forObject("file", "file", null, true, Collections.emptyList())
        };

        final String typename;
        final LineItemModel.File1 file;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked; a null file is stored as is.
         */
        public Thumbnail1(String typename, LineItemModel.File1 file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public LineItemModel.File1 getFile() {
            return file;
        }

        /**
         * Writes typename, then the optional File1 through its marshaller, or a null object when
         * it is absent.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.Thumbnail1.FIELDS[0], LineItemModel.Thumbnail1.this.typename);
                    writer.writeObject(LineItemModel.Thumbnail1.FIELDS[1], LineItemModel.Thumbnail1.this.file != null ? LineItemModel.Thumbnail1.this.file.marshaller() : null);
                }
            };
        }

        /**
         * Same fold as Thumbnail, so a Thumbnail and a Thumbnail1 with equal contents hash alike.
         * equals still keeps them apart through its instanceof check.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.file == null ? 0 : this.file.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Requires the other object to be a Thumbnail1. Files are compared with the usual rule
         * that both are null or both are equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.Thumbnail1)) {
                return false;
            } else {
                LineItemModel.Thumbnail1 that = (LineItemModel.Thumbnail1) o;
                return this.typename.equals(that.typename) && (this.file == null ? that.file == null : this.file.equals(that.file));
            }
        }

        /**
         * Cached after first use. Its label distinguishes it from Thumbnail in logs.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Thumbnail1{__typename=" + this.typename + ", file=" + this.file + "}";
            }

            return this.cachedToString;
        }

        /**
         * Reads one Thumbnail1. Its File1Mapper is created once and reused for each thumbnail.
         */
        public static final class Thumbnail1Mapper implements ResponseFieldMapper<LineItemModel.Thumbnail1> {

            final LineItemModel.File1.File1Mapper fileMapper = new LineItemModel.File1.File1Mapper();

            public Thumbnail1Mapper() {
            }

            /**
             * Reads __typename and then the optional file in FIELDS order, delegating the file to
             * the shared File1Mapper.
             */
            public LineItemModel.Thumbnail1 map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.Thumbnail1.FIELDS[0]);
                LineItemModel.File1 file = reader.readObject(LineItemModel.Thumbnail1.FIELDS[1], new ResponseReader.ObjectReader<LineItemModel.File1>() {
                    public LineItemModel.File1 read(ResponseReader reader) {
                        return LineItemModel.Thumbnail1.Thumbnail1Mapper.this.fileMapper.map(reader);
                    }
                });

                return new LineItemModel.Thumbnail1(__typename, file);
            }
        }
    }

    /**
     * Leaf type with the same fields as File, used only under Thumbnail1. Each url is passed
     * through unchanged.
     */
    public static class File1 {

        /**
         * Two string entries: a required __typename and an optional url.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        final String typename;
        final String url;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. A missing url stays null.
         */
        public File1(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Writes the two strings in FIELDS order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.File1.FIELDS[0], LineItemModel.File1.this.typename);
                    writer.writeString(LineItemModel.File1.FIELDS[1], LineItemModel.File1.this.url);
                }
            };
        }

        /**
         * Same two-step fold as File, with a null url contributing 0.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.url == null ? 0 : this.url.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Equal when typenames match and urls are both null or equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.File1)) {
                return false;
            } else {
                LineItemModel.File1 that = (LineItemModel.File1) o;
                return this.typename.equals(that.typename) && (this.url == null ? that.url == null : this.url.equals(that.url));
            }
        }

        /**
         * Built once and cached.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "File1{__typename=" + this.typename + ", url=" + this.url + "}";
            }

            return this.cachedToString;
        }

        /**
         * Holds no fields. It reads a File1 from whatever reader it is handed.
         */
        public static final class File1Mapper implements ResponseFieldMapper<LineItemModel.File1> {

            public File1Mapper() {
            }

            /**
             * Reads __typename then url and passes them to the constructor, which rejects a null
             * typename.
             */
            public LineItemModel.File1 map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.File1.FIELDS[0]);
                String url = reader.readString(LineItemModel.File1.FIELDS[1]);

                return new LineItemModel.File1(__typename, url);
            }
        }
    }

    /**
     * The product a variant belongs to. It has optional descriptive fields, an optional brand and
     * four lists. thumbnails, variants and categories are required; saleTags is the only optional
     * list.
     */
    public static class Product {

        /**
         * productType is declared as a plain string field, not a custom scalar. The conversion to
         * the enum happens in ProductMapper and the marshaller instead of in an adapter.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forString("recommendId", "recommendId", null, true, Collections.emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
            ResponseField.forString("productType", "productType", null, true, Collections.emptyList()),
            ResponseField.forList("saleTags", "saleTags", null, true, Collections.emptyList()),
            ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
            ResponseField.forList("variants", "variants", null, false, Collections.emptyList()),
            ResponseField.forObject("brand", "brand", null, true, Collections.emptyList()),
            ResponseField.forList("categories", "categories", null, false, Collections.emptyList())
        };

        final String typename;
        final String id;
        final String name;
        final String recommendId;
        final Boolean available;
        /**
         * Held as the ProductType enum, and null when the response has no value.
         */
        final ProductType productType;
        /**
         * The only list here that may be null. Any code that iterates it must check first, as
         * hashCode and equals do.
         */
        final List<LineItemModel.SaleTag> saleTags;
        final List<LineItemModel.Thumbnail1> thumbnails;
        final List<LineItemModel.Variant> variants;
        final LineItemModel.Brand brand;
        final List<LineItemModel.Category> categories;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Null-checks typename, id, thumbnails, variants and categories. The remaining six
         * parameters may be null and are stored unchanged.
         */
        public Product(String typename, String id, String name, String recommendId, Boolean available, ProductType productType, List<LineItemModel.SaleTag> saleTags, List<LineItemModel.Thumbnail1> thumbnails, List<LineItemModel.Variant> variants, LineItemModel.Brand brand, List<LineItemModel.Category> categories) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.recommendId = recommendId;
            this.available = available;
            this.productType = productType;
            this.saleTags = saleTags;
            this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
            this.variants = Utils.checkNotNull(variants, "variants == null");
            this.brand = brand;
            this.categories = Utils.checkNotNull(categories, "categories == null");
        }

        public String getName() {
            return this.name;
        }

        public ProductType getProductType() {
            return this.productType;
        }

        public List<LineItemModel.Thumbnail1> getThumbnails() {
            return this.thumbnails;
        }

        public List<LineItemModel.Variant> getVariants() {
            return this.variants;
        }

        /**
         * Writes the eleven fields in FIELDS order. productType becomes its raw string through
         * rawValue, or null when absent. Each list is written element by element through that
         * element's own marshaller, and brand is written as null when missing.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.Product.FIELDS[0], LineItemModel.Product.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.Product.FIELDS[1], LineItemModel.Product.this.id);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.Product.FIELDS[2], LineItemModel.Product.this.name);
                    writer.writeString(LineItemModel.Product.FIELDS[3], LineItemModel.Product.this.recommendId);
                    writer.writeBoolean(LineItemModel.Product.FIELDS[4], LineItemModel.Product.this.available);
                    writer.writeString(LineItemModel.Product.FIELDS[5], LineItemModel.Product.this.productType != null ? LineItemModel.Product.this.productType.rawValue() : null);
                    // saleTags may be null here, unlike the three lists below, which the
                    // constructor guarantees are present.
                    writer.writeList(LineItemModel.Product.FIELDS[6], LineItemModel.Product.this.saleTags, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                LineItemModel.SaleTag item = (LineItemModel.SaleTag) iterator.next();

                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                    writer.writeList(LineItemModel.Product.FIELDS[7], LineItemModel.Product.this.thumbnails, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                LineItemModel.Thumbnail1 item = (LineItemModel.Thumbnail1) iterator.next();

                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                    writer.writeList(LineItemModel.Product.FIELDS[8], LineItemModel.Product.this.variants, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                LineItemModel.Variant item = (LineItemModel.Variant) iterator.next();

                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                    // Brand is optional, so its marshaller is used only when a brand is present.
                    writer.writeObject(LineItemModel.Product.FIELDS[9], LineItemModel.Product.this.brand != null ? LineItemModel.Product.this.brand.marshaller() : null);
                    writer.writeList(LineItemModel.Product.FIELDS[10], LineItemModel.Product.this.categories, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                LineItemModel.Category item = (LineItemModel.Category) iterator.next();

                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        /**
         * Folds all eleven fields in declaration order with the multiply-then-XOR scheme. Each
         * optional field contributes 0 when null, including the possibly null saleTags list.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.name == null ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= this.recommendId == null ? 0 : this.recommendId.hashCode();
                h *= 1000003;
                h ^= this.available == null ? 0 : this.available.hashCode();
                h *= 1000003;
                h ^= this.productType == null ? 0 : this.productType.hashCode();
                h *= 1000003;
                h ^= this.saleTags == null ? 0 : this.saleTags.hashCode();
                h *= 1000003;
                h ^= this.thumbnails.hashCode();
                h *= 1000003;
                h ^= this.variants.hashCode();
                h *= 1000003;
                h ^= this.brand == null ? 0 : this.brand.hashCode();
                h *= 1000003;
                h ^= this.categories.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Compares all eleven fields. Optional values and saleTags match when both are null or
         * both are equal. The three required lists must match element for element, in order.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.Product)) {
                return false;
            } else {
                LineItemModel.Product that = (LineItemModel.Product) o;
                return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.name == null ? that.name == null : this.name.equals(that.name)) && (this.recommendId == null ? that.recommendId == null : this.recommendId.equals(that.recommendId)) && (this.available == null ? that.available == null : this.available.equals(that.available)) && (this.productType == null ? that.productType == null : this.productType.equals(that.productType)) && (this.saleTags == null ? that.saleTags == null : this.saleTags.equals(that.saleTags)) && this.thumbnails.equals(that.thumbnails) && this.variants.equals(that.variants) && (this.brand == null ? that.brand == null : this.brand.equals(that.brand)) && this.categories.equals(that.categories);
            }
        }

        /**
         * Built once and cached. It walks every nested list and object, so the first call can be
         * costly for a large product.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Product{__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ", recommendId=" + this.recommendId + ", available=" + this.available + ", productType=" + this.productType + ", saleTags=" + this.saleTags + ", thumbnails=" + this.thumbnails + ", variants=" + this.variants + ", brand=" + this.brand + ", categories=" + this.categories + "}";
            }

            return this.cachedToString;
        }

        /**
         * Reads one Product. Its five child mappers are created once with it and reused across map
         * calls.
         */
        public static final class ProductMapper implements ResponseFieldMapper<LineItemModel.Product> {

            final LineItemModel.SaleTag.SaleTagMapper saleTagMapper = new LineItemModel.SaleTag.SaleTagMapper();
            final LineItemModel.Thumbnail1.Thumbnail1Mapper thumbnailMapper = new LineItemModel.Thumbnail1.Thumbnail1Mapper();
            final LineItemModel.Variant.VariantMapper variantMapper = new LineItemModel.Variant.VariantMapper();
            final LineItemModel.Brand.BrandMapper brandMapper = new LineItemModel.Brand.BrandMapper();
            final LineItemModel.Category.CategoryMapper categoryMapper = new LineItemModel.Category.CategoryMapper();

            public ProductMapper() {
            }

            /**
             * Reads the fields in FIELDS order, converts productType from its raw string, reads
             * each list and the brand through the shared child mappers, then builds the Product.
             */
            public LineItemModel.Product map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.Product.FIELDS[0]);
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.Product.FIELDS[1]);
                String name = (String) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.Product.FIELDS[2]);
                String recommendId = reader.readString(LineItemModel.Product.FIELDS[3]);
                Boolean available = reader.readBoolean(LineItemModel.Product.FIELDS[4]);
                String productTypeRaw = reader.readString(LineItemModel.Product.FIELDS[5]);
                // Conversion happens only when a string is present, so an absent productType stays
                // null instead of reaching safeValueOf. ProductType decides what an unrecognised
                // string maps to.
                ProductType productType = productTypeRaw != null ? ProductType.safeValueOf(productTypeRaw) : null;
                // saleTags is optional, so a null list from the reader is accepted by the
                // constructor. Otherwise each element goes through the shared SaleTagMapper.
                List<LineItemModel.SaleTag> saleTags = reader.readList(LineItemModel.Product.FIELDS[6], new ResponseReader.ListReader<LineItemModel.SaleTag>() {
                    public LineItemModel.SaleTag read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<LineItemModel.SaleTag>() {
                            public LineItemModel.SaleTag read(ResponseReader reader) {
                                return LineItemModel.Product.ProductMapper.this.saleTagMapper.map(reader);
                            }
                        });
                    }
                });
                // Elements are read as Thumbnail1 through Thumbnail1Mapper, not as Thumbnail,
                // which keeps them distinct from the variant's thumbnails.
                List<LineItemModel.Thumbnail1> thumbnails = reader.readList(LineItemModel.Product.FIELDS[7], new ResponseReader.ListReader<LineItemModel.Thumbnail1>() {
                    public LineItemModel.Thumbnail1 read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<LineItemModel.Thumbnail1>() {
                            public LineItemModel.Thumbnail1 read(ResponseReader reader) {
                                return LineItemModel.Product.ProductMapper.this.thumbnailMapper.map(reader);
                            }
                        });
                    }
                });
                // Each entry becomes a Variant holding only a type name and id.
                List<LineItemModel.Variant> variants = reader.readList(LineItemModel.Product.FIELDS[8], new ResponseReader.ListReader<LineItemModel.Variant>() {
                    public LineItemModel.Variant read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<LineItemModel.Variant>() {
                            public LineItemModel.Variant read(ResponseReader reader) {
                                return LineItemModel.Product.ProductMapper.this.variantMapper.map(reader);
                            }
                        });
                    }
                });
                // Optional object. A null result leaves brand null.
                LineItemModel.Brand brand = reader.readObject(LineItemModel.Product.FIELDS[9], new ResponseReader.ObjectReader<LineItemModel.Brand>() {
                    public LineItemModel.Brand read(ResponseReader reader) {
                        return LineItemModel.Product.ProductMapper.this.brandMapper.map(reader);
                    }
                });
                // Required list. A null result is rejected by the constructor.
                List<LineItemModel.Category> categories = reader.readList(LineItemModel.Product.FIELDS[10], new ResponseReader.ListReader<LineItemModel.Category>() {
                    public LineItemModel.Category read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<LineItemModel.Category>() {
                            public LineItemModel.Category read(ResponseReader reader) {
                                return LineItemModel.Product.ProductMapper.this.categoryMapper.map(reader);
                            }
                        });
                    }
                });
                // Arguments follow the constructor's parameter order. Several neighbouring
                // parameters share a type, so a swap would compile but misplace values.
                return new LineItemModel.Product(__typename, id, name, recommendId, available, productType, saleTags, thumbnails, variants, brand, categories);
            }
        }
    }

    /**
     * Holds just a type name and a required id for one entry of a product's variants list. Both
     * are checked non-null, so no member here needs a null branch.
     */
    public static class Variant {

        /**
         * id uses the ID custom scalar, so the mapper casts the adapter's result to String.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final String typename;
        final String id;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Both arguments are required and rejected when null.
         */
        public Variant(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        /**
         * Writes typename as a string and id through writeCustom, matching the FIELDS
         * declarations.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.Variant.FIELDS[0], LineItemModel.Variant.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.Variant.FIELDS[1], LineItemModel.Variant.this.id);
                }
            };
        }

        /**
         * Two-step fold. A Variant, a Brand and a Category with the same typename and id get the
         * same hash, but their equals methods never match across types.
         */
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

        /**
         * Equal when both typename and id match. No null handling is needed because the
         * constructor rules null out.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.Variant)) {
                return false;
            } else {
                LineItemModel.Variant that = (LineItemModel.Variant) o;
                return this.typename.equals(that.typename) && this.id.equals(that.id);
            }
        }

        /**
         * Built once and cached.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Variant{__typename=" + this.typename + ", id=" + this.id + "}";
            }

            return this.cachedToString;
        }

        /**
         * Holds no fields. It reads one Variant per call.
         */
        public static final class VariantMapper implements ResponseFieldMapper<LineItemModel.Variant> {

            public VariantMapper() {
            }

            /**
             * Reads typename, then id through the custom scalar cast. A non-String adapter result
             * would throw ClassCastException here.
             */
            public LineItemModel.Variant map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.Variant.FIELDS[0]);
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.Variant.FIELDS[1]);

                return new LineItemModel.Variant(__typename, id);
            }
        }
    }

    /**
     * Optional reference from a product, holding a type name and a required id. Its shape is
     * identical to Variant and Category, but it remains a separate type.
     */
    public static class Brand {

        /**
         * Both entries are required. id goes through the ID custom scalar.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final String typename;
        final String id;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Rejects a null typename or id.
         */
        public Brand(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        /**
         * Writes typename as a string and id through writeCustom.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.Brand.FIELDS[0], LineItemModel.Brand.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.Brand.FIELDS[1], LineItemModel.Brand.this.id);
                }
            };
        }

        /**
         * Same two-field fold as Variant and Category.
         */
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

        /**
         * Requires another Brand with equal typename and id.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.Brand)) {
                return false;
            } else {
                LineItemModel.Brand that = (LineItemModel.Brand) o;
                return this.typename.equals(that.typename) && this.id.equals(that.id);
            }
        }

        /**
         * Built once and cached.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Brand{__typename=" + this.typename + ", id=" + this.id + "}";
            }

            return this.cachedToString;
        }

        /**
         * Holds no fields. It reads one Brand from the reader passed in.
         */
        public static final class BrandMapper implements ResponseFieldMapper<LineItemModel.Brand> {

            public BrandMapper() {
            }

            /**
             * Reads the two fields in FIELDS order and casts the ID result to String.
             */
            public LineItemModel.Brand map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.Brand.FIELDS[0]);
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.Brand.FIELDS[1]);

                return new LineItemModel.Brand(__typename, id);
            }
        }
    }

    /**
     * One entry of a product's required categories list, holding a type name and a required id.
     */
    public static class Category {

        /**
         * Both entries are required. id uses the ID custom scalar.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final String typename;
        final String id;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Rejects a null typename or id.
         */
        public Category(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        /**
         * Writes typename, then id through writeCustom.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.Category.FIELDS[0], LineItemModel.Category.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.Category.FIELDS[1], LineItemModel.Category.this.id);
                }
            };
        }

        /**
         * Same two-field fold as Variant and Brand.
         */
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

        /**
         * Requires another Category with equal typename and id.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.Category)) {
                return false;
            } else {
                LineItemModel.Category that = (LineItemModel.Category) o;
                return this.typename.equals(that.typename) && this.id.equals(that.id);
            }
        }

        /**
         * Built once and cached.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Category{__typename=" + this.typename + ", id=" + this.id + "}";
            }

            return this.cachedToString;
        }

        /**
         * Holds no fields. It reads one Category per call.
         */
        public static final class CategoryMapper implements ResponseFieldMapper<LineItemModel.Category> {

            public CategoryMapper() {
            }

            /**
             * Reads typename and the ID-typed id, casting the latter to String.
             */
            public LineItemModel.Category map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.Category.FIELDS[0]);
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.Category.FIELDS[1]);

                return new LineItemModel.Category(__typename, id);
            }
        }
    }

    /**
     * Label attached to a product. name is an I18NSTRING custom scalar held as a String, and
     * backgroundColor is a plain string stored as received. Both are optional.
     */
    public static class SaleTag {

        /**
         * Only __typename is required. name goes through a custom scalar adapter, while
         * backgroundColor does not.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forString("backgroundColor", "backgroundColor", null, true, Collections.emptyList())
        };

        final String typename;
        final String name;
        final String backgroundColor;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. A null name or backgroundColor is kept as null.
         */
        public SaleTag(String typename, String name, String backgroundColor) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
            this.backgroundColor = backgroundColor;
        }

        /**
         * Writes the three fields in FIELDS order, using writeCustom for name because FIELDS[1] is
         * a custom type field.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.SaleTag.FIELDS[0], LineItemModel.SaleTag.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) LineItemModel.SaleTag.FIELDS[1], LineItemModel.SaleTag.this.name);
                    writer.writeString(LineItemModel.SaleTag.FIELDS[2], LineItemModel.SaleTag.this.backgroundColor);
                }
            };
        }

        /**
         * Three-step fold. Each null optional field contributes 0 to its step.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.name == null ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= this.backgroundColor == null ? 0 : this.backgroundColor.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Equal when typenames match and each optional field is both null or both equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.SaleTag)) {
                return false;
            } else {
                LineItemModel.SaleTag that = (LineItemModel.SaleTag) o;
                return this.typename.equals(that.typename) && (this.name == null ? that.name == null : this.name.equals(that.name)) && (this.backgroundColor == null ? that.backgroundColor == null : this.backgroundColor.equals(that.backgroundColor));
            }
        }

        /**
         * Built once and cached.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "SaleTag{__typename=" + this.typename + ", name=" + this.name + ", backgroundColor=" + this.backgroundColor + "}";
            }

            return this.cachedToString;
        }

        /**
         * Holds no fields. It reads one SaleTag for each list element.
         */
        public static final class SaleTagMapper implements ResponseFieldMapper<LineItemModel.SaleTag> {

            public SaleTagMapper() {
            }

            /**
             * Reads the three fields in FIELDS order. name is cast from the I18NSTRING adapter's
             * result to String.
             */
            public LineItemModel.SaleTag map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.SaleTag.FIELDS[0]);
                String name = (String) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.SaleTag.FIELDS[1]);
                String backgroundColor = reader.readString(LineItemModel.SaleTag.FIELDS[2]);

                return new LineItemModel.SaleTag(__typename, name, backgroundColor);
            }
        }
    }

    /**
     * Keeps its data in a fragment rather than in its own fields. At its own level the object
     * carries only __typename; the stock data sits in a ProductStockInfoModel wrapped by
     * Fragments.
     */
    public static class ProductStockInfo {

        /**
         * The second entry is a fragment spread with the type condition ProductStockInfo, not a
         * separate response key. That is why the marshaller writes the fragment's fields inline at
         * this level instead of calling writeObject.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{
                "ProductStockInfo"}))
        };

        final String typename;
        private final LineItemModel.ProductStockInfo.Fragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Both arguments are required, so every instance carries a fragment holder.
         */
        public ProductStockInfo(String typename, LineItemModel.ProductStockInfo.Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * After __typename is written, the fragment's marshaller runs against the same writer. Its
         * fields therefore land beside __typename rather than in a nested object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(LineItemModel.ProductStockInfo.FIELDS[0], LineItemModel.ProductStockInfo.this.typename);
                    LineItemModel.ProductStockInfo.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Two-step fold over typename and the fragment holder's own cached hash.
         */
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
         * Equal when typenames match and the fragment holders are equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof LineItemModel.ProductStockInfo)) {
                return false;
            } else {
                LineItemModel.ProductStockInfo that = (LineItemModel.ProductStockInfo) o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
        }

        /**
         * Built once and cached. It includes the fragment holder's string form.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "ProductStockInfo{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedToString;
        }

        /**
         * Reads one ProductStockInfo. Its FragmentsMapper is created once and reused on every
         * call.
         */
        public static final class ProductStockInfoMapper implements ResponseFieldMapper<LineItemModel.ProductStockInfo> {

            final LineItemModel.ProductStockInfo.Fragments.FragmentsMapper fragmentsMapper = new LineItemModel.ProductStockInfo.Fragments.FragmentsMapper();

            public ProductStockInfoMapper() {
            }

            /**
             * Reads __typename, then uses readConditional on FIELDS[1] to obtain the fragment
             * holder. The constructor rejects a null result.
             */
            public LineItemModel.ProductStockInfo map(ResponseReader reader) {
                String __typename = reader.readString(LineItemModel.ProductStockInfo.FIELDS[0]);
                // The reader calls this callback with a type name and a reader for the same
                // object. That reader goes to FragmentsMapper, which reads the fragment's fields
                // from it.
                LineItemModel.ProductStockInfo.Fragments fragments = reader.readConditional(LineItemModel.ProductStockInfo.FIELDS[1], new ResponseReader.ConditionalTypeReader<LineItemModel.ProductStockInfo.Fragments>() {
                    public LineItemModel.ProductStockInfo.Fragments read(String conditionalType, ResponseReader reader) {
                        return LineItemModel.ProductStockInfo.ProductStockInfoMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });

                return new LineItemModel.ProductStockInfo(__typename, fragments);
            }
        }

        /**
         * Holds the single fragment used by ProductStockInfo. It has no FIELDS of its own; reading
         * and writing go through ProductStockInfoModel's mapper and marshaller.
         */
        public static class Fragments {

            final ProductStockInfoModel productStockInfo;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            /**
             * Rejects a null model, so every holder wraps a value.
             */
            public Fragments(ProductStockInfoModel productStockInfo) {
                this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
            }

            /**
             * Delegates the whole write to ProductStockInfoModel's marshaller on the writer it
             * receives.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (LineItemModel.ProductStockInfo.Fragments.this.productStockInfo != null) {
                            LineItemModel.ProductStockInfo.Fragments.this.productStockInfo.marshaller().marshal(writer);
                        }

                    }
                };
            }

            /**
             * Only one field is folded in, so the result is 1000003 ^ productStockInfo.hashCode().
             */
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.productStockInfo.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            /**
             * Two holders are equal exactly when their wrapped models are equal.
             */
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (!(o instanceof LineItemModel.ProductStockInfo.Fragments)) {
                    return false;
                } else {
                    LineItemModel.ProductStockInfo.Fragments that = (LineItemModel.ProductStockInfo.Fragments) o;
                    return this.productStockInfo.equals(that.productStockInfo);
                }
            }

            /**
             * Built once and cached, using the wrapped model's string form.
             */
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{productStockInfo=" + this.productStockInfo + "}";
                }

                return this.cachedToString;
            }

            /**
             * Not a ResponseFieldMapper: the readConditional callback supplies a type name as well
             * as the reader, so this class offers a two-argument map instead.
             */
            public static final class FragmentsMapper {

                final ProductStockInfoModel.ProductStockInfoModelMapper productStockInfoMapper = new ProductStockInfoModel.ProductStockInfoModelMapper();

                public FragmentsMapper() {
                }

                /**
                 * Reads the fragment with the shared ProductStockInfoModelMapper and rejects a
                 * null result before construction, so the returned holder always has a model.
                 */
                public LineItemModel.ProductStockInfo.Fragments map(ResponseReader reader, String __typename) {
                    ProductStockInfoModel productStockInfo = this.productStockInfoMapper.map(reader);

                    return new LineItemModel.ProductStockInfo.Fragments(Utils.checkNotNull(productStockInfo, "productStockInfo == null"));
                }
            }
        }
    }

    /**
     * Reads a whole CheckoutLineItem selection. Creating it creates one ProductVariantMapper,
     * which in turn creates each mapper beneath it once.
     */
    public static final class LineItemModelMapper implements ResponseFieldMapper<LineItemModel> {

        final LineItemModel.ProductVariant.ProductVariantMapper productVariantMapper = new LineItemModel.ProductVariant.ProductVariantMapper();

        public LineItemModelMapper() {
        }

        /**
         * Reads the four top-level fields in FIELDS order, casting the LONG custom scalar to Long.
         * It then builds the model, whose constructor rejects null for the three required fields.
         */
        public LineItemModel map(ResponseReader reader) {
            String __typename = reader.readString(LineItemModel.FIELDS[0]);
            String variantId = reader.readString(LineItemModel.FIELDS[1]);
            Long quantity = (Long) reader.readCustomType((ResponseField.CustomTypeField) LineItemModel.FIELDS[2]);
            // productVariant is optional, so a null result is passed through and the constructor
            // accepts it.
            LineItemModel.ProductVariant productVariant = reader.readObject(LineItemModel.FIELDS[3], new ResponseReader.ObjectReader<LineItemModel.ProductVariant>() {
                public LineItemModel.ProductVariant read(ResponseReader reader) {
                    return LineItemModel.LineItemModelMapper.this.productVariantMapper.map(reader);
                }
            });

            // Arguments follow the constructor's order. variantId and __typename are both Strings,
            // so swapping them would compile but store each value under the wrong field.
            return new LineItemModel(__typename, variantId, quantity, productVariant);
        }
    }

}
