/*
 * Holds one recommended product as a tree of immutable objects, one class per selection level.
 * Each class has a FIELDS table, a mapper that reads a response and a marshaller that writes it
 * back. Reading starts at RecommendProductMapper.map, which walks FIELDS in order and hands each
 * nested object or list item to a child mapper it keeps; writing walks the same indices.
 * Constructors reject a null in every field FIELDS marks as not optional, so a response missing
 * one fails while mapping. Image, Thumbnail, Policy, SaleTag and ProductStockInfo keep their
 * shared model in a Fragments wrapper whose fields sit at that same object level.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;
import com.sylatra.data.type.PromotionType;
import com.sylatra.data.type.PromotionValueUnit;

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
 * Fragment RecommendProduct on Product, as spread by GetRecommendItemsToItemQuery. FIELDS of each
 * class follow the order of its selection set in that query's document.
 */
public class RecommendProduct {
    /**
     * Each entry holds the response name, the schema field name, arguments, whether the value may
     * be null, and conditions. The mapper and marshaller address entries only by index, so moving
     * an entry means renumbering FIELDS[n] in both. Here the optional ones are recommendId, name,
     * productType, available, policy and saleTags.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forString("recommendId", "recommendId", null, true, Collections.emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forString("productType", "productType", null, true, Collections.emptyList()),
            ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
            ResponseField.forObject("defaultVariant", "defaultVariant", null, false, Collections.emptyList()),
            ResponseField.forList("categories", "categories", null, false, Collections.emptyList()),
            ResponseField.forObject("policy", "alcoholPolicy", null, true, Collections.emptyList()),
            ResponseField.forList("saleTags", "saleTags", null, true, Collections.emptyList()),
            ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
            ResponseField.forList("images", "images", null, false, Collections.emptyList())
    };

    /**
     * The only schema type this fragment applies to. The list is unmodifiable, so adding to it
     * throws UnsupportedOperationException.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"Product"}));

    /**
     * Required, as are id, defaultVariant, categories, thumbnails and images. The constructor
     * rejects a null in any of them.
     */
    final String __typename;
    /**
     * The ID custom type, held as a String.
     */
    final String id;
    /**
     * A plain string and optional, unlike id.
     */
    final String recommendId;
    /**
     * Read through the adapter registered for I18NSTRING and held as a String.
     */
    final String name;
    /**
     * Travels as a plain string and becomes a ProductType only in the mapper.
     */
    final ProductType productType;
    /**
     * A nullable Boolean, so a missing value stays null instead of turning into false.
     */
    final Boolean available;
    /**
     * Never null once built; its own constructor requires productStockInfo, images and thumbnails
     * in turn.
     */
    final DefaultVariant defaultVariant;
    /**
     * Never null but may be empty. Each entry holds only a category id.
     */
    final List<Category> categories;
    /**
     * Filled from the response name policy, which aliases the schema field alcoholPolicy. Reads
     * and writes use the response name, so the key in the response data is policy. Null when that
     * object is absent.
     */
    final Policy policy;
    /**
     * The only list at this level that may be null rather than just empty.
     */
    final List<SaleTag> saleTags;
    /**
     * Never null. Each element wraps an AssetModel, and so does each element of images.
     */
    final List<Thumbnail> thumbnails;
    final List<Image> images;

    /**
     * Arguments come in FIELDS order. A null in a required one makes Utils.checkNotNull throw with
     * a message such as id == null, and no object is built.
     */
    public RecommendProduct(String __typename, String id, String recommendId, String name,
                            ProductType productType, Boolean available, DefaultVariant defaultVariant,
                            List<Category> categories, Policy policy, List<SaleTag> saleTags,
                            List<Thumbnail> thumbnails, List<Image> images) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        // Optional fields are stored as given, null included.
        this.recommendId = recommendId;
        this.name = name;
        this.productType = productType;
        this.available = available;
        this.defaultVariant = Utils.checkNotNull(defaultVariant, "defaultVariant == null");
        this.categories = Utils.checkNotNull(categories, "categories == null");
        this.policy = policy;
        this.saleTags = saleTags;
        this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
        this.images = Utils.checkNotNull(images, "images == null");
    }

    /**
     * Accessors hand out the stored references; no list is copied on the way in or out.
     */
    public String getId() {
        return this.id;
    }

    public String getRecommendId() {
        return this.recommendId;
    }

    public String getName() {
        return this.name;
    }

    public ProductType getProductType() {
        return this.productType;
    }

    public Boolean getAvailable() {
        return this.available;
    }

    /**
     * Never null, given the constructor check.
     */
    public DefaultVariant getDefaultVariant() {
        return this.defaultVariant;
    }

    public List<Category> getCategories() {
        return this.categories;
    }

    public Policy getPolicy() {
        return this.policy;
    }

    public List<SaleTag> getSaleTags() {
        return this.saleTags;
    }

    public List<Thumbnail> getThumbnails() {
        return this.thumbnails;
    }

    public List<Image> getImages() {
        return this.images;
    }

    /**
     * A fresh marshaller is made per call. It reads this object's final fields when marshal runs
     * and writes them in FIELDS order.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // __typename is written back as it was read, keeping the object's schema type in
                // the output.
                writer.writeString(FIELDS[0], __typename);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                writer.writeString(FIELDS[2], recommendId);
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], name);
                // The enum goes out as its raw string and null as null, mirroring how the mapper
                // parsed it.
                writer.writeString(FIELDS[4], productType != null ? productType.rawValue() : null);
                writer.writeBoolean(FIELDS[5], available);
                // defaultVariant is required, so its marshaller is called without a null check;
                // the optional policy below gets one.
                writer.writeObject(FIELDS[6], defaultVariant.marshaller());
                // List entries are written as objects, each through its own element's marshaller,
                // in list order.
                writer.writeList(FIELDS[7], categories, new ResponseWriter.ListWriter<Category>() {
                    @Override
                    public void write(List<Category> items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Category item : items) {
                            listItemWriter.writeObject(item.marshaller());
                        }
                    }
                });
                // A null policy is written as a null object, not skipped.
                writer.writeObject(FIELDS[8], policy != null ? policy.marshaller() : null);
                // saleTags is optional; the list writer receives the field as stored, null
                // included.
                writer.writeList(FIELDS[9], saleTags, new ResponseWriter.ListWriter<SaleTag>() {
                    @Override
                    public void write(List<SaleTag> items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (SaleTag item : items) {
                            listItemWriter.writeObject(item.marshaller());
                        }
                    }
                });
                // thumbnails is written at index 10 and images at index 11, the reverse of the
                // variant level.
                writer.writeList(FIELDS[10], thumbnails, new ResponseWriter.ListWriter<Thumbnail>() {
                    @Override
                    public void write(List<Thumbnail> items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Thumbnail item : items) {
                            listItemWriter.writeObject(item.marshaller());
                        }
                    }
                });
                writer.writeList(FIELDS[11], images, new ResponseWriter.ListWriter<Image>() {
                    @Override
                    public void write(List<Image> items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Image item : items) {
                            listItemWriter.writeObject(item.marshaller());
                        }
                    }
                });
            }
        };
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, so the text grows with the size of the
        // lists.
        return "RecommendProduct{__typename=" + __typename + ", id=" + id + ", recommendId=" + recommendId
                + ", name=" + name + ", productType=" + productType + ", available=" + available
                + ", defaultVariant=" + defaultVariant + ", categories=" + categories + ", policy=" + policy
                + ", saleTags=" + saleTags + ", thumbnails=" + thumbnails + ", images=" + images + "}";
    }

    /**
     * Holds one child mapper per nested type, each made once with the mapper and reused on every
     * map call. One instance can therefore map many responses.
     */
    public static final class RecommendProductMapper implements ResponseFieldMapper<RecommendProduct> {
        final DefaultVariant.DefaultVariantMapper defaultVariantFieldMapper = new DefaultVariant.DefaultVariantMapper();
        final Category.CategoryMapper categoryFieldMapper = new Category.CategoryMapper();
        final Policy.PolicyMapper policyFieldMapper = new Policy.PolicyMapper();
        final SaleTag.SaleTagMapper saleTagFieldMapper = new SaleTag.SaleTagMapper();
        final Thumbnail.ThumbnailMapper thumbnailFieldMapper = new Thumbnail.ThumbnailMapper();
        final Image.ImageMapper imageFieldMapper = new Image.ImageMapper();

        @Override
        public RecommendProduct map(ResponseReader reader) {
            // Each value is read with its own FIELDS entry, in the order of the table.
            final String __typename = reader.readString(FIELDS[0]);
            // id and name are custom types: readCustomType runs the adapter registered for ID or
            // I18NSTRING, and the result is taken as a String.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
            final String recommendId = reader.readString(FIELDS[2]);
            final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
            final String productTypeStr = reader.readString(FIELDS[4]);
            // Null stays null; any other string is passed to ProductType.safeValueOf.
            final ProductType productType = productTypeStr != null ? ProductType.safeValueOf(productTypeStr) : null;
            final Boolean available = reader.readBoolean(FIELDS[5]);
            // The nested reader, placed on the defaultVariant object, is handed to the
            // DefaultVariant mapper. That mapper in turn reads promotions, stock and pictures.
            final DefaultVariant defaultVariant = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<DefaultVariant>() {
                @Override
                public DefaultVariant read(ResponseReader reader) {
                    return defaultVariantFieldMapper.map(reader);
                }
            });
            // A list is read item by item. Each item is an object, so the item reader opens it
            // before the shared category mapper runs.
            final List<Category> categories = reader.readList(FIELDS[7], new ResponseReader.ListReader<Category>() {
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
            // PolicyMapper reads the AlcoholPolicy fragment from the policy object itself.
            final Policy policy = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<Policy>() {
                @Override
                public Policy read(ResponseReader reader) {
                    return policyFieldMapper.map(reader);
                }
            });
            final List<SaleTag> saleTags = reader.readList(FIELDS[9], new ResponseReader.ListReader<SaleTag>() {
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
            // Thumbnails and images use separate mappers, but both resolve to the Asset fragment.
            final List<Thumbnail> thumbnails = reader.readList(FIELDS[10], new ResponseReader.ListReader<Thumbnail>() {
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
            final List<Image> images = reader.readList(FIELDS[11], new ResponseReader.ListReader<Image>() {
                @Override
                public Image read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
                        @Override
                        public Image read(ResponseReader reader) {
                            return imageFieldMapper.map(reader);
                        }
                    });
                }
            });
            // A required value read as null makes this constructor throw, so map either returns a
            // complete object or fails.
            return new RecommendProduct(__typename, id, recommendId, name, productType, available,
                    defaultVariant, categories, policy, saleTags, thumbnails, images);
        }
    }

    /**
     * The product's default variant: price, packaging, stock and the variant's own pictures.
     */
    public static class DefaultVariant {
        /**
         * Unlike the product level, images come before thumbnails here: FIELDS[9] is images and
         * FIELDS[10] is thumbnails. promotionalProducts, product, available, both prices and
         * displayPackaging are optional. productStockInfo, images and thumbnails are required.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forList("promotionalProducts", "promotionalProducts", null, true, Collections.emptyList()),
                ResponseField.forObject("product", "product", null, true, Collections.emptyList()),
                ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.emptyList()),
                ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
                ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()),
                ResponseField.forCustomType("actualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
                ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                ResponseField.forList("images", "images", null, false, Collections.emptyList()),
                ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList())
        };

        final String __typename;
        final String id;
        /**
         * May be null, which is not the same as an empty list.
         */
        final List<PromotionalProduct> promotionalProducts;
        /**
         * A nested product selection carrying only its productType, apart from the outer product.
         */
        final Product product;
        /**
         * Required; it holds the ProductStockInfoModel fragment.
         */
        final ProductStockInfo productStockInfo;
        final Boolean available;
        /**
         * Prices use the LONG custom type, held as Long and null when absent. Nothing here relates
         * originPrice to actualPrice.
         */
        final Long originPrice;
        final Long actualPrice;
        /**
         * Shares the I18NSTRING custom type with the product name.
         */
        final String displayPackaging;
        final List<Image> images;
        final List<Thumbnail> thumbnails;

        /**
         * Same checks as the outer constructor: __typename, id, productStockInfo, images and
         * thumbnails must be non-null.
         */
        public DefaultVariant(String __typename, String id, List<PromotionalProduct> promotionalProducts,
                              Product product, ProductStockInfo productStockInfo, Boolean available,
                              Long originPrice, Long actualPrice, String displayPackaging,
                              List<Image> images, List<Thumbnail> thumbnails) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.promotionalProducts = promotionalProducts;
            this.product = product;
            this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
            this.available = available;
            this.originPrice = originPrice;
            this.actualPrice = actualPrice;
            this.displayPackaging = displayPackaging;
            this.images = Utils.checkNotNull(images, "images == null");
            this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
        }

        public String getId() {
            return this.id;
        }

        public List<PromotionalProduct> getPromotionalProducts() {
            return this.promotionalProducts;
        }

        /**
         * Null when the nested product object is absent.
         */
        public Product getProduct() {
            return this.product;
        }

        public ProductStockInfo getProductStockInfo() {
            return this.productStockInfo;
        }

        public Boolean getAvailable() {
            return this.available;
        }

        public Long getOriginPrice() {
            return this.originPrice;
        }

        public Long getActualPrice() {
            return this.actualPrice;
        }

        public String getDisplayPackaging() {
            return this.displayPackaging;
        }

        public List<Image> getImages() {
            return this.images;
        }

        public List<Thumbnail> getThumbnails() {
            return this.thumbnails;
        }

        /**
         * Writes FIELDS 0 to 10 in order. The optional product gets a null check; the required
         * productStockInfo does not.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    // promotionalProducts may be null; the writer receives it as stored.
                    writer.writeList(FIELDS[2], promotionalProducts, new ResponseWriter.ListWriter<PromotionalProduct>() {
                        @Override
                        public void write(List<PromotionalProduct> items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (PromotionalProduct item : items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    writer.writeObject(FIELDS[3], product != null ? product.marshaller() : null);
                    writer.writeObject(FIELDS[4], productStockInfo.marshaller());
                    writer.writeBoolean(FIELDS[5], available);
                    // Prices are written back through the LONG adapter with writeCustom, null
                    // included.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], originPrice);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], actualPrice);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], displayPackaging);
                    writer.writeList(FIELDS[9], images, new ResponseWriter.ListWriter<Image>() {
                        @Override
                        public void write(List<Image> items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Image item : items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[10], thumbnails, new ResponseWriter.ListWriter<Thumbnail>() {
                        @Override
                        public void write(List<Thumbnail> items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Thumbnail item : items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            return "DefaultVariant{__typename=" + __typename + ", id=" + id + ", promotionalProducts=" + promotionalProducts
                    + ", product=" + product + ", productStockInfo=" + productStockInfo + ", available=" + available
                    + ", originPrice=" + originPrice + ", actualPrice=" + actualPrice + ", displayPackaging=" + displayPackaging
                    + ", images=" + images + ", thumbnails=" + thumbnails + "}";
        }

        /**
         * Holds its child mappers like the outer mapper. Creating one also creates theirs, such as
         * the Promotion mapper inside PromotionalProductMapper.
         */
        public static final class DefaultVariantMapper implements ResponseFieldMapper<DefaultVariant> {
            final PromotionalProduct.PromotionalProductMapper promotionalProductFieldMapper = new PromotionalProduct.PromotionalProductMapper();
            final Product.ProductMapper productFieldMapper = new Product.ProductMapper();
            final ProductStockInfo.ProductStockInfoMapper productStockInfoFieldMapper = new ProductStockInfo.ProductStockInfoMapper();
            final Image.ImageMapper imageFieldMapper = new Image.ImageMapper();
            /**
             * These Image and Thumbnail mappers are separate instances from the outer product's.
             */
            final Thumbnail.ThumbnailMapper thumbnailFieldMapper = new Thumbnail.ThumbnailMapper();

            @Override
            public DefaultVariant map(ResponseReader reader) {
                // Reads in FIELDS order and builds the variant; a missing required value fails in
                // the constructor.
                final String __typename = reader.readString(FIELDS[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                // Each list item is mapped as an object by the one PromotionalProduct mapper this
                // instance holds.
                final List<PromotionalProduct> promotionalProducts = reader.readList(FIELDS[2], new ResponseReader.ListReader<PromotionalProduct>() {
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
                // Optional, so the variant is still built when this object is null.
                final Product product = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Product>() {
                    @Override
                    public Product read(ResponseReader reader) {
                        return productFieldMapper.map(reader);
                    }
                });
                // Required: if productStockInfo is missing, the constructor throws.
                final ProductStockInfo productStockInfo = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<ProductStockInfo>() {
                    @Override
                    public ProductStockInfo read(ResponseReader reader) {
                        return productStockInfoFieldMapper.map(reader);
                    }
                });
                final Boolean available = reader.readBoolean(FIELDS[5]);
                // readCustomType returns what the LONG adapter produces, stored as Long.
                final Long originPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
                final Long actualPrice = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
                final String displayPackaging = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
                final List<Image> images = reader.readList(FIELDS[9], new ResponseReader.ListReader<Image>() {
                    @Override
                    public Image read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
                            @Override
                            public Image read(ResponseReader reader) {
                                return imageFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final List<Thumbnail> thumbnails = reader.readList(FIELDS[10], new ResponseReader.ListReader<Thumbnail>() {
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
                return new DefaultVariant(__typename, id, promotionalProducts, product, productStockInfo,
                        available, originPrice, actualPrice, displayPackaging, images, thumbnails);
            }
        }
    }

    /**
     * One entry of the variant's promotional products, holding only the promotion object.
     */
    public static class PromotionalProduct {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("promotion", "promotion", null, true, Collections.emptyList())
        };

        final String __typename;
        /**
         * Optional: it may be null even inside an entry that is present.
         */
        final Promotion promotion;

        public PromotionalProduct(String __typename, Promotion promotion) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.promotion = promotion;
        }

        public Promotion getPromotion() {
            return this.promotion;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // A null promotion is written as a null object.
                    writer.writeObject(FIELDS[1], promotion != null ? promotion.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            return "PromotionalProduct{__typename=" + __typename + ", promotion=" + promotion + "}";
        }

        /**
         * Reads __typename and then the promotion, which goes through the mapper this instance
         * holds.
         */
        public static final class PromotionalProductMapper implements ResponseFieldMapper<PromotionalProduct> {
            final Promotion.PromotionMapper promotionFieldMapper = new Promotion.PromotionMapper();

            @Override
            public PromotionalProduct map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final Promotion promotion = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Promotion>() {
                    @Override
                    public Promotion read(ResponseReader reader) {
                        return promotionFieldMapper.map(reader);
                    }
                });
                return new PromotionalProduct(__typename, promotion);
            }
        }
    }

    /**
     * A promotion with its id, name, type and value unit. Only __typename and id are required.
     * type and valueUnit travel as strings and become enums in the mapper.
     */
    public static class Promotion {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                ResponseField.forString("type", "type", null, true, Collections.emptyList()),
                ResponseField.forString("valueUnit", "valueUnit", null, true, Collections.emptyList())
        };

        final String __typename;
        final String id;
        final String name;
        final PromotionType type;
        final PromotionValueUnit valueUnit;

        /**
         * A null name, type or valueUnit is kept as null.
         */
        public Promotion(String __typename, String id, String name, PromotionType type, PromotionValueUnit valueUnit) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.type = type;
            this.valueUnit = valueUnit;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public PromotionType getType() {
            return this.type;
        }

        public PromotionValueUnit getValueUnit() {
            return this.valueUnit;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], name);
                    // Enums are written as their raw values and null as null, so a value read
                    // through safeValueOf goes out through rawValue.
                    writer.writeString(FIELDS[3], type != null ? type.rawValue() : null);
                    writer.writeString(FIELDS[4], valueUnit != null ? valueUnit.rawValue() : null);
                }
            };
        }

        @Override
        public String toString() {
            return "Promotion{__typename=" + __typename + ", id=" + id + ", name=" + name + ", type=" + type
                    + ", valueUnit=" + valueUnit + "}";
        }

        public static final class PromotionMapper implements ResponseFieldMapper<Promotion> {
            @Override
            public Promotion map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // id goes through the ID adapter and name through the I18NSTRING adapter; both are
                // taken as Strings.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String typeStr = reader.readString(FIELDS[3]);
                // Null stays null. Other strings go to PromotionType.safeValueOf, and valueUnit
                // likewise to PromotionValueUnit.safeValueOf below.
                final PromotionType type = typeStr != null ? PromotionType.safeValueOf(typeStr) : null;
                final String valueUnitStr = reader.readString(FIELDS[4]);
                final PromotionValueUnit valueUnit = valueUnitStr != null ? PromotionValueUnit.safeValueOf(valueUnitStr) : null;
                return new Promotion(__typename, id, name, type, valueUnit);
            }
        }
    }

    /**
     * The variant's parent product, narrowed to its productType.
     */
    public static class Product {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("productType", "productType", null, true, Collections.emptyList())
        };

        final String __typename;
        final ProductType productType;

        /**
         * Only __typename is checked; a null productType is kept.
         */
        public Product(String __typename, ProductType productType) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.productType = productType;
        }

        public ProductType getProductType() {
            return this.productType;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeString(FIELDS[1], productType != null ? productType.rawValue() : null);
                }
            };
        }

        @Override
        public String toString() {
            return "Product{__typename=" + __typename + ", productType=" + productType + "}";
        }

        public static final class ProductMapper implements ResponseFieldMapper<Product> {
            @Override
            public Product map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String productTypeStr = reader.readString(FIELDS[1]);
                // Same parsing as the outer productType: null stays null, and other strings go
                // through ProductType.safeValueOf.
                final ProductType productType = productTypeStr != null ? ProductType.safeValueOf(productTypeStr) : null;
                return new Product(__typename, productType);
            }
        }
    }

    /**
     * A category reference holding just its required id.
     */
    public static class Category {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final String __typename;
        final String id;

        /**
         * Both values are required; the constructor throws on either null.
         */
        public Category(String __typename, String id) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public String getId() {
            return this.id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                }
            };
        }

        @Override
        public String toString() {
            return "Category{__typename=" + __typename + ", id=" + id + "}";
        }

        public static final class CategoryMapper implements ResponseFieldMapper<Category> {
            @Override
            public Category map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // id goes through the ID custom type adapter and is taken as a String.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new Category(__typename, id);
            }
        }
    }

    /**
     * The picture selection: an origin url plus the AssetModel fragment.
     */
    public static class Image {
        /**
         * The third entry is a fragment spread on Asset rather than a field. It reuses __typename
         * as its key and is read with readConditional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("origin", "origin", null, true, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("Asset"))
        };

        final String __typename;
        /**
         * Optional: an image may come without an origin object.
         */
        final Origin origin;
        /**
         * Holds the AssetModel read from the same object as this image.
         */
        final AssetFragments fragments;

        public Image(String __typename, Origin origin, AssetFragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.origin = origin;
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Origin getOrigin() {
            return this.origin;
        }

        public AssetFragments getFragments() {
            return this.fragments;
        }

        /**
         * Returns the same object as getFragments.
         */
        public AssetFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeObject(FIELDS[1], origin != null ? origin.marshaller() : null);
                    // The fragment writes its own fields into this writer, so they sit beside
                    // __typename and origin in one object instead of nesting under a key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            return "Image{__typename=" + __typename + ", origin=" + origin + ", fragments=" + fragments + "}";
        }

        public static final class ImageMapper implements ResponseFieldMapper<Image> {
            final Origin.OriginMapper originFieldMapper = new Origin.OriginMapper();
            /**
             * A separate asset mapper from the one Thumbnail holds, though both read the same
             * fragment.
             */
            final AssetFragments.AssetFragmentsMapper fragmentsFieldMapper = new AssetFragments.AssetFragmentsMapper();

            @Override
            public Image map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final Origin origin = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Origin>() {
                    @Override
                    public Origin read(ResponseReader reader) {
                        return originFieldMapper.map(reader);
                    }
                });
                // readConditional hands the fragment mapper this same reader along with a
                // conditional type string, so AssetModel reads its fields from the image object
                // itself.
                final AssetFragments fragments = reader.readConditional(FIELDS[2], new ResponseReader.ConditionalTypeReader<AssetFragments>() {
                    @Override
                    public AssetFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Image(__typename, origin, fragments);
            }
        }
    }

    /**
     * The origin picture, holding only its url.
     */
    public static class Origin {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        final String __typename;
        final String url;

        public Origin(String __typename, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // url is optional and kept as given.
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeString(FIELDS[1], url);
                }
            };
        }

        @Override
        public String toString() {
            return "Origin{__typename=" + __typename + ", url=" + url + "}";
        }

        public static final class OriginMapper implements ResponseFieldMapper<Origin> {
            @Override
            public Origin map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The url is taken as a plain string, with no parsing or check.
                final String url = reader.readString(FIELDS[1]);
                return new Origin(__typename, url);
            }
        }
    }

    /**
     * A thumbnail: only the AssetModel fragment.
     */
    public static class Thumbnail {
        /**
         * Two entries only: __typename and the Asset fragment spread.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("Asset"))
        };

        final String __typename;
        final AssetFragments fragments;

        /**
         * Both arguments are required.
         */
        public Thumbnail(String __typename, AssetFragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public AssetFragments getFragments() {
            return this.fragments;
        }

        public AssetFragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // AssetModel writes its fields straight into this thumbnail's writer.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            return "Thumbnail{__typename=" + __typename + ", fragments=" + fragments + "}";
        }

        public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
            final AssetFragments.AssetFragmentsMapper fragmentsFieldMapper = new AssetFragments.AssetFragmentsMapper();

            @Override
            public Thumbnail map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Mapped the same way as an image's asset fragment, through a mapper this instance
                // holds.
                final AssetFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AssetFragments>() {
                    @Override
                    public AssetFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Thumbnail(__typename, fragments);
            }
        }
    }

    /**
     * Shared by Image and Thumbnail: wraps the required AssetModel read from the enclosing object.
     */
    public static class AssetFragments {
        final AssetModel assetModel;

        public AssetFragments(AssetModel assetModel) {
            this.assetModel = Utils.checkNotNull(assetModel, "assetModel == null");
        }

        public AssetModel getAssetModel() {
            return this.assetModel;
        }

        public AssetModel assetModel() {
            return this.assetModel;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Delegates to AssetModel, adding no key of its own.
                    assetModel.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            // Prints as Fragments rather than AssetFragments.
            return "Fragments{assetModel=" + assetModel + "}";
        }

        /**
         * Not a ResponseFieldMapper: it takes the reader plus a conditional type string, the two
         * values readConditional supplies.
         */
        public static final class AssetFragmentsMapper {
            final AssetModel.AssetMapper assetModelFieldMapper = new AssetModel.AssetMapper();

            public AssetFragments map(ResponseReader reader, String conditionalType) {
                // AssetMapper reads from the same reader the image or thumbnail uses, and a null
                // result throws before the wrapper is built.
                AssetModel assetModel = assetModelFieldMapper.map(reader);
                return new AssetFragments(Utils.checkNotNull(assetModel, "assetModel == null"));
            }
        }
    }

    /**
     * The alcohol policy, aliased as policy: only the PolicyModel fragment.
     */
    public static class Policy {
        /**
         * The fragment spread's type condition is AlcoholPolicy, the type behind the aliased
         * field.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("AlcoholPolicy"))
        };

        final String __typename;
        /**
         * Required; it holds the PolicyModel.
         */
        final Fragments fragments;

        public Policy(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes __typename, then lets the PolicyModel add its fields to the same
                    // object.
                    writer.writeString(FIELDS[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            return "Policy{__typename=" + __typename + ", fragments=" + fragments + "}";
        }

        public static final class PolicyMapper implements ResponseFieldMapper<Policy> {
            final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

            @Override
            public Policy map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The PolicyModel is read from this policy object through readConditional, as the
                // asset fragments are.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Policy(__typename, fragments);
            }
        }

        /**
         * Wraps the PolicyModel fragment. Each fragment-bearing class has its own Fragments type
         * with the same name.
         */
        public static class Fragments {
            final PolicyModel policyModel;

            public Fragments(PolicyModel policyModel) {
                this.policyModel = Utils.checkNotNull(policyModel, "policyModel == null");
            }

            public PolicyModel getPolicyModel() {
                return this.policyModel;
            }

            public PolicyModel policyModel() {
                return this.policyModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // The model's marshaller writes into the caller's writer directly.
                        policyModel.marshaller().marshal(writer);
                    }
                };
            }

            @Override
            public String toString() {
                return "Fragments{policyModel=" + policyModel + "}";
            }

            public static final class FragmentsMapper {
                final PolicyModel.PolicyMapper policyModelFieldMapper = new PolicyModel.PolicyMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    // PolicyModel.PolicyMapper reads from the policy object's reader, and a null
                    // result throws.
                    PolicyModel policyModel = policyModelFieldMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(policyModel, "policyModel == null"));
                }
            }
        }
    }

    /**
     * A sale tag: only the SaleTagModel fragment.
     */
    public static class SaleTag {
        /**
         * The type condition is SaleTag: the tag object itself carries the SaleTagModel fields.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("SaleTag"))
        };

        final String __typename;
        final Fragments fragments;

        /**
         * Both values are required.
         */
        public SaleTag(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // SaleTagModel fields are written beside __typename, not nested under a key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            return "SaleTag{__typename=" + __typename + ", fragments=" + fragments + "}";
        }

        public static final class SaleTagMapper implements ResponseFieldMapper<SaleTag> {
            final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

            @Override
            public SaleTag map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Reads the SaleTagModel through this instance's fragments mapper.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new SaleTag(__typename, fragments);
            }
        }

        /**
         * Wraps the required SaleTagModel.
         */
        public static class Fragments {
            final SaleTagModel saleTagModel;

            public Fragments(SaleTagModel saleTagModel) {
                this.saleTagModel = Utils.checkNotNull(saleTagModel, "saleTagModel == null");
            }

            public SaleTagModel getSaleTagModel() {
                return this.saleTagModel;
            }

            public SaleTagModel saleTagModel() {
                return this.saleTagModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        saleTagModel.marshaller().marshal(writer);
                    }
                };
            }

            @Override
            public String toString() {
                return "Fragments{saleTagModel=" + saleTagModel + "}";
            }

            public static final class FragmentsMapper {
                final SaleTagModel.SaleTagMapper saleTagModelFieldMapper = new SaleTagModel.SaleTagMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    // SaleTagModel.SaleTagMapper reads the fields from the tag's own reader, and a
                    // null result throws.
                    SaleTagModel saleTagModel = saleTagModelFieldMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(saleTagModel, "saleTagModel == null"));
                }
            }
        }
    }

    /**
     * The variant's stock: only the ProductStockInfoModel fragment.
     */
    public static class ProductStockInfo {
        /**
         * The type condition is ProductStockInfo, the same name as the class.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("ProductStockInfo"))
        };

        final String __typename;
        /**
         * Required; it holds the ProductStockInfoModel read from this object.
         */
        final Fragments fragments;

        public ProductStockInfo(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // The model's fields are written into this object, after __typename.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            return "ProductStockInfo{__typename=" + __typename + ", fragments=" + fragments + "}";
        }

        public static final class ProductStockInfoMapper implements ResponseFieldMapper<ProductStockInfo> {
            final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

            @Override
            public ProductStockInfo map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The same conditional read as the other fragment holders.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ProductStockInfo(__typename, fragments);
            }
        }

        /**
         * Wraps the required ProductStockInfoModel.
         */
        public static class Fragments {
            final ProductStockInfoModel productStockInfoModel;

            public Fragments(ProductStockInfoModel productStockInfoModel) {
                this.productStockInfoModel = Utils.checkNotNull(productStockInfoModel, "productStockInfoModel == null");
            }

            public ProductStockInfoModel getProductStockInfoModel() {
                return this.productStockInfoModel;
            }

            public ProductStockInfoModel productStockInfoModel() {
                return this.productStockInfoModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        productStockInfoModel.marshaller().marshal(writer);
                    }
                };
            }

            @Override
            public String toString() {
                return "Fragments{productStockInfoModel=" + productStockInfoModel + "}";
            }

            public static final class FragmentsMapper {
                final ProductStockInfoModel.ProductStockInfoModelMapper productStockInfoModelFieldMapper = new ProductStockInfoModel.ProductStockInfoModelMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    // Reads the stock fragment with ProductStockInfoModelMapper from the same
                    // reader, and a null result throws.
                    ProductStockInfoModel productStockInfoModel = productStockInfoModelFieldMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(productStockInfoModel, "productStockInfoModel == null"));
                }
            }
        }
    }
}
