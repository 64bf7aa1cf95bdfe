/*
 * Models one product variant's box contents as immutable value classes that move between Apollo
 * GraphQL responses and Java objects. A box holds a list of items, each item holds sub-items, each
 * sub-item holds images, and each image may hold a file with a url. BrivinixBoxModelMapper reads
 * the top level and hands each nested object down to BrivinixBoxItemMapper, then
 * BrivinixBoxSubItemMapper, ImageMapper and FileMapper. The marshallers write back the same way,
 * with each object writing its own fields and then asking its children for their marshallers. Each
 * class reads and writes its fields by position in its own static $responseFields array, and
 * caches its hashCode and toString after the first call.
 */
package app.model2;

import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class BrivinixBoxModel {
  /**
   * The marshaller and BrivinixBoxModelMapper read these entries by index (0 typename, 1 servings, 2
   * brivinixBoxItems), so reordering or inserting entries here silently shifts which value goes to
   * which field in both directions.
   */
  static final ResponseField[] $responseFields = {
  ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
  ResponseField.forCustomType("servings", "servings", null, true, CustomType.I18NSTRING, Collections.emptyList()),
  ResponseField.forList("brivinixBoxItems", "brivinixBoxItems", null, false, Collections.emptyList())
  };

  /**
   * Holds one type name in an unmodifiable list, so calling add or remove on it throws
   * UnsupportedOperationException.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ProductVariant"));

  final String typename;

  final String servings;

  final List<BrivinixBoxItem> brivinixBoxItems;

  /**
   * Built on the first toString call. Transient keeps it out of Java serialization, and volatile
   * makes a string stored by one thread visible to the others.
   */
  private transient volatile String $toString;

  /**
   * Only meaningful once $hashCodeMemoized is true. A separate flag is needed because zero is a
   * valid hash and cannot mean "not yet computed".
   */
  private transient volatile int $hashCode;

  /**
   * hashCode sets this after storing $hashCode, so a thread that reads true through this volatile
   * field also sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * typename and brivinixBoxItems go through the check named by their messages; servings may be null.
   */
  public BrivinixBoxModel(String typename, String servings, List<BrivinixBoxItem> brivinixBoxItems) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.servings = servings;
    this.brivinixBoxItems = Utils.checkNotNull(brivinixBoxItems, "brivinixBoxItems == null");
  }

  /**
   * Returns the same list instance the constructor received.
   */
  public List<BrivinixBoxItem> getBrivinixBoxItems() {
    return this.brivinixBoxItems;
  }

  /**
   * May be null, because $responseFields declares servings optional and the constructor does not
   * check it.
   */
  public String getServings() {
    return this.servings;
  }

  /**
   * Each call returns a new marshaller that reads this instance's fields when marshal runs, not
   * when the marshaller is created.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], BrivinixBoxModel.this.typename);
        // The cast holds only because entry 1 was built with forCustomType. The value goes out
        // through the I18NSTRING custom type and may be null.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], BrivinixBoxModel.this.servings);
        // Every list element is written through its own marshaller, so each item must be a
        // BrivinixBoxItem or the cast in the loop fails at write time.
        writer.writeList($responseFields[2], BrivinixBoxModel.this.brivinixBoxItems, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((BrivinixBoxItem) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BrivinixBoxModel) {
      BrivinixBoxModel that = (BrivinixBoxModel) o;
      // typename and brivinixBoxItems are compared without null checks because the constructor passes
      // both through the same check as their non-null messages; servings is the only optional
      // field here.
      return (this.typename.equals(that.typename))
       && ((this.servings == null) ? (that.servings == null) : this.servings.equals(that.servings))
       && (this.brivinixBoxItems.equals(that.brivinixBoxItems));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached, so every field, including the contents of
    // brivinixBoxItems, must stay unchanged after the first call. The list is stored as given, not
    // copied, so a caller that mutates it afterwards leaves a stale hash that no longer agrees
    // with equals. Two threads may both compute it on a first race, which is harmless because they
    // produce the same value.
    if (!$hashCodeMemoized) {
      // Fields are folded in declaration order by multiplying by 1000003 and then XOR-ing in each
      // field's hash. For example, if typename hashed to 5, h would become 1000003 ^ 5 = 1000006
      // before the next multiply. Later products overflow int and wrap, which only scrambles the
      // bits.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      // A null servings contributes 0, matching equals, which treats two null servings as equal.
      h ^= (servings == null) ? 0 : servings.hashCode();
      h *= 1000003;
      h ^= brivinixBoxItems.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public String toString() {
    // Two threads racing here may each build the string, but both produce the same text. Nested
    // values appear through the lists' own toString, which calls each element's cached toString.
    if ($toString == null) {
      $toString = "BrivinixBoxModel{"
        + "__typename=" + typename + ", "
        + "servings=" + servings + ", "
        + "brivinixBoxItems=" + brivinixBoxItems
        + "}";
    }
    return $toString;
  }

  /**
   * Holds a typename and an optional url string. Only typename is required.
   */
  public static class File2 {
    /**
     * Indexes used by marshaller and FileMapper: 0 typename, 1 url. Both entries are plain
     * strings, so no custom-type cast is involved.
     */
    static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public File2(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public String getUrl() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], BrivinixBoxModel.File2.this.typename);
          // A null url is written as-is, which the optional flag on entry 1 permits.
          writer.writeString($responseFields[1], BrivinixBoxModel.File2.this.url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File2) {
        File2 that = (File2) o;
        return (this.typename.equals(that.typename))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same fold as the outer class over two fields, with a null url contributing 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label printed is File, not the class name File2.
        $toString = "File{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    /**
     * Stateless, so callers can reuse one instance. An ImageMapper creates one and reuses it for
     * every image it maps.
     */
    public static final class FileMapper implements ResponseFieldMapper<File2> {
      @Override
      public File2 map(ResponseReader reader) {
        // $responseFields here resolves to File2's array, because FileMapper is nested inside
        // File2 and declares none of its own.
        final String typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        // A response without __typename fails here through the constructor's null check, not in
        // the reader.
        return new File2(typename, url);
      }
    }
  }

  /**
   * Pairs a required typename with an optional File2. It forms the leaf objects of each sub-item's
   * images list.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forObject("file", "file", null, true, Collections.emptyList())
    };

    final String typename;

    final File2 file;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String typename, File2 file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public File2 getFile() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], BrivinixBoxModel.Image.this.typename);
          // A null file is written as a null object, so its marshaller is only requested when a
          // file exists.
          writer.writeObject($responseFields[1], BrivinixBoxModel.Image.this.file != null ? BrivinixBoxModel.Image.this.file.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return (this.typename.equals(that.typename))
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // A null file contributes 0. Otherwise File2's own cached hash is folded in, so a change
        // inside the file would not be seen after the first call.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + typename + ", "
          + "file=" + file
          + "}";
      }
      return $toString;
    }

    public static final class ImageMapper implements ResponseFieldMapper<Image> {
      /**
       * Created once per ImageMapper and shared by every map call.
       */
      final File2.FileMapper fileMapper = new File2.FileMapper();

      @Override
      public Image map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // The reader hands the nested object to the callback, which delegates to fileMapper. File
        // is optional, and the Image constructor accepts a null file.
        final File2 file = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<File2>() {
          @Override
          public File2 read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        return new Image(typename, file);
      }
    }
  }

  /**
   * Holds one sub-item's name, packaging text, numeric quantity and required images list. Name,
   * packaging and quantity may each be null.
   */
  public static class BrivinixBoxSubItem {
    /**
     * Indexes used by marshaller and BrivinixBoxSubItemMapper: 0 typename, 1 name, 2
     * displayPackaging, 3 quantity, 4 images. Entries 1 to 3 are cast the same way in both places,
     * so each must stay an e entry with its CustomType.
     */
    static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
    ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()),
    ResponseField.forCustomType("quantity", "quantity", null, true, CustomType.LONG, Collections.emptyList()),
    ResponseField.forList("images", "images", null, false, Collections.emptyList())
    };

    final String typename;

    final String name;

    final String displayPackaging;

    /**
     * Boxed Long so that a missing quantity can stay null. It is carried through the LONG custom
     * type.
     */
    final Long quantity;

    final List<Image> images;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename and images are checked for null. The other three may be absent.
     */
    public BrivinixBoxSubItem(String typename, String name, String displayPackaging, Long quantity,
        List<Image> images) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = name;
      this.displayPackaging = displayPackaging;
      this.quantity = quantity;
      this.images = Utils.checkNotNull(images, "images == null");
    }

    public String getDisplayPackaging() {
      return this.displayPackaging;
    }

    public List<Image> getImages() {
      return this.images;
    }

    public String getName() {
      return this.name;
    }

    public Long getQuantity() {
      return this.quantity;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], BrivinixBoxModel.BrivinixBoxSubItem.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], BrivinixBoxModel.BrivinixBoxSubItem.this.name);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], BrivinixBoxModel.BrivinixBoxSubItem.this.displayPackaging);
          // Entry 3 is the LONG custom type, so quantity is passed as a Long and may be null.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], BrivinixBoxModel.BrivinixBoxSubItem.this.quantity);
          writer.writeList($responseFields[4], BrivinixBoxModel.BrivinixBoxSubItem.this.images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each element must be an Image, or the cast throws ClassCastException during
                // marshalling.
                listItemWriter.writeObject(((Image) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BrivinixBoxSubItem) {
        BrivinixBoxSubItem that = (BrivinixBoxSubItem) o;
        // Name, packaging and quantity use null-aware comparisons. Typename and images are
        // compared directly because the constructor rejects null for both.
        return (this.typename.equals(that.typename))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.displayPackaging == null) ? (that.displayPackaging == null) : this.displayPackaging.equals(that.displayPackaging))
         && ((this.quantity == null) ? (that.quantity == null) : this.quantity.equals(that.quantity))
         && (this.images.equals(that.images));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same cached hash scheme as BrivinixBoxModel. Here five fields are folded in order, so the
      // images list must not change after the first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (displayPackaging == null) ? 0 : displayPackaging.hashCode();
        h *= 1000003;
        h ^= (quantity == null) ? 0 : quantity.hashCode();
        h *= 1000003;
        h ^= images.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "BrivinixBoxSubItem{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "displayPackaging=" + displayPackaging + ", "
          + "quantity=" + quantity + ", "
          + "images=" + images
          + "}";
      }
      return $toString;
    }

    public static final class BrivinixBoxSubItemMapper implements ResponseFieldMapper<BrivinixBoxSubItem> {
      /**
       * Shared across calls. ImageMapper in turn holds its own FileMapper.
       */
      final Image.ImageMapper imageMapper = new Image.ImageMapper();

      @Override
      public BrivinixBoxSubItem map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // These casts assume the custom-type adapters return a String for I18NSTRING and a Long
        // for LONG. Any other result type throws ClassCastException here.
        final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String displayPackaging = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Long quantity = (Long) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        // Each list element is read as a nested object and mapped through imageMapper, and the
        // resulting list is passed to the constructor as returned by the reader.
        final List<Image> images = reader.readList($responseFields[4], new ResponseReader.ListReader<Image>() {
          @Override
          public Image read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
              @Override
              public Image read(ResponseReader reader) {
                return imageMapper.map(reader);
              }
            });
          }
        });
        return new BrivinixBoxSubItem(typename, name, displayPackaging, quantity, images);
      }
    }
  }

  /**
   * Groups a required typename with a required list of sub-items. It forms one element of the
   * box's items list.
   */
  public static class BrivinixBoxItem {
    /**
     * Indexes used by marshaller and BrivinixBoxItemMapper: 0 typename, 1 brivinixBoxSubItems.
     */
    static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forList("brivinixBoxSubItems", "brivinixBoxSubItems", null, false, Collections.emptyList())
    };

    final String typename;

    final List<BrivinixBoxSubItem> brivinixBoxSubItems;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, and the list is stored as given.
     */
    public BrivinixBoxItem(String typename, List<BrivinixBoxSubItem> brivinixBoxSubItems) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.brivinixBoxSubItems = Utils.checkNotNull(brivinixBoxSubItems, "brivinixBoxSubItems == null");
    }

    public List<BrivinixBoxSubItem> getBrivinixBoxSubItems() {
      return this.brivinixBoxSubItems;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Written before the list, in the same index order the mapper reads.
          writer.writeString($responseFields[0], BrivinixBoxModel.BrivinixBoxItem.this.typename);
          writer.writeList($responseFields[1], BrivinixBoxModel.BrivinixBoxItem.this.brivinixBoxSubItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each element must be a BrivinixBoxSubItem, or the cast throws ClassCastException
                // while writing.
                listItemWriter.writeObject(((BrivinixBoxSubItem) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BrivinixBoxItem) {
        BrivinixBoxItem that = (BrivinixBoxItem) o;
        // Both fields are compared directly because the constructor rejects null for both. List
        // equality compares sub-items element by element in order.
        return (this.typename.equals(that.typename))
         && (this.brivinixBoxSubItems.equals(that.brivinixBoxSubItems));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached like the others; brivinixBoxSubItems must stay unchanged after the first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= brivinixBoxSubItems.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "BrivinixBoxItem{"
          + "__typename=" + typename + ", "
          + "brivinixBoxSubItems=" + brivinixBoxSubItems
          + "}";
      }
      return $toString;
    }

    public static final class BrivinixBoxItemMapper implements ResponseFieldMapper<BrivinixBoxItem> {
      /**
       * One sub-item mapper serves every element. It keeps only its own imageMapper.
       */
      final BrivinixBoxSubItem.BrivinixBoxSubItemMapper brivinixBoxSubItemMapper = new BrivinixBoxSubItem.BrivinixBoxSubItemMapper();

      @Override
      public BrivinixBoxItem map(ResponseReader reader) {
        // $responseFields here is BrivinixBoxItem's array, because this mapper is nested inside
        // that class.
        final String typename = reader.readString($responseFields[0]);
        // Each sub-item is read as a nested object and mapped through brivinixBoxSubItemMapper,
        // which also maps that sub-item's images.
        final List<BrivinixBoxSubItem> brivinixBoxSubItems = reader.readList($responseFields[1], new ResponseReader.ListReader<BrivinixBoxSubItem>() {
          @Override
          public BrivinixBoxSubItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<BrivinixBoxSubItem>() {
              @Override
              public BrivinixBoxSubItem read(ResponseReader reader) {
                return brivinixBoxSubItemMapper.map(reader);
              }
            });
          }
        });
        // A missing typename or list fails here through the constructor's null checks.
        return new BrivinixBoxItem(typename, brivinixBoxSubItems);
      }
    }
  }

  /**
   * Entry point for reading a whole box. It builds the full object tree by delegating each nested
   * level to the mapper held by the level above.
   */
  public static final class BrivinixBoxModelMapper implements ResponseFieldMapper<BrivinixBoxModel> {
    /**
     * Created once per BrivinixBoxModelMapper and reused for every item in the list.
     */
    final BrivinixBoxItem.BrivinixBoxItemMapper brivinixBoxItemMapper = new BrivinixBoxItem.BrivinixBoxItemMapper();

    @Override
    public BrivinixBoxModel map(ResponseReader reader) {
      // $responseFields here resolves to BrivinixBoxModel's array, since this mapper declares none
      // of its own.
      final String typename = reader.readString($responseFields[0]);
      // The cast assumes the I18NSTRING adapter yields a String. Servings may come back null
      // because the field is optional.
      final String servings = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      // Each element is read as a nested object and mapped through brivinixBoxItemMapper, which in
      // turn maps its sub-items and their images.
      final List<BrivinixBoxItem> brivinixBoxItems = reader.readList($responseFields[2], new ResponseReader.ListReader<BrivinixBoxItem>() {
        @Override
        public BrivinixBoxItem read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<BrivinixBoxItem>() {
            @Override
            public BrivinixBoxItem read(ResponseReader reader) {
              return brivinixBoxItemMapper.map(reader);
            }
          });
        }
      });
      // A null typename or a null items list is rejected here by the constructor. A null servings
      // passes through unchanged.
      return new BrivinixBoxModel(typename, servings, brivinixBoxItems);
    }
  }
}
