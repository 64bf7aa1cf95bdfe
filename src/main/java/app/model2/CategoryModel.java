/*
 * Holds one category from a GraphQL response, with its thumbnails, images and products, and
 * converts it to and from Apollo's response reader and writer. Each data class pairs a static
 * fields array with a nested mapper that reads those fields from a ResponseReader and a marshaller
 * that writes them to a ResponseWriter, both indexing the array by position. The category mapper
 * hands each list element to the thumbnail, image and product mappers, which in turn map file
 * objects and the product fragment. Every data class keeps final references and caches its
 * toString text and hash code after the first call.
 */
package app.model2;

import com.sylatra.data.type.CategoryType;
import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

public class CategoryModel {
  /**
   * The GraphQL type names this model maps. Here only "Category".
   */
  public static final List<String> possibleTypes =
          Collections.unmodifiableList(Arrays.asList("Category"));

  // Response field descriptors; "products" takes the limit and skip variables and is only requested when inCategory is set
  static final ResponseField[] fields =
          new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("products", "products", new UnmodifiableMapBuilder(2).put("limit", new UnmodifiableMapBuilder(2)
                  .put("kind", "Variable")
                  .put("variableName", "limit")
                  .build())
                  .put("skip", new UnmodifiableMapBuilder(2)
                          .put("kind", "Variable")
                          .put("variableName", "skip")
                          .build())
                  .build(), true, Arrays.<ResponseField.Condition>asList(new ResponseField.Condition[]{ResponseField.Condition.booleanCondition("inCategory", false)}))};

  /**
   * The response's __typename value. The constructor rejects null, matching the non-optional flag
   * in the first field descriptor.
   */
  final String typename;

  /**
   * Carried as the ID custom scalar on the wire but stored as a String. It is required, so equals
   * and hashCode dereference it without a null check.
   */
  final String id;

  /**
   * An I18NSTRING custom scalar kept as a plain String. It is optional in the descriptors, so null
   * is allowed and handled in equals, hashCode and toString.
   */
  final String name;

  /**
   * The parsed enum value, or null when the response had no type string. The marshaller turns it
   * back into its raw string.
   */
  final CategoryType type;

  final String description;

  /**
   * Required list. The constructor rejects a null list, but an empty list is accepted and
   * round-trips as an empty list.
   */
  final List<Thumbnail> thumbnails;

  final List<Image> images;

  /**
   * The only optional list. It can be null, so every use checks for null first.
   */
  final List<Product> products;

  /**
   * Built on the first toString call and reused afterwards. It is volatile so other threads see a
   * fully built string.
   */
  private transient volatile String cachedToString;

  /**
   * Holds the hash once hashCodeComputed is set. It cannot serve as its own flag, because a real
   * hash may be 0.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Required values (typename, id, thumbnails, images) go through Utils.checkNotNull, which throws
   * with the given message on null. Name, type, description and products are stored as given, even
   * when null.
   */
  public CategoryModel(final String typename, final String id, final String name, final CategoryType type, final String description, final List<Thumbnail> thumbnails, final List<Image> images, final List<Product> products) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = name;
    this.type = type;
    this.description = description;
    this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
    this.images = Utils.checkNotNull(images, "images == null");
    this.products = products;
  }

  public String getName() {
    return name;
  }

  public String getId() {
    return id;
  }

  public List<Product> getProducts() {
    return products;
  }

  public List<Thumbnail> getThumbnails() {
    return thumbnails;
  }

  public CategoryType getType() {
    return type;
  }

  /**
   * Each call returns a new marshaller bound to this instance. It writes the eight fields in
   * descriptor order, and its casts and indices must stay in step with the fields array.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(final ResponseWriter writer) {
        writer.writeString(fields[0], typename);
        writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
        writer.writeCustom((ResponseField.CustomTypeField) fields[2], name);
        // The enum is written as its raw string. A null type is written as null instead of calling
        // rawValue.
        writer.writeString(fields[3], type != null ? type.rawValue() : null);
        writer.writeCustom((ResponseField.CustomTypeField) fields[4], description);
        // Each thumbnail is written as a nested object by its own marshaller, so nesting follows
        // the model tree.
        writer.writeList(fields[5], thumbnails, new ResponseWriter.ListWriter() {
          @Override
          public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
            for (final Thumbnail $item : (List<Thumbnail>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeList(fields[6], images, new ResponseWriter.ListWriter() {
          @Override
          public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
            for (final Image $item : (List<Image>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        // Products are written the same way. Each product marshaller writes its typename and then
        // its fragment fields into that item's writer.
        writer.writeList(fields[7], products, new ResponseWriter.ListWriter() {
          @Override
          public void write(final List items, final ResponseWriter.ListItemWriter listItemWriter) {
            for (final Product $item : (List<Product>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Lazy initialisation. Two threads may both build the string on first use, but each builds it
    // from the same final references.
    if (cachedToString == null) {
      cachedToString = "CategoryModel{"
              + "__typename=" + typename + ", "
              + "id=" + id + ", "
              + "name=" + name + ", "
              + "type=" + type + ", "
              + "description=" + description + ", "
              + "thumbnails=" + thumbnails + ", "
              + "images=" + images + ", "
              + "products=" + products
              + "}";
    }
    return cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CategoryModel) {
      CategoryModel that = (CategoryModel) o;
      // Compares the same eight fields that hashCode mixes, which keeps the two consistent.
      // Required fields are compared directly because the constructor forbids null. Optional
      // fields count two nulls as equal and null against a value as unequal.
      return this.typename.equals(that.typename)
              && this.id.equals(that.id)
              && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
              && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
              && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
              && this.thumbnails.equals(that.thumbnails)
              && this.images.equals(that.images)
              && ((this.products == null) ? (that.products == null) : this.products.equals(that.products));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, letting int overflow
    // wrap. A null optional field XORs in 0. For example, after h = 1 * 1000003 the typename hash
    // is mixed in, and so on for all eight fields.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (type == null) ? 0 : type.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= thumbnails.hashCode();
      h *= 1000003;
      h ^= images.hashCode();
      h *= 1000003;
      h ^= (products == null) ? 0 : products.hashCode();
      // The hash is stored before the volatile flag is set. A thread that reads the flag as true
      // therefore also sees the finished hash.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Builds a CategoryModel from one response object. It reads each descriptor and delegates list
   * items to the nested mappers.
   */
  public static final class CategoryModelMapper implements ResponseFieldMapper<CategoryModel> {
    /**
     * The child mappers are created once per CategoryModelMapper and reused for every list element
     * it reads.
     */
    final Thumbnail.ThumbnailMapper thumbnailMapper = new Thumbnail.ThumbnailMapper();

    final Image.ImageMapper imageMapper = new Image.ImageMapper();

    final Product.ProductMapper productMapper = new Product.ProductMapper();

    @Override
    public CategoryModel map(final ResponseReader reader) {
      // Reads go in descriptor order using the same indices as the marshaller. Changing the fields
      // array means updating both.
      final String __typename = reader.readString(fields[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
      final String name = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
      final String typeStr = reader.readString(fields[3]);
      // A missing type string stays null. safeValueOf is called only on a non-null string.
      final CategoryType type = typeStr != null ? CategoryType.safeValueOf(typeStr) : null;
      final String description = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
      // readList calls this ListReader once per element. Each element is read as an object and
      // handed to the shared thumbnail mapper.
      final List<Thumbnail> thumbnails = reader.readList(fields[5], new ResponseReader.ListReader<Thumbnail>() {
        @Override
        public Thumbnail read(final ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Thumbnail>() {
            @Override
            public Thumbnail read(final ResponseReader reader) {
              return thumbnailMapper.map(reader);
            }
          });
        }
      });
      final List<Image> images = reader.readList(fields[6], new ResponseReader.ListReader<Image>() {
        @Override
        public Image read(final ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
            @Override
            public Image read(final ResponseReader reader) {
              return imageMapper.map(reader);
            }
          });
        }
      });
      // The product list is mapped element by element like the others. Any null result is passed
      // to the constructor unchanged, since products is optional.
      final List<Product> products = reader.readList(fields[7], new ResponseReader.ListReader<Product>() {
        @Override
        public Product read(final ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Product>() {
            @Override
            public Product read(final ResponseReader reader) {
              return productMapper.map(reader);
            }
          });
        }
      });
      // The constructor performs the null checks on required values. A response missing
      // __typename, id, thumbnails or images fails here rather than in the reader calls.
      return new CategoryModel(__typename, id, name, type, description, thumbnails, images, products);
    }
  }

  /**
   * One product in the category. Apart from __typename, its data lives entirely in the Fragments
   * holder.
   */
  public static class Product {
    static final ResponseField[] fields;

    static {
      // The second descriptor is a fragment field limited to the type "Product". It is read with
      // readConditional rather than as a nested object.
      fields = new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))};
    }
    final String typename;

    /**
     * Never null. Both the constructor and the mapper's fragment path require it.
     */
    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Product(final String typename, final Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    /**
     * Writes __typename and then lets the fragments marshaller write into the same writer. The
     * fragment's fields therefore appear at the product's level, not under a nested key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Product{"
                + "__typename=" + typename + ", "
                + "fragments=" + fragments
                + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Product) {
        Product that = (Product) o;
        return this.typename.equals(that.typename)
                && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme as the category. Both fields are required, so neither needs a
      // null branch.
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
     * Reads a product's __typename and then its fragment data from the same response object.
     */
    public static final class ProductMapper implements ResponseFieldMapper<Product> {
      /**
       * Created once per ProductMapper and reused for each product it maps.
       */
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Product map(final ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The fragments are read for whatever conditional type the response reports
        final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(final String conditionalType,
              final ResponseReader reader) {
            // Passes the reported type name and the same reader to readFragments, so the fragment
            // fields are read from the product object itself.
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new Product(__typename, fragments);
      }
    }

    /**
     * Holds the fragment data for one product, here a single ProductSmallModel.
     */
    public static class Fragments {
      final ProductSmallModel productSmallModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(final ProductSmallModel productSmallModel) {
        // Required. A Fragments instance always carries a product model.
        this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
      }

      public ProductSmallModel getProductSmallModel() {
        return productSmallModel;
      }

      /**
       * Delegates straight to the product model's marshaller on the shared writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(final ResponseWriter writer) {
            if (productSmallModel != null) {
              productSmallModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
                  + "productSmallModel=" + productSmallModel
                  + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Dereferences productSmallModel directly, which relies on the constructor's non-null
          // check.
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
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      /**
       * Turns the fragment part of a product response into a Fragments instance.
       */
      public static final class FragmentsMapper {
        final ProductSmallModel.ProductSmallModelMapper productSmallModelMapper = new ProductSmallModel.ProductSmallModelMapper();

        public Fragments readFragments(final ResponseReader reader,
            final String __typename) {
          // The type name argument is not consulted. The product small model is mapped from the
          // given reader every time.
          final ProductSmallModel productSmallModel = productSmallModelMapper.map(reader);
          return new Fragments(Utils.checkNotNull(productSmallModel, "productSmallModel == null"));
        }
      }
    }
  }

  /**
   * One category image. It holds a required __typename and an optional file object.
   */
  public static class Image {
    static final ResponseField[] fields;

    static {
      // The file field is an optional object. A response may omit it or give null.
      fields = new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())};
    }

    final String typename;

    /**
     * Null when the response had no file. Every use checks for null first.
     */
    final ImageFile file;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Image(final String typename, final ImageFile file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // When file is null, null is written in place of a marshaller, so the file key is
          // written with no object.
          writer.writeObject(fields[1], file != null ? file.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Image{"
                + "__typename=" + typename + ", "
                + "file=" + file
                + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        // Two images with null files are equal. A null file against a present one is unequal.
        return this.typename.equals(that.typename)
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
        h ^= (file == null) ? 0 : file.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Maps an image and its nested file through one ImageFileMapper created per ImageMapper.
     */
    public static final class ImageMapper implements ResponseFieldMapper<Image> {
      final ImageFile.ImageFileMapper imageFileMapper = new ImageFile.ImageFileMapper();

      @Override
      public Image map(final ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // readObject hands the nested file object's reader to the file mapper. The result is
        // passed on as is, even when it is null.
        final ImageFile file = reader.readObject(fields[1], new ResponseReader.ObjectReader<ImageFile>() {
          @Override
          public ImageFile read(final ResponseReader reader) {
            return imageFileMapper.map(reader);
          }
        });
        return new Image(__typename, file);
      }
    }
  }

  /**
   * The file behind an image: a required __typename and an optional url string.
   */
  public static class ImageFile {
    static final ResponseField[] fields;

    static {
      fields = new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())};
    }

    final String typename;

    final String url;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ImageFile(final String typename, final String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // The url is written as a plain string, null included.
          writer.writeString(fields[1], url);
        }
      };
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ImageFile) {
        ImageFile that = (ImageFile) o;
        return this.typename.equals(that.typename)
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
        // A null url adds 0. That gives the same hash as a url whose hashCode is 0, which equals
        // tells apart.
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads __typename and url in descriptor order and builds the file.
     */
    public static final class ImageFileMapper implements ResponseFieldMapper<ImageFile> {
      @Override
      public ImageFile map(final ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String url = reader.readString(fields[1]);
        return new ImageFile(__typename, url);
      }
    }
  }

  /**
   * One category thumbnail. It has the same shape as Image but points to a ThumbnailFile.
   */
  public static class Thumbnail {
    static final ResponseField[] fields;

    static {
      fields = new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())};
    }

    final String typename;

    final ThumbnailFile file;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Thumbnail(final String typename, final ThumbnailFile file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    /**
     * May return null, since the file field is optional and the constructor accepts null.
     */
    public ThumbnailFile getFile() {
      return file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // A missing file is written as null rather than as an empty object.
          writer.writeObject(fields[1], file != null ? file.marshaller() : null);
        }
      };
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail) {
        Thumbnail that = (Thumbnail) o;
        return this.typename.equals(that.typename)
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
        h ^= (file == null) ? 0 : file.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Maps a thumbnail and its file through a ThumbnailFileMapper reused for every thumbnail this
     * mapper reads.
     */
    public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
      final ThumbnailFile.ThumbnailFileMapper thumbnailFileMapper = new ThumbnailFile.ThumbnailFileMapper();

      @Override
      public Thumbnail map(final ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final ThumbnailFile file = reader.readObject(fields[1], new ResponseReader.ObjectReader<ThumbnailFile>() {
          @Override
          public ThumbnailFile read(final ResponseReader reader) {
            return thumbnailFileMapper.map(reader);
          }
        });
        return new Thumbnail(__typename, file);
      }
    }
  }

  /**
   * The file behind a thumbnail. It is laid out and handled like ImageFile.
   */
  public static class ThumbnailFile {
    static final ResponseField[] fields;

    static {
      fields = new ResponseField[] {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())};
    }

    final String typename;

    final String url;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ThumbnailFile(final String typename, final String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    /**
     * May return null when the response gave no url.
     */
    public String getUrl() {
      return url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], url);
        }
      };
    }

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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ThumbnailFile) {
        ThumbnailFile that = (ThumbnailFile) o;
        return this.typename.equals(that.typename)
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
        // As in the other hashes, a null url contributes 0 after the final multiply.
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Reads __typename and url by index from this class's own fields array, not the category's.
     */
    public static final class ThumbnailFileMapper implements ResponseFieldMapper<ThumbnailFile> {
      @Override
      public ThumbnailFile map(final ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String url = reader.readString(fields[1]);
        return new ThumbnailFile(__typename, url);
      }
    }
  }
}
