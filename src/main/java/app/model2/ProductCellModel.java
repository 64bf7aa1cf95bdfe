package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import x1.l_2;
import x1.m_2;
import x1.n_2;
import x1.o_2;
import x1.p_2;
import z1.g_2;

/**
 * Read-only view of one product cell. The mapper builds it from a response reader and the
 * marshaller writes it back. Field order in $responseFields matters: the marshaller and the mapper
 * both address entries by index, so inserting, removing or reordering an entry shifts every later
 * index and pairs values with the wrong field.
 */
public class ProductCellModel {
    /**
     * Index map: 0 __typename, 1 id, 2 name, 3 scheduleActualPrice, 4 brivinixBoxPrice, 5
     * discountPercentage, 6 displayActualPrice, 7 serverActualPrice, 8 originPrice, 9
     * displayPackaging, 10 available, 11 sku, 12 servings, 13 thumbnails, 14 images, 15
     * productStockInfo, 16 product, 17 promotionalProducts. Entries 6 and 7 use different keys but
     * share the same second name, "actualPrice", so both carry one source value under two names.
     */
    static final l_2[] $responseFields = {
            l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
            l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            l_2.e("scheduleActualPrice", "scheduleActualPrice", null, true, CustomType.LONG, Collections.emptyList()),
            l_2.e("brivinixBoxPrice", "brivinixBoxPrice", null, true, CustomType.LONG, Collections.emptyList()),
            l_2.e("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.emptyList()),
            l_2.e("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
            l_2.e("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
            l_2.e("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()),
            l_2.e("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            l_2.d("available", "available", null, true, Collections.emptyList()),
            l_2.k("sku", "sku", null, true, Collections.emptyList()),
            l_2.e("servings", "servings", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            l_2.i("thumbnails", "thumbnails", null, false, Collections.emptyList()),
            l_2.i("images", "images", null, false, Collections.emptyList()),
            l_2.j("productStockInfo", "productStockInfo", null, false, Collections.emptyList()),
            l_2.j("product", "product", null, true, Collections.emptyList()),
            l_2.i("promotionalProducts", "promotionalProducts", null, true, Collections.emptyList())
    };

    /**
     * Lists the single type name this selection applies to.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] { "ProductVariant" }));

    final String __typename;

    final String id;

    final String name;

    final Long scheduleActualPrice;

    final Long brivinixBoxPrice;

    final Long discountPercentage;

    /**
     * Filled from the same "actualPrice" source as serverActualPrice. The two can still differ if
     * a caller constructs the object directly, and equals and hashCode treat them as separate
     * fields.
     */
    final Long displayActualPrice;

    final Long serverActualPrice;

    final Long originPrice;

    final String displayPackaging;

    final Boolean available;

    final String sku;

    final String servings;

    final List<Thumbnail> thumbnails;

    final List<Image> images;

    final ProductStockInfo productStockInfo;

    final Product product;

    final List<PromotionalProduct> promotionalProducts;

    /**
     * Built on the first toString call and reused afterwards. The fields it reads are final, so
     * the text stays valid unless a stored list or nested object changes later.
     */
    private transient volatile String $toString;

    /**
     * Holds the cached result of hashCode. It is only meaningful once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is written, so a thread that sees true also sees the stored hash. A
     * thread that sees false just computes the same value again.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename, id, thumbnails, images and productStockInfo go through g_2.b with a "== null"
     * message. equals, hashCode and the marshaller dereference exactly these fields without a null
     * test, so they must never be null. Every other field may be null. Lists are stored as given
     * and are not copied.
     */
    public ProductCellModel(String __typename, String id, String name, Long scheduleActualPrice, Long brivinixBoxPrice, Long discountPercentage, Long displayActualPrice, Long serverActualPrice, Long originPrice, String displayPackaging, Boolean available, String sku, String servings, List<Thumbnail> thumbnails, List<Image> images, ProductStockInfo productStockInfo, Product product, List<PromotionalProduct> promotionalProducts) {
        this.__typename = g_2.b(__typename, "__typename == null");
        this.id = g_2.b(id, "id == null");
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
        // Must not be null, but may be empty. An empty list compares equal to another empty list.
        this.thumbnails = g_2.b(thumbnails, "thumbnails == null");
        this.images = g_2.b(images, "images == null");
        // Required, unlike product on the next lines. The marshaller calls
        // productStockInfo.marshaller() directly.
        this.productStockInfo = g_2.b(productStockInfo, "productStockInfo == null");
        this.product = product;
        // May be null. Null and an empty list are different values for equals and hashCode.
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

    public List<Thumbnail> thumbnails() {
        return this.thumbnails;
    }

    public ProductStockInfo productStockInfo() {
        return this.productStockInfo;
    }

    public Product product() {
        return this.product;
    }

    public List<PromotionalProduct> promotionalProducts() {
        return this.promotionalProducts;
    }

    /**
     * Writes the fields in $responseFields order. Each call uses the entry at the matching index,
     * so this method has to change in step with the array. Nullable nested objects are written as
     * null rather than calling marshaller() on them.
     */
    public n_2 marshaller() {
        return new n_2() {
            @Override
            public void a(p_2 writer) {
                writer.a($responseFields[0], __typename);
                // Entries built with l_2.e are cast to l_2.c_2 so they can be written through
                // writer.d. Entries built with l_2.k and l_2.d go through writer.a and writer.b
                // instead. The cast only holds while the entry at that index is still created by
                // l_2.e.
                writer.d((l_2.c_2)$responseFields[1], id);
                writer.d((l_2.c_2)$responseFields[2], name);
                writer.d((l_2.c_2)$responseFields[3], scheduleActualPrice);
                writer.d((l_2.c_2)$responseFields[4], brivinixBoxPrice);
                writer.d((l_2.c_2)$responseFields[5], discountPercentage);
                writer.d((l_2.c_2)$responseFields[6], displayActualPrice);
                writer.d((l_2.c_2)$responseFields[7], serverActualPrice);
                writer.d((l_2.c_2)$responseFields[8], originPrice);
                writer.d((l_2.c_2)$responseFields[9], displayPackaging);
                writer.b($responseFields[10], available);
                writer.a($responseFields[11], sku);
                writer.d((l_2.c_2)$responseFields[12], servings);
                // Each list element writes itself through its own marshaller. The element cast
                // depends on the list holding only Thumbnail instances.
                writer.e($responseFields[13], thumbnails, new p_2.b_2() {
                    @Override
                    public void a(List items, p_2.a_2 listItemWriter) {
                        for (ProductCellModel.Thumbnail $item : (List<ProductCellModel.Thumbnail>) items)
                            listItemWriter.c($item.marshaller());
                    }
                });
                writer.e($responseFields[14], images, new p_2.b_2() {
                    @Override
                    public void a(List items, p_2.a_2 listItemWriter) {
                        for (ProductCellModel.Image $item : (List<ProductCellModel.Image>) items)
                            listItemWriter.c($item.marshaller());
                    }
                });
                // Called without a null test, which relies on the constructor rule that
                // productStockInfo is present.
                writer.f($responseFields[15], productStockInfo.marshaller());
                // product is nullable, so null is passed on in place of a marshaller.
                writer.f($responseFields[16], (product != null) ? product.marshaller() : null);
                // promotionalProducts may be null. The list callback casts every element to
                // PromotionalProduct.
                writer.e($responseFields[17], promotionalProducts, new p_2.b_2() {
                    @Override
                    public void a(List items, p_2.a_2 listItemWriter) {
                        for (ProductCellModel.PromotionalProduct $item : (List<ProductCellModel.PromotionalProduct>) items)
                            listItemWriter.c($item.marshaller());
                    }
                });
            }
        };
    }

    /**
     * Computed lazily and cached in $toString. Nested objects and lists appear through their own
     * toString.
     */
    public String toString() {
        if (this.$toString == null)
            this.$toString = "ProductCellModel{__typename=" + this.__typename + ", id=" + this.id + ", name=" + this.name + ", scheduleActualPrice=" + this.scheduleActualPrice + ", brivinixBoxPrice=" + this.brivinixBoxPrice + ", discountPercentage=" + this.discountPercentage + ", displayActualPrice=" + this.displayActualPrice + ", serverActualPrice=" + this.serverActualPrice + ", originPrice=" + this.originPrice + ", displayPackaging=" + this.displayPackaging + ", available=" + this.available + ", sku=" + this.sku + ", servings=" + this.servings + ", thumbnails=" + this.thumbnails + ", images=" + this.images + ", productStockInfo=" + this.productStockInfo + ", product=" + this.product + ", promotionalProducts=" + this.promotionalProducts + "}";
        return this.$toString;
    }

    /**
     * Compares every field, including both price aliases. Nullable fields count as equal when both
     * sides are null. The required fields are compared directly, which depends on the constructor
     * checks.
     */
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof ProductCellModel) {
            ProductCellModel that = (ProductCellModel)o;
            return (this.__typename.equals(that.__typename) && this.id.equals(that.id) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.scheduleActualPrice == null) ? (that.scheduleActualPrice == null) : this.scheduleActualPrice.equals(that.scheduleActualPrice)) && ((this.brivinixBoxPrice == null) ? (that.brivinixBoxPrice == null) : this.brivinixBoxPrice.equals(that.brivinixBoxPrice)) && ((this.discountPercentage == null) ? (that.discountPercentage == null) : this.discountPercentage.equals(that.discountPercentage)) && ((this.displayActualPrice == null) ? (that.displayActualPrice == null) : this.displayActualPrice.equals(that.displayActualPrice)) && ((this.serverActualPrice == null) ? (that.serverActualPrice == null) : this.serverActualPrice.equals(that.serverActualPrice)) && ((this.originPrice == null) ? (that.originPrice == null) : this.originPrice.equals(that.originPrice)) && ((this.displayPackaging == null) ? (that.displayPackaging == null) : this.displayPackaging.equals(that.displayPackaging)) && ((this.available == null) ? (that.available == null) : this.available.equals(that.available)) && ((this.sku == null) ? (that.sku == null) : this.sku.equals(that.sku)) && ((this.servings == null) ? (that.servings == null) : this.servings.equals(that.servings)) && this.thumbnails.equals(that.thumbnails) && this.images.equals(that.images) && this.productStockInfo.equals(that.productStockInfo) && ((this.product == null) ? (that.product == null) : this.product.equals(that.product)) && ((this.promotionalProducts == null) ? (that.promotionalProducts == null) : this.promotionalProducts.equals(that.promotionalProducts)));
        }
        return false;
    }

    /**
     * Combines the fields in declaration order using the multiply-by-1000003-then-xor pattern.
     * Null fields contribute 0. int arithmetic wraps on overflow. The first step always gives 1 *
     * 1000003 = 1000003, which is then xored with the __typename hash. The result is computed once
     * and cached. Lists changed after the first call are not reflected in the cached value, yet
     * they still affect equals.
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
            h ^= (this.scheduleActualPrice == null) ? 0 : this.scheduleActualPrice.hashCode();
            h *= 1000003;
            h ^= (this.brivinixBoxPrice == null) ? 0 : this.brivinixBoxPrice.hashCode();
            h *= 1000003;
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
            h ^= (this.available == null) ? 0 : this.available.hashCode();
            h *= 1000003;
            h ^= (this.sku == null) ? 0 : this.sku.hashCode();
            h *= 1000003;
            h ^= (this.servings == null) ? 0 : this.servings.hashCode();
            h *= 1000003;
            h ^= this.thumbnails.hashCode();
            h *= 1000003;
            h ^= this.images.hashCode();
            h *= 1000003;
            h ^= this.productStockInfo.hashCode();
            h *= 1000003;
            h ^= (this.product == null) ? 0 : this.product.hashCode();
            h *= 1000003;
            h ^= (this.promotionalProducts == null) ? 0 : this.promotionalProducts.hashCode();
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    /**
     * Turns a reader positioned on this selection into a ProductCellModel. Nested mappers are
     * created once per mapper instance and reused for every element.
     */
    public static final class ProductCellModelMapper implements m_2<ProductCellModel> {
        final ProductCellModel.Thumbnail.ThumbnailMapper thumbnailFieldMapper = new ProductCellModel.Thumbnail.ThumbnailMapper();

        final ProductCellModel.Image.ImageMapper imageFieldMapper = new ProductCellModel.Image.ImageMapper();

        final ProductCellModel.ProductStockInfo.ProductStockInfoMapper productStockInfoFieldMapper = new ProductCellModel.ProductStockInfo.ProductStockInfoMapper();

        final ProductCellModel.Product.ProductMapper productFieldMapper = new ProductCellModel.Product.ProductMapper();

        final ProductCellModel.PromotionalProduct.PromotionalProductMapper promotionalProductFieldMapper = new ProductCellModel.PromotionalProduct.PromotionalProductMapper();

        @Override
        public ProductCellModel a(o_2 reader) {
            return new ProductCellModel(reader.b(ProductCellModel.$responseFields[0]), (String)reader.f((l_2.c_2)ProductCellModel.$responseFields[1]), (String)reader.f((l_2.c_2)ProductCellModel.$responseFields[2]), (Long)reader.f((l_2.c_2)ProductCellModel.$responseFields[3]), (Long)reader.f((l_2.c_2)ProductCellModel.$responseFields[4]), (Long)reader.f((l_2.c_2)ProductCellModel.$responseFields[5]), (Long)reader.f((l_2.c_2)ProductCellModel.$responseFields[6]), (Long)reader.f((l_2.c_2)ProductCellModel.$responseFields[7]), (Long)reader.f((l_2.c_2)ProductCellModel.$responseFields[8]), (String)reader.f((l_2.c_2)ProductCellModel.$responseFields[9]), reader.g(ProductCellModel.$responseFields[10]), reader.b(ProductCellModel.$responseFields[11]), (String)reader.f((l_2.c_2)ProductCellModel.$responseFields[12]), reader.e(ProductCellModel.$responseFields[13], new o_2.c_2<ProductCellModel.Thumbnail>() {
                        @Override
                        public ProductCellModel.Thumbnail a(o_2.b_2 listItemReader) {
                            // Each list item is read as a nested object and handed to the shared
                            // ThumbnailMapper.
                            return listItemReader.c(new o_2.d_2<ProductCellModel.Thumbnail>() {
                                        @Override
                                        public ProductCellModel.Thumbnail a(o_2 reader) {
                                            return ProductCellModel.ProductCellModelMapper.this.thumbnailFieldMapper.a(reader);
                                        }
                                    });
                        }
                    }), reader.e(ProductCellModel.$responseFields[14], new o_2.c_2<ProductCellModel.Image>() {
                        @Override
                        public ProductCellModel.Image a(o_2.b_2 listItemReader) {
                            return listItemReader.c(new o_2.d_2<ProductCellModel.Image>() {
                                        @Override
                                        public ProductCellModel.Image a(o_2 reader) {
                                            return ProductCellModel.ProductCellModelMapper.this.imageFieldMapper.a(reader);
                                        }
                                    });
                        }
                    }), (ProductCellModel.ProductStockInfo)reader.a(ProductCellModel.$responseFields[15], new o_2.d_2<ProductCellModel.ProductStockInfo>() {
                        @Override
                        public ProductCellModel.ProductStockInfo a(o_2 reader) {
                            return ProductCellModel.ProductCellModelMapper.this.productStockInfoFieldMapper.a(reader);
                        }
                    }),
                    (ProductCellModel.Product)reader.a(ProductCellModel.$responseFields[16], new o_2.d_2<ProductCellModel.Product>() {
                        @Override
                        public ProductCellModel.Product a(o_2 reader) {
                            return ProductCellModel.ProductCellModelMapper.this.productFieldMapper.a(reader);
                        }
                    }),
                    reader.e(ProductCellModel.$responseFields[17], new o_2.c_2<ProductCellModel.PromotionalProduct>() {
                                @Override
                                public ProductCellModel.PromotionalProduct a(o_2.b_2 listItemReader) {
                                    return listItemReader.c(new o_2.d_2<ProductCellModel.PromotionalProduct>() {
                                                @Override
                                                public ProductCellModel.PromotionalProduct a(o_2 reader) {
                                                    return ProductCellModel.ProductCellModelMapper.this.promotionalProductFieldMapper.a(reader);
                                                }
                                            });
                                }
                            }));
        }
    }

    /**
     * Thumbnail entry of the variant. Its file is nullable.
     */
    public static class Thumbnail {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.j("file", "file", null, true, Collections.emptyList())
        };

        final String __typename;

        final ProductCellModel.ThumbnailFile file;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is required. A null file is written as null and counts as 0 in hashCode.
         */
        public Thumbnail(String __typename, ProductCellModel.ThumbnailFile file) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.file = file;
        }

        public ProductCellModel.ThumbnailFile file() {
            return this.file;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.Thumbnail.$responseFields[0], ProductCellModel.Thumbnail.this.__typename);
                    writer.f(ProductCellModel.Thumbnail.$responseFields[1], (ProductCellModel.Thumbnail.this.file != null) ? ProductCellModel.Thumbnail.this.file.marshaller() : null);
                }
            };
        }

        /**
         * The label says "Thumbnail". ThumbnailFile prints as "File", so log output uses labels
         * that differ from the class names.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Thumbnail{__typename=" + this.__typename + ", file=" + this.file + "}";
            return this.$toString;
        }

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
         * Example: with a null file, the hash is ((1000003 ^ typenameHash) * 1000003) ^ 0.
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
         * Reads __typename and then the optional nested file. The index order matches
         * Thumbnail.$responseFields.
         */
        public static final class ThumbnailMapper implements m_2<ProductCellModel.Thumbnail> {
            final ProductCellModel.ThumbnailFile.ThumbnailFileMapper thumbnailFileFieldMapper = new ProductCellModel.ThumbnailFile.ThumbnailFileMapper();

            @Override
            public ProductCellModel.Thumbnail a(o_2 reader) {
                return new ProductCellModel.Thumbnail(reader.b(ProductCellModel.Thumbnail.$responseFields[0]), (ProductCellModel.ThumbnailFile)reader.a(ProductCellModel.Thumbnail.$responseFields[1], new o_2.d_2<ProductCellModel.ThumbnailFile>() {
                            @Override
                            public ProductCellModel.ThumbnailFile a(o_2 reader) {
                                return ProductCellModel.Thumbnail.ThumbnailMapper.this.thumbnailFileFieldMapper.a(reader);
                            }
                        }));
            }
        }
    }

    /**
     * File of a variant thumbnail, holding only a nullable url.
     */
    public static class ThumbnailFile {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.k("url", "url", null, true, Collections.emptyList())
        };

        final String __typename;

        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public ThumbnailFile(String __typename, String url) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return this.url;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.ThumbnailFile.$responseFields[0], ProductCellModel.ThumbnailFile.this.__typename);
                    writer.a(ProductCellModel.ThumbnailFile.$responseFields[1], ProductCellModel.ThumbnailFile.this.url);
                }
            };
        }

        /**
         * Prints under the label "File", not the class name.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "File{__typename=" + this.__typename + ", url=" + this.url + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.ThumbnailFile) {
                ProductCellModel.ThumbnailFile that = (ProductCellModel.ThumbnailFile)o;
                return (this.__typename.equals(that.__typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)));
            }
            return false;
        }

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
         * Both fields are read as plain strings. url may come back null.
         */
        public static final class ThumbnailFileMapper implements m_2<ProductCellModel.ThumbnailFile> {
            @Override
            public ProductCellModel.ThumbnailFile a(o_2 reader) {
                return new ProductCellModel.ThumbnailFile(reader.b(ProductCellModel.ThumbnailFile.$responseFields[0]), reader.b(ProductCellModel.ThumbnailFile.$responseFields[1]));
            }
        }
    }

    /**
     * Image of the variant, with the same shape as Thumbnail but its own file type.
     */
    public static class Image {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.j("file", "file", null, true, Collections.emptyList())
        };

        final String __typename;

        final ProductCellModel.ImageFile file;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Image(String __typename, ProductCellModel.ImageFile file) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.file = file;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.Image.$responseFields[0], ProductCellModel.Image.this.__typename);
                    writer.f(ProductCellModel.Image.$responseFields[1], (ProductCellModel.Image.this.file != null) ? ProductCellModel.Image.this.file.marshaller() : null);
                }
            };
        }

        /**
         * Prints under "Image". Its file prints as "File1".
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Image{__typename=" + this.__typename + ", file=" + this.file + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.Image) {
                ProductCellModel.Image that = (ProductCellModel.Image)o;
                return (this.__typename.equals(that.__typename) && ((this.file == null) ? (that.file == null) : this.file.equals(that.file)));
            }
            return false;
        }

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
         * Mirrors ThumbnailMapper, but builds ImageFile.
         */
        public static final class ImageMapper implements m_2<ProductCellModel.Image> {
            final ProductCellModel.ImageFile.ImageFileMapper imageFileFieldMapper = new ProductCellModel.ImageFile.ImageFileMapper();

            @Override
            public ProductCellModel.Image a(o_2 reader) {
                return new ProductCellModel.Image(reader.b(ProductCellModel.Image.$responseFields[0]), (ProductCellModel.ImageFile)reader.a(ProductCellModel.Image.$responseFields[1], new o_2.d_2<ProductCellModel.ImageFile>() {
                            @Override
                            public ProductCellModel.ImageFile a(o_2 reader) {
                                return ProductCellModel.Image.ImageMapper.this.imageFileFieldMapper.a(reader);
                            }
                        }));
            }
        }
    }

    /**
     * Image file holding a nullable url.
     */
    public static class ImageFile {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.k("url", "url", null, true, Collections.emptyList())
        };

        final String __typename;

        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public ImageFile(String __typename, String url) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.url = url;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.ImageFile.$responseFields[0], ProductCellModel.ImageFile.this.__typename);
                    writer.a(ProductCellModel.ImageFile.$responseFields[1], ProductCellModel.ImageFile.this.url);
                }
            };
        }

        /**
         * The label "File1" keeps it apart from the other two file types in logs.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "File1{__typename=" + this.__typename + ", url=" + this.url + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.ImageFile) {
                ProductCellModel.ImageFile that = (ProductCellModel.ImageFile)o;
                return (this.__typename.equals(that.__typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)));
            }
            return false;
        }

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

        public static final class ImageFileMapper implements m_2<ProductCellModel.ImageFile> {
            @Override
            public ProductCellModel.ImageFile a(o_2 reader) {
                return new ProductCellModel.ImageFile(reader.b(ProductCellModel.ImageFile.$responseFields[0]), reader.b(ProductCellModel.ImageFile.$responseFields[1]));
            }
        }
    }

    /**
     * Stock info wrapper. Entry 1 of $responseFields also uses the name "__typename", but it is
     * built with l_2.g and carries the type list {"ProductStockInfo"}. It is read through
     * reader.c, which passes a conditionalType to the fragment mapper, rather than as a second
     * string.
     */
    public static class ProductStockInfo {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.g("__typename", "__typename", Arrays.<String>asList(new String[] { "ProductStockInfo" }))
        };

        final String __typename;

        private final ProductCellModel.ProductStockInfo.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are required. Fragments is dereferenced without a test in marshaller, equals
         * and hashCode.
         */
        public ProductStockInfo(String __typename, ProductCellModel.ProductStockInfo.Fragments fragments) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.fragments = g_2.b(fragments, "fragments == null");
        }

        public ProductCellModel.ProductStockInfo.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename and then lets the fragment write its own fields into the same writer,
         * so no nested object is added for them.
         */
        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.ProductStockInfo.$responseFields[0], ProductCellModel.ProductStockInfo.this.__typename);
                    ProductCellModel.ProductStockInfo.this.fragments.marshaller().a(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "ProductStockInfo{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.ProductStockInfo) {
                ProductCellModel.ProductStockInfo that = (ProductCellModel.ProductStockInfo)o;
                return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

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

        public static final class ProductStockInfoMapper implements m_2<ProductCellModel.ProductStockInfo> {
            final ProductCellModel.ProductStockInfo.Fragments.Mapper fragmentsFieldMapper = new ProductCellModel.ProductStockInfo.Fragments.Mapper();

            @Override
            public ProductCellModel.ProductStockInfo a(o_2 reader) {
                // The second argument is produced by the conditional read of entry 1. The callback
                // receives the type name and the same reader.
                return new ProductCellModel.ProductStockInfo(reader.b(ProductCellModel.ProductStockInfo.$responseFields[0]), reader
                        .c(ProductCellModel.ProductStockInfo.$responseFields[1], new o_2.a_2<ProductCellModel.ProductStockInfo.Fragments>() {
                            @Override
                            public ProductCellModel.ProductStockInfo.Fragments a(String conditionalType, o_2 reader) {
                                return ProductCellModel.ProductStockInfo.ProductStockInfoMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                            }
                        }));
            }
        }

        /**
         * Holds the shared ProductStockInfoModel read from the same level as this object.
         */
        public static class Fragments {
            final ProductStockInfoModel productStockInfoModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * The null message says "productStockInfo" although the parameter is
             * productStockInfoModel. The message text is all that g_2.b is given here.
             */
            public Fragments(ProductStockInfoModel productStockInfoModel) {
                this.productStockInfoModel = g_2.b(productStockInfoModel, "productStockInfo == null");
            }

            public ProductStockInfoModel productStockInfoModel() {
                return this.productStockInfoModel;
            }

            public n_2 marshaller() {
                return new n_2() {
                    @Override
                    public void a(p_2 writer) {
                        // This test only matters for instances the constructor check let through.
                        if (ProductCellModel.ProductStockInfo.Fragments.this.productStockInfoModel != null)
                            ProductCellModel.ProductStockInfo.Fragments.this.productStockInfoModel.marshaller().a(writer);
                    }
                };
            }

            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{productStockInfo=" + this.productStockInfoModel + "}";
                return this.$toString;
            }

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
             * One field, so the hash is 1000003 ^ productStockInfoModel.hashCode(). If the inner
             * hash is 0, the result is 1000003.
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

            public static final class Mapper {
                final ProductStockInfoModel.Mapper productStockInfoModelFieldMapper = new ProductStockInfoModel.Mapper();

                /**
                 * conditionalType is accepted but not used. The fragment is always read with
                 * ProductStockInfoModel.Mapper, and its result goes through g_2.b again before
                 * construction.
                 */
                public ProductCellModel.ProductStockInfo.Fragments map(o_2 reader, String conditionalType) {
                    ProductStockInfoModel productStockInfoModel = this.productStockInfoModelFieldMapper.a(reader);
                    return new ProductCellModel.ProductStockInfo.Fragments(g_2.b(productStockInfoModel, "productStockInfo == null"));
                }
            }
        }
    }

    /**
     * Parent product of the variant. Index order in $responseFields must match both the marshaller
     * and ProductMapper.a: 0 __typename, 1 id, 2 name, 3 recommendId, 4 available, 5 productType,
     * 6 policy, 7 saleTags, 8 thumbnails, 9 categories, 10 variants.
     */
    public static class Product {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                l_2.k("recommendId", "recommendId", null, true, Collections.emptyList()),
                l_2.d("available", "available", null, true, Collections.emptyList()),
                l_2.k("productType", "productType", null, true, Collections.emptyList()),
                l_2.j("policy", "alcoholPolicy", null, true, Collections.emptyList()),
                l_2.i("saleTags", "saleTags", null, true, Collections.emptyList()),
                l_2.i("thumbnails", "thumbnails", null, false, Collections.emptyList()),
                l_2.i("categories", "categories", null, false, Collections.emptyList()),
                l_2.i("variants", "variants", null, false, Collections.emptyList())
        };

        final String __typename;

        final String id;

        final String name;

        final String recommendId;

        final Boolean available;

        final ProductType productType;

        final ProductCellModel.AlcoholPolicy policy;

        final List<ProductCellModel.SaleTag> saleTags;

        final List<ProductCellModel.ProductThumbnail> thumbnails;

        final List<ProductCellModel.Category> categories;

        final List<ProductCellModel.Variant> variants;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * __typename, id, thumbnails, categories and variants are required. The others may be
         * null, and saleTags may be null as a whole list. Lists are stored without copying.
         */
        public Product(String __typename, String id, String name, String recommendId, Boolean available, ProductType productType, ProductCellModel.AlcoholPolicy policy, List<ProductCellModel.SaleTag> saleTags, List<ProductCellModel.ProductThumbnail> thumbnails, List<ProductCellModel.Category> categories, List<ProductCellModel.Variant> variants) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.id = g_2.b(id, "id == null");
            this.name = name;
            this.recommendId = recommendId;
            this.available = available;
            this.productType = productType;
            this.policy = policy;
            this.saleTags = saleTags;
            this.thumbnails = g_2.b(thumbnails, "thumbnails == null");
            this.categories = g_2.b(categories, "categories == null");
            this.variants = g_2.b(variants, "variants == null");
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

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.Product.$responseFields[0], ProductCellModel.Product.this.__typename);
                    writer.d((l_2.c_2)ProductCellModel.Product.$responseFields[1], ProductCellModel.Product.this.id);
                    writer.d((l_2.c_2)ProductCellModel.Product.$responseFields[2], ProductCellModel.Product.this.name);
                    writer.a(ProductCellModel.Product.$responseFields[3], ProductCellModel.Product.this.recommendId);
                    writer.b(ProductCellModel.Product.$responseFields[4], ProductCellModel.Product.this.available);
                    // The enum is written as its raw string, and a null productType becomes a null
                    // value. The mapper parses the string back with safeValueOf.
                    writer.a(ProductCellModel.Product.$responseFields[5], (ProductCellModel.Product.this.productType != null) ? ProductCellModel.Product.this.productType.rawValue() : null);
                    // policy is optional, so null is written instead of a marshaller.
                    writer.f(ProductCellModel.Product.$responseFields[6], (ProductCellModel.Product.this.policy != null) ? ProductCellModel.Product.this.policy.marshaller() : null);
                    // saleTags may be null. The element cast expects only SaleTag items.
                    writer.e(ProductCellModel.Product.$responseFields[7], ProductCellModel.Product.this.saleTags, new p_2.b_2() {
                        @Override
                        public void a(List items, p_2.a_2 listItemWriter) {
                            for (ProductCellModel.SaleTag $item : (List<ProductCellModel.SaleTag>) items)
                                listItemWriter.c($item.marshaller());
                        }
                    });
                    writer.e(ProductCellModel.Product.$responseFields[8], ProductCellModel.Product.this.thumbnails, new p_2.b_2() {
                        @Override
                        public void a(List items, p_2.a_2 listItemWriter) {
                            for (ProductCellModel.ProductThumbnail $item : (List<ProductCellModel.ProductThumbnail>) items)
                                listItemWriter.c($item.marshaller());
                        }
                    });
                    writer.e(ProductCellModel.Product.$responseFields[9], ProductCellModel.Product.this.categories, new p_2.b_2() {
                        @Override
                        public void a(List items, p_2.a_2 listItemWriter) {
                            for (ProductCellModel.Category $item : (List<ProductCellModel.Category>) items)
                                listItemWriter.c($item.marshaller());
                        }
                    });
                    writer.e(ProductCellModel.Product.$responseFields[10], ProductCellModel.Product.this.variants, new p_2.b_2() {
                        @Override
                        public void a(List items, p_2.a_2 listItemWriter) {
                            for (ProductCellModel.Variant $item : (List<ProductCellModel.Variant>) items)
                                listItemWriter.c($item.marshaller());
                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Product{__typename=" + this.__typename + ", id=" + this.id + ", name=" + this.name + ", recommendId=" + this.recommendId + ", available=" + this.available + ", productType=" + this.productType + ", policy=" + this.policy + ", saleTags=" + this.saleTags + ", thumbnails=" + this.thumbnails + ", categories=" + this.categories + ", variants=" + this.variants + "}";
            return this.$toString;
        }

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
         * Same scheme as the outer class over eleven fields. Null optionals add 0 after the
         * multiply.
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

        public static final class ProductMapper implements m_2<ProductCellModel.Product> {
            final ProductCellModel.AlcoholPolicy.AlcoholPolicyMapper policyFieldMapper = new ProductCellModel.AlcoholPolicy.AlcoholPolicyMapper();

            final ProductCellModel.SaleTag.SaleTagMapper saleTagFieldMapper = new ProductCellModel.SaleTag.SaleTagMapper();

            final ProductCellModel.ProductThumbnail.ProductThumbnailMapper productThumbnailFieldMapper = new ProductCellModel.ProductThumbnail.ProductThumbnailMapper();

            final ProductCellModel.Category.CategoryMapper categoryFieldMapper = new ProductCellModel.Category.CategoryMapper();

            final ProductCellModel.Variant.VariantMapper variantFieldMapper = new ProductCellModel.Variant.VariantMapper();

            /**
             * Reads each field into a local first and calls the constructor once at the end. The
             * constructor's g_2.b calls check the required ones.
             */
            @Override
            public ProductCellModel.Product a(o_2 reader) {
                String __typename = reader.b(ProductCellModel.Product.$responseFields[0]);
                String id = (String)reader.f((l_2.c_2)ProductCellModel.Product.$responseFields[1]);
                String name = (String)reader.f((l_2.c_2)ProductCellModel.Product.$responseFields[2]);
                String recommendId = reader.b(ProductCellModel.Product.$responseFields[3]);
                Boolean available = reader.g(ProductCellModel.Product.$responseFields[4]);
                String productTypeStr = reader.b(ProductCellModel.Product.$responseFields[5]);
                // Only a non-null string is parsed. A missing productType stays null rather than
                // going to safeValueOf.
                ProductType productType = (productTypeStr != null) ? ProductType.safeValueOf(productTypeStr) : null;
                ProductCellModel.AlcoholPolicy policy = reader.a(ProductCellModel.Product.$responseFields[6], new o_2.d_2<ProductCellModel.AlcoholPolicy>() {
                    @Override
                    public ProductCellModel.AlcoholPolicy a(o_2 reader) {
                        return ProductCellModel.Product.ProductMapper.this.policyFieldMapper.a(reader);
                    }
                });
                // Raw List types are returned here and passed unchecked into the typed constructor
                // parameters.
                List saleTags = reader.e(ProductCellModel.Product.$responseFields[7], new o_2.c_2<ProductCellModel.SaleTag>() {
                    @Override
                    public ProductCellModel.SaleTag a(o_2.b_2 listItemReader) {
                        return listItemReader.c(new o_2.d_2<ProductCellModel.SaleTag>() {
                            @Override
                            public ProductCellModel.SaleTag a(o_2 reader) {
                                return ProductCellModel.Product.ProductMapper.this.saleTagFieldMapper.a(reader);
                            }
                        });
                    }
                });
                List thumbnails = reader.e(ProductCellModel.Product.$responseFields[8], new o_2.c_2<ProductCellModel.ProductThumbnail>() {
                    @Override
                    public ProductCellModel.ProductThumbnail a(o_2.b_2 listItemReader) {
                        return listItemReader.c(new o_2.d_2<ProductCellModel.ProductThumbnail>() {
                            @Override
                            public ProductCellModel.ProductThumbnail a(o_2 reader) {
                                return ProductCellModel.Product.ProductMapper.this.productThumbnailFieldMapper.a(reader);
                            }
                        });
                    }
                });
                List categories = reader.e(ProductCellModel.Product.$responseFields[9], new o_2.c_2<ProductCellModel.Category>() {
                    @Override
                    public ProductCellModel.Category a(o_2.b_2 listItemReader) {
                        return listItemReader.c(new o_2.d_2<ProductCellModel.Category>() {
                            @Override
                            public ProductCellModel.Category a(o_2 reader) {
                                return ProductCellModel.Product.ProductMapper.this.categoryFieldMapper.a(reader);
                            }
                        });
                    }
                });
                List variants = reader.e(ProductCellModel.Product.$responseFields[10], new o_2.c_2<ProductCellModel.Variant>() {
                    @Override
                    public ProductCellModel.Variant a(o_2.b_2 listItemReader) {
                        return listItemReader.c(new o_2.d_2<ProductCellModel.Variant>() {
                            @Override
                            public ProductCellModel.Variant a(o_2 reader) {
                                return ProductCellModel.Product.ProductMapper.this.variantFieldMapper.a(reader);
                            }
                        });
                    }
                });
                return new ProductCellModel.Product(__typename, id, name, recommendId, available, productType, policy, saleTags, thumbnails, categories, variants);
            }
        }
    }

    /**
     * Promotional product wrapper. Like ProductStockInfo, entry 1 is a conditional "__typename"
     * entry for type "PromotionalProduct", and the body comes from a shared fragment model.
     */
    public static class PromotionalProduct {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.g("__typename", "__typename", Arrays.<String>asList(new String[] { "PromotionalProduct" }))
        };

        final String __typename;

        private final ProductCellModel.PromotionalProduct.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are required. The marshaller, equals and hashCode rely on fragments being
         * present.
         */
        public PromotionalProduct(String __typename, ProductCellModel.PromotionalProduct.Fragments fragments) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.fragments = g_2.b(fragments, "fragments == null");
        }

        public ProductCellModel.PromotionalProduct.Fragments fragments() {
            return this.fragments;
        }

        /**
         * The fragment writes into the same writer right after __typename.
         */
        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.PromotionalProduct.$responseFields[0], ProductCellModel.PromotionalProduct.this.__typename);
                    ProductCellModel.PromotionalProduct.this.fragments.marshaller().a(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "PromotionalProduct{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.PromotionalProduct) {
                ProductCellModel.PromotionalProduct that = (ProductCellModel.PromotionalProduct)o;
                return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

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

        public static final class PromotionalProductMapper implements m_2<ProductCellModel.PromotionalProduct> {
            final ProductCellModel.PromotionalProduct.Fragments.Mapper fragmentsFieldMapper = new ProductCellModel.PromotionalProduct.Fragments.Mapper();

            @Override
            public ProductCellModel.PromotionalProduct a(o_2 reader) {
                // The conditional read hands its type name to Fragments.Mapper, which ignores it.
                return new ProductCellModel.PromotionalProduct(reader.b(ProductCellModel.PromotionalProduct.$responseFields[0]), reader
                        .c(ProductCellModel.PromotionalProduct.$responseFields[1], new o_2.a_2<ProductCellModel.PromotionalProduct.Fragments>() {
                            @Override
                            public ProductCellModel.PromotionalProduct.Fragments a(String conditionalType, o_2 reader) {
                                return ProductCellModel.PromotionalProduct.PromotionalProductMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                            }
                        }));
            }
        }

        /**
         * Holds the PromotionalProductModel read from this level.
         */
        public static class Fragments {
            final PromotionalProductModel promotionalProductModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(PromotionalProductModel promotionalProductModel) {
                this.promotionalProductModel = g_2.b(promotionalProductModel, "promotionalProductModel == null");
            }

            public PromotionalProductModel promotionalProductModel() {
                return this.promotionalProductModel;
            }

            public n_2 marshaller() {
                return new n_2() {
                    @Override
                    public void a(p_2 writer) {
                        if (ProductCellModel.PromotionalProduct.Fragments.this.promotionalProductModel != null)
                            ProductCellModel.PromotionalProduct.Fragments.this.promotionalProductModel.marshaller().a(writer);
                    }
                };
            }

            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{promotionalProductModel=" + this.promotionalProductModel + "}";
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof ProductCellModel.PromotionalProduct.Fragments) {
                    ProductCellModel.PromotionalProduct.Fragments that = (ProductCellModel.PromotionalProduct.Fragments)o;
                    return this.promotionalProductModel.equals(that.promotionalProductModel);
                }
                return false;
            }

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

            public static final class Mapper {
                final PromotionalProductModel.Mapper promotionalProductModelFieldMapper = new PromotionalProductModel.Mapper();

                /**
                 * conditionalType is not used. The fragment is always built with
                 * PromotionalProductModel.Mapper.
                 */
                public ProductCellModel.PromotionalProduct.Fragments map(o_2 reader, String conditionalType) {
                    PromotionalProductModel promotionalProductModel = this.promotionalProductModelFieldMapper.a(reader);
                    return new ProductCellModel.PromotionalProduct.Fragments(g_2.b(promotionalProductModel, "promotionalProductModel == null"));
                }
            }
        }
    }

    /**
     * Alcohol policy attached to Product under the key "policy". It wraps a shared PolicyModel,
     * with the conditional type "AlcoholPolicy".
     */
    public static class AlcoholPolicy {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.g("__typename", "__typename", Arrays.<String>asList(new String[] { "AlcoholPolicy" }))
        };

        final String __typename;

        private final ProductCellModel.AlcoholPolicy.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AlcoholPolicy(String __typename, ProductCellModel.AlcoholPolicy.Fragments fragments) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.fragments = g_2.b(fragments, "fragments == null");
        }

        public ProductCellModel.AlcoholPolicy.Fragments fragments() {
            return this.fragments;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.AlcoholPolicy.$responseFields[0], ProductCellModel.AlcoholPolicy.this.__typename);
                    ProductCellModel.AlcoholPolicy.this.fragments.marshaller().a(writer);
                }
            };
        }

        /**
         * Prints under "Policy", which matches the field key rather than the class name.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Policy{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.AlcoholPolicy) {
                ProductCellModel.AlcoholPolicy that = (ProductCellModel.AlcoholPolicy)o;
                return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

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

        public static final class AlcoholPolicyMapper implements m_2<ProductCellModel.AlcoholPolicy> {
            final ProductCellModel.AlcoholPolicy.Fragments.Mapper fragmentsFieldMapper = new ProductCellModel.AlcoholPolicy.Fragments.Mapper();

            @Override
            public ProductCellModel.AlcoholPolicy a(o_2 reader) {
                // Reads __typename and then the conditional fragment from entry 1.
                return new ProductCellModel.AlcoholPolicy(reader.b(ProductCellModel.AlcoholPolicy.$responseFields[0]), reader
                        .c(ProductCellModel.AlcoholPolicy.$responseFields[1], new o_2.a_2<ProductCellModel.AlcoholPolicy.Fragments>() {
                            @Override
                            public ProductCellModel.AlcoholPolicy.Fragments a(String conditionalType, o_2 reader) {
                                return ProductCellModel.AlcoholPolicy.AlcoholPolicyMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                            }
                        }));
            }
        }

        /**
         * Holds the PolicyModel read from this level. It is required by the constructor.
         */
        public static class Fragments {
            final PolicyModel policyModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(PolicyModel policyModel) {
                this.policyModel = g_2.b(policyModel, "policyModel == null");
            }

            public PolicyModel policyModel() {
                return this.policyModel;
            }

            public n_2 marshaller() {
                return new n_2() {
                    @Override
                    public void a(p_2 writer) {
                        if (ProductCellModel.AlcoholPolicy.Fragments.this.policyModel != null)
                            ProductCellModel.AlcoholPolicy.Fragments.this.policyModel.marshaller().a(writer);
                    }
                };
            }

            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{policyModel=" + this.policyModel + "}";
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof ProductCellModel.AlcoholPolicy.Fragments) {
                    ProductCellModel.AlcoholPolicy.Fragments that = (ProductCellModel.AlcoholPolicy.Fragments)o;
                    return this.policyModel.equals(that.policyModel);
                }
                return false;
            }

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

            public static final class Mapper {
                final PolicyModel.Mapper policyModelFieldMapper = new PolicyModel.Mapper();

                /**
                 * conditionalType is not used, and PolicyModel.Mapper always reads the fragment.
                 */
                public ProductCellModel.AlcoholPolicy.Fragments map(o_2 reader, String conditionalType) {
                    PolicyModel policyModel = this.policyModelFieldMapper.a(reader);
                    return new ProductCellModel.AlcoholPolicy.Fragments(g_2.b(policyModel, "policyModel == null"));
                }
            }
        }
    }

    /**
     * Sale tag of a product. It wraps a shared SaleTagModel, with the conditional type "SaleTag".
     */
    public static class SaleTag {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.g("__typename", "__typename", Arrays.<String>asList(new String[] { "SaleTag" }))
        };

        final String __typename;

        private final ProductCellModel.SaleTag.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public SaleTag(String __typename, ProductCellModel.SaleTag.Fragments fragments) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.fragments = g_2.b(fragments, "fragments == null");
        }

        public ProductCellModel.SaleTag.Fragments fragments() {
            return this.fragments;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.SaleTag.$responseFields[0], ProductCellModel.SaleTag.this.__typename);
                    ProductCellModel.SaleTag.this.fragments.marshaller().a(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "SaleTag{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.SaleTag) {
                ProductCellModel.SaleTag that = (ProductCellModel.SaleTag)o;
                return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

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

        public static final class SaleTagMapper implements m_2<ProductCellModel.SaleTag> {
            final ProductCellModel.SaleTag.Fragments.Mapper fragmentsFieldMapper = new ProductCellModel.SaleTag.Fragments.Mapper();

            @Override
            public ProductCellModel.SaleTag a(o_2 reader) {
                // Same conditional read pattern as the other fragment wrappers.
                return new ProductCellModel.SaleTag(reader.b(ProductCellModel.SaleTag.$responseFields[0]), reader
                        .c(ProductCellModel.SaleTag.$responseFields[1], new o_2.a_2<ProductCellModel.SaleTag.Fragments>() {
                            @Override
                            public ProductCellModel.SaleTag.Fragments a(String conditionalType, o_2 reader) {
                                return ProductCellModel.SaleTag.SaleTagMapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                            }
                        }));
            }
        }

        /**
         * Holds the SaleTagModel read from this level.
         */
        public static class Fragments {
            final SaleTagModel saleTagModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(SaleTagModel saleTagModel) {
                this.saleTagModel = g_2.b(saleTagModel, "saleTagModel == null");
            }

            public SaleTagModel saleTagModel() {
                return this.saleTagModel;
            }

            public n_2 marshaller() {
                return new n_2() {
                    @Override
                    public void a(p_2 writer) {
                        if (ProductCellModel.SaleTag.Fragments.this.saleTagModel != null)
                            ProductCellModel.SaleTag.Fragments.this.saleTagModel.marshaller().a(writer);
                    }
                };
            }

            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{saleTagModel=" + this.saleTagModel + "}";
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof ProductCellModel.SaleTag.Fragments) {
                    ProductCellModel.SaleTag.Fragments that = (ProductCellModel.SaleTag.Fragments)o;
                    return this.saleTagModel.equals(that.saleTagModel);
                }
                return false;
            }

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

            public static final class Mapper {
                final SaleTagModel.Mapper saleTagModelFieldMapper = new SaleTagModel.Mapper();

                /**
                 * conditionalType is not used. A null result goes through g_2.b before
                 * construction.
                 */
                public ProductCellModel.SaleTag.Fragments map(o_2 reader, String conditionalType) {
                    SaleTagModel saleTagModel = this.saleTagModelFieldMapper.a(reader);
                    return new ProductCellModel.SaleTag.Fragments(g_2.b(saleTagModel, "saleTagModel == null"));
                }
            }
        }
    }

    /**
     * Variant reference on Product, holding only __typename and id. Both are required.
     */
    public static class Variant {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final String __typename;

        final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Variant(String __typename, String id) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.id = g_2.b(id, "id == null");
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.Variant.$responseFields[0], ProductCellModel.Variant.this.__typename);
                    writer.d((l_2.c_2)ProductCellModel.Variant.$responseFields[1], ProductCellModel.Variant.this.id);
                }
            };
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Variant{__typename=" + this.__typename + ", id=" + this.id + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.Variant) {
                ProductCellModel.Variant that = (ProductCellModel.Variant)o;
                return (this.__typename.equals(that.__typename) && this.id.equals(that.id));
            }
            return false;
        }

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

        public static final class VariantMapper implements m_2<ProductCellModel.Variant> {
            @Override
            public ProductCellModel.Variant a(o_2 reader) {
                // The id arrives through the l_2.e entry and is cast to String.
                return new ProductCellModel.Variant(reader.b(ProductCellModel.Variant.$responseFields[0]), (String)reader.f((l_2.c_2)ProductCellModel.Variant.$responseFields[1]));
            }
        }
    }

    /**
     * Category reference, holding only __typename and the required id.
     */
    public static class Category {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final String __typename;

        final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Category(String __typename, String id) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.id = g_2.b(id, "id == null");
        }

        public String id() {
            return this.id;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.Category.$responseFields[0], ProductCellModel.Category.this.__typename);
                    writer.d((l_2.c_2)ProductCellModel.Category.$responseFields[1], ProductCellModel.Category.this.id);
                }
            };
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Category{__typename=" + this.__typename + ", id=" + this.id + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.Category) {
                ProductCellModel.Category that = (ProductCellModel.Category)o;
                return (this.__typename.equals(that.__typename) && this.id.equals(that.id));
            }
            return false;
        }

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

        public static final class CategoryMapper implements m_2<ProductCellModel.Category> {
            @Override
            public ProductCellModel.Category a(o_2 reader) {
                // Reads in the same order as Category.$responseFields.
                return new ProductCellModel.Category(reader.b(ProductCellModel.Category.$responseFields[0]), (String)reader.f((l_2.c_2)ProductCellModel.Category.$responseFields[1]));
            }
        }
    }

    /**
     * Thumbnail of the parent product. It is a separate type from the variant's Thumbnail, and its
     * file is ProductThumbnailFile.
     */
    public static class ProductThumbnail {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.j("file", "file", null, true, Collections.emptyList())
        };

        final String __typename;

        final ProductCellModel.ProductThumbnailFile file;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public ProductThumbnail(String __typename, ProductCellModel.ProductThumbnailFile file) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.file = file;
        }

        public ProductCellModel.ProductThumbnailFile file() {
            return this.file;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.ProductThumbnail.$responseFields[0], ProductCellModel.ProductThumbnail.this.__typename);
                    writer.f(ProductCellModel.ProductThumbnail.$responseFields[1], (ProductCellModel.ProductThumbnail.this.file != null) ? ProductCellModel.ProductThumbnail.this.file.marshaller() : null);
                }
            };
        }

        /**
         * Prints under "Thumbnail1" to tell it apart from the variant Thumbnail in logs.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "Thumbnail1{__typename=" + this.__typename + ", file=" + this.file + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.ProductThumbnail) {
                ProductCellModel.ProductThumbnail that = (ProductCellModel.ProductThumbnail)o;
                return (this.__typename.equals(that.__typename) && ((this.file == null) ? (that.file == null) : this.file.equals(that.file)));
            }
            return false;
        }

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
         * Builds the nested file through its own ProductThumbnailFileMapper. A null file result is
         * allowed.
         */
        public static final class ProductThumbnailMapper implements m_2<ProductCellModel.ProductThumbnail> {
            final ProductCellModel.ProductThumbnailFile.ProductThumbnailFileMapper productThumbnailFileFieldMapper = new ProductCellModel.ProductThumbnailFile.ProductThumbnailFileMapper();

            @Override
            public ProductCellModel.ProductThumbnail a(o_2 reader) {
                return new ProductCellModel.ProductThumbnail(reader.b(ProductCellModel.ProductThumbnail.$responseFields[0]), (ProductCellModel.ProductThumbnailFile)reader.a(ProductCellModel.ProductThumbnail.$responseFields[1], new o_2.d_2<ProductCellModel.ProductThumbnailFile>() {
                            @Override
                            public ProductCellModel.ProductThumbnailFile a(o_2 reader) {
                                return ProductCellModel.ProductThumbnail.ProductThumbnailMapper.this.productThumbnailFileFieldMapper.a(reader);
                            }
                        }));
            }
        }
    }

    /**
     * File of a product thumbnail, holding a nullable url.
     */
    public static class ProductThumbnailFile {
        static final l_2[] $responseFields = {
                l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                l_2.k("url", "url", null, true, Collections.emptyList())
        };

        final String __typename;

        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public ProductThumbnailFile(String __typename, String url) {
            this.__typename = g_2.b(__typename, "__typename == null");
            this.url = url;
        }

        public String url() {
            return this.url;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ProductCellModel.ProductThumbnailFile.$responseFields[0], ProductCellModel.ProductThumbnailFile.this.__typename);
                    writer.a(ProductCellModel.ProductThumbnailFile.$responseFields[1], ProductCellModel.ProductThumbnailFile.this.url);
                }
            };
        }

        /**
         * Prints under "File2", the third of the three file labels.
         */
        public String toString() {
            if (this.$toString == null)
                this.$toString = "File2{__typename=" + this.__typename + ", url=" + this.url + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof ProductCellModel.ProductThumbnailFile) {
                ProductCellModel.ProductThumbnailFile that = (ProductCellModel.ProductThumbnailFile)o;
                return (this.__typename.equals(that.__typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)));
            }
            return false;
        }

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

        public static final class ProductThumbnailFileMapper implements m_2<ProductCellModel.ProductThumbnailFile> {
            @Override
            public ProductCellModel.ProductThumbnailFile a(o_2 reader) {
                // Both values are read as strings. Only __typename is checked in the constructor.
                return new ProductCellModel.ProductThumbnailFile(reader.b(ProductCellModel.ProductThumbnailFile.$responseFields[0]), reader.b(ProductCellModel.ProductThumbnailFile.$responseFields[1]));
            }
        }
    }
}
