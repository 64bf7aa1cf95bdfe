/*
 * Holds one GraphQL "Featured" object using Apollo's response API. The nested Mapper reads its
 * fields from a ResponseReader in FIELDS order and builds a FeaturedModel, and marshaller() writes
 * the same fields back through a ResponseWriter by the same indexes. DeepLinkType, DeepLinkSource
 * and Image (which holds a File2) follow the same pattern, so one read or write passes from
 * FeaturedModel through Image to File2 via their own mappers and marshallers. FIELDS positions are
 * shared by reading, writing and the CustomTypeField casts, so moving an entry means updating
 * every index that uses it. Equality, hash and text are value based and cached lazily per
 * instance.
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

public class FeaturedModel {
  /**
   * Field descriptors in the order that the marshaller and the Mapper index them. The fourth
   * argument is Apollo's optional flag: it is false only for __typename, id and images, which are
   * the three the constructor null-checks. Entries 1, 2 and 5 come from forCustomType, which is
   * why the code casts them to ResponseField.CustomTypeField before reading or writing.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forObject("deepLinkType", "deepLinkType", null, true, Collections.emptyList()),
      ResponseField.forObject("deepLinkSource", "deepLinkSource", null, true, Collections.emptyList()),
      ResponseField.forCustomType("deepLinkData", "deepLinkData", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forList("images", "images", null, false, Collections.emptyList())
  };

  /**
   * The single GraphQL type name this model maps, wrapped as unmodifiable so callers cannot add to
   * the shared list.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"Featured"}));

  final String typename;

  final String id;

  final String name;

  /**
   * May be null; the marshaller then writes a null object instead of calling marshaller() on it,
   * and equals treats two nulls as a match.
   */
  final DeepLinkType deepLinkType;

  final DeepLinkSource deepLinkSource;

  final String deepLinkData;

  final List<Image> images;

  /**
   * Lazy toString cache, where null means not yet built. Volatile lets other threads see a
   * finished string, and transient keeps it out of Java serialization.
   */
  private transient volatile String toStringCache;

  /**
   * Valid only once hashCodeComputed is true. The separate flag is needed because a computed hash
   * can itself be 0, so 0 cannot stand for "not yet computed".
   */
  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  /**
   * typename, id and images are required and checked through Utils.checkNotNull; the list is stored as given,
   * so changes the caller makes to it later show up in equals, hashCode and any toString not yet
   * cached.
   */
  public FeaturedModel(String typename, String id, String name,
      DeepLinkType deepLinkType, DeepLinkSource deepLinkSource,
      String deepLinkData, List<Image> images) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = name;
    this.deepLinkType = deepLinkType;
    this.deepLinkSource = deepLinkSource;
    this.deepLinkData = deepLinkData;
    this.images = Utils.checkNotNull(images, "images == null");
  }

  public String getDeepLinkData() {
    return this.deepLinkData;
  }

  public DeepLinkSource getDeepLinkSource() {
    return this.deepLinkSource;
  }

  public DeepLinkType getDeepLinkType() {
    return this.deepLinkType;
  }

  public String getId() {
    return this.id;
  }

  public List<Image> getImages() {
    return this.images;
  }

  /**
   * The returned marshaller reads this instance's fields only when marshal runs and writes them at
   * FIELDS indexes 0 to 6, the same order the Mapper reads them in.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(final ResponseWriter writer) {
        writer.writeString(FIELDS[0], FeaturedModel.this.typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], FeaturedModel.this.id);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], FeaturedModel.this.name);
        // Nested objects are written through their own marshallers. A null reference becomes a
        // null object write, so marshaller() is never called on null.
        writer.writeObject(FIELDS[3], FeaturedModel.this.deepLinkType != null ? FeaturedModel.this.deepLinkType.marshaller() : null);
        writer.writeObject(FIELDS[4], FeaturedModel.this.deepLinkSource != null ? FeaturedModel.this.deepLinkSource.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], FeaturedModel.this.deepLinkData);
        // Images are written one at a time through the ListItemWriter, each by its own
        // Image.marshaller(). The raw list in the callback is cast back to List<Image>, which
        // holds here because the list passed in is this.images.
        writer.writeList(FIELDS[6], FeaturedModel.this.images, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Image _item : (List<Image>) items) {
              listItemWriter.writeObject(_item.marshaller());
            }
          }
        });
      }
    };
  }

  /**
   * Compares all seven fields. Nullable fields match only when both are null or both are equal.
   * typename, id and images call equals directly because the constructor already rejected null for
   * them. Images compare through List.equals, so element order matters.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FeaturedModel) {
      FeaturedModel that = (FeaturedModel) o;
      return this.typename.equals(that.typename)
          && this.id.equals(that.id)
          && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
          && ((this.deepLinkType == null) ? (that.deepLinkType == null) : this.deepLinkType.equals(that.deepLinkType))
          && ((this.deepLinkSource == null) ? (that.deepLinkSource == null) : this.deepLinkSource.equals(that.deepLinkSource))
          && ((this.deepLinkData == null) ? (that.deepLinkData == null) : this.deepLinkData.equals(that.deepLinkData))
          && this.images.equals(that.images);
    }
    return false;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Computed once, then cached. Starting from 1, each field multiplies h by 1000003 and XORs in
   * that field's hash, with null counting as 0 and int overflow wrapping around. Example: after
   * the first step h is 1000003, and XOR with a typename hash of 5 gives 1000006. Every field that
   * equals compares is included, so equal objects produce equal hashes.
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
      h ^= (deepLinkType == null) ? 0 : deepLinkType.hashCode();
      h *= 1000003;
      h ^= (deepLinkSource == null) ? 0 : deepLinkSource.hashCode();
      h *= 1000003;
      h ^= (deepLinkData == null) ? 0 : deepLinkData.hashCode();
      h *= 1000003;
      h ^= images.hashCode();
      // The hash is stored before the flag, so a thread that reads the flag as true also reads the
      // finished value.
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  @Override
  public String toString() {
    // The string is built on the first call only. The concatenation calls toString on the nested
    // deep-link objects and on the images list, which fills their own caches too.
    if (toStringCache == null) {
      toStringCache = "FeaturedModel{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "deepLinkType=" + deepLinkType + ", "
          + "deepLinkSource=" + deepLinkSource + ", "
          + "deepLinkData=" + deepLinkData + ", "
          + "images=" + images
          + "}";
    }
    return toStringCache;
  }

  /**
   * Reads one FeaturedModel from a ResponseReader. The three child mappers are created once per
   * Mapper and reused for every nested object that Mapper reads.
   */
  public static final class Mapper implements ResponseFieldMapper<FeaturedModel> {
    final DeepLinkType.Mapper deepLinkTypeMapper = new DeepLinkType.Mapper();

    final DeepLinkSource.Mapper deepLinkSourceMapper = new DeepLinkSource.Mapper();

    final Image.Mapper imageMapper = new Image.Mapper();

    @Override
    public FeaturedModel map(ResponseReader reader) {
      // Reads run in FIELDS order from 0 to 6. The required __typename, id and images are checked
      // for null only later, in the constructor.
      final String __typename = reader.readString(FIELDS[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
      // readObject gives the callback a reader for the nested object, and the callback hands it to
      // deepLinkTypeMapper to build the value.
      final DeepLinkType deepLinkType = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<DeepLinkType>() {
        @Override
        public DeepLinkType read(ResponseReader reader) {
          return deepLinkTypeMapper.map(reader);
        }
      });
      final DeepLinkSource deepLinkSource = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<DeepLinkSource>() {
        @Override
        public DeepLinkSource read(ResponseReader reader) {
          return deepLinkSourceMapper.map(reader);
        }
      });
      final String deepLinkData = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
      // Each list element is read as an object by imageMapper. The resulting List<Image> becomes
      // the images field as is.
      final List<Image> images = reader.readList(FIELDS[6], new ResponseReader.ListReader<Image>() {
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
      // Passes the values in the same order as the constructor's parameters. A null __typename, id
      // or images fails here through Utils.checkNotNull.
      return new FeaturedModel(__typename, id, name, deepLinkType, deepLinkSource, deepLinkData, images);
    }
  }

  /**
   * One entry of images: a required __typename and an optional nested File2, using the same read,
   * write, equality and caching scheme as the outer class.
   */
  public static class Image {
    /**
     * Inside Image, the name FIELDS refers to this array rather than the outer one, so index 1
     * here means file.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.emptyList())
    };

    final String typename;

    final File2 file;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is null-checked, so file may be null.
     */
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
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], Image.this.typename);
          // A null file is written as a null object rather than calling marshaller() on it.
          writer.writeObject(FIELDS[1], Image.this.file != null ? Image.this.file.marshaller() : null);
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
        return this.typename.equals(that.typename)
            && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    /**
     * Same multiply-and-XOR scheme over two fields: h becomes 1000003 XOR the typename hash, then
     * that times 1000003 XOR the file hash, or XOR 0 when file is null.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Image{"
            + "__typename=" + typename + ", "
            + "file=" + file
            + "}";
      }
      return toStringCache;
    }

    /**
     * One File2.Mapper per Image.Mapper. Because the outer Mapper holds a single imageMapper, the
     * same file mapper serves every image in a list.
     */
    public static final class Mapper implements ResponseFieldMapper<Image> {
      final File2.Mapper fileMapper = new File2.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final File2 file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<File2>() {
          @Override
          public File2 read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });
        return new Image(__typename, file);
      }
    }
  }

  /**
   * Holds __typename and an optional url for an image file. Both are read and written as plain
   * strings, with no custom scalar conversion.
   */
  public static class File2 {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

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
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], File2.this.typename);
          writer.writeString(FIELDS[1], File2.this.url);
        }
      };
    }

    /**
     * Two File2 values are equal when the typenames match and the urls are both null or equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File2) {
        File2 that = (File2) o;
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
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "File{"
            + "__typename=" + typename + ", "
            + "url=" + url
            + "}";
      }
      return toStringCache;
    }

    /**
     * Reads __typename and then url by FIELDS index. A null __typename fails in the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<File2> {
      @Override
      public File2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        return new File2(__typename, url);
      }
    }
  }

  /**
   * Holds __typename and an optional code string. It has the same shape and code as DeepLinkType,
   * but the two are separate types, so equals between them is false even when the values are
   * identical.
   */
  public static class DeepLinkSource {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("code", "code", null, true, Collections.emptyList())
    };

    final String typename;

    final String code;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public DeepLinkSource(String typename, String code) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.code = code;
    }

    public String getCode() {
      return this.code;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], DeepLinkSource.this.typename);
          writer.writeString(FIELDS[1], DeepLinkSource.this.code);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeepLinkSource) {
        DeepLinkSource that = (DeepLinkSource) o;
        // Only an object that is an instance of DeepLinkSource gets this far. Any other type falls
        // through to false.
        return this.typename.equals(that.typename)
            && ((this.code == null) ? (that.code == null) : this.code.equals(that.code));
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
        h ^= (code == null) ? 0 : code.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "DeepLinkSource{"
            + "__typename=" + typename + ", "
            + "code=" + code
            + "}";
      }
      return toStringCache;
    }

    /**
     * Reads __typename and then code as plain strings, by index into this class's own FIELDS.
     */
    public static final class Mapper implements ResponseFieldMapper<DeepLinkSource> {
      @Override
      public DeepLinkSource map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String code = reader.readString(FIELDS[1]);
        return new DeepLinkSource(__typename, code);
      }
    }
  }

  /**
   * Holds __typename and an optional code string. The mapper reads both as plain strings, and the
   * marshaller writes them back in the same FIELDS order.
   */
  public static class DeepLinkType {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("code", "code", null, true, Collections.emptyList())
    };

    final String typename;

    final String code;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public DeepLinkType(String typename, String code) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.code = code;
    }

    public String getCode() {
      return this.code;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], DeepLinkType.this.typename);
          writer.writeString(FIELDS[1], DeepLinkType.this.code);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeepLinkType) {
        DeepLinkType that = (DeepLinkType) o;
        return this.typename.equals(that.typename)
            && ((this.code == null) ? (that.code == null) : this.code.equals(that.code));
      }
      return false;
    }

    /**
     * Two-field version of the outer hash. A null code contributes 0, and the result is cached
     * behind hashCodeComputed.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "DeepLinkType{"
            + "__typename=" + typename + ", "
            + "code=" + code
            + "}";
      }
      return toStringCache;
    }

    /**
     * Builds a DeepLinkType from a reader that readObject passes in for the deepLinkType field of
     * the outer model.
     */
    public static final class Mapper implements ResponseFieldMapper<DeepLinkType> {
      @Override
      public DeepLinkType map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String code = reader.readString(FIELDS[1]);
        return new DeepLinkType(__typename, code);
      }
    }
  }
}
