/*
 * Holds an immutable snapshot of an article from a GraphQL response and converts it in both
 * directions through the Apollo runtime. Each class's mapper reads values from a ResponseReader in
 * the order of its static FIELDS array, and each marshaller writes them back through a
 * ResponseWriter using the same array positions. The article mapper hands the images list to
 * ImageMapper, which nests FileMapper and then ThumbnailMapper, and hands product to
 * ProductMapper, which reads a fragment conditioned on the Product type. Every class computes its
 * hash code and string form on first use and caches them, and compares by value, treating two
 * nulls in an optional field as equal.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.ArticleType;
import com.sylatra.data.type.AssetType;
import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Typename, id and images are required: the constructor rejects null for each, matching their
 * non-optional flags in FIELDS. Every other field may be null when the response leaves it out.
 */
public class ArticleModel {
  /**
   * The position of each entry is part of the contract, because the marshaller and the mapper both
   * index this array by number. Reordering or inserting an entry without updating both makes them
   * read or write the wrong field. The fourth argument marks the field optional; __typename, id
   * and images pass false, so the runtime treats them as required.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
    ResponseField.forString("articleType", "articleType", null, true, Collections.emptyList()),
    ResponseField.forString("source", "source", null, true, Collections.emptyList()),
    ResponseField.forList("images", "images", null, false, Collections.emptyList()),
    ResponseField.forObject("product", "product", null, true, Collections.emptyList())};

  /**
   * The GraphQL type names this selection applies to. The list is wrapped unmodifiable, so callers
   * cannot add to it.
   */
  public static final List<String> POSSIBLE_TYPES = Collections
      .unmodifiableList(Arrays.asList("Article"));
  final String typename;

  final String id;

  final String name;

  /**
   * Converted from the raw string at FIELDS[3] when mapped, and turned back into that string with
   * rawValue() when marshalled.
   */
  final ArticleType articleType;

  final String source;

  final List<ImageModel> images;

  final ProductModel product;

  /**
   * Filled lazily by toString and reused afterwards. It is transient, so serialization skips it,
   * and volatile, so a value stored by one thread is visible to others.
   */
  private transient volatile String stringCache;

  private transient volatile int hashCodeValue;

  /**
   * Needed beside hashCodeValue because zero is a legitimate hash and cannot itself mean "not yet
   * computed".
   */
  private transient volatile boolean hashCodeComputed;

  public ArticleModel(String typename, String id, String name, ArticleType articleType,
      String source, List<ImageModel> images, ProductModel product) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = name;
    this.articleType = articleType;
    this.source = source;
    this.images = Utils.checkNotNull(images, "images == null");
    this.product = product;
  }

  public ArticleType getArticleType() {
    return articleType;
  }

  public String getId() {
    return id;
  }

  public List<ImageModel> getImages() {
    return images;
  }

  public String getName() {
    return name;
  }

  public ProductModel getProduct() {
    return product;
  }

  public String getSource() {
    return source;
  }

  /**
   * Returns a fresh marshaller on each call. It writes in FIELDS order, writes null for absent
   * optional values, and hands nested objects to their own marshallers.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], ArticleModel.this.typename);
        // The cast is required because writeCustom takes a CustomTypeField while the array is
        // typed ResponseField. It holds because FIELDS[1] was built with forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ArticleModel.this.id);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ArticleModel.this.name);
        // A null article type is written as null. Otherwise its raw string is written, the same
        // form the mapper parses back.
        writer.writeString(FIELDS[3], ArticleModel.this.articleType != null ? ArticleModel.this.articleType.rawValue() : null);
        writer.writeString(FIELDS[4], ArticleModel.this.source);
        writer.writeList(FIELDS[5], ArticleModel.this.images, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item_ : items) {
              // List items arrive untyped, so each is cast back to ImageModel; an element of any
              // other type throws ClassCastException here.
              listItemWriter.writeObject(((ImageModel) item_).marshaller());
            }
          }
        });
        // Checking for null first means an absent product is written as a null object instead of
        // calling marshaller() on null.
        writer.writeObject(FIELDS[6], ArticleModel.this.product != null ? ArticleModel.this.product.marshaller() : null);
      }
    };
  }

  @Override
  public int hashCode() {
    // The hash is computed once. Starting from 1, each field multiplies the running value by
    // 1000003 and XORs in that field's hash, with null contributing 0. The first step gives 1 *
    // 1000003 = 1000003, then 1000003 ^ typename.hashCode(). The multiply still happens for a null
    // field, so position matters: name set with source null hashes differently from the same value
    // in source with name null. Overflow wraps, as Java int arithmetic defines.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (articleType == null) ? 0 : articleType.hashCode();
      h *= 1000003;
      h ^= (source == null) ? 0 : source.hashCode();
      h *= 1000003;
      h ^= images.hashCode();
      h *= 1000003;
      h ^= (product == null) ? 0 : product.hashCode();
      // The value is stored before the flag. A thread that reads the volatile flag as true is
      // therefore guaranteed to see the stored value as well.
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return hashCodeValue;
  }

  @Override
  public String toString() {
    // The string is built on the first call and kept. Images and product are rendered through
    // their own toString, which fills their caches too.
    if (stringCache == null) {
      stringCache = "ArticleModel{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "articleType=" + articleType + ", "
        + "source=" + source + ", "
        + "images=" + images + ", "
        + "product=" + product
      + "}";
    }
    return stringCache;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleModel) {
      ArticleModel that = (ArticleModel) o;
      // Images compares as a List, so both element order and element equality count. Each optional
      // field matches only when both sides are null or both are equal.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.articleType == null) ? (that.articleType == null) : this.articleType.equals(that.articleType))
       && ((this.source == null) ? (that.source == null) : this.source.equals(that.source))
       && this.images.equals(that.images)
       && ((this.product == null) ? (that.product == null) : this.product.equals(that.product));
    }
    return false;
  }

  /**
   * Holds one nested mapper per child type. They are created with this mapper and reused on every
   * map call.
   */
  public static final class ArticleModelMapper implements ResponseFieldMapper<ArticleModel> {
    final ImageModel.ImageMapper imageMapper = new ImageModel.ImageMapper();

    final ProductModel.ProductMapper productMapper = new ProductModel.ProductMapper();

    @Override
    public ArticleModel map(ResponseReader reader) {
      // Values are read in FIELDS order, and the same positions are used as in the marshaller.
      final String __typename = reader.readString(FIELDS[0]);
      // readCustomType returns Object. It is cast to String, so a value of any other type throws
      // ClassCastException here.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
      final String articleTypeRawValue = reader.readString(FIELDS[3]);
      // Only a present raw value is passed to safeValueOf; a missing one stays null without
      // conversion.
      final ArticleType articleType = articleTypeRawValue != null ? ArticleType.safeValueOf(articleTypeRawValue) : null;
      final String source = reader.readString(FIELDS[4]);
      // Each list element is read as a nested object and built by imageMapper. If the reader
      // yields a null list, the constructor throws, because images is required.
      final List<ImageModel> images = reader.readList(FIELDS[5], new ResponseReader.ListReader<ImageModel>() {
        @Override
        public ImageModel read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ImageModel>() {
            @Override
            public ImageModel read(ResponseReader reader) {
              return imageMapper.map(reader);
            }
          });
        }
      });
      // The nested object is built by productMapper. Product is optional, so a null result is
      // accepted.
      final ProductModel product = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<ProductModel>() {
        @Override
        public ProductModel read(ResponseReader reader) {
          return productMapper.map(reader);
        }
      });
      return new ArticleModel(__typename, id, name, articleType, source, images, product);
    }
  }

  /**
   * The product carries only its typename plus fragment data; it has no scalar fields of its own.
   */
  public static class ProductModel {
    /**
     * FIELDS[1] reuses the __typename key as a fragment marker restricted to the Product type, and
     * readConditional in the mapper consumes it.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))};

    final String typename;

    /**
     * Required; the constructor rejects null.
     */
    private final Fragments fragments;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public ProductModel(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ProductModel.this.typename);
          // Fragment values go into the same writer. They therefore land beside __typename in one
          // object rather than in a nested one.
          ProductModel.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductModel) {
        ProductModel that = (ProductModel) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    public static final class ProductMapper implements ResponseFieldMapper<ProductModel> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public ProductModel map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional passes the resolved type name to this reader, which forwards it,
        // together with the same reader, to readFragments.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new ProductModel(__typename, fragments);
      }
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Product{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return stringCache;
    }

    /**
     * Holds the fragment view of a product, a single ProductSmallModel that the constructor
     * requires to be non-null.
     */
    public static class Fragments {
      final ProductSmallModel productSmallModel;

      private transient volatile String stringCache;

      private transient volatile int hashCodeValue;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ProductSmallModel productSmallModel) {
        this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
      }

      public ProductSmallModel getProductSmallModel() {
        return productSmallModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            ProductSmallModel $productSmallModel =  Fragments.this.productSmallModel;
            if ($productSmallModel != null) {
              $productSmallModel.marshaller().marshal(writer);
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
          return this.productSmallModel.equals(that.productSmallModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= productSmallModel.hashCode();
          hashCodeValue = h;
          hashCodeComputed = true;
        }
        return hashCodeValue;
      }

      @Override
      public String toString() {
        if (stringCache == null) {
          stringCache = "Fragments{"
            + "productSmallModel=" + productSmallModel
          + "}";
        }
        return stringCache;
      }

      public static final class FragmentsMapper {
        final ProductSmallModel.ProductSmallModelMapper productSmallModelMapper = new ProductSmallModel.ProductSmallModelMapper();

        /**
         * Maps ProductSmallModel from the same reader that holds the product's own fields. A null
         * result throws before Fragments is built.
         */
        public Fragments readFragments(ResponseReader reader, String __typename) {
          ProductSmallModel productSmallModel = productSmallModelMapper.map(reader);
          return new Fragments(Utils.checkNotNull(productSmallModel, "productSmallModel == null"));
        }
      }
    }
  }

  /**
   * A file with an optional size, URL and thumbnail; only __typename is required.
   */
  public static class FileModel {
    /**
     * Width and height are LONG custom scalars. They pass through readCustomType and writeCustom
     * and are cast to Long.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("width", "width", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("height", "height", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", null, true, Collections.emptyList())};

    final String typename;

    final Long width;

    final Long height;

    final String url;

    final ThumbnailModel thumbnail;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public FileModel(String typename, Long width, Long height, String url,
        ThumbnailModel thumbnail) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.width = width;
      this.height = height;
      this.url = url;
      this.thumbnail = thumbnail;
    }

    public Long getHeight() {
      return height;
    }

    public ThumbnailModel getThumbnail() {
      return thumbnail;
    }

    public String getUrl() {
      return url;
    }

    public Long getWidth() {
      return width;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], FileModel.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], FileModel.this.width);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], FileModel.this.height);
          writer.writeString(FIELDS[3], FileModel.this.url);
          // An absent thumbnail is written as a null object; otherwise its own marshaller writes
          // the nested fields.
          writer.writeObject(FIELDS[4], FileModel.this.thumbnail != null ? FileModel.this.thumbnail.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FileModel) {
        FileModel that = (FileModel) o;
        return this.typename.equals(that.typename)
         && ((this.width == null) ? (that.width == null) : this.width.equals(that.width))
         && ((this.height == null) ? (that.height == null) : this.height.equals(that.height))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as ArticleModel.hashCode over five fields. With every optional field null, the
      // result is (1000003 ^ typename.hashCode()) * 1000003^4, wrapped to int.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (width == null) ? 0 : width.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "File{"
          + "__typename=" + typename + ", "
          + "width=" + width + ", "
          + "height=" + height + ", "
          + "url=" + url + ", "
          + "thumbnail=" + thumbnail
        + "}";
      }
      return stringCache;
    }

    /**
     * Reuses one ThumbnailMapper for every file it maps.
     */
    public static final class FileMapper implements ResponseFieldMapper<FileModel> {
      final ThumbnailModel.ThumbnailMapper thumbnailMapper = new ThumbnailModel.ThumbnailMapper();

      @Override
      public FileModel map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Cast to Long; a value of any other type throws ClassCastException here.
        final Long width = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Long height = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String url = reader.readString(FIELDS[3]);
        final ThumbnailModel thumbnail = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<ThumbnailModel>() {
          @Override
          public ThumbnailModel read(ResponseReader reader) {
            return thumbnailMapper.map(reader);
          }
        });
        return new FileModel(__typename, width, height, url, thumbnail);
      }
    }
  }

  /**
   * A single entry in an article's images list: a typename, an optional asset type and an optional
   * file.
   */
  public static class ImageModel {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("assetType", "assetType", null, true, Collections.emptyList()),
      ResponseField.forObject("file", "file", null, true, Collections.emptyList())};

    final String typename;

    final AssetType assetType;

    final FileModel file;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public ImageModel(String typename, AssetType assetType, FileModel file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.assetType = assetType;
      this.file = file;
    }

    public AssetType getAssetType() {
      return assetType;
    }

    public FileModel getFile() {
      return file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ImageModel.this.typename);
          // The asset type is written as its raw string, or null when absent, which is the form
          // ImageMapper reads back.
          writer.writeString(FIELDS[1], ImageModel.this.assetType != null ? ImageModel.this.assetType.rawValue() : null);
          writer.writeObject(FIELDS[2], ImageModel.this.file != null ? ImageModel.this.file.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ImageModel) {
        ImageModel that = (ImageModel) o;
        return this.typename.equals(that.typename)
         && ((this.assetType == null) ? (that.assetType == null) : this.assetType.equals(that.assetType))
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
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
        h ^= (assetType == null) ? 0 : assetType.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Image{"
          + "__typename=" + typename + ", "
          + "assetType=" + assetType + ", "
          + "file=" + file
        + "}";
      }
      return stringCache;
    }

    public static final class ImageMapper implements ResponseFieldMapper<ImageModel> {
      final FileModel.FileMapper fileMapper = new FileModel.FileMapper();

      @Override
      public ImageModel map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String assetTypeRawValue = reader.readString(FIELDS[1]);
        // Only a present raw value goes through safeValueOf; an absent one stays null.
        final AssetType assetType = assetTypeRawValue != null ? AssetType.safeValueOf(assetTypeRawValue) : null;
        final FileModel file = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<FileModel>() {
          @Override
          public FileModel read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        return new ImageModel(__typename, assetType, file);
      }
    }
  }

  /**
   * The leaf of the image chain. It has no nested objects, so its mapper needs no child mapper.
   */
  public static class ThumbnailModel {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("width", "width", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("height", "height", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())};

    final String typename;

    final Long width;

    final Long height;

    final String url;

    private transient volatile String stringCache;

    private transient volatile int hashCodeValue;

    private transient volatile boolean hashCodeComputed;

    public ThumbnailModel(String typename, Long width, Long height, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.width = width;
      this.height = height;
      this.url = url;
    }

    public Long getHeight() {
      return height;
    }

    public String getUrl() {
      return url;
    }

    public Long getWidth() {
      return width;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ThumbnailModel.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ThumbnailModel.this.width);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ThumbnailModel.this.height);
          writer.writeString(FIELDS[3], ThumbnailModel.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ThumbnailModel) {
        ThumbnailModel that = (ThumbnailModel) o;
        return this.typename.equals(that.typename)
         && ((this.width == null) ? (that.width == null) : this.width.equals(that.width))
         && ((this.height == null) ? (that.height == null) : this.height.equals(that.height))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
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
        h ^= (width == null) ? 0 : width.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Thumbnail{"
          + "__typename=" + typename + ", "
          + "width=" + width + ", "
          + "height=" + height + ", "
          + "url=" + url
        + "}";
      }
      return stringCache;
    }

    /**
     * Stateless: it holds no child mapper because thumbnails contain only scalars.
     */
    public static final class ThumbnailMapper implements ResponseFieldMapper<ThumbnailModel> {
      @Override
      public ThumbnailModel map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Long width = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Long height = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String url = reader.readString(FIELDS[3]);
        return new ThumbnailModel(__typename, width, height, url);
      }
    }
  }
}
