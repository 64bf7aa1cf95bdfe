/*
 * Holds one card read from a GraphQL response. A card has an id, an optional name, two optional
 * deep-link objects, optional deep-link data and ratio, and a required list of thumbnails, each
 * pointing at an optional file with a url. Each class pairs a static fields table with a nested
 * mapper that reads a response by table index, and a marshaller() that writes it back at the same
 * indices, so both must track the table's order. CardModelMapper builds the tree top-down, handing
 * nested objects to the mappers of CardDeepLinkType, CardDeepLinkSource and CardThumbnail, which
 * in turn uses CardFileMapper. Instances are immutable after construction, and hashCode and
 * toString keep their results in transient volatile fields.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardModel {
  /**
   * Schema of the card's response fields. The fourth argument to each factory is the optional
   * flag; it is false only for __typename, id and thumbnails, the three values the constructor
   * rejects when null. Mapper and marshaller refer to entries by index 0 to 7, so inserting or
   * reordering an entry shifts every later index in both.
   */
  static final ResponseField[] fields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("deepLinkType", "deepLinkType", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("deepLinkSource", "deepLinkSource", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("deepLinkData", "deepLinkData", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("ratio", "ratio", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  // GraphQL type names this model can be read from.
  public static final List<String> TYPE_NAMES = Collections.unmodifiableList(Arrays.asList(new String[]{"Card"}));

  /**
   * Never null after construction, like id and thumbnails; equals and hashCode call methods on
   * these three directly, while every other field is handled null-safely.
   */
  final String typename;

  final String id;

  final String name;

  final CardDeepLinkType deepLinkType;

  final CardDeepLinkSource deepLinkSource;

  final String deepLinkData;

  final String ratio;

  /**
   * An empty list passes the constructor's null check and is a valid value, distinct from null,
   * which is rejected.
   */
  final List<CardThumbnail> thumbnails;


  /**
   * Fails with a message naming the field when __typename, id or thumbnails is null; the other
   * five arguments may be null and are stored as given.
   */
  public CardModel(String typename, String id, String name, CardDeepLinkType deepLinkType, CardDeepLinkSource deepLinkSource, String deepLinkData, String ratio, List<CardThumbnail> thumbnails) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = name;
    this.deepLinkType = deepLinkType;
    this.deepLinkSource = deepLinkSource;
    this.deepLinkData = deepLinkData;
    this.ratio = ratio;
    this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
  }

  
  public String getDeepLinkData() {
    return this.deepLinkData;
  }

  
  public CardDeepLinkSource getDeepLinkSource() {
    return this.deepLinkSource;
  }

  
  public CardDeepLinkType getDeepLinkType() {
    return this.deepLinkType;
  }

  
  public String getRatio() {
    return this.ratio;
  }

  
  public List<CardThumbnail> getThumbnails() {
    return this.thumbnails;
  }

  /**
   * Two cards are equal only when all eight fields match. The required ones are compared with
   * plain equals, the optional ones treat two nulls as equal and null against a value as
   * different, and thumbnails are compared through the list's own equals. Anything that is not a
   * CardModel, including null, yields false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CardModel) {
      CardModel that = (CardModel) o;
      return this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.deepLinkType == null) ? (that.deepLinkType == null) : this.deepLinkType.equals(that.deepLinkType)) && ((this.deepLinkSource == null) ? (that.deepLinkSource == null) : this.deepLinkSource.equals(that.deepLinkSource)) && ((this.deepLinkData == null) ? (that.deepLinkData == null) : this.deepLinkData.equals(that.deepLinkData)) && ((this.ratio == null) ? (that.ratio == null) : this.ratio.equals(that.ratio)) && this.thumbnails.equals(that.thumbnails);
    }
    return false;
  }

  /**
   * Returns a callback that writes nothing until the caller invokes marshal, then emits the fields
   * at the same indices the mapper reads. Absent nested objects are passed as a null marshaller
   * rather than skipped.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], CardModel.this.typename);
        // These casts hold only because entries 1, 2 and 5 were built with forCustomType;
        // switching one of them to another factory makes the cast throw ClassCastException.
        writer.writeCustom((ResponseField.CustomTypeField) fields[1], CardModel.this.id);
        writer.writeCustom((ResponseField.CustomTypeField) fields[2], CardModel.this.name);
        writer.writeObject(fields[3], CardModel.this.deepLinkType != null ? CardModel.this.deepLinkType.marshaller() : null);
        writer.writeObject(fields[4], CardModel.this.deepLinkSource != null ? CardModel.this.deepLinkSource.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) fields[5], CardModel.this.deepLinkData);
        writer.writeString(fields[6], CardModel.this.ratio);
        // Each thumbnail is written as a nested object through its own marshaller; the raw items
        // list is cast unchecked to CardThumbnail elements.
        writer.writeList(fields[7], CardModel.this.thumbnails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (CardThumbnail item : (List<CardThumbnail>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
      }
    };
  }

  /**
   * Memo fields for toString and hashCode: transient keeps them out of Java serialization, and
   * volatile makes a value written by one thread visible to others.
   */
  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  /**
   * Set only after hashCodeCache is written, so a thread that reads true also sees the stored
   * hash; a separate flag is needed because 0 is a legal hash value.
   */
  private transient volatile boolean hashCodeCached;

  /**
   * Folds each field in the same order as equals: multiply by 1000003, then XOR in the field's
   * hash, with a null optional field adding 0. Starting from 1, the first step gives 1 * 1000003 =
   * 1000003 before the typename hash is XORed in. Later multiplications overflow and wrap within
   * int, which only scrambles the bits further. Because the object never changes, threads racing
   * to compute it store the same value.
   */
  @Override
  public int hashCode() {
    if (this.hashCodeCached)
      return this.hashCodeCache;
    int h = 1;
    h *= 1000003;
    h ^= this.typename.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (this.deepLinkType == null) ? 0 : this.deepLinkType.hashCode();
    h *= 1000003;
    h ^= (this.deepLinkSource == null) ? 0 : this.deepLinkSource.hashCode();
    h *= 1000003;
    h ^= (this.deepLinkData == null) ? 0 : this.deepLinkData.hashCode();
    h *= 1000003;
    h ^= (this.ratio == null) ? 0 : this.ratio.hashCode();
    h *= 1000003;
    h ^= this.thumbnails.hashCode();
    this.hashCodeCache = h;
    this.hashCodeCached = true;
    return this.hashCodeCache;
  }

  /**
   * Built on the first call and reused afterwards; concurrent first calls may each build the
   * string, but they produce equal text. Nested objects and the thumbnail list are rendered
   * through their own toString.
   */
  @Override
  public String toString() {
    if (this.toStringCache == null) {
      this.toStringCache = "CardModel{__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ", deepLinkType=" + this.deepLinkType + ", deepLinkSource=" + this.deepLinkSource + ", deepLinkData=" + this.deepLinkData + ", ratio=" + this.ratio + ", thumbnails=" + this.thumbnails + "}";
    }
    return this.toStringCache;
  }


  
  /**
   * Creates its three nested mappers once and reuses them for every object and list item this
   * instance reads.
   */
  public static final class CardModelMapper implements ResponseFieldMapper<CardModel> {
    final CardModel.CardDeepLinkType.CardDeepLinkTypeMapper deepLinkTypeFieldMapper = new CardModel.CardDeepLinkType.CardDeepLinkTypeMapper();

    final CardModel.CardDeepLinkSource.CardDeepLinkSourceMapper deepLinkSourceFieldMapper = new CardModel.CardDeepLinkSource.CardDeepLinkSourceMapper();

    final CardModel.CardThumbnail.CardThumbnailMapper cardThumbnailFieldMapper = new CardModel.CardThumbnail.CardThumbnailMapper();

    /**
     * Reads the eight fields by table index and passes them straight to the constructor. A null
     * __typename, id or thumbnails value therefore fails in the constructor's check, not in this
     * method.
     */
    @Override
    public CardModel map(ResponseReader reader) {
      final String typename = reader.readString(CardModel.fields[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) CardModel.fields[1]);
      final String name = reader.readCustomType((ResponseField.CustomTypeField) CardModel.fields[2]);
      // The nested reader passed to the ObjectReader callback is handed to the matching
      // sub-mapper, which builds the deep-link object.
      final CardModel.CardDeepLinkType deepLinkType = reader.readObject(CardModel.fields[3], new ResponseReader.ObjectReader<CardModel.CardDeepLinkType>() {
            @Override
            public CardModel.CardDeepLinkType read(ResponseReader reader) {
              return CardModel.CardModelMapper.this.deepLinkTypeFieldMapper.map(reader);
            }
          });
      final CardModel.CardDeepLinkSource deepLinkSource = reader.readObject(CardModel.fields[4], new ResponseReader.ObjectReader<CardModel.CardDeepLinkSource>() {
            @Override
            public CardModel.CardDeepLinkSource read(ResponseReader reader) {
              return CardModel.CardModelMapper.this.deepLinkSourceFieldMapper.map(reader);
            }
          });
      final String deepLinkData = reader.readCustomType((ResponseField.CustomTypeField) CardModel.fields[5]);
      final String ratio = reader.readString(CardModel.fields[6]);
      // Each list element is read as an object and mapped by the shared thumbnail mapper, giving
      // one CardThumbnail per element.
      final List<CardModel.CardThumbnail> thumbnails = reader.readList(CardModel.fields[7], new ResponseReader.ListReader<CardModel.CardThumbnail>() {
            @Override
            public CardModel.CardThumbnail read(ResponseReader.ListItemReader listItemReader) {
              return (CardModel.CardThumbnail)listItemReader.readObject(new ResponseReader.ObjectReader<CardModel.CardThumbnail>() {
                    @Override
                    public CardModel.CardThumbnail read(ResponseReader reader) {
                      return CardModel.CardModelMapper.this.cardThumbnailFieldMapper.map(reader);
                    }
                  });
            }
          });
      return new CardModel(typename, id, name, deepLinkType, deepLinkSource, deepLinkData, ratio, thumbnails);
    }
  }

  
  /**
   * One thumbnail entry: a required __typename and an optional file. It follows the same field
   * table, mapper and marshaller layout as the card, using indices 0 and 1.
   */
  public static class CardThumbnail {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final CardModel.CardFile file;


    public CardThumbnail(String typename, CardModel.CardFile file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    
    public CardModel.CardFile getFile() {
      return this.file;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CardThumbnail) {
        CardThumbnail that = (CardThumbnail) o;
        return this.typename.equals(that.typename) && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], CardModel.CardThumbnail.this.typename);
          // A null file is passed as a null marshaller instead of calling marshaller() on it.
          writer.writeObject(fields[1], CardModel.CardThumbnail.this.file != null ? CardModel.CardThumbnail.this.file.marshaller() : null);
        }
      };
    }

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeCached;

    /**
     * Same scheme as the card: 1 * 1000003 XOR the typename hash, multiplied by 1000003 again and
     * XORed with the file's hash, or with 0 when file is null.
     */
    @Override
    public int hashCode() {
      if (this.hashCodeCached)
        return this.hashCodeCache;
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= (this.file == null) ? 0 : this.file.hashCode();
      this.hashCodeCache = h;
      this.hashCodeCached = true;
      return this.hashCodeCache;
    }

    @Override
    public String toString() {
      if (this.toStringCache == null) {
        // The output is labelled Thumbnail, not CardThumbnail, and embeds the file's own toString.
        this.toStringCache = "Thumbnail{__typename=" + this.typename + ", file=" + this.file + "}";
      }
      return this.toStringCache;
    }


    
    /**
     * Holds one CardFileMapper that is reused for every thumbnail this mapper reads;
     * CardModelMapper in turn keeps a single instance of this mapper.
     */
    public static final class CardThumbnailMapper implements ResponseFieldMapper<CardModel.CardThumbnail> {
      final CardModel.CardFile.CardFileMapper fileFieldMapper = new CardModel.CardFile.CardFileMapper();

      @Override
      public CardModel.CardThumbnail map(ResponseReader reader) {
        final String typename = reader.readString(CardModel.CardThumbnail.fields[0]);
        final CardModel.CardFile file = reader.readObject(CardModel.CardThumbnail.fields[1], new ResponseReader.ObjectReader<CardModel.CardFile>() {
              @Override
              public CardModel.CardFile read(ResponseReader reader) {
                return CardModel.CardThumbnail.CardThumbnailMapper.this.fileFieldMapper.map(reader);
              }
            });
        return new CardModel.CardThumbnail(typename, file);
      }
    }
  }


  
  /**
   * Leaf of the thumbnail tree: a required __typename and an optional url that is read as a plain
   * string, not a custom type.
   */
  public static class CardFile {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String url;


    public CardFile(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    
    public String getUrl() {
      return this.url;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CardFile) {
        CardFile that = (CardFile) o;
        return this.typename.equals(that.typename) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], CardModel.CardFile.this.typename);
          writer.writeString(fields[1], CardModel.CardFile.this.url);
        }
      };
    }

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeCached;

    @Override
    public int hashCode() {
      if (this.hashCodeCached)
        return this.hashCodeCache;
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= (this.url == null) ? 0 : this.url.hashCode();
      this.hashCodeCache = h;
      this.hashCodeCached = true;
      return this.hashCodeCache;
    }

    @Override
    public String toString() {
      if (this.toStringCache == null) {
        // Labelled File; a null url prints as the text null.
        this.toStringCache = "File{__typename=" + this.typename + ", url=" + this.url + "}";
      }
      return this.toStringCache;
    }


    
    /**
     * Keeps no state, unlike the mappers above it, since a file has no nested objects; it reads
     * index 0 then 1 and builds the file.
     */
    public static final class CardFileMapper implements ResponseFieldMapper<CardModel.CardFile> {
      @Override
      public CardModel.CardFile map(ResponseReader reader) {
        final String typename = reader.readString(CardModel.CardFile.fields[0]);
        final String url = reader.readString(CardModel.CardFile.fields[1]);
        return new CardModel.CardFile(typename, url);
      }
    }
  }


  
  /**
   * Deep-link source with a required __typename and an optional code. It matches CardDeepLinkType
   * field for field, yet equals tests instanceof against its own class, so a source and a type
   * holding the same values are never equal.
   */
  public static class CardDeepLinkSource {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("code", "code", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String code;


    public CardDeepLinkSource(String typename, String code) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.code = code;
    }

    
    public String getCode() {
      return this.code;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CardDeepLinkSource) {
        CardDeepLinkSource that = (CardDeepLinkSource) o;
        return this.typename.equals(that.typename) && ((this.code == null) ? (that.code == null) : this.code.equals(that.code));
      }
      return false;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], CardModel.CardDeepLinkSource.this.typename);
          writer.writeString(fields[1], CardModel.CardDeepLinkSource.this.code);
        }
      };
    }

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeCached;

    @Override
    public int hashCode() {
      if (this.hashCodeCached)
        return this.hashCodeCache;
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= (this.code == null) ? 0 : this.code.hashCode();
      this.hashCodeCache = h;
      this.hashCodeCached = true;
      return this.hashCodeCache;
    }

    @Override
    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "DeepLinkSource{__typename=" + this.typename + ", code=" + this.code + "}";
      }
      return this.toStringCache;
    }


    
    public static final class CardDeepLinkSourceMapper implements ResponseFieldMapper<CardModel.CardDeepLinkSource> {
      @Override
      public CardModel.CardDeepLinkSource map(ResponseReader reader) {
        final String typename = reader.readString(CardModel.CardDeepLinkSource.fields[0]);
        final String code = reader.readString(CardModel.CardDeepLinkSource.fields[1]);
        return new CardModel.CardDeepLinkSource(typename, code);
      }
    }
  }


  
  /**
   * Deep-link type with a required __typename and an optional code, read and written at indices 0
   * and 1 of its own fields table.
   */
  public static class CardDeepLinkType {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("code", "code", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String code;


    public CardDeepLinkType(String typename, String code) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.code = code;
    }

    
    public String getCode() {
      return this.code;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CardDeepLinkType) {
        CardDeepLinkType that = (CardDeepLinkType) o;
        return this.typename.equals(that.typename) && ((this.code == null) ? (that.code == null) : this.code.equals(that.code));
      }
      return false;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], CardModel.CardDeepLinkType.this.typename);
          writer.writeString(fields[1], CardModel.CardDeepLinkType.this.code);
        }
      };
    }

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeCached;

    @Override
    public int hashCode() {
      if (this.hashCodeCached)
        return this.hashCodeCache;
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= (this.code == null) ? 0 : this.code.hashCode();
      this.hashCodeCache = h;
      this.hashCodeCached = true;
      return this.hashCodeCache;
    }

    @Override
    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "DeepLinkType{__typename=" + this.typename + ", code=" + this.code + "}";
      }
      return this.toStringCache;
    }


    
    public static final class CardDeepLinkTypeMapper implements ResponseFieldMapper<CardModel.CardDeepLinkType> {
      @Override
      public CardModel.CardDeepLinkType map(ResponseReader reader) {
        final String typename = reader.readString(CardModel.CardDeepLinkType.fields[0]);
        final String code = reader.readString(CardModel.CardDeepLinkType.fields[1]);
        return new CardModel.CardDeepLinkType(typename, code);
      }
    }
  }
}
