/*
 * Holds one GraphQL Asset result as immutable values, with nested File2 and Thumbnail objects, and
 * converts it in both directions through the Apollo response API. AssetMapper reads a
 * ResponseReader into an AssetModel and hands the file object to File2.FileMapper, which hands the
 * thumbnail object to Thumbnail.ThumbnailMapper. Each marshaller walks the same tree back out to a
 * ResponseWriter. In each class the mapper and the marshaller address FIELDS by position, so both
 * depend on its order. equals, hashCode and toString cover every field, and the last two cache
 * their result after the first call.
 */
package app.model2;

import com.sylatra.data.type.AssetType;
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

public class AssetModel {
  /**
   * Field descriptors addressed by position: index 0 is __typename, 1 is assetType and 2 is file.
   * The fourth argument marks a field optional, so only __typename is required. Reordering these
   * entries without changing both marshaller and AssetMapper would pair values with the wrong
   * fields.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("assetType", "assetType", null, true, Collections.emptyList()),
      ResponseField.forObject("file", "file", null, true, Collections.emptyList())
  };

  /**
   * GraphQL type names this model is built for; here only Asset.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "Asset"
  ));

  final String typename;

  final AssetType assetType;

  final File2 file;

  /**
   * Only __typename must be non-null, because equals and hashCode call its methods without a null
   * check; assetType and file may be null.
   */
  public AssetModel(String typename, AssetType assetType, File2 file) {
    // Utils.checkNotNull throws with the given message when typename is null, so a response
    // without __typename fails here at construction.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.assetType = assetType;
    this.file = file;
  }

  /**
   * アセットの種類
   */
  public AssetType getAssetType() {
    return assetType;
  }

  public File2 getFile() {
    return file;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter responseWriter) {
        responseWriter.writeString(FIELDS[0], typename);
        // The enum is written as its rawValue string, and a null assetType is written as null
        // instead of having rawValue called on it.
        responseWriter.writeString(FIELDS[1], assetType != null ? assetType.rawValue() : null);
        // The nested file is written through its own marshaller; a null file is written as a null
        // object.
        responseWriter.writeObject(FIELDS[2], file != null ? file.marshaller() : null);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal only when every field matches, __typename included; a null field matches only another
    // null.
    if (o instanceof AssetModel) {
      AssetModel that = (AssetModel) o;
      return this.typename.equals(that.typename)
          && ((this.assetType == null) ? (that.assetType == null) : this.assetType.equals(that.assetType))
          && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
    }
    return false;
  }

  /**
   * These caches are filled on first use and never reset, which holds because every field they
   * derive from is final. transient keeps them out of serialized form.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  /**
   * Set only after cachedHashCode is stored. Both are volatile, so a thread that reads true here
   * also reads the stored hash. Two threads racing through the first call just compute the same
   * value twice.
   */
  private transient volatile boolean hashCodeComputed;

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      // For each field in FIELDS order, multiply by 1000003 and then XOR in that field's hash,
      // using 0 for a null field. With both optional fields null, h is (1000003 XOR
      // typename.hashCode()), multiplied by 1000003 twice with 0 XORed in each time; int overflow
      // wraps silently.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (assetType == null) ? 0 : assetType.hashCode();
      h *= 1000003;
      h ^= (file == null) ? 0 : file.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    // Built once and then reused; a null field prints as null, and the nested file prints through
    // its own toString.
    if (cachedToString == null) {
      StringBuilder sb = new StringBuilder("AssetModel{");
      sb.append("__typename=").append(typename).append(", ");
      sb.append("assetType=").append(assetType).append(", ");
      sb.append("file=").append(file);
      sb.append("}");
      cachedToString = sb.toString();
    }
    return cachedToString;
  }

  /**
   * Turns one Asset object from a response into an AssetModel. One FileMapper is created per
   * AssetMapper and reused for every nested file it reads.
   */
  public static final class AssetMapper implements ResponseFieldMapper<AssetModel> {
    final File2.FileMapper fileMapper = new File2.FileMapper();

    @Override
    public AssetModel map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // assetType arrives as a raw string. A null string stays null, and only a present string is
      // passed to AssetType.safeValueOf.
      final String assetTypeStr = reader.readString(FIELDS[1]);
      final AssetType assetType = assetTypeStr != null ? AssetType.safeValueOf(assetTypeStr) : null;
      // readObject calls this callback with a reader on the nested file object, and fileMapper
      // maps it into a File2.
      final File2 file = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<File2>() {
        @Override
        public File2 read(ResponseReader reader) {
          return fileMapper.map(reader);
        }
      });
      return new AssetModel(typename, assetType, file);
    }
  }

  /**
   * The nested file of an asset: a url plus an optional Thumbnail. It uses the same read, write,
   * equality and caching scheme as the outer class.
   */
  public static class File2 {
    /**
     * Index 0 is __typename, 1 is url and 2 is thumbnail. marshaller and FileMapper both use these
     * positions, and only __typename is required.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList()),
        ResponseField.forObject("thumbnail", "thumbnail", null, true, Collections.emptyList())
    };

    final String typename;

    final String url;

    final Thumbnail thumbnail;

    public File2(String typename, String url, Thumbnail thumbnail) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
      this.thumbnail = thumbnail;
    }

    public String getUrl() {
      return url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(FIELDS[0], typename);
          responseWriter.writeString(FIELDS[1], url);
          // The thumbnail is written through its own marshaller, or as null when absent.
          responseWriter.writeObject(FIELDS[2], thumbnail != null ? thumbnail.marshaller() : null);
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
        return this.typename.equals(that.typename)
            && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
            && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail));
      }
      return false;
    }

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme as AssetModel.hashCode, applied to __typename, url and
      // thumbnail with 0 for a null.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The printed label is File, not File2.
        StringBuilder sb = new StringBuilder("File{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("url=").append(url).append(", ");
        sb.append("thumbnail=").append(thumbnail);
        sb.append("}");
        cachedToString = sb.toString();
      }
      return cachedToString;
    }

    /**
     * Reads __typename and url, then the nested thumbnail through the shared ThumbnailMapper, and
     * builds a File2 from the three values.
     */
    public static final class FileMapper implements ResponseFieldMapper<File2> {
      final Thumbnail.ThumbnailMapper thumbnailMapper = new Thumbnail.ThumbnailMapper();

      @Override
      public File2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        final Thumbnail thumbnail = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Thumbnail>() {
          @Override
          public Thumbnail read(ResponseReader reader) {
            return thumbnailMapper.map(reader);
          }
        });
        return new File2(typename, url, thumbnail);
      }
    }
  }

  /**
   * Image data for a file: a url plus width and height. Width and height use the LONG custom type
   * and are held as Long values that may be null.
   */
  public static class Thumbnail {
    /**
     * Index 0 is __typename, 1 is url, 2 is width and 3 is height. Only indexes 2 and 3 are
     * custom-type entries, so only those are cast to ResponseField.CustomTypeField on read and
     * write.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList()),
        ResponseField.forCustomType("width", "width", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("height", "height", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    final String url;

    final Long width;

    final Long height;

    public Thumbnail(String typename, String url, Long width, Long height) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
      this.width = width;
      this.height = height;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(FIELDS[0], typename);
          responseWriter.writeString(FIELDS[1], url);
          // writeCustom takes a CustomTypeField, but the array is typed as ResponseField. The cast
          // holds only while indexes 2 and 3 stay forCustomType entries.
          responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[2], width);
          responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[3], height);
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
            && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
            && ((this.width == null) ? (that.width == null) : this.width.equals(that.width))
            && ((this.height == null) ? (that.height == null) : this.height.equals(that.height));
      }
      return false;
    }

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // Four rounds of multiply by 1000003 and XOR, one each for __typename, url, width and
      // height, with 0 for a null.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (width == null) ? 0 : width.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        StringBuilder sb = new StringBuilder("Thumbnail{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("url=").append(url).append(", ");
        sb.append("width=").append(width).append(", ");
        sb.append("height=").append(height);
        sb.append("}");
        cachedToString = sb.toString();
      }
      return cachedToString;
    }

    public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
      @Override
      public Thumbnail map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        // The custom value is assigned straight to Long, matching the LONG type declared for index
        // 2; index 3 is read the same way.
        final Long width = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final Long height = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        return new Thumbnail(typename, url, width, height);
      }
    }
  }
}
