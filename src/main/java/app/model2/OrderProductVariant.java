/*
 * Converts an order's product-variant GraphQL response between reader/writer calls and plain Java
 * objects, with one nested class for each object the response nests. Each value class pairs a
 * static FIELDS table with a marshaller that writes its values through a ResponseWriter, and a
 * nested mapper that reads the same entries back from a ResponseReader and passes them to the
 * constructor. OrderProductVariantMapper drives the whole read: thumbnails go through
 * ThumbnailMapper and ImageFileMapper, the product through ProductMapper and its policy,
 * thumbnail, variant, category and sale-tag mappers, and the fragment data through a conditional
 * read. Marshalling walks the same tree in the same order. Every class other than the mappers
 * checks its required values with Utils.checkNotNull when it is built, and caches its hashCode and
 * toString in transient volatile fields.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Holds one product variant from an order as read from the response. The mapper builds it field by
 * field from FIELDS, and marshaller() writes it back in that same index order. Values that were
 * optional in the response stay nullable here. All nested objects are instances of the static
 * classes declared further down.
 */
public class OrderProductVariant {
    /**
     * Both the marshaller and the mapper look up entries in this array by index, so reordering or
     * inserting entries shifts FIELDS[0]..FIELDS[11] for both at once. The last entry is consumed
     * by reader.readConditional in the mapper and lists "ProductVariant" as its type condition.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, java.util.Collections.emptyList()),
            ResponseField.forString("sku", "sku", null, true, java.util.Collections.emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, java.util.Collections.emptyList()),
            ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, java.util.Collections.emptyList()),
            ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, java.util.Collections.emptyList()),
            // displayActualPrice and serverActualPrice are both read from the "actualPrice" field
            ResponseField.forCustomType("displayActualPrice", "actualPrice", null, true, CustomType.LONG, java.util.Collections.emptyList()),
            ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, java.util.Collections.emptyList()),
            ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, java.util.Collections.emptyList()),
            ResponseField.forList("thumbnails", "thumbnails", null, false, java.util.Collections.emptyList()),
            ResponseField.forObject("product", "product", null, true, java.util.Collections.emptyList()),
            ResponseField.forFragment("__typename", "__typename", java.util.Arrays.asList("ProductVariant"))
    };

    /**
     * Holds the single GraphQL type name "ProductVariant", the same name FIELDS[11] uses as its
     * type condition. Collections.unmodifiableList makes add or remove calls on it throw
     * UnsupportedOperationException, so callers can share the list without copying it.
     */
    public static final java.util.List<String> TYPE_CONDITIONS = java.util.Collections.unmodifiableList(java.util.Arrays.asList("ProductVariant"));

    /**
     * The response's __typename. It is required, and equals, hashCode and toString dereference it
     * without a null guard.
     */
    final String typename;

    /**
     * Declared as CustomType.ID in FIELDS[1] but stored as a String. The mapper casts the value
     * returned by readCustomType to String, so a custom adapter that produced another type would
     * fail there with a ClassCastException.
     */
    final String id;

    final String sku;

    final String name;

    final String displayPackaging;

    /**
     * Read through the CustomType.LONG entry FIELDS[5] and cast to Long in the mapper, so the
     * adapter for that custom type must yield a Long.
     */
    final Long discountPercentage;

    /**
     * Kept as a separate field from serverActualPrice even though both have the same source. The
     * marshaller therefore writes two response entries, one under each response name.
     */
    final Long displayActualPrice;
    /**
     * The only public instance field of the class. Callers read it directly because the class has
     * no getter for it.
     */
    public final Long serverActualPrice;

    final Long originPrice;

    /**
     * Each element is the nested Thumbnail type, whose file is an ImageFile. Product.thumbnails
     * uses ProductThumbnail with ThumbnailFile instead. The list is required, while an individual
     * Thumbnail's file may be null.
     */
    final java.util.List<Thumbnail> thumbnails;

    /**
     * Null when the response had no product, because FIELDS[10] is marked optional. The marshaller
     * and equals both check for that case.
     */
    final Product product;

    /**
     * Wraps the data read through the conditional FIELDS[11] entry. It is required, so a response
     * whose fragment read yields null fails in the constructor.
     */
    private final OrderProductVariantFragments fragments;

    /**
     * Null means toString has not built the string yet. Once set, it is returned as is on every
     * later call.
     */
    private transient volatile String cachedToString;

    /**
     * Meaningful only after hashCodeComputed is true. A real hash can be 0, so 0 cannot double as
     * a "not computed" marker, and that is why a separate flag exists.
     */
    private transient volatile int cachedHashCode;

    /**
     * Written after cachedHashCode. Both fields are volatile, so a thread that sees this flag as
     * true also sees the stored hash.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * typename, id, thumbnails and fragments pass through Utils.checkNotNull with a "== null" message. sku,
     * name, displayPackaging, the three prices, discountPercentage and product are stored as given
     * and may be null, and equals, hashCode, toString and the marshaller handle that null.
     */
    public OrderProductVariant(String typename, String id, String sku, String name, String displayPackaging, Long discountPercentage, Long displayActualPrice, Long serverActualPrice, Long originPrice, java.util.List<Thumbnail> thumbnails, Product product, OrderProductVariantFragments fragments) {
        // Utils.checkNotNull throws a NullPointerException that carries the given message, so a
        // missing required value fails here, at construction, instead of later inside equals or
        // hashCode.
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.sku = sku;
        this.name = name;
        this.displayPackaging = displayPackaging;
        this.discountPercentage = discountPercentage;
        this.displayActualPrice = displayActualPrice;
        this.serverActualPrice = serverActualPrice;
        this.originPrice = originPrice;
        this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
        this.product = product;
        this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Long getDiscountPercentage() {
        return discountPercentage;
    }

    public Long getDisplayActualPrice() {
        return displayActualPrice;
    }

    public String getDisplayPackaging() {
        return displayPackaging;
    }

    /**
     * Returns the wrapper for the conditional fragment data. Its getBrivinixBoxModel() gives the
     * model that the mapper read from the same response object.
     */
    public OrderProductVariantFragments getFragments() {
        return fragments;
    }

    /**
     * Compares all twelve data fields, in declaration order, and ignores the three cache fields.
     * The instanceof test makes a null argument or an object of another class return false.
     * Thumbnail lists are compared with List.equals, so the same elements in a different order are
     * not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OrderProductVariant) {
            OrderProductVariant that = (OrderProductVariant) o;
            // typename, id, thumbnails and fragments are compared without null guards because the
            // constructor routes them through Utils.checkNotNull. The other fields treat two nulls as equal.
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && (this.sku == null ? that.sku == null : this.sku.equals(that.sku))
                    && (this.name == null ? that.name == null : this.name.equals(that.name))
                    && (this.displayPackaging == null ? that.displayPackaging == null : this.displayPackaging.equals(that.displayPackaging))
                    && (this.discountPercentage == null ? that.discountPercentage == null : this.discountPercentage.equals(that.discountPercentage))
                    && (this.displayActualPrice == null ? that.displayActualPrice == null : this.displayActualPrice.equals(that.displayActualPrice))
                    && (this.serverActualPrice == null ? that.serverActualPrice == null : this.serverActualPrice.equals(that.serverActualPrice))
                    && (this.originPrice == null ? that.originPrice == null : this.originPrice.equals(that.originPrice))
                    && this.thumbnails.equals(that.thumbnails)
                    && (this.product == null ? that.product == null : this.product.equals(that.product))
                    && this.fragments.equals(that.fragments);
        }
        // Reached for null and for any object that is not an OrderProductVariant.
        return false;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getOriginPrice() {
        return originPrice;
    }

    public Product getProduct() {
        return product;
    }

    public String getSku() {
        return sku;
    }

    public java.util.List<Thumbnail> getThumbnails() {
        return thumbnails;
    }

    /**
     * Folds the fields in the same order equals compares them: multiply by 1000003, then XOR in
     * the next field's hash. Overflow wraps silently in int arithmetic. As an example, if typename
     * and id both hashed to 0, the first two rounds give 1000003 and then 1000003 * 1000003, which
     * wraps to -721379959.
     */
    @Override
    public int hashCode() {
        // The hash is built only on the first call. After that, the cached value is returned
        // without touching the fields again.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            // A null optional field contributes 0, so for that round only the multiplication
            // changes h. Two objects that both have null there therefore hash alike, which matches
            // equals treating two nulls as equal.
            h ^= (sku == null) ? 0 : sku.hashCode();
            h *= 1000003;
            h ^= (name == null) ? 0 : name.hashCode();
            h *= 1000003;
            h ^= (displayPackaging == null) ? 0 : displayPackaging.hashCode();
            h *= 1000003;
            h ^= (discountPercentage == null) ? 0 : discountPercentage.hashCode();
            h *= 1000003;
            h ^= (displayActualPrice == null) ? 0 : displayActualPrice.hashCode();
            h *= 1000003;
            h ^= (serverActualPrice == null) ? 0 : serverActualPrice.hashCode();
            h *= 1000003;
            h ^= (originPrice == null) ? 0 : originPrice.hashCode();
            h *= 1000003;
            h ^= thumbnails.hashCode();
            h *= 1000003;
            h ^= (product == null) ? 0 : product.hashCode();
            h *= 1000003;
            h ^= fragments.hashCode();
            // The hash is stored before the flag is raised, so a reader that sees hashCodeComputed
            // true never gets a stale cachedHashCode.
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    /**
     * Each call returns a new anonymous marshaller that reads this object's fields when marshal
     * runs. The write order mirrors the mapper's read order, FIELDS[0] through FIELDS[10], and the
     * fragment data is written last.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // __typename is written with FIELDS[0] as a plain string, and the other values
                // follow in FIELDS order.
                writer.writeString(FIELDS[0], typename);
                // Entries built with ResponseField.forCustomType carry a CustomType, and they are written and read
                // through the ResponseField.CustomTypeField cast. Entries built with ResponseField.forString use the plain writer.writeString
                // and reader.readString calls.
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                writer.writeString(FIELDS[2], sku);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], name);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], displayPackaging);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], discountPercentage);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], displayActualPrice);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], serverActualPrice);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], originPrice);
                // The list writer is handed the thumbnails list and writes each element as an
                // object through that element's own marshaller. Element order is preserved.
                writer.writeList(FIELDS[9], thumbnails, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(java.util.List value, ResponseWriter.ListItemWriter listItemWriter) {
                        // The raw List parameter is cast back to List<Thumbnail>. This is an
                        // unchecked cast that holds because the only list passed in is the
                        // thumbnails field.
                        for (Thumbnail $item : (java.util.List<Thumbnail>) value) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
                // A null product is written as a null object value instead of calling a marshaller
                // on it.
                writer.writeObject(FIELDS[10], product != null ? product.marshaller() : null);
                // The fragment data is written into the same writer as this object's own fields,
                // not under a field of its own. The marshaller never references FIELDS[11].
                fragments.marshaller().marshal(writer);
            }
        };
    }

    /**
     * Concatenates every data field, with nested objects and lists rendered through their own
     * toString. The result is built once and cached. Two threads that race on the first call may
     * each build a string, and the later write is the one that stays in cachedToString.
     */
    @Override
    public String toString() {
        if (cachedToString == null) {
            cachedToString = "OrderProductVariant{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "sku=" + sku + ", "
                    + "name=" + name + ", "
                    + "displayPackaging=" + displayPackaging + ", "
                    + "discountPercentage=" + discountPercentage + ", "
                    + "displayActualPrice=" + displayActualPrice + ", "
                    + "serverActualPrice=" + serverActualPrice + ", "
                    + "originPrice=" + originPrice + ", "
                    + "thumbnails=" + thumbnails + ", "
                    + "product=" + product + ", "
                    + "fragments=" + fragments
                    + "}";
        }
        return cachedToString;
    }

    /**
     * Reads one OrderProductVariant from a ResponseReader. The child mappers are created once for
     * each mapper instance and reused for every thumbnail, product and fragment that this instance
     * reads.
     */
    public static final class OrderProductVariantMapper implements ResponseFieldMapper<OrderProductVariant> {
        final Thumbnail.ThumbnailMapper thumbnailMapper = new Thumbnail.ThumbnailMapper();

        final Product.ProductMapper productMapper = new Product.ProductMapper();

        final OrderProductVariantFragments.OrderProductVariantFragmentsMapper orderProductVariantFragmentsMapper = new OrderProductVariantFragments.OrderProductVariantFragmentsMapper();

        @Override
        public OrderProductVariant map(ResponseReader reader) {
            // The reads follow FIELDS index order, and each index must match the entry the
            // marshaller uses for the same value.
            final String __typename = reader.readString(FIELDS[0]);
            // readCustomType returns the value produced by the CustomType.ID adapter, which is
            // then cast to String. A value of another type throws a ClassCastException here.
            final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final String sku = reader.readString(FIELDS[2]);
            final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
            final String displayPackaging = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
            // The three price values and discountPercentage all come through CustomType.LONG
            // entries and are cast to Long. A null response value stays null.
            final Long discountPercentage = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
            final Long displayActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
            final Long serverActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
            final Long originPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
            // Each list item is read as an object, and ThumbnailMapper builds the Thumbnail from
            // that item's own reader. The resulting list keeps the response order.
            final java.util.List<Thumbnail> thumbnails = reader.readList(FIELDS[9], new ResponseReader.ListReader<Thumbnail>() {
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
            // FIELDS[10] is optional, so product can come back null, and the constructor accepts
            // that.
            final Product product = reader.readObject(FIELDS[10], new ResponseReader.ObjectReader<Product>() {
                @Override
                public Product read(ResponseReader reader) {
                    return productMapper.map(reader);
                }
            });
            // The reader resolves the conditional entry and passes the resolved type name and a
            // reader to the callback. The fragments mapper then builds the wrapper from that
            // reader.
            final OrderProductVariantFragments orderProductVariantFragments = reader.readConditional(FIELDS[11], new ResponseReader.ConditionalTypeReader<OrderProductVariantFragments>() {
                @Override
                public OrderProductVariantFragments read(String conditionalType, ResponseReader reader) {
                    return orderProductVariantFragmentsMapper.map(reader, conditionalType);
                }
            });
            // The constructor's null checks run at this point. A missing id, thumbnails list or
            // fragment wrapper makes map throw a NullPointerException instead of returning a
            // partial object.
            return new OrderProductVariant(__typename, id, sku, name, displayPackaging, discountPercentage, displayActualPrice, serverActualPrice, originPrice, thumbnails, product, orderProductVariantFragments);
        }
    }

    /**
     * A bare reference made of a typename and an id, used as an element of Product.variants. It
     * has no getters, so outside code can reach its values only through toString or by
     * marshalling.
     */
    public static class Variant {
        /**
         * Both entries are required. The id goes through the CustomType.ID adapter and is stored
         * as a String.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, java.util.Collections.emptyList())
        };

        final String typename;

        final String id;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required, and a null for either throws a NullPointerException with the
         * given message.
         */
        public Variant(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        /**
         * Writes typename, then id, in the same order that VariantMapper reads them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                }
            };
        }

        /**
         * Equal when both typename and id match. Neither value can be null once the constructor
         * has returned.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Variant) {
                Variant that = (Variant) o;
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id);
            }
            return false;
        }

        /**
         * Uses the same multiply-and-XOR scheme as the outer class. If both component hashes were
         * 0, the result would be 1000003 * 1000003 wrapped to int, which is -721379959.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Renders as Variant{__typename=..., id=...}. The string is cached after the first call.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Variant{"
                        + "__typename=" + typename + ", "
                        + "id=" + id
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads typename and id in FIELDS order and hands them to the constructor, which rejects
         * null for either one.
         */
        public static final class VariantMapper implements ResponseFieldMapper<Variant> {
            @Override
            public Variant map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new Variant(__typename, id);
            }
        }
    }

    /**
     * A thumbnail entry of the outer variant. It pairs a required typename with an optional
     * ImageFile.
     */
    public static class Thumbnail {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forObject("file", "file", null, true, java.util.Collections.emptyList())
        };

        final String typename;

        /**
         * Null when the response's file value was null. FIELDS[1] is marked optional.
         */
        final ImageFile file;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. A null file is stored as is.
         */
        public Thumbnail(String typename, ImageFile file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public ImageFile getFile() {
            return file;
        }

        /**
         * Writes typename, then the file object. A null file is written as a null object value.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeObject(FIELDS[1], file != null ? file.marshaller() : null);
                }
            };
        }

        /**
         * Two thumbnails with null files compare equal as long as their typenames match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail) {
                Thumbnail that = (Thumbnail) o;
                return this.typename.equals(that.typename)
                        && (this.file == null ? that.file == null : this.file.equals(that.file));
            }
            return false;
        }

        /**
         * A null file contributes 0 in the second round. For example, a Thumbnail whose typename
         * hash and file are both zero or null ends at -721379959, the same as any other two-field
         * class whose component hashes are 0.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (file == null) ? 0 : file.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Renders the nested ImageFile through its own toString, which prints it as File{...}.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Thumbnail{"
                        + "__typename=" + typename + ", "
                        + "file=" + file
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Holds one ImageFileMapper and reuses it for every file this mapper reads.
         */
        public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
            final ImageFile.ImageFileMapper imageFileMapper = new ImageFile.ImageFileMapper();

            @Override
            public Thumbnail map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The optional file is read as a nested object through ImageFileMapper.
                final ImageFile file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ImageFile>() {
                    @Override
                    public ImageFile read(ResponseReader reader) {
                        return imageFileMapper.map(reader);
                    }
                });
                return new Thumbnail(__typename, file);
            }
        }
    }

    /**
     * A sale tag on a product. Besides its typename, it carries only conditional fragment data,
     * which FIELDS[1] ties to the "SaleTag" type condition.
     */
    public static class SaleTag {
        /**
         * FIELDS[1] has no counterpart in the marshaller. Only the mapper uses it, for
         * readConditional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", java.util.Arrays.asList("SaleTag"))
        };

        final String typename;

        /**
         * Required. The constructor rejects null, and equals and hashCode dereference it without a
         * guard.
         */
        private final SaleTagFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * A null typename or a null fragment wrapper throws a NullPointerException at this point.
         */
        public SaleTag(String typename, SaleTagFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public SaleTagFragments getFragments() {
            return fragments;
        }

        /**
         * Writes typename and then lets the fragment wrapper write its model's fields into the
         * same writer, at the same level.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Equal when the typenames and the fragment wrappers are equal. Wrapper equality in turn
         * depends on SaleTagModel.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SaleTag) {
                SaleTag that = (SaleTag) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Combines the typename hash and the fragment wrapper's cached hash with the same
         * multiply-and-XOR scheme.
         */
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
         * Renders as SaleTag{__typename=..., fragments=Fragments{...}}.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "SaleTag{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads typename with FIELDS[0], then the fragment data through a conditional read on
         * FIELDS[1].
         */
        public static final class SaleTagMapper implements ResponseFieldMapper<SaleTag> {
            final SaleTagFragments.SaleTagFragmentsMapper saleTagFragmentsMapper = new SaleTagFragments.SaleTagFragmentsMapper();

            @Override
            public SaleTag map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The callback receives the resolved type name along with a reader, and passes
                // both to SaleTagFragmentsMapper.
                final SaleTagFragments saleTagFragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<SaleTagFragments>() {
                    @Override
                    public SaleTagFragments read(String conditionalType, ResponseReader reader) {
                        return saleTagFragmentsMapper.map(reader, conditionalType);
                    }
                });
                // A null result from the conditional read would be rejected here by the
                // constructor's null check.
                return new SaleTag(__typename, saleTagFragments);
            }
        }

        /**
         * Wraps the SaleTagModel data read from the same response object as its SaleTag.
         */
        public static class SaleTagFragments {
            final SaleTagModel saleTagModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            /**
             * The model is required, and a null throws a NullPointerException with the given
             * message.
             */
            public SaleTagFragments(SaleTagModel saleTagModel) {
                this.saleTagModel = Utils.checkNotNull(saleTagModel, "saleTagModel == null");
            }

            public SaleTagModel getSaleTagModel() {
                return saleTagModel;
            }

            /**
             * Delegates all writing to the model's own marshaller, which targets the same writer
             * as the enclosing SaleTag.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // The constructor already routes saleTagModel through Utils.checkNotNull, but the
                        // marshaller still writes nothing when the model is null.
                        if (saleTagModel != null) {
                            saleTagModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Equality is delegated entirely to SaleTagModel.equals.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof SaleTagFragments) {
                    SaleTagFragments that = (SaleTagFragments) o;
                    return this.saleTagModel.equals(that.saleTagModel);
                }
                return false;
            }

            /**
             * The hash is the model's hash after one multiply-and-XOR round. It is cached like the
             * other classes' hashes.
             */
            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= saleTagModel.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            /**
             * The label is the generic "Fragments{", which the other fragment wrappers also use,
             * so the model name inside the braces is what tells them apart in a log.
             */
            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "saleTagModel=" + saleTagModel
                            + "}";
                }
                return cachedToString;
            }

            /**
             * Not a ResponseFieldMapper, because its map takes the conditional type name as an
             * extra argument. SaleTag's mapper calls it from inside readConditional.
             */
            public static final class SaleTagFragmentsMapper {
                final SaleTagModel.SaleTagMapper saleTagModelMapper = new SaleTagModel.SaleTagMapper();

                public SaleTagFragments map(ResponseReader reader, String conditionalType) {
                    // The model is read from the same reader the conditional callback received,
                    // not from a nested field.
                    final SaleTagModel saleTagModel = saleTagModelMapper.map(reader);
                    // The model mapper's result is checked for null before construction, and the
                    // constructor then repeats the same check.
                    return new SaleTagFragments(Utils.checkNotNull(saleTagModel, "saleTagModel == null"));
                }
            }
        }
    }

    /**
     * The product that a variant belongs to. It carries its own thumbnails, variant references,
     * categories, an optional alcohol policy and optional sale tags, and each list element has its
     * own nested class.
     */
    public static class Product {
        /**
         * The "policy" entry uses response name "policy" but reads field "alcoholPolicy". Of the
         * four lists, only saleTags is optional, while thumbnails, variants and categories are
         * marked required.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, java.util.Collections.emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, java.util.Collections.emptyList()),
                ResponseField.forString("productType", "productType", null, true, java.util.Collections.emptyList()),
                ResponseField.forObject("policy", "alcoholPolicy", null, true, java.util.Collections.emptyList()),
                ResponseField.forList("thumbnails", "thumbnails", null, false, java.util.Collections.emptyList()),
                ResponseField.forList("variants", "variants", null, false, java.util.Collections.emptyList()),
                ResponseField.forList("categories", "categories", null, false, java.util.Collections.emptyList()),
                ResponseField.forList("saleTags", "saleTags", null, true, java.util.Collections.emptyList())
        };

        final String typename;

        final String id;

        final String name;

        /**
         * Stored as the ProductType enum, although the response carries a plain string. The mapper
         * converts it on the way in, and the marshaller writes rawValue() on the way out.
         */
        final ProductType productType;

        /**
         * Null when the response had no alcohol policy object.
         */
        final AlcoholPolicyRef policy;

        /**
         * Uses ProductThumbnail and ThumbnailFile, which are distinct types from the outer
         * variant's Thumbnail and ImageFile even though their fields match.
         */
        final java.util.List<ProductThumbnail> thumbnails;

        final java.util.List<Variant> variants;

        final java.util.List<Category> categories;

        /**
         * The only nullable list in Product. equals and hashCode guard it, and the marshaller
         * passes it to writeList unchanged.
         */
        final java.util.List<SaleTag> saleTags;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * The same null rules apply here as for the outer class: typename, id, thumbnails,
         * variants and categories go through Utils.checkNotNull. name, productType, policy and saleTags may
         * be null.
         */
        public Product(String typename, String id, String name, ProductType productType, AlcoholPolicyRef policy, java.util.List<ProductThumbnail> thumbnails, java.util.List<Variant> variants, java.util.List<Category> categories, java.util.List<SaleTag> saleTags) {
            // A null for typename, id, thumbnails, variants or categories throws a
            // NullPointerException with the matching message.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.productType = productType;
            this.policy = policy;
            this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
            this.variants = Utils.checkNotNull(variants, "variants == null");
            this.categories = Utils.checkNotNull(categories, "categories == null");
            this.saleTags = saleTags;
        }

        public java.util.List<Category> getCategories() {
            return categories;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public AlcoholPolicyRef getPolicy() {
            return policy;
        }

        public ProductType getProductType() {
            return productType;
        }

        public java.util.List<SaleTag> getSaleTags() {
            return saleTags;
        }

        public java.util.List<ProductThumbnail> getThumbnails() {
            return thumbnails;
        }

        public java.util.List<Variant> getVariants() {
            return variants;
        }

        /**
         * Compares the nine data fields in declaration order. Nullable fields match when both
         * sides are null, and the lists are compared with List.equals, so element order matters.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Product) {
                Product that = (Product) o;
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && (this.name == null ? that.name == null : this.name.equals(that.name))
                        && (this.productType == null ? that.productType == null : this.productType.equals(that.productType))
                        && (this.policy == null ? that.policy == null : this.policy.equals(that.policy))
                        && this.thumbnails.equals(that.thumbnails)
                        && this.variants.equals(that.variants)
                        && this.categories.equals(that.categories)
                        && (this.saleTags == null ? that.saleTags == null : this.saleTags.equals(that.saleTags));
            }
            return false;
        }

        /**
         * Folds the nine fields in the same order equals uses. Null name, productType, policy or
         * saleTags each contribute 0 in their round.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (productType == null) ? 0 : productType.hashCode();
                h *= 1000003;
                h ^= (policy == null) ? 0 : policy.hashCode();
                h *= 1000003;
                h ^= thumbnails.hashCode();
                h *= 1000003;
                h ^= variants.hashCode();
                h *= 1000003;
                h ^= categories.hashCode();
                h *= 1000003;
                h ^= (saleTags == null) ? 0 : saleTags.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Writes the nine entries in FIELDS order. Each list is written element by element through
         * that element's own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], name);
                    // A null productType is written as a null string. Otherwise its rawValue()
                    // string is written, which is the same form the mapper reads.
                    writer.writeString(FIELDS[3], productType != null ? productType.rawValue() : null);
                    // A null policy is written as a null object. Otherwise AlcoholPolicyRef writes
                    // its typename and then its policy model's fields.
                    writer.writeObject(FIELDS[4], policy != null ? policy.marshaller() : null);
                    writer.writeList(FIELDS[5], thumbnails, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(java.util.List value, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each cast to the element type in the list writers holds because the
                            // writer is handed that same typed field.
                            for (ProductThumbnail $item : (java.util.List<ProductThumbnail>) value) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[6], variants, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(java.util.List value, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Variant $item : (java.util.List<Variant>) value) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[7], categories, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(java.util.List value, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Category $item : (java.util.List<Category>) value) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    // saleTags may be null, and it is handed to writer.writeList as is.
                    writer.writeList(FIELDS[8], saleTags, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(java.util.List value, ResponseWriter.ListItemWriter listItemWriter) {
                            for (SaleTag $item : (java.util.List<SaleTag>) value) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Renders each list through List.toString, which in turn calls every element's cached
         * toString.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Product{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "name=" + name + ", "
                        + "productType=" + productType + ", "
                        + "policy=" + policy + ", "
                        + "thumbnails=" + thumbnails + ", "
                        + "variants=" + variants + ", "
                        + "categories=" + categories + ", "
                        + "saleTags=" + saleTags
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Holds one child mapper for each nested type. All of them are created with this mapper
         * and reused across every list element it reads.
         */
        public static final class ProductMapper implements ResponseFieldMapper<Product> {
            final AlcoholPolicyRef.AlcoholPolicyRefMapper alcoholPolicyRefMapper = new AlcoholPolicyRef.AlcoholPolicyRefMapper();

            final ProductThumbnail.ProductThumbnailMapper thumbnailMapper = new ProductThumbnail.ProductThumbnailMapper();

            final Variant.VariantMapper variantMapper = new Variant.VariantMapper();

            final Category.CategoryMapper categoryMapper = new Category.CategoryMapper();

            final SaleTag.SaleTagMapper saleTagMapper = new SaleTag.SaleTagMapper();

            @Override
            public Product map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                // productType is read as a raw string and converted only when the constructor is
                // called, below.
                final String productType = reader.readString(FIELDS[3]);
                // The optional policy object is read through AlcoholPolicyRefMapper, which in turn
                // runs a conditional read for its fragment.
                final AlcoholPolicyRef policy = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<AlcoholPolicyRef>() {
                    @Override
                    public AlcoholPolicyRef read(ResponseReader reader) {
                        return alcoholPolicyRefMapper.map(reader);
                    }
                });
                final java.util.List<ProductThumbnail> thumbnails = reader.readList(FIELDS[5], new ResponseReader.ListReader<ProductThumbnail>() {
                    @Override
                    public ProductThumbnail read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<ProductThumbnail>() {
                            @Override
                            public ProductThumbnail read(ResponseReader reader) {
                                return thumbnailMapper.map(reader);
                            }
                        });
                    }
                });
                final java.util.List<Variant> variants = reader.readList(FIELDS[6], new ResponseReader.ListReader<Variant>() {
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
                final java.util.List<Category> categories = reader.readList(FIELDS[7], new ResponseReader.ListReader<Category>() {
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
                // Each sale tag is read through SaleTagMapper, which performs a conditional read
                // for that element's own fragment.
                final java.util.List<SaleTag> saleTags = reader.readList(FIELDS[8], new ResponseReader.ListReader<SaleTag>() {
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
                // ProductType.safeValueOf is skipped for a null string, so a missing productType
                // stays null instead of being converted.
                return new Product(__typename, id, name, productType != null ? ProductType.safeValueOf(productType) : null, policy, thumbnails, variants, categories, saleTags);
            }
        }
    }

    /**
     * The product's alcohol policy entry. Like SaleTag, it holds a typename plus fragment data,
     * here tied to the "AlcoholPolicy" type condition in FIELDS[1].
     */
    public static class AlcoholPolicyRef {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", java.util.Arrays.asList("AlcoholPolicy"))
        };

        final String typename;

        private final AlcoholPolicyFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required, and a null for either throws a NullPointerException with the
         * matching message.
         */
        public AlcoholPolicyRef(String typename, AlcoholPolicyFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public AlcoholPolicyFragments getFragments() {
            return fragments;
        }

        /**
         * Writes typename, then lets the fragment wrapper write the policy model's fields into the
         * same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Equal when the typenames and the fragment wrappers match. Wrapper equality relies on
         * PolicyModel.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AlcoholPolicyRef) {
                AlcoholPolicyRef that = (AlcoholPolicyRef) o;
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

        /**
         * The label is "Policy{", the response name of this object in Product, not the class name.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Policy{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads typename, then resolves the fragment data through a conditional read on FIELDS[1].
         */
        public static final class AlcoholPolicyRefMapper implements ResponseFieldMapper<AlcoholPolicyRef> {
            final AlcoholPolicyFragments.AlcoholPolicyFragmentsMapper alcoholPolicyFragmentsMapper = new AlcoholPolicyFragments.AlcoholPolicyFragmentsMapper();

            @Override
            public AlcoholPolicyRef map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The callback passes the resolved type name and reader on to
                // AlcoholPolicyFragmentsMapper.
                final AlcoholPolicyFragments alcoholPolicyFragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AlcoholPolicyFragments>() {
                    @Override
                    public AlcoholPolicyFragments read(String conditionalType, ResponseReader reader) {
                        return alcoholPolicyFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new AlcoholPolicyRef(__typename, alcoholPolicyFragments);
            }
        }

        /**
         * Wraps the PolicyModel data that was read from the same response object as the enclosing
         * AlcoholPolicyRef.
         */
        public static class AlcoholPolicyFragments {
            final PolicyModel policyModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            /**
             * The model is required, and a null throws a NullPointerException with the given
             * message.
             */
            public AlcoholPolicyFragments(PolicyModel policyModel) {
                this.policyModel = Utils.checkNotNull(policyModel, "policyModel == null");
            }

            public PolicyModel getPolicyModel() {
                return policyModel;
            }

            /**
             * Delegates writing to PolicyModel's own marshaller, so its fields end up at the same
             * level as the policy's typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (policyModel != null) {
                            policyModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Equality is delegated entirely to PolicyModel.equals.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof AlcoholPolicyFragments) {
                    AlcoholPolicyFragments that = (AlcoholPolicyFragments) o;
                    return this.policyModel.equals(that.policyModel);
                }
                return false;
            }

            /**
             * One multiply-and-XOR round over the model's hash, cached after the first call.
             */
            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= policyModel.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "policyModel=" + policyModel
                            + "}";
                }
                return cachedToString;
            }

            /**
             * Called from inside the conditional read. It builds the policy model from the reader
             * it is given and wraps it.
             */
            public static final class AlcoholPolicyFragmentsMapper {
                final PolicyModel.PolicyMapper policyModelMapper = new PolicyModel.PolicyMapper();

                public AlcoholPolicyFragments map(ResponseReader reader, String conditionalType) {
                    final PolicyModel policyModel = policyModelMapper.map(reader);
                    // The model is checked for null here, and the constructor checks it again.
                    return new AlcoholPolicyFragments(Utils.checkNotNull(policyModel, "policyModel == null"));
                }
            }
        }
    }

    /**
     * A category reference on a product. It holds only a typename and an id, both required.
     */
    public static class Category {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, java.util.Collections.emptyList())
        };

        final String typename;

        final String id;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both values are required, and a null for either throws a NullPointerException.
         */
        public Category(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public String getId() {
            return id;
        }

        /**
         * Writes typename, then id through the CustomType.ID entry, matching CategoryMapper's read
         * order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                }
            };
        }

        /**
         * Equal when typename and id both match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Category) {
                Category that = (Category) o;
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id);
            }
            return false;
        }

        /**
         * Two multiply-and-XOR rounds. With both component hashes at 0, the result is -721379959.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Category{"
                        + "__typename=" + typename + ", "
                        + "id=" + id
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads typename and the id, casting the custom-type result to String, and passes both to
         * the constructor.
         */
        public static final class CategoryMapper implements ResponseFieldMapper<Category> {
            @Override
            public Category map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new Category(__typename, id);
            }
        }
    }

    /**
     * A thumbnail entry of a Product. It pairs a required typename with an optional ThumbnailFile.
     */
    public static class ProductThumbnail {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forObject("file", "file", null, true, java.util.Collections.emptyList())
        };

        final String typename;

        final ThumbnailFile file;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. A null file is stored as is.
         */
        public ProductThumbnail(String typename, ThumbnailFile file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public ThumbnailFile getFile() {
            return file;
        }

        /**
         * Writes typename, then the file object, or a null object when there is no file.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeObject(FIELDS[1], file != null ? file.marshaller() : null);
                }
            };
        }

        /**
         * Two entries with null files are equal when their typenames match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductThumbnail) {
                ProductThumbnail that = (ProductThumbnail) o;
                return this.typename.equals(that.typename)
                        && (this.file == null ? that.file == null : this.file.equals(that.file));
            }
            return false;
        }

        /**
         * A null file contributes 0 in the second round.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (file == null) ? 0 : file.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * The label is "Thumbnail1{", not the class name, which keeps it distinct in output from
         * the outer variant's "Thumbnail{".
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Thumbnail1{"
                        + "__typename=" + typename + ", "
                        + "file=" + file
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reuses one ThumbnailFileMapper for every file read by this mapper instance.
         */
        public static final class ProductThumbnailMapper implements ResponseFieldMapper<ProductThumbnail> {
            final ThumbnailFile.ThumbnailFileMapper thumbnailFileMapper = new ThumbnailFile.ThumbnailFileMapper();

            @Override
            public ProductThumbnail map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The optional file is read as a nested object through ThumbnailFileMapper.
                final ThumbnailFile file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ThumbnailFile>() {
                    @Override
                    public ThumbnailFile read(ResponseReader reader) {
                        return thumbnailFileMapper.map(reader);
                    }
                });
                return new ProductThumbnail(__typename, file);
            }
        }
    }

    /**
     * This wraps a single BrivinixBoxModel whose data is written and read through the same writer and
     * reader as the enclosing variant, not under a nested field.
     */
    public static class OrderProductVariantFragments {
        /**
         * Required. The constructor and the mapper both reject null, and equals and hashCode
         * dereference it without a guard.
         */
        final BrivinixBoxModel brivinixBoxModel;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * A null model throws a NullPointerException with the given message.
         */
        public OrderProductVariantFragments(BrivinixBoxModel brivinixBoxModel) {
            this.brivinixBoxModel = Utils.checkNotNull(brivinixBoxModel, "brivinixBoxModel == null");
        }

        public BrivinixBoxModel getBrivinixBoxModel() {
            return brivinixBoxModel;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // brivinixBoxModel cannot be null after the constructor's check, yet the
                    // marshaller writes nothing when it is null.
                    if (brivinixBoxModel != null) {
                        brivinixBoxModel.marshaller().marshal(writer);
                    }
                }
            };
        }

        /**
         * Equality is delegated entirely to BrivinixBoxModel.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof OrderProductVariantFragments) {
                OrderProductVariantFragments that = (OrderProductVariantFragments) o;
                return this.brivinixBoxModel.equals(that.brivinixBoxModel);
            }
            return false;
        }

        /**
         * One multiply-and-XOR round over the model's hash, cached after the first call.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= brivinixBoxModel.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Shares the generic "Fragments{" label with the other fragment wrappers.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Fragments{"
                        + "brivinixBoxModel=" + brivinixBoxModel
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Called from inside the outer mapper's conditional read on FIELDS[11]. It is not a
         * ResponseFieldMapper because its map also takes the conditional type name.
         */
        public static final class OrderProductVariantFragmentsMapper {
            final BrivinixBoxModel.BrivinixBoxModelMapper brivinixBoxModelMapper = new BrivinixBoxModel.BrivinixBoxModelMapper();

            public OrderProductVariantFragments map(ResponseReader reader, String conditionalType) {
                // The model is read from the same reader as the variant's other fields, which
                // matches the marshaller writing it at that same level.
                final BrivinixBoxModel brivinixBoxModel = brivinixBoxModelMapper.map(reader);
                return new OrderProductVariantFragments(Utils.checkNotNull(brivinixBoxModel, "brivinixBoxModel == null"));
            }
        }
    }

    /**
     * The file behind an outer Thumbnail. It has a required typename and an optional url, both
     * read and written as plain strings.
     */
    public static class ImageFile {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, java.util.Collections.emptyList())
        };

        final String typename;

        final String url;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. A null url is stored as is.
         */
        public ImageFile(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Writes typename, then url, with a null url written as a null string.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], url);
                }
            };
        }

        /**
         * Two files with null urls are equal when their typenames match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ImageFile) {
                ImageFile that = (ImageFile) o;
                return this.typename.equals(that.typename)
                        && (this.url == null ? that.url == null : this.url.equals(that.url));
            }
            return false;
        }

        /**
         * A null url contributes 0 in the second round.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * The label is "File{", the response name used in Thumbnail, not the class name.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "File{"
                        + "__typename=" + typename + ", "
                        + "url=" + url
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads typename and url as plain strings, in FIELDS order.
         */
        public static final class ImageFileMapper implements ResponseFieldMapper<ImageFile> {
            @Override
            public ImageFile map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new ImageFile(__typename, url);
            }
        }
    }

    /**
     * The file behind a ProductThumbnail. It has the same two fields as ImageFile but is a
     * separate type, so an ImageFile never equals a ThumbnailFile.
     */
    public static class ThumbnailFile {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, java.util.Collections.emptyList())
        };

        final String typename;

        final String url;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. A null url is stored as is.
         */
        public ThumbnailFile(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Writes typename, then url, in the order ThumbnailFileMapper reads them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], url);
                }
            };
        }

        /**
         * Uses instanceof ThumbnailFile, so an ImageFile holding the same typename and url
         * compares unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ThumbnailFile) {
                ThumbnailFile that = (ThumbnailFile) o;
                return this.typename.equals(that.typename)
                        && (this.url == null ? that.url == null : this.url.equals(that.url));
            }
            return false;
        }

        /**
         * Uses the same two-round scheme as ImageFile, so equal field values give equal hashes
         * across both types, even though equals keeps them apart.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * The label is "File1{", which keeps it distinct in output from ImageFile's "File{".
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "File1{"
                        + "__typename=" + typename + ", "
                        + "url=" + url
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads typename and url as plain strings and passes them to the constructor, which
         * rejects only a null typename.
         */
        public static final class ThumbnailFileMapper implements ResponseFieldMapper<ThumbnailFile> {
            @Override
            public ThumbnailFile map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new ThumbnailFile(__typename, url);
            }
        }
    }

}
