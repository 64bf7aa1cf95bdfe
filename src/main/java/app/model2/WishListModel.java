/*
 * Holds the parsed result of a GraphQL wish list selection as immutable value objects that form a
 * tree: WishListModel has WishListItem entries, each item may have a ProductVariant, and a variant
 * has Thumbnail/File pairs plus a Product with its own Thumbnail1/File1 pairs. Each type has a
 * static FIELDS table that its nested Mapper reads in index order and its marshaller() writes in
 * the same order, so an index means the same field in both directions. Mappers build the tree from
 * the bottom up by handing nested readers to child mappers they create once. Marshallers walk the
 * same tree from the top down by asking each child for its own marshaller. Every type computes its
 * hashCode and toString once and then returns the cached value.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.CustomTypeField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseReader.ListItemReader;
import com.apollographql.apollo.api.ResponseReader.ListReader;
import com.apollographql.apollo.api.ResponseReader.ObjectReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Root of the tree; only __typename and id must be present, and every other field may be null when
 * the response leaves it out.
 */
public class WishListModel {
    /**
     * Index order here is what WishListModelMapper.map reads and marshaller() writes, so a new or
     * moved entry must be matched in both places. The false flag on __typename and id marks them
     * required, matching the constructor's null checks. The wishListItems entry passes limit and
     * offset arguments whose "Variable" kind makes the values come from the operation variables
     * limitItems and offsetItems rather than constants.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("totalProductVariant", "totalProductVariant", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("wishListItems", "wishListItems", new UnmodifiableMapBuilder<String, Object>(2).put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limitItems").build()).put("offset", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "offsetItems").build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Package-private with no accessor, yet it still takes part in equals, hashCode, toString and
     * marshalling, so two lists that differ only in __typename are not equal.
     */
    final String typename;
    public final String id;
    public final String name;
    public final String description;
    public final Long totalProductVariant;
    public final List<WishListItem> wishListItems;
    /**
     * Lazily built toString result; transient keeps it out of Java serialization, and a null value
     * means it has not been built yet.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    /**
     * A separate flag is needed because any int, 0 included, can be a real hash, so $hashCode
     * alone cannot show whether it was computed.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * An unmodifiable one-element list; calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("WishList"));

    /**
     * Fails through Utils.checkNotNull with the named message if typename or id is null; the other
     * four values are stored as given, and the list reference is kept, not copied.
     */
    public WishListModel(String typename, String id, String name, String description, Long totalProductVariant, List<WishListItem> wishListItems) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = name;
        this.description = description;
        this.totalProductVariant = totalProductVariant;
        this.wishListItems = wishListItems;
    }

    public String description() {
        return this.description;
    }

    public String id() {
        return this.id;
    }

    public String name() {
        return this.name;
    }

    public Long totalProductVariant() {
        return this.totalProductVariant;
    }

    public List<WishListItem> wishListItems() {
        return this.wishListItems;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WishListModel) {
            WishListModel that = (WishListModel) o;
            // Required fields are compared directly because the constructor rules out null, while
            // each optional field counts as equal when both sides are null or both values are
            // equal. The list comparison uses List.equals, so items are compared element by
            // element and in order.
            return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.name == null ? that.name == null : this.name.equals(that.name)) && (this.description == null ? that.description == null : this.description.equals(that.description)) && (this.totalProductVariant == null ? that.totalProductVariant == null : this.totalProductVariant.equals(that.totalProductVariant)) && (this.wishListItems == null ? that.wishListItems == null : this.wishListItems.equals(that.wishListItems));
        }
        return false;
    }

    /**
     * Produces a writer callback that reads this instance's fields when marshal runs, not when
     * marshaller() is called; it writes FIELDS entries 0 to 5 in order.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], WishListModel.this.typename);
                // The CustomTypeField cast matches the forCustomType entry at this index; swapping
                // FIELDS entries would make this cast fail with ClassCastException.
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], WishListModel.this.id);
                writer.writeString(FIELDS[2], WishListModel.this.name);
                writer.writeString(FIELDS[3], WishListModel.this.description);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], WishListModel.this.totalProductVariant);
                // Items are written by the ListWriter below, which hands each element's own
                // marshaller to the list item writer, so the nested item, variant and thumbnail
                // fields are written recursively.
                writer.writeList(FIELDS[5], WishListModel.this.wishListItems, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            // A null element in the list would throw NullPointerException here,
                            // since marshaller() is called on it without a check.
                            listItemWriter.writeObject(((WishListItem) it.next()).marshaller());
                        }
                    }
                });
            }
        };
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Starts from the typename hash XOR 1000003, then for each later field multiplies by
            // 1000003 and XORs in that field's hash, with null optional fields giving 0; int
            // overflow wraps silently. Fields must stay in the same order as in equals so equal
            // objects give equal hashes.
            this.$hashCode = ((((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ (this.name == null ? 0 : this.name.hashCode())) * 1000003) ^ (this.description == null ? 0 : this.description.hashCode())) * 1000003) ^ (this.totalProductVariant == null ? 0 : this.totalProductVariant.hashCode())) * 1000003) ^ (this.wishListItems == null ? 0 : this.wishListItems.hashCode());
            // Setting the flag after the hash is stored means a racing thread at worst computes
            // the same value again.
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        // Built only on the first call; later calls return the same string.
        if (this.$toString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("WishListModel{");
            stringBuilder.append("__typename=").append(this.typename).append(", ");
            stringBuilder.append("id=").append(this.id).append(", ");
            stringBuilder.append("name=").append(this.name).append(", ");
            stringBuilder.append("description=").append(this.description).append(", ");
            stringBuilder.append("totalProductVariant=").append(this.totalProductVariant).append(", ");
            stringBuilder.append("wishListItems=").append(this.wishListItems);
            stringBuilder.append("}");
            this.$toString = stringBuilder.toString();
        }
        return this.$toString;
    }

    /**
     * Builds a WishListModel from one response object, delegating each list element to a
     * WishListItemMapper that is created once and reused for every item.
     */
    public static final class WishListModelMapper implements ResponseFieldMapper<WishListModel> {
        final WishListItem.WishListItemMapper wishListItemMapper = new WishListItem.WishListItemMapper();

        @Override
        public WishListModel map(ResponseReader reader) {
            // Arguments follow FIELDS order 0 to 5. The String and Long casts assume the reader's
            // adapters for CustomType.ID and CustomType.LONG return those types; a different type
            // throws ClassCastException. A missing __typename or id reaches the constructor as
            // null and fails there.
            return new WishListModel(reader.readString(FIELDS[0]), (String) reader.readCustomType((CustomTypeField) FIELDS[1]), reader.readString(FIELDS[2]), reader.readString(FIELDS[3]), (Long) reader.readCustomType((CustomTypeField) FIELDS[4]), reader.readList(FIELDS[5], new ListReader<WishListItem>() {
                @Override
                public WishListItem read(ListItemReader listItemReader) {
                    // Each list element is an object, so it is read through a nested
                    // ResponseReader that the item mapper consumes.
                    return listItemReader.readObject(new ObjectReader<WishListItem>() {
                        @Override
                        public WishListItem read(ResponseReader reader) {
                            return WishListModelMapper.this.wishListItemMapper.map(reader);
                        }
                    });
                }
            }));
        }
    }

    /**
     * One entry in the wish list, linking an id and optional recommendId to an optional product
     * variant.
     */
    public static class WishListItem {
        /**
         * Index order is shared by WishListItemMapper.map and marshaller(); only __typename and id
         * are marked required.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("recommendId", "recommendId", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("productVariant", "productVariant", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        public final String id;
        /**
         * Package-private with no accessor, but it is still written by the marshaller and compared
         * in equals and hashCode.
         */
        final String recommendId;
        public final ProductVariant productVariant;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Checks typename and id for null; recommendId and productVariant may be null.
         */
        public WishListItem(String typename, String id, String recommendId, ProductVariant productVariant) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.recommendId = recommendId;
            this.productVariant = productVariant;
        }

        public String id() {
            return this.id;
        }

        public ProductVariant productVariant() {
            return this.productVariant;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], WishListItem.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], WishListItem.this.id);
                    writer.writeString(FIELDS[2], WishListItem.this.recommendId);
                    // A missing variant is written as a null object; otherwise the variant's own
                    // marshaller writes its fields nested under productVariant.
                    writer.writeObject(FIELDS[3], WishListItem.this.productVariant != null ? WishListItem.this.productVariant.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("WishListItem{");
                stringBuilder.append("__typename=").append(this.typename).append(", ");
                stringBuilder.append("id=").append(this.id).append(", ");
                stringBuilder.append("recommendId=").append(this.recommendId).append(", ");
                stringBuilder.append("productVariant=").append(this.productVariant);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof WishListItem) {
                WishListItem that = (WishListItem) o;
                // Optional recommendId and productVariant are compared null-safely; a non-null
                // variant is compared with ProductVariant.equals, which compares its whole
                // subtree.
                return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.recommendId == null ? that.recommendId == null : this.recommendId.equals(that.recommendId)) && (this.productVariant == null ? that.productVariant == null : this.productVariant.equals(that.productVariant));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same multiply-by-1000003-and-XOR chain as the other types, split over two
                // statements; the first ends with the multiply that readies the last field.
                this.$hashCode = (((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ (this.recommendId == null ? 0 : this.recommendId.hashCode())) * 1000003;
                // XORs in the variant hash, or 0 when absent, which finishes the chain exactly as
                // a single expression would.
                this.$hashCode ^= this.productVariant == null ? 0 : this.productVariant.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class WishListItemMapper implements ResponseFieldMapper<WishListItem> {
            final ProductVariant.ProductVariantMapper productVariantMapper = new ProductVariant.ProductVariantMapper();

            @Override
            public WishListItem map(ResponseReader reader) {
                // Reads fields in FIELDS order; a null productVariant in the response leaves the
                // object reader unused and passes null to the constructor.
                return new WishListItem(reader.readString(FIELDS[0]), (String) reader.readCustomType((CustomTypeField) FIELDS[1]), reader.readString(FIELDS[2]), (ProductVariant) reader.readObject(FIELDS[3], new ObjectReader<ProductVariant>() {
                    @Override
                    public ProductVariant read(ResponseReader reader) {
                        return WishListItemMapper.this.productVariantMapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * A product variant with a required thumbnail list and an optional product.
     */
    public static class ProductVariant {
        /**
         * Unlike wishListItems, the thumbnails list is marked required (false), which is why the
         * constructor rejects a null list.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("product", "product", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        public final String id;
        public final List<Thumbnail> thumbnails;
        public final Product product;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public ProductVariant(String typename, String id, List<Thumbnail> thumbnails, Product product) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            // A response without thumbnails makes construction fail here; an empty list is
            // accepted.
            this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
            this.product = product;
        }

        public String id() {
            return this.id;
        }

        public Product product() {
            return this.product;
        }

        public List<Thumbnail> thumbnails() {
            return this.thumbnails;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], ProductVariant.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ProductVariant.this.id);
                    // Each thumbnail writes itself through its own marshaller; a null element
                    // would throw NullPointerException on the marshaller() call.
                    writer.writeList(FIELDS[2], ProductVariant.this.thumbnails, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator it = items.iterator();
                            while (it.hasNext()) {
                                listItemWriter.writeObject(((Thumbnail) it.next()).marshaller());
                            }
                        }
                    });
                    // A null product is written as a null object rather than skipped.
                    writer.writeObject(FIELDS[3], ProductVariant.this.product != null ? ProductVariant.this.product.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("ProductVariant{");
                stringBuilder.append("__typename=").append(this.typename).append(", ");
                stringBuilder.append("id=").append(this.id).append(", ");
                stringBuilder.append("thumbnails=").append(this.thumbnails).append(", ");
                stringBuilder.append("product=").append(this.product);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductVariant) {
                ProductVariant that = (ProductVariant) o;
                // thumbnails is compared without a null check because the constructor guarantees
                // it is present; product is optional and compared null-safely.
                return this.typename.equals(that.typename) && this.id.equals(that.id) && this.thumbnails.equals(that.thumbnails) && (this.product == null ? that.product == null : this.product.equals(that.product));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Four-field form of the shared hash chain; thumbnails uses List.hashCode, which
                // combines element hashes in order.
                this.$hashCode = ((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.thumbnails.hashCode()) * 1000003) ^ (this.product == null ? 0 : this.product.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariant> {
            /**
             * Both child mappers are created once per ProductVariantMapper and reused for every
             * variant and thumbnail it maps.
             */
            final Thumbnail.ThumbnailMapper thumbnailMapper = new Thumbnail.ThumbnailMapper();
            final Product.ProductMapper productMapper = new Product.ProductMapper();

            @Override
            public ProductVariant map(ResponseReader reader) {
                // Arguments follow FIELDS order: typename, id cast to String, the thumbnail list
                // built element by element through thumbnailMapper, then the optional product
                // through productMapper.
                return new ProductVariant(reader.readString(FIELDS[0]), (String) reader.readCustomType((CustomTypeField) FIELDS[1]), reader.readList(FIELDS[2], new ListReader<Thumbnail>() {
                    @Override
                    public Thumbnail read(ListItemReader listItemReader) {
                        return listItemReader.readObject(new ObjectReader<Thumbnail>() {
                            @Override
                            public Thumbnail read(ResponseReader reader) {
                                return ProductVariantMapper.this.thumbnailMapper.map(reader);
                            }
                        });
                    }
                }), (Product) reader.readObject(FIELDS[3], new ObjectReader<Product>() {
                    @Override
                    public Product read(ResponseReader reader) {
                        return ProductVariantMapper.this.productMapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * A variant thumbnail that only wraps an optional File.
     */
    public static class Thumbnail {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        public final File file;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Thumbnail(String typename, File file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public File file() {
            return this.file;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Thumbnail.this.typename);
                    // A missing file is written as a null object; otherwise File's marshaller
                    // writes its typename and url nested under file.
                    writer.writeObject(FIELDS[1], Thumbnail.this.file != null ? Thumbnail.this.file.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Thumbnail{");
                stringBuilder.append("__typename=").append(this.typename).append(", ");
                stringBuilder.append("file=").append(this.file);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail) {
                Thumbnail that = (Thumbnail) o;
                // Thumbnail and Thumbnail1 have the same fields, but the instanceof check means an
                // instance of one never equals an instance of the other.
                return this.typename.equals(that.typename) && (this.file == null ? that.file == null : this.file.equals(that.file));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Two-field hash chain: for a typename hash of 1 and a null file, (1 ^ 1000003) is
                // 1000002, times 1000003 wraps to -722379962, and XOR 0 leaves -722379962.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.file == null ? 0 : this.file.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
            final File.FileMapper fileMapper = new File.FileMapper();

            @Override
            public Thumbnail map(ResponseReader reader) {
                // The file is read as a nested object and built by the shared fileMapper; a null
                // file in the response passes null to the constructor.
                return new Thumbnail(reader.readString(FIELDS[0]), (File) reader.readObject(FIELDS[1], new ObjectReader<File>() {
                    @Override
                    public File read(ResponseReader reader) {
                        return ThumbnailMapper.this.fileMapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * Leaf of the variant thumbnail branch, holding an optional url.
     */
    public static class File {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        public final String url;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public File(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return this.url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], File.this.typename);
                    writer.writeString(FIELDS[1], File.this.url);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("File{");
                stringBuilder.append("__typename=").append(this.typename).append(", ");
                stringBuilder.append("url=").append(this.url);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof File) {
                File that = (File) o;
                // url is optional, so two files with the same typename and both urls null are
                // equal.
                return this.typename.equals(that.typename) && (this.url == null ? that.url == null : this.url.equals(that.url));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // A null url adds 0, so the hash then depends only on typename.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.url == null ? 0 : this.url.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class FileMapper implements ResponseFieldMapper<File> {
            @Override
            public File map(ResponseReader reader) {
                // Reads the two FIELDS entries in order; a missing url stays null, a missing
                // __typename fails in the constructor.
                return new File(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]));
            }
        }
    }

    /**
     * Product reached from a variant, holding a required list of Thumbnail1 entries.
     */
    public static class Product {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        public final List<Thumbnail1> thumbnails;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Product(String typename, List<Thumbnail1> thumbnails) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Like ProductVariant.thumbnails, this list must be present; an empty list is
            // accepted.
            this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
        }

        public List<Thumbnail1> thumbnails() {
            return this.thumbnails;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Product.this.typename);
                    // Each Thumbnail1 writes itself through its own marshaller, in list order.
                    writer.writeList(FIELDS[1], Product.this.thumbnails, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator it = items.iterator();
                            while (it.hasNext()) {
                                listItemWriter.writeObject(((Thumbnail1) it.next()).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Product{");
                stringBuilder.append("__typename=").append(this.typename).append(", ");
                stringBuilder.append("thumbnails=").append(this.thumbnails);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Product) {
                Product that = (Product) o;
                // Both fields are required, so they are compared without null checks.
                return this.typename.equals(that.typename) && this.thumbnails.equals(that.thumbnails);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // thumbnails uses List.hashCode, so reordering the same elements usually changes
                // the result.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.thumbnails.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class ProductMapper implements ResponseFieldMapper<Product> {
            final Thumbnail1.Thumbnail1Mapper thumbnail1Mapper = new Thumbnail1.Thumbnail1Mapper();

            @Override
            public Product map(ResponseReader reader) {
                // The list is built element by element through the shared thumbnail1Mapper; a
                // missing list reaches the constructor as null and fails there.
                return new Product(reader.readString(FIELDS[0]), reader.readList(FIELDS[1], new ListReader<Thumbnail1>() {
                    @Override
                    public Thumbnail1 read(ListItemReader listItemReader) {
                        return listItemReader.readObject(new ObjectReader<Thumbnail1>() {
                            @Override
                            public Thumbnail1 read(ResponseReader reader) {
                                return ProductMapper.this.thumbnail1Mapper.map(reader);
                            }
                        });
                    }
                }));
            }
        }
    }

    /**
     * Product thumbnail with the same shape as Thumbnail but typed to File1.
     */
    public static class Thumbnail1 {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        public final File1 file;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Thumbnail1(String typename, File1 file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public File1 file() {
            return this.file;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Thumbnail1.this.typename);
                    // A null file is written as a null object; otherwise File1's marshaller writes
                    // it nested under file.
                    writer.writeObject(FIELDS[1], Thumbnail1.this.file != null ? Thumbnail1.this.file.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Thumbnail1{");
                stringBuilder.append("__typename=").append(this.typename).append(", ");
                stringBuilder.append("file=").append(this.file);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail1) {
                Thumbnail1 that = (Thumbnail1) o;
                // An instance of another class, Thumbnail included, is never equal even when its
                // fields match.
                return this.typename.equals(that.typename) && (this.file == null ? that.file == null : this.file.equals(that.file));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.file == null ? 0 : this.file.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Thumbnail1Mapper implements ResponseFieldMapper<Thumbnail1> {
            final File1.File1Mapper file1Mapper = new File1.File1Mapper();

            @Override
            public Thumbnail1 map(ResponseReader reader) {
                // The nested file object is mapped through file1Mapper, which this mapper creates
                // once and reuses.
                return new Thumbnail1(reader.readString(FIELDS[0]), (File1) reader.readObject(FIELDS[1], new ObjectReader<File1>() {
                    @Override
                    public File1 read(ResponseReader reader) {
                        return Thumbnail1Mapper.this.file1Mapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * Leaf of the product thumbnail branch, with the same fields as File but a distinct type.
     */
    public static class File1 {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        public final String url;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public File1(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return this.url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], File1.this.typename);
                    writer.writeString(FIELDS[1], File1.this.url);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("File1{");
                stringBuilder.append("__typename=").append(this.typename).append(", ");
                stringBuilder.append("url=").append(this.url);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof File1) {
                File1 that = (File1) o;
                // File1 never equals a File, since the instanceof check requires File1.
                return this.typename.equals(that.typename) && (this.url == null ? that.url == null : this.url.equals(that.url));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same two-field chain as File.hashCode, so a File and a File1 with the same
                // values get the same hash while remaining unequal.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.url == null ? 0 : this.url.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class File1Mapper implements ResponseFieldMapper<File1> {
            @Override
            public File1 map(ResponseReader reader) {
                // Reads typename and url in FIELDS order; only a missing typename stops
                // construction.
                return new File1(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]));
            }
        }
    }
}
