package app.model2;

import com.sylatra.data.type.CategoryType;
import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CategoryModel {
  public static final List<String> possibleTypes =
          Collections.unmodifiableList(Arrays.asList("Category"));

  // Response field descriptors; "products" takes the limit and skip variables and is only requested when inCategory is set
  static final x1.l_2[] fields =
          new x1.l_2[]{x1.l_2.k("__typename", "__typename", null, false, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.e("id", "id", null, false, CustomType.ID, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.k("type", "type", null, true, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.e("description", "description", null, true, CustomType.I18NSTRING, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.i("thumbnails", "thumbnails", null, false, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.i("images", "images", null, false, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.i("products", "products", new z1.f_2(2).b("limit", new z1.f_2(2)
                  .b("kind", "Variable")
                  .b("variableName", "limit")
                  .a())
                  .b("skip", new z1.f_2(2)
                          .b("kind", "Variable")
                          .b("variableName", "skip")
                          .a())
                  .a(), true, Arrays.<x1.l_2.b_2>asList(new x1.l_2.b_2[]{x1.l_2.b_2.a("inCategory", false)}))};

  final String typename;

  final String id;

  final String name;

  final CategoryType type;

  final String description;

  final List<Thumbnail> thumbnails;

  final List<Image> images;

  final List<Product> products;

  /**
   * The cached toString and hashCode values are computed once from the fields held at that time,
   * so they stay correct only while the passed-in lists are left unchanged.
   */
  private transient volatile String cachedToString;

  /**
   * If two threads race here, both compute the same value from the same final fields, so either
   * write is acceptable.
   */
  private transient volatile int cachedHashCode;

  /**
   * This flag is written after cachedHashCode, so a thread that reads true through the volatile
   * flag also sees the stored hash.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * The typename, id, thumbnails and images arguments go through the same check, each with its own
   * message; name, type, description and products are stored as given and may be null, which is
   * why equals and hashCode guard them.
   */
  public CategoryModel(final String typename, final String id, final String name, final CategoryType type, final String description, final List<Thumbnail> thumbnails, final List<Image> images, final List<Product> products) {
    this.typename = z1.g_2.b(typename, "__typename == null");
    this.id = z1.g_2.b(id, "id == null");
    this.name = name;
    this.type = type;
    this.description = description;
    this.thumbnails = z1.g_2.b(thumbnails, "thumbnails == null");
    this.images = z1.g_2.b(images, "images == null");
    // The lists are stored by reference, not copied.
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
   * This writes fields in the same order as the descriptor array. The id, name and description
   * entries are built as custom-typed descriptors, so they are cast and written through a
   * different call than the plain strings.
   */
  public x1.n_2 marshaller() {
    return new x1.n_2() {
      @Override
      public void a(final x1.p_2 writer) {
        writer.a(fields[0], typename);
        writer.d((x1.l_2.c_2) fields[1], id);
        writer.d((x1.l_2.c_2) fields[2], name);
        // The enum is written as its raw value, and a null type stays null.
        writer.a(fields[3], type != null ? type.rawValue() : null);
        writer.d((x1.l_2.c_2) fields[4], description);
        writer.e(fields[5], thumbnails, new x1.p_2.b_2() {
          @Override
          public void a(final List items, final x1.p_2.a_2 listItemWriter) {
            for (final Thumbnail $item : (List<Thumbnail>) items) {
              listItemWriter.c($item.marshaller());
            }
          }
        });
        writer.e(fields[6], images, new x1.p_2.b_2() {
          @Override
          public void a(final List items, final x1.p_2.a_2 listItemWriter) {
            for (final Image $item : (List<Image>) items) {
              listItemWriter.c($item.marshaller());
            }
          }
        });
        // A null products list reaches this call unchanged; it is null when the field was not
        // requested or not returned.
        writer.e(fields[7], products, new x1.p_2.b_2() {
          @Override
          public void a(final List items, final x1.p_2.a_2 listItemWriter) {
            for (final Product $item : (List<Product>) items) {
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
      // typename, id, thumbnails and images are compared without null guards because the
      // constructor passes them through the required-value check.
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

  /**
   * Each step multiplies the running value by 1000003 and then XORs in the next field; int
   * overflow wraps silently. For example, the first step turns 1 into 1000003 before typename is
   * mixed in. Because each field is mixed in turn, its position matters, so reordering the steps
   * changes every hash value, and a null field contributes 0.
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
      h ^= (type == null) ? 0 : type.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= thumbnails.hashCode();
      h *= 1000003;
      h ^= images.hashCode();
      h *= 1000003;
      h ^= (products == null) ? 0 : products.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class CategoryModelMapper implements x1.m_2<CategoryModel> {
    final Thumbnail.ThumbnailMapper thumbnailMapper = new Thumbnail.ThumbnailMapper();

    final Image.ImageMapper imageMapper = new Image.ImageMapper();

    final Product.ProductMapper productMapper = new Product.ProductMapper();

    /**
     * This reads fields in the same index order as the descriptor array and builds the model
     * through the public constructor, so the constructor's rules also apply to parsed data.
     */
    @Override
    public CategoryModel a(final x1.o_2 reader) {
      final String __typename = reader.b(fields[0]);
      final String id = reader.f((x1.l_2.c_2) fields[1]);
      final String name = reader.f((x1.l_2.c_2) fields[2]);
      final String typeStr = reader.b(fields[3]);
      // An absent type string becomes a null type instead of being passed to safeValueOf.
      final CategoryType type = typeStr != null ? CategoryType.safeValueOf(typeStr) : null;
      final String description = reader.f((x1.l_2.c_2) fields[4]);
      final List<Thumbnail> thumbnails = reader.e(fields[5], new x1.o_2.c_2<Thumbnail>() {
        @Override
        public Thumbnail a(final x1.o_2.b_2 listItemReader) {
          return listItemReader.c(new x1.o_2.d_2<Thumbnail>() {
            @Override
            public Thumbnail a(final x1.o_2 reader) {
              return thumbnailMapper.a(reader);
            }
          });
        }
      });
      final List<Image> images = reader.e(fields[6], new x1.o_2.c_2<Image>() {
        @Override
        public Image a(final x1.o_2.b_2 listItemReader) {
          return listItemReader.c(new x1.o_2.d_2<Image>() {
            @Override
            public Image a(final x1.o_2 reader) {
              return imageMapper.a(reader);
            }
          });
        }
      });
      // The same mapper instance is reused for every product in the list.
      final List<Product> products = reader.e(fields[7], new x1.o_2.c_2<Product>() {
        @Override
        public Product a(final x1.o_2.b_2 listItemReader) {
          return listItemReader.c(new x1.o_2.d_2<Product>() {
            @Override
            public Product a(final x1.o_2 reader) {
              return productMapper.a(reader);
            }
          });
        }
      });
      return new CategoryModel(__typename, id, name, type, description, thumbnails, images, products);
    }
  }

  /**
   * A product carries only its typename plus fragment data; the second descriptor is restricted to
   * the "Product" type.
   */
  public static class Product {
    static final x1.l_2[] fields;

    static {
      fields = new x1.l_2[] {x1.l_2.k("__typename", "__typename", null, false, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.g("__typename", "__typename", Arrays.asList("Product"))};
    }
    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Product(final String typename, final Fragments fragments) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.fragments = z1.g_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    /**
     * The typename is written first, and then the fragment writes its own fields into the same
     * writer, so the product's fields sit flat beside it instead of being nested.
     */
    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(final x1.p_2 writer) {
          writer.a(fields[0], typename);
          fragments.marshaller().a(writer);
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

    public static final class ProductMapper implements x1.m_2<Product> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Product a(final x1.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        // The fragments are read for whatever conditional type the response reports
        final Fragments fragments = reader.c(fields[1], new x1.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(final String conditionalType,
              final x1.o_2 reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new Product(__typename, fragments);
      }
    }

    public static class Fragments {
      final ProductSmallModel productSmallModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(final ProductSmallModel productSmallModel) {
        this.productSmallModel = z1.g_2.b(productSmallModel, "productSmallModel == null");
      }

      public ProductSmallModel getProductSmallModel() {
        return productSmallModel;
      }

      public x1.n_2 marshaller() {
        return new x1.n_2() {
          @Override
          public void a(final x1.p_2 writer) {
            // The constructor has already passed productSmallModel through the required-value
            // check, so this test only guards the write.
            if (productSmallModel != null) {
              productSmallModel.marshaller().a(writer);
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

      public static final class FragmentsMapper {
        final ProductSmallModel.ProductSmallModelMapper productSmallModelMapper = new ProductSmallModel.ProductSmallModelMapper();

        /**
         * The whole fragment is read from the same reader the enclosing product uses.
         */
        public Fragments readFragments(final x1.o_2 reader,
            final String __typename) {
          final ProductSmallModel productSmallModel = productSmallModelMapper.a(reader);
          return new Fragments(z1.g_2.b(productSmallModel, "productSmallModel == null"));
        }
      }
    }
  }

  public static class Image {
    static final x1.l_2[] fields;

    static {
      fields = new x1.l_2[] {x1.l_2.k("__typename", "__typename", null, false, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.j("file", "file", null, true, Collections.<x1.l_2.b_2>emptyList())};
    }

    final String typename;

    final ImageFile file;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Image(final String typename, final ImageFile file) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.file = file;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(final x1.p_2 writer) {
          writer.a(fields[0], typename);
          // A missing file is written as null instead of a nested object.
          writer.f(fields[1], file != null ? file.marshaller() : null);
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

    public static final class ImageMapper implements x1.m_2<Image> {
      final ImageFile.ImageFileMapper imageFileMapper = new ImageFile.ImageFileMapper();

      @Override
      public Image a(final x1.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        // The nested file object is read through its own mapper; when the response holds no file,
        // the result is null, matching the nullable file field.
        final ImageFile file = reader.a(fields[1], new x1.o_2.d_2<ImageFile>() {
          @Override
          public ImageFile a(final x1.o_2 reader) {
            return imageFileMapper.a(reader);
          }
        });
        return new Image(__typename, file);
      }
    }
  }

  public static class ImageFile {
    static final x1.l_2[] fields;

    static {
      fields = new x1.l_2[] {x1.l_2.k("__typename", "__typename", null, false, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.k("url", "url", null, true, Collections.<x1.l_2.b_2>emptyList())};
    }

    final String typename;

    final String url;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ImageFile(final String typename, final String url) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.url = url;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(final x1.p_2 writer) {
          writer.a(fields[0], typename);
          writer.a(fields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The label printed here is "File1" rather than the class name, so it does not match
        // ImageFile.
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
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ImageFileMapper implements x1.m_2<ImageFile> {
      @Override
      public ImageFile a(final x1.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final String url = reader.b(fields[1]);
        return new ImageFile(__typename, url);
      }
    }
  }

  public static class Thumbnail {
    static final x1.l_2[] fields;

    static {
      fields = new x1.l_2[] {x1.l_2.k("__typename", "__typename", null, false, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.j("file", "file", null, true, Collections.<x1.l_2.b_2>emptyList())};
    }

    final String typename;

    final ThumbnailFile file;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Thumbnail(final String typename, final ThumbnailFile file) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.file = file;
    }

    public ThumbnailFile getFile() {
      return file;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(final x1.p_2 writer) {
          writer.a(fields[0], typename);
          // A missing file is written as null, the same way as in Image.
          writer.f(fields[1], file != null ? file.marshaller() : null);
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

    public static final class ThumbnailMapper implements x1.m_2<Thumbnail> {
      final ThumbnailFile.ThumbnailFileMapper thumbnailFileMapper = new ThumbnailFile.ThumbnailFileMapper();

      @Override
      public Thumbnail a(final x1.o_2 reader) {
        final String __typename = reader.b(fields[0]);
        final ThumbnailFile file = reader.a(fields[1], new x1.o_2.d_2<ThumbnailFile>() {
          @Override
          public ThumbnailFile a(final x1.o_2 reader) {
            return thumbnailFileMapper.a(reader);
          }
        });
        return new Thumbnail(__typename, file);
      }
    }
  }

  public static class ThumbnailFile {
    static final x1.l_2[] fields;

    static {
      fields = new x1.l_2[] {x1.l_2.k("__typename", "__typename", null, false, Collections.<x1.l_2.b_2>emptyList()), x1.l_2.k("url", "url", null, true, Collections.<x1.l_2.b_2>emptyList())};
    }

    final String typename;

    final String url;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ThumbnailFile(final String typename, final String url) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return url;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(final x1.p_2 writer) {
          writer.a(fields[0], typename);
          writer.a(fields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The label printed here is "File" rather than the class name, so it does not match
        // ThumbnailFile.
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
        h ^= (url == null) ? 0 : url.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ThumbnailFileMapper implements x1.m_2<ThumbnailFile> {
      @Override
      public ThumbnailFile a(final x1.o_2 reader) {
        // A url that is absent is passed on as null, and the constructor accepts it.
        final String __typename = reader.b(fields[0]);
        final String url = reader.b(fields[1]);
        return new ThumbnailFile(__typename, url);
      }
    }
  }
}
