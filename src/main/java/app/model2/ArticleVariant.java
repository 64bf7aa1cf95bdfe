/*
 * Converts one GraphQL product-variant selection between Apollo's ResponseReader/ResponseWriter
 * and a tree of immutable value objects. ArticleVariantMapper reads the fifteen top-level entries
 * of ArticleVariant.fields in index order and hands each nested object and list item to that
 * type's mapper. The two fragment-backed types get their payload from
 * PromotionalProductModelMapper and app.model2.ProductStockInfo.ProductStockInfoModelMapper.
 * marshaller() walks the same field tables in the same order to write an instance back out. Every
 * value type caches its hashCode and toString in transient volatile fields on first call, and its
 * equals compares the same fields that its hash mixes.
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
 * Immutable variant record built by ArticleVariantMapper or the constructor. Its fields are final
 * and package-private, and the constructor rejects null for the five properties whose field-table
 * entries are not optional.
 */
public class ArticleVariant {
    /**
     * Positional field table: the mapper, the marshaller and the casts all use the same index for
     * a given property, so inserting or reordering an entry shifts every later index. Each entry
     * is (response name, schema field name, no arguments, optional flag, ...). Entries 4 and 5
     * both select schema field actualPrice under two response names, displayActualPrice and
     * serverActualPrice, so one server value fills two properties. The non-optional entries (0, 1,
     * 9, 10, 14) are exactly the constructor's null checks.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()), ResponseField.forList("images", "images", null, false, Collections.emptyList()), ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()), ResponseField.forString("sku", "sku", null, true, Collections.emptyList()), ResponseField.forList("promotionalProducts", "promotionalProducts", null, true, Collections.emptyList()), ResponseField.forObject("product", "product", null, true, Collections.emptyList()), ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.emptyList())};
    /**
     * Type names this selection applies to; the single entry is ProductVariant.
     */
    public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(new String[]{"ProductVariant"}));
    /**
     * Lazily built toString text. It is transient so it stays out of serialized form, and volatile
     * so another thread never sees a half-published string.
     */
    private transient volatile String cachedToString;
    /**
     * Holds the computed hash; meaningful only once hashCodeComputed is true.
     */
    private transient volatile int cachedHashCode;
    /**
     * Written after cachedHashCode. Because both are volatile, a thread that reads true here also
     * sees the stored hash value.
     */
    private transient volatile boolean hashCodeComputed;
    /**
     * Boxed Boolean, so null (left out of the response, allowed by the optional flag) is distinct
     * from false.
     */
    final Boolean available;
    final Long discountPercentage;
    /**
     * Filled from schema field actualPrice through response name displayActualPrice; see entry 4
     * of the field table.
     */
    final Long displayActualPrice;
    final String displayPackaging;
    /**
     * Never null (checked in the constructor), though it may be empty.
     */
    final List<Image> images;
    final String name;
    final Long originPrice;
    /**
     * Optional nested object; null when the response has no product.
     */
    final Product product;
    /**
     * Required: constructor, equals, hashCode and marshaller all dereference it without a null
     * check.
     */
    final ProductStockInfo productStockInfo;
    /**
     * Unlike images and thumbnails, this list may be null, so equals and hashCode treat it
     * null-aware.
     */
    final List<PromotionalProduct> promotionalProducts;
    /**
     * Stores the response's id field; it is written back as id and printed as id= in toString.
     */
    final String productId;
    /**
     * Same source value as displayActualPrice (schema field actualPrice), read through response
     * name serverActualPrice at entry 5.
     */
    final Long serverActualPrice;
    final String sku;
    final List<Thumbnail> thumbnails;
    final String typename;

    /**
     * Image entry holding two optional url wrappers, file and origin, plus the required typename.
     */
    public static class Image {
        /**
         * Index 0 is the typename and indices 1 and 2 are the file and origin objects; the mapper
         * and marshaller read and write in that order.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("file", "file", null, true, Collections.emptyList()), ResponseField.forObject("origin", "origin", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final ImageFile file;
        final Origin origin;
        final String typename;

        /**
         * Holds one child mapper per nested type, so a single ImageMapper reuses them for every
         * image in a list.
         */
        public static final class ImageMapper implements ResponseFieldMapper<Image> {
            final ImageFile.ImageFileMapper imageFileMapper = new ImageFile.ImageFileMapper();
            final Origin.OriginMapper originMapper = new Origin.OriginMapper();

            @Override
            public Image map(ResponseReader responseReader) {
                // Reads typename, then the file object, then the origin object, passing them
                // straight to the constructor. Only typename is null-checked there, matching the
                // optional flags on fields 1 and 2.
                return new Image(responseReader.readString(fields[0]), responseReader.readObject(fields[1], new ResponseReader.ObjectReader<ImageFile>() {
                    @Override
                    public ImageFile read(ResponseReader responseReader) {
                        // ImageMapper.this reaches the enclosing mapper's field from inside the
                        // anonymous reader.
                        return ImageMapper.this.imageFileMapper.map(responseReader);
                    }
                }), responseReader.readObject(fields[2], new ResponseReader.ObjectReader<Origin>() {
                    @Override
                    public Origin read(ResponseReader responseReader) {
                        return ImageMapper.this.originMapper.map(responseReader);
                    }
                }));
            }
        }

        /**
         * Only typename is required; a null typename fails fast with the message "__typename ==
         * null", while file and origin may be null.
         */
        public Image(String typename, ImageFile imageFile, Origin origin) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = imageFile;
            this.origin = origin;
        }

        /**
         * Returns a new marshaller on each call. It writes the three fields in table order and
         * passes a null marshaller for an absent file or origin, so the key is still written with
         * no object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(Image.fields[0], Image.this.typename);
                    responseWriter.writeObject(Image.fields[1], Image.this.file != null ? Image.this.file.marshaller() : null);
                    responseWriter.writeObject(Image.fields[2], Image.this.origin != null ? Image.this.origin.marshaller() : null);
                }
            };
        }

        /**
         * Typename must match first, since it is never null. Then file and origin are compared
         * null-aware: both null counts as equal, and one null returns false. Any mismatch returns
         * early, so reaching the end means every field matched.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Image) {
                Image image = (Image) obj;
                if (this.typename.equals(image.typename)) {
                    if (this.file == null) {
                        if (image.file != null) {
                            return false;
                        }
                    } else if (!this.file.equals(image.file)) {
                        return false;
                    }
                    if (this.origin == null) {
                        if (image.origin != null) {
                            return false;
                        }
                    } else if (!this.origin.equals(image.origin)) {
                        return false;
                    }
                    return equal;
                }
                return false;
            }
            return false;
        }

        /**
         * Computes once and caches, so the hash reflects the field values at the first call.
         */
        @Override
        public int hashCode() {
            int i = 0;
            if (!this.hashCodeComputed) {
                // Mixing chain: ((h(typename) ^ 1000003) * 1000003 ^ h(file)) * 1000003, with null
                // contributing 0 and int arithmetic wrapping on overflow. For example, if
                // h(typename) were 1000003 the XOR gives 0, so the prefix is 0 regardless of file
                // and the final hash is just h(origin).
                int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.file == null ? 0 : this.file.hashCode())) * 1000003;
                if (this.origin != null) {
                    i = this.origin.hashCode();
                }
                // A null origin leaves i at 0, and XOR with 0 keeps the prefix unchanged.
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Built once; later calls return the same string even if a nested object's toString would
         * now differ.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Image{__typename=" + this.typename + ", file=" + this.file + ", origin=" + this.origin + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * Image file wrapper with a required typename and an optional url.
     */
    public static class ImageFile {
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final String typename;
        final String url;

        /**
         * Reads typename at index 0, then url at index 1.
         */
        public static final class ImageFileMapper implements ResponseFieldMapper<ImageFile> {
            @Override
            public ImageFile map(ResponseReader responseReader) {
                return new ImageFile(responseReader.readString(fields[0]), responseReader.readString(fields[1]));
            }
        }

        /**
         * url may be null; typename may not.
         */
        public ImageFile(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        /**
         * Writes typename then url; a null url is passed to writeString as is.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(ImageFile.fields[0], ImageFile.this.typename);
                    responseWriter.writeString(ImageFile.fields[1], ImageFile.this.url);
                }
            };
        }

        /**
         * Typename first, then null-aware url comparison. An ImageFile never equals an Origin or
         * ThumbnailFile with the same values, because of the instanceof check.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof ImageFile) {
                ImageFile imageFile = (ImageFile) obj;
                if (this.typename.equals(imageFile.typename)) {
                    if (this.url == null) {
                        if (imageFile.url != null) {
                            return false;
                        }
                    } else if (!this.url.equals(imageFile.url)) {
                        return false;
                    }
                    return equal;
                }
                return false;
            }
            return false;
        }

        /**
         * Worked value: if typename.hashCode() were 1000003, the XOR gives 0 and the prefix (0 *
         * 1000003) is 0, so the hash is url.hashCode(), or 0 when url is null.
         */
        @Override
        public int hashCode() {
            int i = 0;
            if (!this.hashCodeComputed) {
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                if (this.url != null) {
                    i = this.url.hashCode();
                }
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * The printed label is File{...}, not the class name, which matters when searching logs.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "File{__typename=" + this.typename + ", url=" + this.url + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * Same shape as ImageFile (typename plus optional url) but a distinct type, so the two are
     * never equal to each other.
     */
    public static class Origin {
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final String typename;
        final String url;

        /**
         * Reads typename, then url, in field-table order.
         */
        public static final class OriginMapper implements ResponseFieldMapper<Origin> {
            @Override
            public Origin map(ResponseReader responseReader) {
                return new Origin(responseReader.readString(fields[0]), responseReader.readString(fields[1]));
            }
        }

        /**
         * Only typename is required.
         */
        public Origin(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        /**
         * Writes both string fields in table order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(Origin.fields[0], Origin.this.typename);
                    responseWriter.writeString(Origin.fields[1], Origin.this.url);
                }
            };
        }

        /**
         * Typename must match, then url is compared null-aware; a mismatch returns false at once.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Origin) {
                Origin origin = (Origin) obj;
                if (this.typename.equals(origin.typename)) {
                    if (this.url == null) {
                        if (origin.url != null) {
                            return false;
                        }
                    } else if (!this.url.equals(origin.url)) {
                        return false;
                    }
                    return equal;
                }
                return false;
            }
            return false;
        }

        /**
         * Same formula as ImageFile: (h(typename) ^ 1000003) * 1000003, then XOR with the url hash
         * or 0.
         */
        @Override
        public int hashCode() {
            int i = 0;
            if (!this.hashCodeComputed) {
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                if (this.url != null) {
                    i = this.url.hashCode();
                }
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Cached on first call, with the label Origin{...}.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Origin{__typename=" + this.typename + ", url=" + this.url + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * Thumbnail entry with a required typename and one optional file; unlike Image it has no
     * origin.
     */
    public static class Thumbnail {
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("file", "file", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final ThumbnailFile file;
        final String typename;

        /**
         * One ThumbnailFile mapper is kept and reused for every thumbnail this mapper reads.
         */
        public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
            final ThumbnailFile.ThumbnailFileMapper fileMapper = new ThumbnailFile.ThumbnailFileMapper();

            @Override
            public Thumbnail map(ResponseReader responseReader) {
                // Reads typename, then the optional file object, in table order.
                return new Thumbnail(responseReader.readString(fields[0]), responseReader.readObject(fields[1], new ResponseReader.ObjectReader<ThumbnailFile>() {
                    @Override
                    public ThumbnailFile read(ResponseReader responseReader) {
                        return ThumbnailMapper.this.fileMapper.map(responseReader);
                    }
                }));
            }
        }

        /**
         * file may be null; typename may not.
         */
        public Thumbnail(String typename, ThumbnailFile thumbnailFile) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = thumbnailFile;
        }

        /**
         * May return null, since the file field is optional.
         */
        public ThumbnailFile getFile() {
            return this.file;
        }

        /**
         * Writes typename, then the file object or a null marshaller when file is absent.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(Thumbnail.fields[0], Thumbnail.this.typename);
                    responseWriter.writeObject(Thumbnail.fields[1], Thumbnail.this.file != null ? Thumbnail.this.file.marshaller() : null);
                }
            };
        }

        /**
         * Typename first, then a null-aware file comparison delegating to ThumbnailFile.equals.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Thumbnail) {
                Thumbnail thumbnail = (Thumbnail) obj;
                if (this.typename.equals(thumbnail.typename)) {
                    if (this.file == null) {
                        if (thumbnail.file != null) {
                            return false;
                        }
                    } else if (!this.file.equals(thumbnail.file)) {
                        return false;
                    }
                    return equal;
                }
                return false;
            }
            return false;
        }

        /**
         * (h(typename) ^ 1000003) * 1000003, then XOR with the file hash, or 0 when file is null;
         * cached after the first call.
         */
        @Override
        public int hashCode() {
            int i = 0;
            if (!this.hashCodeComputed) {
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                if (this.file != null) {
                    i = this.file.hashCode();
                }
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Built once, with the label Thumbnail{...}.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Thumbnail{__typename=" + this.typename + ", file=" + this.file + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * Thumbnail file wrapper, structurally identical to ImageFile but a separate type.
     */
    public static class ThumbnailFile {
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final String typename;
        final String url;

        /**
         * Reads typename at index 0, then url at index 1.
         */
        public static final class ThumbnailFileMapper implements ResponseFieldMapper<ThumbnailFile> {
            @Override
            public ThumbnailFile map(ResponseReader responseReader) {
                return new ThumbnailFile(responseReader.readString(fields[0]), responseReader.readString(fields[1]));
            }
        }

        /**
         * Only typename is checked; url may be null.
         */
        public ThumbnailFile(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        /**
         * May return null when the response had no url.
         */
        public String getUrl() {
            return this.url;
        }

        /**
         * Writes typename then url in table order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(ThumbnailFile.fields[0], ThumbnailFile.this.typename);
                    responseWriter.writeString(ThumbnailFile.fields[1], ThumbnailFile.this.url);
                }
            };
        }

        /**
         * Typename must match, then url is compared null-aware.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof ThumbnailFile) {
                ThumbnailFile thumbnailFile = (ThumbnailFile) obj;
                if (this.typename.equals(thumbnailFile.typename)) {
                    if (this.url == null) {
                        if (thumbnailFile.url != null) {
                            return false;
                        }
                    } else if (!this.url.equals(thumbnailFile.url)) {
                        return false;
                    }
                    return equal;
                }
                return false;
            }
            return false;
        }

        /**
         * Same formula as ImageFile; a null url contributes 0, so the hash is then just the
         * typename prefix.
         */
        @Override
        public int hashCode() {
            int i = 0;
            if (!this.hashCodeComputed) {
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                if (this.url != null) {
                    i = this.url.hashCode();
                }
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * The label is File1{...}, distinct from ImageFile's File{...}, so log lines show which of
         * the two file types was printed.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "File1{__typename=" + this.typename + ", url=" + this.url + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * Promotional item whose data comes entirely from a fragment. It keeps only the typename and
     * the fragment holder.
     */
    public static class PromotionalProduct {
        /**
         * Index 1 is a fragment spread conditioned on type name PromotionalProduct.
         * readConditional uses it to decide when to invoke the fragment reader.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"PromotionalProduct"}))};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        /**
         * Required and private; reachable through getFragments() or fragments().
         */
        private final PromotionalProductFragments fragments;
        final String typename;

        /**
         * Holder for the one fragment model this type uses; the model is required.
         */
        public static class PromotionalProductFragments {
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            final PromotionalProductModel promotionalProductModel;

            /**
             * Not a ResponseFieldMapper, because its map takes the typename as a second argument.
             */
            public static final class PromotionalProductFragmentsMapper {
                final PromotionalProductModel.PromotionalProductModelMapper promotionalProductModelMapper = new PromotionalProductModel.PromotionalProductModelMapper();

                /**
                 * The typename argument is not used. A null model from
                 * PromotionalProductModelMapper throws here with "promotionalProductModel == null"
                 * instead of producing a holder with no model.
                 */
                public PromotionalProductFragments map(ResponseReader responseReader, String typename) {
                    return new PromotionalProductFragments(Utils.checkNotNull(this.promotionalProductModelMapper.map(responseReader), "promotionalProductModel == null"));
                }
            }

            /**
             * Rejects null, so every other member can dereference the model directly.
             */
            public PromotionalProductFragments(PromotionalProductModel promotionalProductModel) {
                this.promotionalProductModel = Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null");
            }

            public PromotionalProductModel getPromotionalProductModel() {
                return this.promotionalProductModel;
            }

            /**
             * Writes the model's fields into the same writer rather than as a nested object, so
             * they land beside the parent's __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter responseWriter) {
                        if (PromotionalProductFragments.this.promotionalProductModel != null) {
                            PromotionalProductFragments.this.promotionalProductModel.marshaller().marshal(responseWriter);
                        }
                    }
                };
            }

            /**
             * The model is never null, so its equals is called directly.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof PromotionalProductFragments) {
                    return this.promotionalProductModel.equals(((PromotionalProductFragments) obj).promotionalProductModel);
                }
                return false;
            }

            /**
             * The hash is the model's hash XOR 1000003, cached after the first call.
             */
            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    this.cachedHashCode = this.promotionalProductModel.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Cached once, with the label Fragments{...}.
             */
            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{promotionalProductModel=" + this.promotionalProductModel + "}";
                }
                return this.cachedToString;
            }
        }

        /**
         * Keeps one fragments mapper and reuses it for every promotional item.
         */
        public static final class PromotionalProductMapper implements ResponseFieldMapper<PromotionalProduct> {
            final PromotionalProductFragments.PromotionalProductFragmentsMapper fragmentsMapper = new PromotionalProductFragments.PromotionalProductFragmentsMapper();

            @Override
            public PromotionalProduct map(ResponseReader responseReader) {
                // Reads __typename, then the conditional fragment entry; the callback receives the
                // resolved typename and forwards it to the fragments mapper.
                return new PromotionalProduct(responseReader.readString(fields[0]), responseReader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<PromotionalProductFragments>() {
                    @Override
                    public PromotionalProductFragments read(String typename, ResponseReader responseReader) {
                        return PromotionalProductMapper.this.fragmentsMapper.map(responseReader, typename);
                    }
                }));
            }
        }

        /**
         * Both typename and fragments are required; the second failure message reads "fragments ==
         * null".
         */
        public PromotionalProduct(String typename, PromotionalProductFragments promotionalProductFragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(promotionalProductFragments, "fragments == null");
        }

        /**
         * Returns the same holder as fragments(); the two accessors differ only in name.
         */
        public PromotionalProductFragments getFragments() {
            return this.fragments;
        }

        public PromotionalProductFragments fragments() {
            return this.fragments;
        }

        /**
         * Typename is written first, then the fragment fields are written flat into the same
         * writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(PromotionalProduct.fields[0], PromotionalProduct.this.typename);
                    PromotionalProduct.this.fragments.marshaller().marshal(responseWriter);
                }
            };
        }

        /**
         * Equal only when typename and fragments both match; there is no null case because both
         * are checked in the constructor.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof PromotionalProduct) {
                PromotionalProduct promotionalProduct = (PromotionalProduct) obj;
                if (!(this.typename.equals(promotionalProduct.typename) && this.fragments.equals(promotionalProduct.fragments))) {
                    equal = false;
                }
                return equal;
            }
            return false;
        }

        /**
         * ((h(typename) ^ 1000003) * 1000003) ^ h(fragments), computed once.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "PromotionalProduct{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * Product summary attached to the variant: required typename and id, plus optional name,
     * availability and product type.
     */
    public static class Product {
        /**
         * productType is declared as a plain string entry; the mapper turns it into the
         * ProductType enum and the marshaller turns it back with rawValue().
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()), ResponseField.forString("productType", "productType", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final Boolean available;
        final String id;
        final String name;
        /**
         * Null when the response has no productType.
         */
        final ProductType productType;
        final String typename;

        /**
         * Reads all five fields in index order into locals before building the Product.
         */
        public static final class ProductMapper implements ResponseFieldMapper<Product> {
            @Override
            public Product map(ResponseReader responseReader) {
                // Stays null unless a non-null raw string is read at index 4.
                ProductType productType = null;
                String typename = responseReader.readString(fields[0]);
                // readCustomType returns an Object. The casts require the values produced for the
                // ID and I18NSTRING custom types to be Strings; anything else throws
                // ClassCastException here.
                String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                String name = (String) responseReader.readCustomType((ResponseField.CustomTypeField) fields[2]);
                Boolean available = responseReader.readBoolean(fields[3]);
                String productTypeValue = responseReader.readString(fields[4]);
                // Conversion runs only for non-null text, so an absent productType stays null
                // without calling safeValueOf.
                if (productTypeValue != null) {
                    productType = ProductType.safeValueOf(productTypeValue);
                }
                return new Product(typename, id, name, available, productType);
            }
        }

        /**
         * typename and id are required; name, available and productType may be null.
         */
        public Product(String typename, String id, String name, Boolean available, ProductType productType) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.available = available;
            this.productType = productType;
        }

        /**
         * Boxed, so null means absent rather than false.
         */
        public Boolean getAvailable() {
            return this.available;
        }

        public ProductType getProductType() {
            return this.productType;
        }

        /**
         * Writes the five fields in table order. The id and name go through writeCustom, matching
         * how they were read with readCustomType.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(Product.fields[0], Product.this.typename);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) Product.fields[1], Product.this.id);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) Product.fields[2], Product.this.name);
                    responseWriter.writeBoolean(Product.fields[3], Product.this.available);
                    ResponseField responseField = Product.fields[4];
                    ProductType productType = Product.this.productType;
                    // The enum goes back to its raw string; a null productType is written as null.
                    responseWriter.writeString(responseField, productType != null ? Product.this.productType.rawValue() : null);
                }
            };
        }

        /**
         * Typename and id must both match before the optional fields are compared null-aware in
         * the order name, available, productType.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Product) {
                Product product = (Product) obj;
                if (this.typename.equals(product.typename) && this.id.equals(product.id)) {
                    if (this.name == null) {
                        if (product.name != null) {
                            return false;
                        }
                    } else if (!this.name.equals(product.name)) {
                        return false;
                    }
                    if (this.available == null) {
                        if (product.available != null) {
                            return false;
                        }
                    } else if (!this.available.equals(product.available)) {
                        return false;
                    }
                    if (this.productType == null) {
                        if (product.productType != null) {
                            // Sets equal to false and falls through to the return below, which
                            // gives the same result as returning false here.
                            equal = false;
                        }
                    } else if (!this.productType.equals(product.productType)) {
                        return false;
                    }
                    return equal;
                }
                return false;
            }
            return false;
        }

        /**
         * Mixes typename, id, name, available and productType with the 1000003 multiplier chain;
         * each null contributes 0.
         */
        @Override
        public int hashCode() {
            int i = 0;
            if (!this.hashCodeComputed) {
                // Prefix: ((h(typename) ^ 1000003) * 1000003 ^ h(id)) * 1000003, wrapping on int
                // overflow.
                int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003;
                int hashCode2 = (this.name == null ? 0 : this.name.hashCode()) ^ hashCode;
                // Adds the available hash after multiplying, then multiplies again, ready for the
                // final XOR with the productType hash.
                int hashCode3 = ((hashCode2 * 1000003) ^ (this.available == null ? 0 : this.available.hashCode())) * 1000003;
                if (this.productType != null) {
                    i = this.productType.hashCode();
                }
                this.cachedHashCode = hashCode3 ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Cached on the first call; prints all five fields under the label Product{...}.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Product{__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ", available=" + this.available + ", productType=" + this.productType + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * Stock information read through a fragment. It shares its simple name with
     * app.model2.ProductStockInfo, so the fragment model is always referred to by its fully
     * qualified name below.
     */
    public static class ProductStockInfo {
        /**
         * Index 1 is a fragment spread conditioned on type name ProductStockInfo.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"ProductStockInfo"}))};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        /**
         * Required; never null after construction.
         */
        private final StockInfoFragments fragments;
        final String typename;

        /**
         * Keeps one fragments mapper for reuse.
         */
        public static final class ProductStockInfoMapper implements ResponseFieldMapper<ProductStockInfo> {
            final StockInfoFragments.StockInfoFragmentsMapper fragmentsMapper = new StockInfoFragments.StockInfoFragmentsMapper();

            @Override
            public ProductStockInfo map(ResponseReader responseReader) {
                // Reads __typename, then the conditional fragment entry, whose callback gets the
                // resolved typename.
                return new ProductStockInfo(responseReader.readString(fields[0]), responseReader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<StockInfoFragments>() {
                    @Override
                    public StockInfoFragments read(String typename, ResponseReader responseReader) {
                        return ProductStockInfoMapper.this.fragmentsMapper.map(responseReader, typename);
                    }
                }));
            }
        }

        /**
         * Holder for the single app.model2.ProductStockInfo fragment model.
         */
        public static class StockInfoFragments {
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            /**
             * Fully qualified, because the simple name here would resolve to this enclosing nested
             * class.
             */
            final app.model2.ProductStockInfo productStockInfo;

            /**
             * Takes the typename as an extra argument, so it does not implement
             * ResponseFieldMapper.
             */
            public static final class StockInfoFragmentsMapper {
                final app.model2.ProductStockInfo.ProductStockInfoModelMapper productStockInfoMapper = new app.model2.ProductStockInfo.ProductStockInfoModelMapper();

                /**
                 * The typename argument is ignored. A null model fails with "productStockInfo ==
                 * null".
                 */
                public StockInfoFragments map(ResponseReader responseReader, String typename) {
                    return new StockInfoFragments(Utils.checkNotNull(this.productStockInfoMapper.map(responseReader), "productStockInfo == null"));
                }
            }

            /**
             * Rejects null, so equals and hashCode can call the model directly.
             */
            public StockInfoFragments(app.model2.ProductStockInfo productStockInfo) {
                this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
            }

            public app.model2.ProductStockInfo getProductStockInfo() {
                return this.productStockInfo;
            }

            /**
             * Writes the fragment model's fields flat into the caller's writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter responseWriter) {
                        if (StockInfoFragments.this.productStockInfo != null) {
                            StockInfoFragments.this.productStockInfo.marshaller().marshal(responseWriter);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                // Compares only the wrapped model.
                if (obj instanceof StockInfoFragments) {
                    return this.productStockInfo.equals(((StockInfoFragments) obj).productStockInfo);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // The model's hash XOR 1000003, cached.
                    this.cachedHashCode = this.productStockInfo.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Cached once, with the label Fragments{...}, the same label
             * PromotionalProductFragments uses.
             */
            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{productStockInfo=" + this.productStockInfo + "}";
                }
                return this.cachedToString;
            }
        }

        /**
         * Both arguments are required.
         */
        public ProductStockInfo(String typename, StockInfoFragments stockInfoFragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(stockInfoFragments, "fragments == null");
        }

        /**
         * Returns the same holder as fragments().
         */
        public StockInfoFragments getFragments() {
            return this.fragments;
        }

        public StockInfoFragments fragments() {
            return this.fragments;
        }

        /**
         * Writes typename first, then the fragment fields into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(ProductStockInfo.fields[0], ProductStockInfo.this.typename);
                    ProductStockInfo.this.fragments.marshaller().marshal(responseWriter);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            // Equal only when typename and fragments both match.
            if (obj instanceof ProductStockInfo) {
                ProductStockInfo productStockInfo = (ProductStockInfo) obj;
                if (!(this.typename.equals(productStockInfo.typename) && this.fragments.equals(productStockInfo.fragments))) {
                    equal = false;
                }
                return equal;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // ((h(typename) ^ 1000003) * 1000003) ^ h(fragments), cached after the first call.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Built once, with the label ProductStockInfo{...}.
         */
        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "ProductStockInfo{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * Entry point for reading a variant. It holds one mapper per nested type, and these are reused
     * for every list item and object it reads.
     */
    public static final class ArticleVariantMapper implements ResponseFieldMapper<ArticleVariant> {
        final Image.ImageMapper imageMapper = new Image.ImageMapper();
        final Product.ProductMapper productMapper = new Product.ProductMapper();
        final ProductStockInfo.ProductStockInfoMapper productStockInfoMapper = new ProductStockInfo.ProductStockInfoMapper();
        final PromotionalProduct.PromotionalProductMapper promotionalProductMapper = new PromotionalProduct.PromotionalProductMapper();
        final Thumbnail.ThumbnailMapper thumbnailMapper = new Thumbnail.ThumbnailMapper();

        @Override
        public ArticleVariant map(ResponseReader responseReader) {
            // Builds the constructor's arguments left to right, reading fields[0] to fields[14].
            // Custom scalars are cast to String (ID, I18NSTRING) or Long (LONG). The three lists
            // are read item by item, each item through ListItemReader.readObject and the matching
            // child mapper.
            return new ArticleVariant(responseReader.readString(ArticleVariant.fields[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ArticleVariant.fields[1]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ArticleVariant.fields[2]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) ArticleVariant.fields[3]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) ArticleVariant.fields[4]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) ArticleVariant.fields[5]), (Long) responseReader.readCustomType((ResponseField.CustomTypeField) ArticleVariant.fields[6]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ArticleVariant.fields[7]), responseReader.readBoolean(ArticleVariant.fields[8]), responseReader.readList(ArticleVariant.fields[9], new ResponseReader.ListReader<Image>() {
                @Override
                public Image read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
                        @Override
                        public Image read(ResponseReader responseReader) {
                            // Each list element is mapped independently by the shared ImageMapper.
                            return ArticleVariantMapper.this.imageMapper.map(responseReader);
                        }
                    });
                }
            }), responseReader.readList(ArticleVariant.fields[10], new ResponseReader.ListReader<Thumbnail>() {
                @Override
                public Thumbnail read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Thumbnail>() {
                        @Override
                        public Thumbnail read(ResponseReader responseReader) {
                            // Each thumbnail element is mapped by the shared ThumbnailMapper.
                            return ArticleVariantMapper.this.thumbnailMapper.map(responseReader);
                        }
                    });
                }
            }), responseReader.readString(ArticleVariant.fields[11]), responseReader.readList(ArticleVariant.fields[12], new ResponseReader.ListReader<PromotionalProduct>() {
                @Override
                public PromotionalProduct read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<PromotionalProduct>() {
                        @Override
                        public PromotionalProduct read(ResponseReader responseReader) {
                            // Each promotional item goes through readConditional inside
                            // PromotionalProductMapper.
                            return ArticleVariantMapper.this.promotionalProductMapper.map(responseReader);
                        }
                    });
                }
            }), responseReader.readObject(ArticleVariant.fields[13], new ResponseReader.ObjectReader<Product>() {
                @Override
                public Product read(ResponseReader responseReader) {
                    // Single optional product object, handed to ProductMapper.
                    return ArticleVariantMapper.this.productMapper.map(responseReader);
                }
            }), responseReader.readObject(ArticleVariant.fields[14], new ResponseReader.ObjectReader<ProductStockInfo>() {
                @Override
                public ProductStockInfo read(ResponseReader responseReader) {
                    // Required stock-info object. The constructor rejects a null result with
                    // "productStockInfo == null".
                    return ArticleVariantMapper.this.productStockInfoMapper.map(responseReader);
                }
            }));
        }
    }

    /**
     * Five arguments are required: typename, id, images, thumbnails and productStockInfo. The rest
     * may be null. The id argument is stored in productId.
     */
    public ArticleVariant(String typename, String id, String name, Long discountPercentage, Long displayActualPrice, Long serverActualPrice, Long originPrice, String displayPackaging, Boolean available, List<Image> images, List<Thumbnail> thumbnails, String sku, List<PromotionalProduct> promotionalProducts, Product product, ProductStockInfo productStockInfo) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.productId = Utils.checkNotNull(id, "id == null");
        this.name = name;
        this.discountPercentage = discountPercentage;
        this.displayActualPrice = displayActualPrice;
        this.serverActualPrice = serverActualPrice;
        this.originPrice = originPrice;
        this.displayPackaging = displayPackaging;
        this.available = available;
        // An empty list passes the check; only null is rejected.
        this.images = Utils.checkNotNull(images, "images == null");
        this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
        this.sku = sku;
        // Not checked, unlike images and thumbnails, so callers must handle a null list.
        this.promotionalProducts = promotionalProducts;
        this.product = product;
        this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
    }

    public Boolean getAvailable() {
        return this.available;
    }

    public Long getDiscountPercentage() {
        return this.discountPercentage;
    }

    public Long getDisplayActualPrice() {
        return this.displayActualPrice;
    }

    public String getDisplayPackaging() {
        return this.displayPackaging;
    }

    /**
     * Returns the value read from the response's id field.
     */
    public String getProductId() {
        return this.productId;
    }

    /**
     * Compares typename and id first, then each optional scalar null-aware, then the lists and
     * nested objects. The first mismatch returns false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof ArticleVariant) {
            ArticleVariant articleVariant = (ArticleVariant) obj;
            if (this.typename.equals(articleVariant.typename) && this.productId.equals(articleVariant.productId)) {
                if (this.name == null) {
                    if (articleVariant.name != null) {
                        return false;
                    }
                } else if (!this.name.equals(articleVariant.name)) {
                    return false;
                }
                if (this.discountPercentage == null) {
                    if (articleVariant.discountPercentage != null) {
                        return false;
                    }
                } else if (!this.discountPercentage.equals(articleVariant.discountPercentage)) {
                    return false;
                }
                if (this.displayActualPrice == null) {
                    if (articleVariant.displayActualPrice != null) {
                        return false;
                    }
                } else if (!this.displayActualPrice.equals(articleVariant.displayActualPrice)) {
                    return false;
                }
                if (this.serverActualPrice == null) {
                    if (articleVariant.serverActualPrice != null) {
                        return false;
                    }
                } else if (!this.serverActualPrice.equals(articleVariant.serverActualPrice)) {
                    return false;
                }
                if (this.originPrice == null) {
                    if (articleVariant.originPrice != null) {
                        return false;
                    }
                } else if (!this.originPrice.equals(articleVariant.originPrice)) {
                    return false;
                }
                if (this.displayPackaging == null) {
                    if (articleVariant.displayPackaging != null) {
                        return false;
                    }
                } else if (!this.displayPackaging.equals(articleVariant.displayPackaging)) {
                    return false;
                }
                if (this.available == null) {
                    if (articleVariant.available != null) {
                        return false;
                    }
                } else if (!this.available.equals(articleVariant.available)) {
                    return false;
                }
                // No null guard, because the constructor guarantees both lists. List.equals
                // compares element by element in order, so the same images in a different order
                // are not equal.
                if (this.images.equals(articleVariant.images) && this.thumbnails.equals(articleVariant.thumbnails)) {
                    if (this.sku == null) {
                        if (articleVariant.sku != null) {
                            return false;
                        }
                    } else if (!this.sku.equals(articleVariant.sku)) {
                        return false;
                    }
                    // promotionalProducts can be null, so it gets the null-aware pattern.
                    if (this.promotionalProducts == null) {
                        if (articleVariant.promotionalProducts != null) {
                            return false;
                        }
                    } else if (!this.promotionalProducts.equals(articleVariant.promotionalProducts)) {
                        return false;
                    }
                    if (this.product == null) {
                        if (articleVariant.product != null) {
                            return false;
                        }
                    } else if (!this.product.equals(articleVariant.product)) {
                        return false;
                    }
                    // productStockInfo is required and compared directly.
                    if (!this.productStockInfo.equals(articleVariant.productStockInfo)) {
                        return false;
                    }
                    return equal;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public String getName() {
        return this.name;
    }

    public Long getOriginPrice() {
        return this.originPrice;
    }

    public Product getProduct() {
        return this.product;
    }

    /**
     * Chains all fifteen fields in field-table order with the 1000003 multiplier, using 0 for each
     * null optional value. The result is cached on the first call, so it does not track later
     * changes inside the lists.
     */
    @Override
    public int hashCode() {
        int i = 0;
        if (!this.hashCodeComputed) {
            // Prefix: ((h(typename) ^ 1000003) * 1000003 ^ h(productId)) * 1000003, wrapping on
            // int overflow.
            int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.productId.hashCode()) * 1000003;
            int hashCode2 = (this.name == null ? 0 : this.name.hashCode()) ^ hashCode;
            int hashCode3 = (((hashCode2 * 1000003) ^ (this.discountPercentage == null ? 0 : this.discountPercentage.hashCode())) * 1000003) ^ (this.displayActualPrice == null ? 0 : this.displayActualPrice.hashCode());
            hashCode2 = (((((hashCode3 * 1000003) ^ (this.serverActualPrice == null ? 0 : this.serverActualPrice.hashCode())) * 1000003) ^ (this.originPrice == null ? 0 : this.originPrice.hashCode())) * 1000003) ^ (this.displayPackaging == null ? 0 : this.displayPackaging.hashCode());
            // images and thumbnails are hashed without a null check, because the constructor
            // guarantees both.
            hashCode3 = (((((hashCode2 * 1000003) ^ (this.available == null ? 0 : this.available.hashCode())) * 1000003) ^ this.images.hashCode()) * 1000003) ^ this.thumbnails.hashCode();
            hashCode3 = (((hashCode3 * 1000003) ^ (this.sku == null ? 0 : this.sku.hashCode())) * 1000003) ^ (this.promotionalProducts == null ? 0 : this.promotionalProducts.hashCode());
            if (this.product != null) {
                i = this.product.hashCode();
            }
            // The final steps mix in product (0 when null) and then the required productStockInfo.
            this.cachedHashCode = (((hashCode3 * 1000003) ^ i) * 1000003) ^ this.productStockInfo.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    public ProductStockInfo getProductStockInfo() {
        return this.productStockInfo;
    }

    public List<PromotionalProduct> getPromotionalProducts() {
        return this.promotionalProducts;
    }

    public Long getServerActualPrice() {
        return this.serverActualPrice;
    }

    public String getSku() {
        return this.sku;
    }

    public List<Thumbnail> getThumbnails() {
        return this.thumbnails;
    }

    /**
     * Returns a new marshaller each call that writes the fields in the same index order the mapper
     * reads them.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter responseWriter) {
                responseWriter.writeString(ArticleVariant.fields[0], ArticleVariant.this.typename);
                // The productId value is written under the id entry.
                responseWriter.writeCustom((ResponseField.CustomTypeField) ArticleVariant.fields[1], ArticleVariant.this.productId);
                responseWriter.writeCustom((ResponseField.CustomTypeField) ArticleVariant.fields[2], ArticleVariant.this.name);
                responseWriter.writeCustom((ResponseField.CustomTypeField) ArticleVariant.fields[3], ArticleVariant.this.discountPercentage);
                responseWriter.writeCustom((ResponseField.CustomTypeField) ArticleVariant.fields[4], ArticleVariant.this.displayActualPrice);
                responseWriter.writeCustom((ResponseField.CustomTypeField) ArticleVariant.fields[5], ArticleVariant.this.serverActualPrice);
                responseWriter.writeCustom((ResponseField.CustomTypeField) ArticleVariant.fields[6], ArticleVariant.this.originPrice);
                responseWriter.writeCustom((ResponseField.CustomTypeField) ArticleVariant.fields[7], ArticleVariant.this.displayPackaging);
                responseWriter.writeBoolean(ArticleVariant.fields[8], ArticleVariant.this.available);
                // The writer hands back a raw List; it is cast to List<Image> and each element
                // writes itself through its own marshaller.
                responseWriter.writeList(ArticleVariant.fields[9], ArticleVariant.this.images, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Image image : (List<Image>) list) {
                            listItemWriter.writeObject(image.marshaller());
                        }
                    }
                });
                // Thumbnails are written the same way, each through its own marshaller.
                responseWriter.writeList(ArticleVariant.fields[10], ArticleVariant.this.thumbnails, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Thumbnail thumbnail : (List<Thumbnail>) list) {
                            listItemWriter.writeObject(thumbnail.marshaller());
                        }
                    }
                });
                responseWriter.writeString(ArticleVariant.fields[11], ArticleVariant.this.sku);
                // Each promotional item writes its typename plus its flattened fragment fields.
                responseWriter.writeList(ArticleVariant.fields[12], ArticleVariant.this.promotionalProducts, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                        for (PromotionalProduct promotionalProduct : (List<PromotionalProduct>) list) {
                            listItemWriter.writeObject(promotionalProduct.marshaller());
                        }
                    }
                });
                ResponseField responseField = ArticleVariant.fields[13];
                Product product = ArticleVariant.this.product;
                // product is optional, so a null marshaller is passed when it is absent.
                responseWriter.writeObject(responseField, product != null ? ArticleVariant.this.product.marshaller() : null);
                // productStockInfo is never null, so its marshaller is called without a check.
                responseWriter.writeObject(ArticleVariant.fields[14], ArticleVariant.this.productStockInfo.marshaller());
            }
        };
    }

    /**
     * Built on the first call under the label ArticleVariantModel{...}; productId is printed as
     * id=.
     */
    @Override
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "ArticleVariantModel{__typename=" + this.typename + ", id=" + this.productId + ", name=" + this.name + ", discountPercentage=" + this.discountPercentage + ", displayActualPrice=" + this.displayActualPrice + ", serverActualPrice=" + this.serverActualPrice + ", originPrice=" + this.originPrice + ", displayPackaging=" + this.displayPackaging + ", available=" + this.available + ", images=" + this.images + ", thumbnails=" + this.thumbnails + ", sku=" + this.sku + ", promotionalProducts=" + this.promotionalProducts + ", product=" + this.product + ", productStockInfo=" + this.productStockInfo + "}";
        }
        return this.cachedToString;
    }
}
