package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;

public class OrderProductVariant {
    /**
     * Both the marshaller and the mapper look up entries in this array by index, so reordering or
     * inserting entries shifts FIELDS[0]..FIELDS[11] for both at once. The last entry is consumed
     * by reader.c in the mapper and lists "ProductVariant" as its type condition.
     */
    static final x1.l_2[] FIELDS = {
            x1.l_2.k("__typename", "__typename", null, false, java.util.Collections.emptyList()),
            x1.l_2.e("id", "id", null, false, CustomType.ID, java.util.Collections.emptyList()),
            x1.l_2.k("sku", "sku", null, true, java.util.Collections.emptyList()),
            x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING, java.util.Collections.emptyList()),
            x1.l_2.e("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, java.util.Collections.emptyList()),
            x1.l_2.e("discountPercentage", "discountPercentage", null, true, CustomType.LONG, java.util.Collections.emptyList()),
            // displayActualPrice and serverActualPrice are both read from the "actualPrice" field
            x1.l_2.e("displayActualPrice", "actualPrice", null, true, CustomType.LONG, java.util.Collections.emptyList()),
            x1.l_2.e("serverActualPrice", "actualPrice", null, true, CustomType.LONG, java.util.Collections.emptyList()),
            x1.l_2.e("originPrice", "originPrice", null, true, CustomType.LONG, java.util.Collections.emptyList()),
            x1.l_2.i("thumbnails", "thumbnails", null, false, java.util.Collections.emptyList()),
            x1.l_2.j("product", "product", null, true, java.util.Collections.emptyList()),
            x1.l_2.g("__typename", "__typename", java.util.Arrays.asList("ProductVariant"))
    };

    /**
     * This holds the same single type name that the conditional entry at the end of FIELDS
     * carries.
     */
    public static final java.util.List<String> TYPE_CONDITIONS = java.util.Collections.unmodifiableList(java.util.Arrays.asList("ProductVariant"));

    final String typename;

    final String id;

    final String sku;

    final String name;

    final String displayPackaging;

    final Long discountPercentage;

    /**
     * This field and serverActualPrice are both read from the "actualPrice" field. They are
     * compared, hashed and written out as separate values.
     */
    final Long displayActualPrice;
    final Long serverActualPrice;

    final Long originPrice;

    final java.util.List<Thumbnail> thumbnails;

    final Product product;

    private final OrderProductVariantFragments fragments;

    /**
     * The toString and hashCode results are cached on first use and never recomputed. If a list
     * passed to the constructor is changed later, both cached values go stale.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * This flag is separate from cachedHashCode because a computed hash can legitimately be 0, so
     * 0 cannot serve as the "not yet computed" mark.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * typename, id, thumbnails and fragments pass through z1.g_2.b with a "== null" message. sku,
     * name, displayPackaging, the three prices, discountPercentage and product are stored as given
     * and may be null, and equals, hashCode, toString and the marshaller handle that null.
     */
    public OrderProductVariant(String typename, String id, String sku, String name, String displayPackaging, Long discountPercentage, Long displayActualPrice, Long serverActualPrice, Long originPrice, java.util.List<Thumbnail> thumbnails, Product product, OrderProductVariantFragments fragments) {
        this.typename = z1.g_2.b(typename, "__typename == null");
        this.id = z1.g_2.b(id, "id == null");
        this.sku = sku;
        this.name = name;
        this.displayPackaging = displayPackaging;
        this.discountPercentage = discountPercentage;
        this.displayActualPrice = displayActualPrice;
        this.serverActualPrice = serverActualPrice;
        this.originPrice = originPrice;
        this.thumbnails = z1.g_2.b(thumbnails, "thumbnails == null");
        this.product = product;
        this.fragments = z1.g_2.b(fragments, "fragments == null");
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

    public OrderProductVariantFragments getFragments() {
        return fragments;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OrderProductVariant) {
            OrderProductVariant that = (OrderProductVariant) o;
            // typename, id, thumbnails and fragments are compared without null guards because the
            // constructor routes them through z1.g_2.b. The other fields treat two nulls as equal.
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

    @Override
    public int hashCode() {
        // Two threads may both compute the hash concurrently. This is harmless because the inputs
        // are final and the result is always the same value.
        if (!hashCodeComputed) {
            // Each step multiplies by 1000003 and then XORs in the next field's hash, with null
            // counted as 0. For example, starting from 1, the first step gives 1000003 XOR
            // typename.hashCode(). Overflow wraps as normal int arithmetic.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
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
            // cachedHashCode is written before the volatile flag is set. A thread that reads
            // hashCodeComputed as true therefore also sees the stored hash. Swapping these two
            // lines could let another thread return 0.
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    /**
     * Values are written in FIELDS order using the same indices the mapper reads. Keep the two in
     * step when fields change.
     */
    public x1.n_2 marshaller() {
        return new x1.n_2() {
            @Override
            public void a(x1.p_2 writer) {
                writer.a(FIELDS[0], typename);
                // Entries built with x1.l_2.e carry a CustomType, and they are written and read
                // through the x1.l_2.c_2 cast. Entries built with x1.l_2.k use the plain writer.a
                // and reader.b calls.
                writer.d((x1.l_2.c_2) FIELDS[1], id);
                writer.a(FIELDS[2], sku);
                writer.d((x1.l_2.c_2) FIELDS[3], name);
                writer.d((x1.l_2.c_2) FIELDS[4], displayPackaging);
                writer.d((x1.l_2.c_2) FIELDS[5], discountPercentage);
                writer.d((x1.l_2.c_2) FIELDS[6], displayActualPrice);
                writer.d((x1.l_2.c_2) FIELDS[7], serverActualPrice);
                writer.d((x1.l_2.c_2) FIELDS[8], originPrice);
                // Each thumbnail writes itself through its own marshaller, so list order is kept
                // as given.
                writer.e(FIELDS[9], thumbnails, new x1.p_2.b_2() {
                    @Override
                    public void a(java.util.List value, x1.p_2.a_2 listItemWriter) {
                        for (Thumbnail $item : (java.util.List<Thumbnail>) value) {
                            listItemWriter.c($item.marshaller());
                        }
                    }
                });
                // A null product is written as null, not skipped.
                writer.f(FIELDS[10], product != null ? product.marshaller() : null);
                // The fragment data has no FIELDS entry of its own. It is written into the same
                // writer, after the fields above.
                fragments.marshaller().a(writer);
            }
        };
    }

    @Override
    public String toString() {
        // Two threads may race to build the string. Both produce equal text, so whichever write
        // survives is fine.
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

    public static final class OrderProductVariantMapper implements x1.m_2<OrderProductVariant> {
        final Thumbnail.ThumbnailMapper thumbnailMapper = new Thumbnail.ThumbnailMapper();

        final Product.ProductMapper productMapper = new Product.ProductMapper();

        final OrderProductVariantFragments.OrderProductVariantFragmentsMapper orderProductVariantFragmentsMapper = new OrderProductVariantFragments.OrderProductVariantFragmentsMapper();

        @Override
        public OrderProductVariant a(x1.o_2 reader) {
            final String __typename = reader.b(FIELDS[0]);
            final String id = (String) reader.f((x1.l_2.c_2) FIELDS[1]);
            final String sku = reader.b(FIELDS[2]);
            final String name = (String) reader.f((x1.l_2.c_2) FIELDS[3]);
            final String displayPackaging = (String) reader.f((x1.l_2.c_2) FIELDS[4]);
            final Long discountPercentage = (Long) reader.f((x1.l_2.c_2) FIELDS[5]);
            final Long displayActualPrice = (Long) reader.f((x1.l_2.c_2) FIELDS[6]);
            final Long serverActualPrice = (Long) reader.f((x1.l_2.c_2) FIELDS[7]);
            final Long originPrice = (Long) reader.f((x1.l_2.c_2) FIELDS[8]);
            // Each list item is read through the shared thumbnailMapper. One mapper instance per
            // OrderProductVariantMapper is reused across items.
            final java.util.List<Thumbnail> thumbnails = reader.e(FIELDS[9], new x1.o_2.c_2<Thumbnail>() {
                @Override
                public Thumbnail a(x1.o_2.b_2 listItemReader) {
                    return listItemReader.c(new x1.o_2.d_2<Thumbnail>() {
                        @Override
                        public Thumbnail a(x1.o_2 reader) {
                            return thumbnailMapper.a(reader);
                        }
                    });
                }
            });
            final Product product = reader.a(FIELDS[10], new x1.o_2.d_2<Product>() {
                @Override
                public Product a(x1.o_2 reader) {
                    return productMapper.a(reader);
                }
            });
            // The conditional entry FIELDS[11] passes the matched type name to the fragments
            // mapper as conditionalType.
            final OrderProductVariantFragments orderProductVariantFragments = reader.c(FIELDS[11], new x1.o_2.a_2<OrderProductVariantFragments>() {
                @Override
                public OrderProductVariantFragments a(String conditionalType, x1.o_2 reader) {
                    return orderProductVariantFragmentsMapper.map(reader, conditionalType);
                }
            });
            return new OrderProductVariant(__typename, id, sku, name, displayPackaging, discountPercentage, displayActualPrice, serverActualPrice, originPrice, thumbnails, product, orderProductVariantFragments);
        }
    }

    /**
     * This holds only typename and id. Its equality and hash depend on just those two values.
     */
    public static class Variant {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                x1.l_2.e("id", "id", null, false, CustomType.ID, java.util.Collections.emptyList())
        };

        final String typename;

        final String id;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Variant(String typename, String id) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.id = z1.g_2.b(id, "id == null");
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.d((x1.l_2.c_2) FIELDS[1], id);
                }
            };
        }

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
                cachedToString = "Variant{"
                        + "__typename=" + typename + ", "
                        + "id=" + id
                        + "}";
            }
            return cachedToString;
        }

        public static final class VariantMapper implements x1.m_2<Variant> {
            @Override
            public Variant a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final String id = (String) reader.f((x1.l_2.c_2) FIELDS[1]);
                return new Variant(__typename, id);
            }
        }
    }

    public static class Thumbnail {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                x1.l_2.j("file", "file", null, true, java.util.Collections.emptyList())
        };

        final String typename;

        final ImageFile file;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Thumbnail(String typename, ImageFile file) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.file = file;
        }

        public ImageFile getFile() {
            return file;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.f(FIELDS[1], file != null ? file.marshaller() : null);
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
                return this.typename.equals(that.typename)
                        && (this.file == null ? that.file == null : this.file.equals(that.file));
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
                h ^= (file == null) ? 0 : file.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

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

        public static final class ThumbnailMapper implements x1.m_2<Thumbnail> {
            final ImageFile.ImageFileMapper imageFileMapper = new ImageFile.ImageFileMapper();

            @Override
            public Thumbnail a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final ImageFile file = reader.a(FIELDS[1], new x1.o_2.d_2<ImageFile>() {
                    @Override
                    public ImageFile a(x1.o_2 reader) {
                        return imageFileMapper.a(reader);
                    }
                });
                return new Thumbnail(__typename, file);
            }
        }
    }

    /**
     * A SaleTag carries no fields of its own beyond typename. Its content lives in the fragments,
     * which are read through the "SaleTag" type condition in FIELDS[1].
     */
    public static class SaleTag {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                x1.l_2.g("__typename", "__typename", java.util.Arrays.asList("SaleTag"))
        };

        final String typename;

        private final SaleTagFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public SaleTag(String typename, SaleTagFragments fragments) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.fragments = z1.g_2.b(fragments, "fragments == null");
        }

        public SaleTagFragments getFragments() {
            return fragments;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    // The fragments write into the same writer, directly after typename.
                    fragments.marshaller().a(writer);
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

        public static final class SaleTagMapper implements x1.m_2<SaleTag> {
            final SaleTagFragments.SaleTagFragmentsMapper saleTagFragmentsMapper = new SaleTagFragments.SaleTagFragmentsMapper();

            @Override
            public SaleTag a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final SaleTagFragments saleTagFragments = reader.c(FIELDS[1], new x1.o_2.a_2<SaleTagFragments>() {
                    @Override
                    public SaleTagFragments a(String conditionalType, x1.o_2 reader) {
                        return saleTagFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new SaleTag(__typename, saleTagFragments);
            }
        }

        public static class SaleTagFragments {
            final SaleTagModel saleTagModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public SaleTagFragments(SaleTagModel saleTagModel) {
                this.saleTagModel = z1.g_2.b(saleTagModel, "saleTagModel == null");
            }

            public SaleTagModel getSaleTagModel() {
                return saleTagModel;
            }

            public x1.n_2 marshaller() {
                return new x1.n_2() {
                    @Override
                    public void a(x1.p_2 writer) {
                        // The constructor already routes saleTagModel through z1.g_2.b, but the
                        // marshaller still writes nothing when the model is null.
                        if (saleTagModel != null) {
                            saleTagModel.marshaller().a(writer);
                        }
                    }
                };
            }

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

            @Override
            public String toString() {
                if (cachedToString == null) {
                    // This prints "Fragments{", not the class name. Several fragment holders in
                    // this file share that label, so log output alone does not tell them apart.
                    cachedToString = "Fragments{"
                            + "saleTagModel=" + saleTagModel
                            + "}";
                }
                return cachedToString;
            }

            public static final class SaleTagFragmentsMapper {
                final SaleTagModel.SaleTagMapper saleTagModelMapper = new SaleTagModel.SaleTagMapper();

                /**
                 * conditionalType is accepted here but not read. The model is always mapped from
                 * the same reader, whatever type matched.
                 */
                public SaleTagFragments map(x1.o_2 reader, String conditionalType) {
                    final SaleTagModel saleTagModel = saleTagModelMapper.a(reader);
                    // The mapped model is checked here and then again by the constructor. Either
                    // way, a null model does not produce an instance.
                    return new SaleTagFragments(z1.g_2.b(saleTagModel, "saleTagModel == null"));
                }
            }
        }
    }

    public static class Product {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                x1.l_2.e("id", "id", null, false, CustomType.ID, java.util.Collections.emptyList()),
                x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING, java.util.Collections.emptyList()),
                x1.l_2.k("productType", "productType", null, true, java.util.Collections.emptyList()),
                x1.l_2.j("policy", "alcoholPolicy", null, true, java.util.Collections.emptyList()),
                x1.l_2.i("thumbnails", "thumbnails", null, false, java.util.Collections.emptyList()),
                x1.l_2.i("variants", "variants", null, false, java.util.Collections.emptyList()),
                x1.l_2.i("categories", "categories", null, false, java.util.Collections.emptyList()),
                x1.l_2.i("saleTags", "saleTags", null, true, java.util.Collections.emptyList())
        };

        final String typename;

        final String id;

        final String name;

        final ProductType productType;

        final AlcoholPolicyRef policy;

        final java.util.List<ProductThumbnail> thumbnails;

        final java.util.List<Variant> variants;

        final java.util.List<Category> categories;

        final java.util.List<SaleTag> saleTags;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * The same null rules apply here as for the outer class: typename, id, thumbnails,
         * variants and categories go through z1.g_2.b. name, productType, policy and saleTags may
         * be null.
         */
        public Product(String typename, String id, String name, ProductType productType, AlcoholPolicyRef policy, java.util.List<ProductThumbnail> thumbnails, java.util.List<Variant> variants, java.util.List<Category> categories, java.util.List<SaleTag> saleTags) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.id = z1.g_2.b(id, "id == null");
            this.name = name;
            this.productType = productType;
            this.policy = policy;
            this.thumbnails = z1.g_2.b(thumbnails, "thumbnails == null");
            this.variants = z1.g_2.b(variants, "variants == null");
            this.categories = z1.g_2.b(categories, "categories == null");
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

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.d((x1.l_2.c_2) FIELDS[1], id);
                    writer.d((x1.l_2.c_2) FIELDS[2], name);
                    // The enum is written back as its rawValue string. This is the reverse of the
                    // safeValueOf conversion in the mapper, and a null productType is written as
                    // null.
                    writer.a(FIELDS[3], productType != null ? productType.rawValue() : null);
                    writer.f(FIELDS[4], policy != null ? policy.marshaller() : null);
                    writer.e(FIELDS[5], thumbnails, new x1.p_2.b_2() {
                        @Override
                        public void a(java.util.List value, x1.p_2.a_2 listItemWriter) {
                            for (ProductThumbnail $item : (java.util.List<ProductThumbnail>) value) {
                                listItemWriter.c($item.marshaller());
                            }
                        }
                    });
                    writer.e(FIELDS[6], variants, new x1.p_2.b_2() {
                        @Override
                        public void a(java.util.List value, x1.p_2.a_2 listItemWriter) {
                            for (Variant $item : (java.util.List<Variant>) value) {
                                listItemWriter.c($item.marshaller());
                            }
                        }
                    });
                    writer.e(FIELDS[7], categories, new x1.p_2.b_2() {
                        @Override
                        public void a(java.util.List value, x1.p_2.a_2 listItemWriter) {
                            for (Category $item : (java.util.List<Category>) value) {
                                listItemWriter.c($item.marshaller());
                            }
                        }
                    });
                    // saleTags may be null, and it is handed to writer.e as is.
                    writer.e(FIELDS[8], saleTags, new x1.p_2.b_2() {
                        @Override
                        public void a(java.util.List value, x1.p_2.a_2 listItemWriter) {
                            for (SaleTag $item : (java.util.List<SaleTag>) value) {
                                listItemWriter.c($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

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

        public static final class ProductMapper implements x1.m_2<Product> {
            final AlcoholPolicyRef.AlcoholPolicyRefMapper alcoholPolicyRefMapper = new AlcoholPolicyRef.AlcoholPolicyRefMapper();

            final ProductThumbnail.ProductThumbnailMapper thumbnailMapper = new ProductThumbnail.ProductThumbnailMapper();

            final Variant.VariantMapper variantMapper = new Variant.VariantMapper();

            final Category.CategoryMapper categoryMapper = new Category.CategoryMapper();

            final SaleTag.SaleTagMapper saleTagMapper = new SaleTag.SaleTagMapper();

            @Override
            public Product a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final String id = (String) reader.f((x1.l_2.c_2) FIELDS[1]);
                final String name = (String) reader.f((x1.l_2.c_2) FIELDS[2]);
                // productType is read as a plain string and converted only when the Product is
                // constructed.
                final String productType = reader.b(FIELDS[3]);
                final AlcoholPolicyRef policy = reader.a(FIELDS[4], new x1.o_2.d_2<AlcoholPolicyRef>() {
                    @Override
                    public AlcoholPolicyRef a(x1.o_2 reader) {
                        return alcoholPolicyRefMapper.a(reader);
                    }
                });
                final java.util.List<ProductThumbnail> thumbnails = reader.e(FIELDS[5], new x1.o_2.c_2<ProductThumbnail>() {
                    @Override
                    public ProductThumbnail a(x1.o_2.b_2 listItemReader) {
                        return listItemReader.c(new x1.o_2.d_2<ProductThumbnail>() {
                            @Override
                            public ProductThumbnail a(x1.o_2 reader) {
                                return thumbnailMapper.a(reader);
                            }
                        });
                    }
                });
                final java.util.List<Variant> variants = reader.e(FIELDS[6], new x1.o_2.c_2<Variant>() {
                    @Override
                    public Variant a(x1.o_2.b_2 listItemReader) {
                        return listItemReader.c(new x1.o_2.d_2<Variant>() {
                            @Override
                            public Variant a(x1.o_2 reader) {
                                return variantMapper.a(reader);
                            }
                        });
                    }
                });
                final java.util.List<Category> categories = reader.e(FIELDS[7], new x1.o_2.c_2<Category>() {
                    @Override
                    public Category a(x1.o_2.b_2 listItemReader) {
                        return listItemReader.c(new x1.o_2.d_2<Category>() {
                            @Override
                            public Category a(x1.o_2 reader) {
                                return categoryMapper.a(reader);
                            }
                        });
                    }
                });
                final java.util.List<SaleTag> saleTags = reader.e(FIELDS[8], new x1.o_2.c_2<SaleTag>() {
                    @Override
                    public SaleTag a(x1.o_2.b_2 listItemReader) {
                        return listItemReader.c(new x1.o_2.d_2<SaleTag>() {
                            @Override
                            public SaleTag a(x1.o_2 reader) {
                                return saleTagMapper.a(reader);
                            }
                        });
                    }
                });
                // A null productType stays null. Any other string goes through
                // ProductType.safeValueOf rather than valueOf.
                return new Product(__typename, id, name, productType != null ? ProductType.safeValueOf(productType) : null, policy, thumbnails, variants, categories, saleTags);
            }
        }
    }

    public static class AlcoholPolicyRef {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                x1.l_2.g("__typename", "__typename", java.util.Arrays.asList("AlcoholPolicy"))
        };

        final String typename;

        private final AlcoholPolicyFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public AlcoholPolicyRef(String typename, AlcoholPolicyFragments fragments) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.fragments = z1.g_2.b(fragments, "fragments == null");
        }

        public AlcoholPolicyFragments getFragments() {
            return fragments;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    fragments.marshaller().a(writer);
                }
            };
        }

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

        @Override
        public String toString() {
            if (cachedToString == null) {
                // This prints "Policy{" after the field name, not "AlcoholPolicyRef".
                cachedToString = "Policy{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        public static final class AlcoholPolicyRefMapper implements x1.m_2<AlcoholPolicyRef> {
            final AlcoholPolicyFragments.AlcoholPolicyFragmentsMapper alcoholPolicyFragmentsMapper = new AlcoholPolicyFragments.AlcoholPolicyFragmentsMapper();

            @Override
            public AlcoholPolicyRef a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final AlcoholPolicyFragments alcoholPolicyFragments = reader.c(FIELDS[1], new x1.o_2.a_2<AlcoholPolicyFragments>() {
                    @Override
                    public AlcoholPolicyFragments a(String conditionalType, x1.o_2 reader) {
                        return alcoholPolicyFragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new AlcoholPolicyRef(__typename, alcoholPolicyFragments);
            }
        }

        public static class AlcoholPolicyFragments {
            final PolicyModel policyModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public AlcoholPolicyFragments(PolicyModel policyModel) {
                this.policyModel = z1.g_2.b(policyModel, "policyModel == null");
            }

            public PolicyModel getPolicyModel() {
                return policyModel;
            }

            public x1.n_2 marshaller() {
                return new x1.n_2() {
                    @Override
                    public void a(x1.p_2 writer) {
                        if (policyModel != null) {
                            policyModel.marshaller().a(writer);
                        }
                    }
                };
            }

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

            public static final class AlcoholPolicyFragmentsMapper {
                final PolicyModel.PolicyMapper policyModelMapper = new PolicyModel.PolicyMapper();

                /**
                 * As with the sale tag mapper, conditionalType is ignored and the policy model is
                 * always mapped from the reader.
                 */
                public AlcoholPolicyFragments map(x1.o_2 reader, String conditionalType) {
                    final PolicyModel policyModel = policyModelMapper.a(reader);
                    return new AlcoholPolicyFragments(z1.g_2.b(policyModel, "policyModel == null"));
                }
            }
        }
    }

    /**
     * Categories are identified only by typename and id.
     */
    public static class Category {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                x1.l_2.e("id", "id", null, false, CustomType.ID, java.util.Collections.emptyList())
        };

        final String typename;

        final String id;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Category(String typename, String id) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.id = z1.g_2.b(id, "id == null");
        }

        public String getId() {
            return id;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.d((x1.l_2.c_2) FIELDS[1], id);
                }
            };
        }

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

        public static final class CategoryMapper implements x1.m_2<Category> {
            @Override
            public Category a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final String id = (String) reader.f((x1.l_2.c_2) FIELDS[1]);
                return new Category(__typename, id);
            }
        }
    }

    /**
     * This is the product-level thumbnail. It holds a ThumbnailFile, whereas the variant's
     * Thumbnail holds an ImageFile. The two are separate types with identical shapes.
     */
    public static class ProductThumbnail {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                x1.l_2.j("file", "file", null, true, java.util.Collections.emptyList())
        };

        final String typename;

        final ThumbnailFile file;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public ProductThumbnail(String typename, ThumbnailFile file) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.file = file;
        }

        public ThumbnailFile getFile() {
            return file;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.f(FIELDS[1], file != null ? file.marshaller() : null);
                }
            };
        }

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

        @Override
        public String toString() {
            if (cachedToString == null) {
                // The label "Thumbnail1" is what distinguishes this from Thumbnail's output in
                // logs.
                cachedToString = "Thumbnail1{"
                        + "__typename=" + typename + ", "
                        + "file=" + file
                        + "}";
            }
            return cachedToString;
        }

        public static final class ProductThumbnailMapper implements x1.m_2<ProductThumbnail> {
            final ThumbnailFile.ThumbnailFileMapper thumbnailFileMapper = new ThumbnailFile.ThumbnailFileMapper();

            @Override
            public ProductThumbnail a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final ThumbnailFile file = reader.a(FIELDS[1], new x1.o_2.d_2<ThumbnailFile>() {
                    @Override
                    public ThumbnailFile a(x1.o_2 reader) {
                        return thumbnailFileMapper.a(reader);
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
        final BrivinixBoxModel brivinixBoxModel;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public OrderProductVariantFragments(BrivinixBoxModel brivinixBoxModel) {
            this.brivinixBoxModel = z1.g_2.b(brivinixBoxModel, "brivinixBoxModel == null");
        }

        public BrivinixBoxModel getBrivinixBoxModel() {
            return brivinixBoxModel;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    // brivinixBoxModel cannot be null after the constructor's check, yet the
                    // marshaller writes nothing when it is null.
                    if (brivinixBoxModel != null) {
                        brivinixBoxModel.marshaller().a(writer);
                    }
                }
            };
        }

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

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Fragments{"
                        + "brivinixBoxModel=" + brivinixBoxModel
                        + "}";
            }
            return cachedToString;
        }

        public static final class OrderProductVariantFragmentsMapper {
            final BrivinixBoxModel.BrivinixBoxModelMapper brivinixBoxModelMapper = new BrivinixBoxModel.BrivinixBoxModelMapper();

            /**
             * conditionalType is ignored. A null result from the model mapper is stopped here
             * before construction.
             */
            public OrderProductVariantFragments map(x1.o_2 reader, String conditionalType) {
                final BrivinixBoxModel brivinixBoxModel = brivinixBoxModelMapper.a(reader);
                return new OrderProductVariantFragments(z1.g_2.b(brivinixBoxModel, "brivinixBoxModel == null"));
            }
        }
    }

    public static class ImageFile {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                x1.l_2.k("url", "url", null, true, java.util.Collections.emptyList())
        };

        final String typename;

        /**
         * url may be null. It is written and read with the plain string calls, not a custom type.
         */
        final String url;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public ImageFile(String typename, String url) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.a(FIELDS[1], url);
                }
            };
        }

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

        @Override
        public String toString() {
            if (cachedToString == null) {
                // The label "File{" differs from the class name. ThumbnailFile prints "File1{" so
                // the two can be told apart in logs.
                cachedToString = "File{"
                        + "__typename=" + typename + ", "
                        + "url=" + url
                        + "}";
            }
            return cachedToString;
        }

        public static final class ImageFileMapper implements x1.m_2<ImageFile> {
            @Override
            public ImageFile a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final String url = reader.b(FIELDS[1]);
                return new ImageFile(__typename, url);
            }
        }
    }

    public static class ThumbnailFile {
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, java.util.Collections.emptyList()),
                x1.l_2.k("url", "url", null, true, java.util.Collections.emptyList())
        };

        final String typename;

        /**
         * url may be null, as in ImageFile. This class differs from ImageFile only in name and
         * toString label.
         */
        final String url;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public ThumbnailFile(String typename, String url) {
            this.typename = z1.g_2.b(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.a(FIELDS[1], url);
                }
            };
        }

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

        public static final class ThumbnailFileMapper implements x1.m_2<ThumbnailFile> {
            @Override
            public ThumbnailFile a(x1.o_2 reader) {
                final String __typename = reader.b(FIELDS[0]);
                final String url = reader.b(FIELDS[1]);
                return new ThumbnailFile(__typename, url);
            }
        }
    }

}
