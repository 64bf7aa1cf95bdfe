package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ArticleVariant {
    /**
     * Field descriptors in wire order; the mapper reads by index and the marshaller writes by
     * index, so entry positions must stay aligned with both. Entries 4 and 5 both read the
     * response key "actualPrice" under different aliases, so displayActualPrice and
     * serverActualPrice always start out equal after a read.
     */
    static final x1.l_2[] fields = {x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()), x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()), x1.l_2.e("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.emptyList()), x1.l_2.e("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()), x1.l_2.e("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()), x1.l_2.e("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()), x1.l_2.e("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()), x1.l_2.d("available", "available", null, true, Collections.emptyList()), x1.l_2.i("images", "images", null, false, Collections.emptyList()), x1.l_2.i("thumbnails", "thumbnails", null, false, Collections.emptyList()), x1.l_2.k("sku", "sku", null, true, Collections.emptyList()), x1.l_2.i("promotionalProducts", "promotionalProducts", null, true, Collections.emptyList()), x1.l_2.j("product", "product", null, true, Collections.emptyList()), x1.l_2.j("productStockInfo", "productStockInfo", null, false, Collections.emptyList())};
    /**
     * The only GraphQL type this model is read from.
     */
    public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(new String[]{"ProductVariant"}));
    /**
     * Lazily filled caches for toString and hashCode. They are transient, and volatile so other
     * threads see the filled values.
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    /**
     * Separate flag because 0 is a valid hash and cannot mark "not yet computed".
     */
    private transient volatile boolean hashCodeComputed;
    final Boolean available;
    final Long discountPercentage;
    final Long displayActualPrice;
    final String displayPackaging;
    final List<Image> images;
    final String name;
    final Long originPrice;
    final Product product;
    final ProductStockInfo productStockInfo;
    final List<PromotionalProduct> promotionalProducts;
    final String productId;
    final Long serverActualPrice;
    final String sku;
    final List<Thumbnail> thumbnails;
    final String typename;

    public static class Image {
        static final x1.l_2[] fields = {x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.j("file", "file", null, true, Collections.emptyList()), x1.l_2.j("origin", "origin", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final ImageFile file;
        final Origin origin;
        final String typename;

        /**
         * Reads __typename, then the optional file and origin objects, each through its own
         * mapper.
         */
        public static final class ImageMapper implements x1.m_2<Image> {
            final ImageFile.ImageFileMapper imageFileMapper = new ImageFile.ImageFileMapper();
            final Origin.OriginMapper originMapper = new Origin.OriginMapper();

            @Override
            public Image a(x1.o_2 responseReader) {
                return new Image(responseReader.b(fields[0]), responseReader.a(fields[1], new x1.o_2.d_2<ImageFile>() {
                    @Override
                    public ImageFile a(x1.o_2 responseReader) {
                        return ImageMapper.this.imageFileMapper.a(responseReader);
                    }
                }), responseReader.a(fields[2], new x1.o_2.d_2<Origin>() {
                    @Override
                    public Origin a(x1.o_2 responseReader) {
                        return ImageMapper.this.originMapper.a(responseReader);
                    }
                }));
            }
        }

        /**
         * Only typename is required; file and origin may be null, and the marshaller then writes
         * null for them.
         */
        public Image(String typename, ImageFile imageFile, Origin origin) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.file = imageFile;
            this.origin = origin;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 responseWriter) {
                    responseWriter.a(Image.fields[0], Image.this.typename);
                    // A null file is written as a null object rather than skipped.
                    responseWriter.f(Image.fields[1], Image.this.file != null ? Image.this.file.marshaller() : null);
                    responseWriter.f(Image.fields[2], Image.this.origin != null ? Image.this.origin.marshaller() : null);
                }
            };
        }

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

        @Override
        public int hashCode() {
            int i = 0;
            if (!this.hashCodeComputed) {
                // With file null, the middle term is 0; for example typename hash h gives ((h ^
                // 1000003) * 1000003) * 1000003 before origin is mixed in.
                int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.file == null ? 0 : this.file.hashCode())) * 1000003;
                if (this.origin != null) {
                    i = this.origin.hashCode();
                }
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Image{__typename=" + this.typename + ", file=" + this.file + ", origin=" + this.origin + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * The layout is identical to Origin and ThumbnailFile, but the classes are kept apart so
     * equals treats them as different types even when typename and url match.
     */
    public static class ImageFile {
        static final x1.l_2[] fields = {x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.k("url", "url", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final String typename;
        final String url;

        public static final class ImageFileMapper implements x1.m_2<ImageFile> {
            @Override
            public ImageFile a(x1.o_2 responseReader) {
                return new ImageFile(responseReader.b(fields[0]), responseReader.b(fields[1]));
            }
        }

        /**
         * url may be null; only typename is required.
         */
        public ImageFile(String typename, String url) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.url = url;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 responseWriter) {
                    responseWriter.a(ImageFile.fields[0], ImageFile.this.typename);
                    responseWriter.a(ImageFile.fields[1], ImageFile.this.url);
                }
            };
        }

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

        @Override
        public int hashCode() {
            int i = 0;
            if (!this.hashCodeComputed) {
                // A null url contributes 0, so the result is (h ^ 1000003) * 1000003 for typename
                // hash h.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                if (this.url != null) {
                    i = this.url.hashCode();
                }
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                // The label "File" differs from the class name; only this text appears in toString
                // output.
                this.cachedToString = "File{__typename=" + this.typename + ", url=" + this.url + "}";
            }
            return this.cachedToString;
        }
    }

    public static class Origin {
        static final x1.l_2[] fields = {x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.k("url", "url", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final String typename;
        final String url;

        public static final class OriginMapper implements x1.m_2<Origin> {
            @Override
            public Origin a(x1.o_2 responseReader) {
                return new Origin(responseReader.b(fields[0]), responseReader.b(fields[1]));
            }
        }

        public Origin(String typename, String url) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.url = url;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 responseWriter) {
                    responseWriter.a(Origin.fields[0], Origin.this.typename);
                    responseWriter.a(Origin.fields[1], Origin.this.url);
                }
            };
        }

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

        @Override
        public int hashCode() {
            int i = 0;
            if (!this.hashCodeComputed) {
                // Same scheme as ImageFile; a null url contributes 0.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                if (this.url != null) {
                    i = this.url.hashCode();
                }
                this.cachedHashCode = hashCode ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Origin{__typename=" + this.typename + ", url=" + this.url + "}";
            }
            return this.cachedToString;
        }
    }

    public static class Thumbnail {
        static final x1.l_2[] fields = {x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.j("file", "file", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final ThumbnailFile file;
        final String typename;

        /**
         * Maps __typename and the optional file through the ThumbnailFile mapper.
         */
        public static final class ThumbnailMapper implements x1.m_2<Thumbnail> {
            final ThumbnailFile.ThumbnailFileMapper fileMapper = new ThumbnailFile.ThumbnailFileMapper();

            @Override
            public Thumbnail a(x1.o_2 responseReader) {
                return new Thumbnail(responseReader.b(fields[0]), responseReader.a(fields[1], new x1.o_2.d_2<ThumbnailFile>() {
                    @Override
                    public ThumbnailFile a(x1.o_2 responseReader) {
                        return ThumbnailMapper.this.fileMapper.a(responseReader);
                    }
                }));
            }
        }

        /**
         * file may be null; getFile then returns null.
         */
        public Thumbnail(String typename, ThumbnailFile thumbnailFile) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.file = thumbnailFile;
        }

        public ThumbnailFile getFile() {
            return this.file;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 responseWriter) {
                    responseWriter.a(Thumbnail.fields[0], Thumbnail.this.typename);
                    // A null file is written as null, not omitted.
                    responseWriter.f(Thumbnail.fields[1], Thumbnail.this.file != null ? Thumbnail.this.file.marshaller() : null);
                }
            };
        }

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

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Thumbnail{__typename=" + this.typename + ", file=" + this.file + "}";
            }
            return this.cachedToString;
        }
    }

    public static class ThumbnailFile {
        static final x1.l_2[] fields = {x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.k("url", "url", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final String typename;
        final String url;

        public static final class ThumbnailFileMapper implements x1.m_2<ThumbnailFile> {
            @Override
            public ThumbnailFile a(x1.o_2 responseReader) {
                return new ThumbnailFile(responseReader.b(fields[0]), responseReader.b(fields[1]));
            }
        }

        /**
         * url may be null, and getUrl then returns null.
         */
        public ThumbnailFile(String typename, String url) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 responseWriter) {
                    responseWriter.a(ThumbnailFile.fields[0], ThumbnailFile.this.typename);
                    responseWriter.a(ThumbnailFile.fields[1], ThumbnailFile.this.url);
                }
            };
        }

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

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                // The label "File1" is used in the text even though the class is ThumbnailFile.
                this.cachedToString = "File1{__typename=" + this.typename + ", url=" + this.url + "}";
            }
            return this.cachedToString;
        }
    }

    public static class PromotionalProduct {
        /**
         * Entry 1 carries the "__typename" key again, but it is a fragment descriptor limited to
         * "PromotionalProduct". The mapper passes it to the reader's fragment call, not a plain
         * string read.
         */
        static final x1.l_2[] fields = {x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.g("__typename", "__typename", Arrays.asList(new String[]{"PromotionalProduct"}))};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private final PromotionalProductFragments fragments;
        final String typename;

        /**
         * Holds the single fragment model read for a PromotionalProduct; it is required and never
         * null.
         */
        public static class PromotionalProductFragments {
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            final PromotionalProductModel promotionalProductModel;

            public static final class PromotionalProductFragmentsMapper {
                final PromotionalProductModel.PromotionalProductModelMapper promotionalProductModelMapper = new PromotionalProductModel.PromotionalProductModelMapper();

                /**
                 * The typename argument is not used. The fragment is always mapped, and a null
                 * result fails the null check.
                 */
                public PromotionalProductFragments map(x1.o_2 responseReader, String typename) {
                    return new PromotionalProductFragments(z1.g_2.b(this.promotionalProductModelMapper.a(responseReader), "promotionalProductModel == null"));
                }
            }

            public PromotionalProductFragments(PromotionalProductModel promotionalProductModel) {
                this.promotionalProductModel = z1.g_2.b(promotionalProductModel, "promotionalProductModel == null");
            }

            public PromotionalProductModel getPromotionalProductModel() {
                return this.promotionalProductModel;
            }

            public x1.n_2 marshaller() {
                return new x1.n_2() {
                    @Override
                    public void a(x1.p_2 responseWriter) {
                        // The guard never fires, because the constructor already rejects a null
                        // model.
                        if (PromotionalProductFragments.this.promotionalProductModel != null) {
                            PromotionalProductFragments.this.promotionalProductModel.marshaller().a(responseWriter);
                        }
                    }
                };
            }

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

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // The hash depends only on the model: its hash xor 1000003.
                    this.cachedHashCode = this.promotionalProductModel.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{promotionalProductModel=" + this.promotionalProductModel + "}";
                }
                return this.cachedToString;
            }
        }

        public static final class PromotionalProductMapper implements x1.m_2<PromotionalProduct> {
            final PromotionalProductFragments.PromotionalProductFragmentsMapper fragmentsMapper = new PromotionalProductFragments.PromotionalProductFragmentsMapper();

            @Override
            public PromotionalProduct a(x1.o_2 responseReader) {
                // The fragments come from the conditional read on fields[1]. A null result fails
                // the constructor's "fragments == null" check.
                return new PromotionalProduct(responseReader.b(fields[0]), responseReader.c(fields[1], new x1.o_2.a_2<PromotionalProductFragments>() {
                    @Override
                    public PromotionalProductFragments a(String typename, x1.o_2 responseReader) {
                        return PromotionalProductMapper.this.fragmentsMapper.map(responseReader, typename);
                    }
                }));
            }
        }

        /**
         * Both arguments are required; a null typename or null fragments throws.
         */
        public PromotionalProduct(String typename, PromotionalProductFragments promotionalProductFragments) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.fragments = z1.g_2.b(promotionalProductFragments, "fragments == null");
        }

        public PromotionalProductFragments getFragments() {
            return this.fragments;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 responseWriter) {
                    responseWriter.a(PromotionalProduct.fields[0], PromotionalProduct.this.typename);
                    // Fragment fields go straight into the same writer as the parent's __typename,
                    // so they are not nested under a separate key.
                    PromotionalProduct.this.fragments.marshaller().a(responseWriter);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof PromotionalProduct) {
                PromotionalProduct promotionalProduct = (PromotionalProduct) obj;
                // Equal only when both typename and fragments match; fragments are never null, so
                // no guard is needed.
                if (!(this.typename.equals(promotionalProduct.typename) && this.fragments.equals(promotionalProduct.fragments))) {
                    equal = false;
                }
                return equal;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Neither part can be null, so both hashes are used directly.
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

    public static class Product {
        static final x1.l_2[] fields = {x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()), x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()), x1.l_2.d("available", "available", null, true, Collections.emptyList()), x1.l_2.k("productType", "productType", null, true, Collections.emptyList())};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final Boolean available;
        final String id;
        final String name;
        final ProductType productType;
        final String typename;

        /**
         * Reads the five product fields by index. productType stays null when the raw value is
         * absent.
         */
        public static final class ProductMapper implements x1.m_2<Product> {
            @Override
            public Product a(x1.o_2 responseReader) {
                ProductType productType = null;
                String typename = responseReader.b(fields[0]);
                // The cast to String relies on fields[1] being declared as CustomType.ID.
                String id = (String) responseReader.f((x1.l_2.c_2) fields[1]);
                String name = (String) responseReader.f((x1.l_2.c_2) fields[2]);
                Boolean available = responseReader.g(fields[3]);
                String productTypeValue = responseReader.b(fields[4]);
                if (productTypeValue != null) {
                    // A raw value is only converted when present, so a missing productType gives
                    // null rather than going through safeValueOf.
                    productType = ProductType.safeValueOf(productTypeValue);
                }
                return new Product(typename, id, name, available, productType);
            }
        }

        /**
         * __typename and id are required; name, available and productType may be null.
         */
        public Product(String typename, String id, String name, Boolean available, ProductType productType) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.id = z1.g_2.b(id, "id == null");
            this.name = name;
            this.available = available;
            this.productType = productType;
        }

        public Boolean getAvailable() {
            return this.available;
        }

        public ProductType getProductType() {
            return this.productType;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 responseWriter) {
                    responseWriter.a(Product.fields[0], Product.this.typename);
                    responseWriter.d((x1.l_2.c_2) Product.fields[1], Product.this.id);
                    responseWriter.d((x1.l_2.c_2) Product.fields[2], Product.this.name);
                    responseWriter.b(Product.fields[3], Product.this.available);
                    x1.l_2 responseField = Product.fields[4];
                    ProductType productType = Product.this.productType;
                    // Writes the enum's raw value, or null when the type is absent, so a
                    // mapped-and-written product gives the same raw string back.
                    responseWriter.a(responseField, productType != null ? Product.this.productType.rawValue() : null);
                }
            };
        }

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
                    // This branch sets the flag instead of returning early, but the result is the
                    // same: unequal when only the other side has a productType.
                    if (this.productType == null) {
                        if (product.productType != null) {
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

        @Override
        public int hashCode() {
            int i = 0;
            if (!this.hashCodeComputed) {
                // 1000003 multiply-xor chain over typename, id, name, available and productType in
                // that order; a null field contributes 0.
                int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003;
                int hashCode2 = (this.name == null ? 0 : this.name.hashCode()) ^ hashCode;
                int hashCode3 = ((hashCode2 * 1000003) ^ (this.available == null ? 0 : this.available.hashCode())) * 1000003;
                if (this.productType != null) {
                    i = this.productType.hashCode();
                }
                this.cachedHashCode = hashCode3 ^ i;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Product{__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ", available=" + this.available + ", productType=" + this.productType + "}";
            }
            return this.cachedToString;
        }
    }

    public static class ProductStockInfo {
        /**
         * Same shape as PromotionalProduct: a plain __typename read followed by a fragment
         * descriptor limited to "ProductStockInfo".
         */
        static final x1.l_2[] fields = {x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.g("__typename", "__typename", Arrays.asList(new String[]{"ProductStockInfo"}))};
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private final StockInfoFragments fragments;
        final String typename;

        public static final class ProductStockInfoMapper implements x1.m_2<ProductStockInfo> {
            final StockInfoFragments.StockInfoFragmentsMapper fragmentsMapper = new StockInfoFragments.StockInfoFragmentsMapper();

            @Override
            public ProductStockInfo a(x1.o_2 responseReader) {
                return new ProductStockInfo(responseReader.b(fields[0]), responseReader.c(fields[1], new x1.o_2.a_2<StockInfoFragments>() {
                    @Override
                    public StockInfoFragments a(String typename, x1.o_2 responseReader) {
                        return ProductStockInfoMapper.this.fragmentsMapper.map(responseReader, typename);
                    }
                }));
            }
        }

        public static class StockInfoFragments {
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            /**
             * This is the top-level app.model2.ProductStockInfo, not the enclosing nested class
             * with the same simple name. The package qualifier is needed to tell them apart.
             */
            final app.model2.ProductStockInfo productStockInfo;

            public static final class StockInfoFragmentsMapper {
                /**
                 * The fully qualified name picks the top-level model's mapper; the nested class's
                 * own mapper sits in scope under a similar name.
                 */
                final app.model2.ProductStockInfo.ProductStockInfoModelMapper productStockInfoMapper = new app.model2.ProductStockInfo.ProductStockInfoModelMapper();

                /**
                 * typename is ignored; the fragment is mapped on every call and must not be null.
                 */
                public StockInfoFragments map(x1.o_2 responseReader, String typename) {
                    return new StockInfoFragments(z1.g_2.b(this.productStockInfoMapper.a(responseReader), "productStockInfo == null"));
                }
            }

            /**
             * The fragment is required; null throws with the message "productStockInfo == null".
             */
            public StockInfoFragments(app.model2.ProductStockInfo productStockInfo) {
                this.productStockInfo = z1.g_2.b(productStockInfo, "productStockInfo == null");
            }

            public app.model2.ProductStockInfo getProductStockInfo() {
                return this.productStockInfo;
            }

            public x1.n_2 marshaller() {
                return new x1.n_2() {
                    @Override
                    public void a(x1.p_2 responseWriter) {
                        // Always true, because the constructor rejects null.
                        if (StockInfoFragments.this.productStockInfo != null) {
                            StockInfoFragments.this.productStockInfo.marshaller().a(responseWriter);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof StockInfoFragments) {
                    return this.productStockInfo.equals(((StockInfoFragments) obj).productStockInfo);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // The hash depends only on the wrapped model: its hash xor 1000003.
                    this.cachedHashCode = this.productStockInfo.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{productStockInfo=" + this.productStockInfo + "}";
                }
                return this.cachedToString;
            }
        }

        /**
         * typename and fragments are both required.
         */
        public ProductStockInfo(String typename, StockInfoFragments stockInfoFragments) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.fragments = z1.g_2.b(stockInfoFragments, "fragments == null");
        }

        public StockInfoFragments getFragments() {
            return this.fragments;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 responseWriter) {
                    responseWriter.a(ProductStockInfo.fields[0], ProductStockInfo.this.typename);
                    // The fragment writes into the same writer right after __typename, so the
                    // fields stay flat.
                    ProductStockInfo.this.fragments.marshaller().a(responseWriter);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof ProductStockInfo) {
                ProductStockInfo productStockInfo = (ProductStockInfo) obj;
                // fragments is never null, so equals is called directly.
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
                // Neither typename nor fragments can be null, so no zero fallbacks are needed.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "ProductStockInfo{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * Builds an ArticleVariant from a response reader, calling the nested mappers for list items
     * and child objects. The order of the arguments matches the fields array.
     */
    public static final class ArticleVariantMapper implements x1.m_2<ArticleVariant> {
        final Image.ImageMapper imageMapper = new Image.ImageMapper();
        final Product.ProductMapper productMapper = new Product.ProductMapper();
        final ProductStockInfo.ProductStockInfoMapper productStockInfoMapper = new ProductStockInfo.ProductStockInfoMapper();
        final PromotionalProduct.PromotionalProductMapper promotionalProductMapper = new PromotionalProduct.PromotionalProductMapper();
        final Thumbnail.ThumbnailMapper thumbnailMapper = new Thumbnail.ThumbnailMapper();

        @Override
        public ArticleVariant a(x1.o_2 responseReader) {
            // The reads follow the fields array, index 0 through 14. The casts on custom-typed
            // scalars must match the CustomType given in the descriptor: ID and I18NSTRING read as
            // String, LONG as Long.
            return new ArticleVariant(responseReader.b(ArticleVariant.fields[0]), (String) responseReader.f((x1.l_2.c_2) ArticleVariant.fields[1]), (String) responseReader.f((x1.l_2.c_2) ArticleVariant.fields[2]), (Long) responseReader.f((x1.l_2.c_2) ArticleVariant.fields[3]), (Long) responseReader.f((x1.l_2.c_2) ArticleVariant.fields[4]), (Long) responseReader.f((x1.l_2.c_2) ArticleVariant.fields[5]), (Long) responseReader.f((x1.l_2.c_2) ArticleVariant.fields[6]), (String) responseReader.f((x1.l_2.c_2) ArticleVariant.fields[7]), responseReader.g(ArticleVariant.fields[8]), responseReader.e(ArticleVariant.fields[9], new x1.o_2.c_2<Image>() {
                @Override
                public Image a(x1.o_2.b_2 listItemReader) {
                    return listItemReader.c(new x1.o_2.d_2<Image>() {
                        @Override
                        public Image a(x1.o_2 responseReader) {
                            return ArticleVariantMapper.this.imageMapper.a(responseReader);
                        }
                    });
                }
            }), responseReader.e(ArticleVariant.fields[10], new x1.o_2.c_2<Thumbnail>() {
                @Override
                public Thumbnail a(x1.o_2.b_2 listItemReader) {
                    return listItemReader.c(new x1.o_2.d_2<Thumbnail>() {
                        @Override
                        public Thumbnail a(x1.o_2 responseReader) {
                            return ArticleVariantMapper.this.thumbnailMapper.a(responseReader);
                        }
                    });
                }
            }), responseReader.b(ArticleVariant.fields[11]), responseReader.e(ArticleVariant.fields[12], new x1.o_2.c_2<PromotionalProduct>() {
                @Override
                public PromotionalProduct a(x1.o_2.b_2 listItemReader) {
                    return listItemReader.c(new x1.o_2.d_2<PromotionalProduct>() {
                        @Override
                        public PromotionalProduct a(x1.o_2 responseReader) {
                            return ArticleVariantMapper.this.promotionalProductMapper.a(responseReader);
                        }
                    });
                }
            }), responseReader.a(ArticleVariant.fields[13], new x1.o_2.d_2<Product>() {
                @Override
                public Product a(x1.o_2 responseReader) {
                    return ArticleVariantMapper.this.productMapper.a(responseReader);
                }
            }), responseReader.a(ArticleVariant.fields[14], new x1.o_2.d_2<ProductStockInfo>() {
                @Override
                public ProductStockInfo a(x1.o_2 responseReader) {
                    return ArticleVariantMapper.this.productStockInfoMapper.a(responseReader);
                }
            }));
        }
    }

    /**
     * __typename, id, images, thumbnails and productStockInfo are required and throw through the
     * null check; every other argument may be null. The lists are stored as given, not copied.
     */
    public ArticleVariant(String typename, String id, String name, Long discountPercentage, Long displayActualPrice, Long serverActualPrice, Long originPrice, String displayPackaging, Boolean available, List<Image> images, List<Thumbnail> thumbnails, String sku, List<PromotionalProduct> promotionalProducts, Product product, ProductStockInfo productStockInfo) {
        this.typename = z1.g_2.b(typename, "__typename == null");
        // The response "id" is stored under productId, and equals, hashCode and toString use this
        // field.
        this.productId = z1.g_2.b(id, "id == null");
        this.name = name;
        this.discountPercentage = discountPercentage;
        this.displayActualPrice = displayActualPrice;
        this.serverActualPrice = serverActualPrice;
        this.originPrice = originPrice;
        this.displayPackaging = displayPackaging;
        this.available = available;
        this.images = z1.g_2.b(images, "images == null");
        this.thumbnails = z1.g_2.b(thumbnails, "thumbnails == null");
        this.sku = sku;
        // Unlike images and thumbnails, promotionalProducts is optional and may stay null.
        this.promotionalProducts = promotionalProducts;
        this.product = product;
        this.productStockInfo = z1.g_2.b(productStockInfo, "productStockInfo == null");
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

    public String getProductId() {
        return this.productId;
    }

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
                // images and thumbnails are compared without null checks because the constructor
                // rejects null for both.
                if (this.images.equals(articleVariant.images) && this.thumbnails.equals(articleVariant.thumbnails)) {
                    if (this.sku == null) {
                        if (articleVariant.sku != null) {
                            return false;
                        }
                    } else if (!this.sku.equals(articleVariant.sku)) {
                        return false;
                    }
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
                    // productStockInfo is never null, so equals can be called on it directly.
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

    @Override
    public int hashCode() {
        int i = 0;
        // The hash is computed once and cached. Two threads may both compute it, but they get the
        // same value since all fields are final.
        if (!this.hashCodeComputed) {
            // Each field is folded in with xor then multiplication by 1000003, in declaration
            // order; null fields contribute 0. Reordering the steps changes every cached hash.
            int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.productId.hashCode()) * 1000003;
            int hashCode2 = (this.name == null ? 0 : this.name.hashCode()) ^ hashCode;
            int hashCode3 = (((hashCode2 * 1000003) ^ (this.discountPercentage == null ? 0 : this.discountPercentage.hashCode())) * 1000003) ^ (this.displayActualPrice == null ? 0 : this.displayActualPrice.hashCode());
            hashCode2 = (((((hashCode3 * 1000003) ^ (this.serverActualPrice == null ? 0 : this.serverActualPrice.hashCode())) * 1000003) ^ (this.originPrice == null ? 0 : this.originPrice.hashCode())) * 1000003) ^ (this.displayPackaging == null ? 0 : this.displayPackaging.hashCode());
            hashCode3 = (((((hashCode2 * 1000003) ^ (this.available == null ? 0 : this.available.hashCode())) * 1000003) ^ this.images.hashCode()) * 1000003) ^ this.thumbnails.hashCode();
            hashCode3 = (((hashCode3 * 1000003) ^ (this.sku == null ? 0 : this.sku.hashCode())) * 1000003) ^ (this.promotionalProducts == null ? 0 : this.promotionalProducts.hashCode());
            if (this.product != null) {
                i = this.product.hashCode();
            }
            // productStockInfo is folded in without a null guard because the constructor rejects
            // null for it.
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
     * Writes every field back through the same descriptors used for reading. Index order matches
     * the fields array.
     */
    public x1.n_2 marshaller() {
        return new x1.n_2() {
            @Override
            public void a(x1.p_2 responseWriter) {
                responseWriter.a(ArticleVariant.fields[0], ArticleVariant.this.typename);
                responseWriter.d((x1.l_2.c_2) ArticleVariant.fields[1], ArticleVariant.this.productId);
                responseWriter.d((x1.l_2.c_2) ArticleVariant.fields[2], ArticleVariant.this.name);
                responseWriter.d((x1.l_2.c_2) ArticleVariant.fields[3], ArticleVariant.this.discountPercentage);
                responseWriter.d((x1.l_2.c_2) ArticleVariant.fields[4], ArticleVariant.this.displayActualPrice);
                responseWriter.d((x1.l_2.c_2) ArticleVariant.fields[5], ArticleVariant.this.serverActualPrice);
                responseWriter.d((x1.l_2.c_2) ArticleVariant.fields[6], ArticleVariant.this.originPrice);
                responseWriter.d((x1.l_2.c_2) ArticleVariant.fields[7], ArticleVariant.this.displayPackaging);
                // A null available is passed straight to the writer.
                responseWriter.b(ArticleVariant.fields[8], ArticleVariant.this.available);
                responseWriter.e(ArticleVariant.fields[9], ArticleVariant.this.images, new x1.p_2.b_2() {
                    @Override
                    public void a(List list, x1.p_2.a_2 listItemWriter) {
                        // The writer passes a raw List; the cast assumes it is the images list
                        // given alongside it.
                        for (Image image : (List<Image>) list) {
                            listItemWriter.c(image.marshaller());
                        }
                    }
                });
                responseWriter.e(ArticleVariant.fields[10], ArticleVariant.this.thumbnails, new x1.p_2.b_2() {
                    @Override
                    public void a(List list, x1.p_2.a_2 listItemWriter) {
                        for (Thumbnail thumbnail : (List<Thumbnail>) list) {
                            listItemWriter.c(thumbnail.marshaller());
                        }
                    }
                });
                responseWriter.a(ArticleVariant.fields[11], ArticleVariant.this.sku);
                // promotionalProducts may be null; the writer receives the null list as is, and
                // the callback only runs over a non-null list.
                responseWriter.e(ArticleVariant.fields[12], ArticleVariant.this.promotionalProducts, new x1.p_2.b_2() {
                    @Override
                    public void a(List list, x1.p_2.a_2 listItemWriter) {
                        for (PromotionalProduct promotionalProduct : (List<PromotionalProduct>) list) {
                            listItemWriter.c(promotionalProduct.marshaller());
                        }
                    }
                });
                // product may be null, and in that case the writer receives a null marshaller for
                // the field.
                x1.l_2 responseField = ArticleVariant.fields[13];
                Product product = ArticleVariant.this.product;
                responseWriter.f(responseField, product != null ? ArticleVariant.this.product.marshaller() : null);
                // No null check here, unlike product above, because productStockInfo is required
                // by the constructor.
                responseWriter.f(ArticleVariant.fields[14], ArticleVariant.this.productStockInfo.marshaller());
            }
        };
    }

    @Override
    public String toString() {
        // Built once and cached; a race only builds the same string twice.
        if (this.cachedToString == null) {
            // The text uses the label "ArticleVariantModel" and prints productId under the key
            // "id".
            this.cachedToString = "ArticleVariantModel{__typename=" + this.typename + ", id=" + this.productId + ", name=" + this.name + ", discountPercentage=" + this.discountPercentage + ", displayActualPrice=" + this.displayActualPrice + ", serverActualPrice=" + this.serverActualPrice + ", originPrice=" + this.originPrice + ", displayPackaging=" + this.displayPackaging + ", available=" + this.available + ", images=" + this.images + ", thumbnails=" + this.thumbnails + ", sku=" + this.sku + ", promotionalProducts=" + this.promotionalProducts + ", product=" + this.product + ", productStockInfo=" + this.productStockInfo + "}";
        }
        return this.cachedToString;
    }
}
