/*
 * Builds a GraphQL query that fetches a page of brands matching a filter, and maps the JSON reply
 * into immutable value objects. A caller creates the query directly or through the builder. The
 * client sends the document together with the variables, whose marshaller writes where, limit and
 * skip. On a reply, parse hands the stream to SimpleOperationResponseParser, which drives the
 * mapper chain: brands are read by BrandListDataMapper, each brand by BrandMapper, each logo by
 * LogoMapper and each nested file by FileMapper. Each type's static FIELDS array is shared by its
 * mapper and its marshaller, so reading and writing use the same names, order and nullability.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.NameInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class GetBrandListQuery implements Query<GetBrandListQuery.BrandListData, GetBrandListQuery.BrandListData, GetBrandListQuery.BrandListVariables> {
	/**
	 * The minified text is what is sent to the server. Each field it selects is read back through
	 * a FIELDS entry below, so adding or removing a selected field means changing the matching
	 * FIELDS array, mapper, marshaller and value class together.
	 */
	public static final String document = QueryDocumentMinifier.minify("query getBrandList($where: BrandWhere!, $limit: Int!, $skip: Int!) {\n  brands(where: $where, limit: $limit, skip: $skip) {\n    __typename\n    id\n    name\n    businessLine\n    logos {\n      __typename\n      file {\n        __typename\n        url\n      }\n    }\n  }\n}");

	/**
	 * A single shared instance, returned by name() for every query object.
	 */
	public static final OperationName operationName = new OperationName() {
		public String name() {
			return "getBrandList";
		}
	};

	private final BrandListVariables variables;

	/**
	 * Only where is checked for null. limit and skip are primitives, so they cannot be null, but
	 * they are not range-checked: negative values are sent exactly as given.
	 */
	public GetBrandListQuery(NameInput where, int limit, int skip) {
		Utils.checkNotNull(where, "where == null");
		this.variables = new BrandListVariables(where, limit, skip);
	}

	/**
	 * The builder is the only outside way to reach the package-private builder constructor.
	 */
	public static BrandListBuilder builder() {
		return new BrandListBuilder();
	}

	/**
	 * Returns a fixed identifier for this operation that does not vary with the variables.
	 */
	public String operationId() {
		return "0e41a5c044432afe916a0e4424174dc51e400757431a2b73a88fb528c73e4889";
	}

	public ResponseFieldMapper<BrandListData> responseFieldMapper() {
		return new BrandListData.BrandListDataMapper();
	}

	public String queryDocument() {
		return document;
	}

	public BrandListVariables variables() {
		return this.variables;
	}

	/**
	 * The data type and the wrapped type are the same here, so the parsed data is returned
	 * unchanged.
	 */
	public BrandListData wrapData(BrandListData data) {
		return data;
	}

	public OperationName name() {
		return operationName;
	}

	/**
	 * The adapters decode custom scalars, such as the ID and I18NSTRING fields read in Brand.
	 */
	@Override
	public Response<GetBrandListQuery.BrandListData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
	}

	@Override
	public Response<GetBrandListQuery.BrandListData> parse(BufferedSource source) throws IOException {
		return parse(source, ScalarTypeAdapters.DEFAULT);
	}

	/**
	 * Unset limit and skip stay at the int default 0. For example, builder().setWhere(w).build()
	 * queries with limit 0 and skip 0. build() throws if where was never set or was set to null.
	 */
	public static final class BrandListBuilder {
		private NameInput where;

		private int limit;

		private int skip;

		public BrandListBuilder setWhere(NameInput where) {
			this.where = where;
			return this;
		}

		public BrandListBuilder setLimit(int limit) {
			this.limit = limit;
			return this;
		}

		public BrandListBuilder setSkip(int skip) {
			this.skip = skip;
			return this;
		}

		BrandListBuilder() {}

		public GetBrandListQuery build() {
			// Fails with the same message as the constructor, before any query object is created.
			Utils.checkNotNull(this.where, "where == null");
			return new GetBrandListQuery(this.where, this.limit, this.skip);
		}
	}

	/**
	 * Holds the three query variables. The insertion-ordered map keeps where, limit, skip in
	 * declaration order for anything that iterates valueMap().
	 */
	public static final class BrandListVariables extends Operation.Variables {
		/**
		 * Fields hold the typed values for the marshaller, while valueMap holds boxed copies for
		 * map-based access. The two are filled together and never change afterwards.
		 */
		private final NameInput where;

		private final int limit;

		private final int skip;

		/**
		 * Marked transient, so only the typed fields are serialized. A deserialized instance would
		 * not rebuild this map.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		BrandListVariables(NameInput where, int limit, int skip) {
			this.where = where;
			this.limit = limit;
			this.skip = skip;
			this.valueMap.put("where", where);
			// The ints are boxed so they fit the Object-valued map.
			this.valueMap.put("limit", Integer.valueOf(limit));
			this.valueMap.put("skip", Integer.valueOf(skip));
		}

		public InputFieldMarshaller marshaller() {
			// Writes the variables in the same order as valueMap. limit and skip are always
			// written, even when they are 0.
			return new InputFieldMarshaller() {
				public void marshal(InputFieldWriter writer) throws IOException {
					// The filter is written through its own marshaller(), so its shape is decided by
					// NameInput, not here.
					writer.writeObject("where", GetBrandListQuery.BrandListVariables.this.where.marshaller());
					writer.writeInt("limit", GetBrandListQuery.BrandListVariables.this.limit);
					writer.writeInt("skip", GetBrandListQuery.BrandListVariables.this.skip);
				}
			};
		}

		@Override
		public Map<String, Object> valueMap() {
			// Callers get a read-only view of the map filled in the constructor.
			return Collections.<String, Object>unmodifiableMap(this.valueMap);
		}
	}

	public static class BrandListData implements Operation.Data {
		/**
		 * One non-optional list field, brands. Its argument map refers to each operation variable
		 * by name ("kind" Variable) rather than embedding values, so the arguments resolve against
		 * the variables at run time.
		 */
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forList("brands", "brands", new UnmodifiableMapBuilder<String, Object>(3).put("where", (new UnmodifiableMapBuilder(2))
				.put("kind", "Variable")
				.put("variableName", "where")
				.build()).put("limit", (new UnmodifiableMapBuilder(2))
				.put("kind", "Variable")
				.put("variableName", "limit")
				.build()).put("skip", (new UnmodifiableMapBuilder(2))
				.put("kind", "Variable")
				.put("variableName", "skip").build()).build(), false, Collections.emptyList())
		};

		/**
		 * A non-null list, checked in the constructor. hashCode and toString cache their results,
		 * so the list must not be modified after construction, or they will report stale values.
		 */
		final List<GetBrandListQuery.Brand> brands;

		/**
		 * The caches are filled lazily without locking. Two threads may both compute a value, but
		 * they store equal results.
		 */
		private transient volatile String cachedToString;

		private transient volatile int cachedHashCode;

		private transient volatile boolean hashCodeComputed;

		public BrandListData(List<GetBrandListQuery.Brand> brands) {
			this.brands = Utils.checkNotNull(brands, "brands == null");
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					// The writer passes the same list back into the ListWriter, which writes each
					// brand through that brand's own marshaller, so nesting mirrors the mapper
					// chain.
					writer.writeList(GetBrandListQuery.BrandListData.FIELDS[0], GetBrandListQuery.BrandListData.this.brands, new ResponseWriter.ListWriter() {
						public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
							for (GetBrandListQuery.Brand brand : (List<GetBrandListQuery.Brand>) list) {
								listItemWriter.writeObject(brand.marshaller());
							}
						}
					});
				}
			};
		}

		public List<GetBrandListQuery.Brand> getBrands() {
			return this.brands;
		}

		public boolean equals(Object o) {
			if (o == this)
				return true;
			if (o instanceof BrandListData) {
				BrandListData that = (BrandListData)o;
				return this.brands.equals(that.brands);
			}
			return false;
		}

		public int hashCode() {
			if (!this.hashCodeComputed) {
				// Mixes the list hash with the constant 1000003. For example, an empty list hashes
				// to 1, so the result is 1000003 ^ 1 = 1000002.
				this.cachedHashCode = (1000003 ^ this.brands.hashCode());
				// The value is stored before the volatile flag is set. A thread that sees the flag
				// as true therefore also sees the stored hash.
				this.hashCodeComputed = true;
			}
			return this.cachedHashCode;
		}

		public String toString() {
			if (this.cachedToString == null)
				this.cachedToString = "Data{brands=" + this.brands + "}";
			return this.cachedToString;
		}

		public static final class BrandListDataMapper implements ResponseFieldMapper<BrandListData> {
			/**
			 * One BrandMapper is created per data mapper and reused for every item in the list.
			 */
			final GetBrandListQuery.Brand.BrandMapper brandMapper = new GetBrandListQuery.Brand.BrandMapper();

			public GetBrandListQuery.BrandListData map(ResponseReader reader) {
				// readList calls the ListReader once per element. Each element is read as an
				// object and handed to brandMapper with a reader scoped to that element.
				List<GetBrandListQuery.Brand> brands = reader.readList(GetBrandListQuery.BrandListData.FIELDS[0], new ResponseReader.ListReader<GetBrandListQuery.Brand>() {
					public GetBrandListQuery.Brand read(ResponseReader.ListItemReader listItemReader) {
						return listItemReader.readObject(new ResponseReader.ObjectReader<GetBrandListQuery.Brand>() {
							public GetBrandListQuery.Brand read(ResponseReader reader) {
								return GetBrandListQuery.BrandListData.BrandListDataMapper.this.brandMapper.map(reader);
							}
						});
					}
				});
				return new GetBrandListQuery.BrandListData(brands);
			}
		}
	}

	public static class Brand {
		/**
		 * Index order matters, because the mapper and marshaller address fields as FIELDS[0] to
		 * FIELDS[4]. __typename, id and logos are non-optional. name and businessLine are optional
		 * I18NSTRING scalars, and id is an ID scalar.
		 */
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forCustomType("businessLine", "businessLine", null, true, CustomType.I18NSTRING, Collections.emptyList()), ResponseField.forList("logos", "logos", null, false, Collections.emptyList())
		};

		final String typename;

		final String id;

		final String name;

		final String businessLine;

		final List<GetBrandListQuery.Logo> logos;

		private transient volatile String cachedToString;

		private transient volatile int cachedHashCode;

		private transient volatile boolean hashCodeComputed;

		/**
		 * typename, id and logos must be non-null and throw otherwise. name and businessLine
		 * accept null, which equals, hashCode and toString handle explicitly.
		 */
		public Brand(String typename, String id, String name, String businessLine, List<GetBrandListQuery.Logo> logos) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.id = Utils.checkNotNull(id, "id == null");
			this.name = name;
			this.businessLine = businessLine;
			this.logos = Utils.checkNotNull(logos, "logos == null");
		}

		public String getBusinessLine() {
			return this.businessLine;
		}

		/**
		 * Alias for getId(), so both accessor styles return the same value.
		 */
		public String id() {
			return getId();
		}

		public String name() {
			return getName();
		}

		public String getId() {
			return this.id;
		}

		public List<GetBrandListQuery.Logo> getLogos() {
			return this.logos;
		}

		public String getName() {
			return this.name;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeString(GetBrandListQuery.Brand.FIELDS[0], GetBrandListQuery.Brand.this.typename);
					// The casts require FIELDS[1] to FIELDS[3] to have been built with
					// forCustomType. Changing one to a plain string field would break the cast
					// here and in the mapper.
					writer.writeCustom((ResponseField.CustomTypeField)GetBrandListQuery.Brand.FIELDS[1], GetBrandListQuery.Brand.this.id);
					writer.writeCustom((ResponseField.CustomTypeField)GetBrandListQuery.Brand.FIELDS[2], GetBrandListQuery.Brand.this.name);
					writer.writeCustom((ResponseField.CustomTypeField)GetBrandListQuery.Brand.FIELDS[3], GetBrandListQuery.Brand.this.businessLine);
					writer.writeList(GetBrandListQuery.Brand.FIELDS[4], GetBrandListQuery.Brand.this.logos, new ResponseWriter.ListWriter() {
						public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
							for (GetBrandListQuery.Logo logo : (List<GetBrandListQuery.Logo>) list)
								listItemWriter.writeObject(logo.marshaller());
						}
					});
				}
			};
		}

		public boolean equals(Object o) {
			if (o == this)
				return true;
			if (o instanceof Brand) {
				Brand that = (Brand)o;
				// typename, id and logos are compared directly because the constructor guarantees
				// they are non-null. The two nullable fields are equal when both are null or both
				// are equal.
				return (this.typename.equals(that.typename) && this.id

					.equals(that.id) && ((this.name == null) ? ((that.name == null)) : this.name.equals(that.name)) && ((this.businessLine == null) ? ((that.businessLine == null)) : this.businessLine.equals(that.businessLine))


					&&this.logos.equals(that.logos));
			}
			return false;
		}

		public int hashCode() {
			if (!this.hashCodeComputed) {
				// Multiply-then-XOR over each field in FIELDS order, starting from 1.
				// Multiplication overflow wraps silently, and a null name or businessLine
				// contributes 0.
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= this.id.hashCode();
				h *= 1000003;
				h ^= ((this.name == null) ? 0 : this.name.hashCode());
				h *= 1000003;
				h ^= ((this.businessLine == null) ? 0 : this.businessLine.hashCode());
				h *= 1000003;
				h ^= this.logos.hashCode();
				this.cachedHashCode = h;
				this.hashCodeComputed = true;
			}
			return this.cachedHashCode;
		}

		public String toString() {
			if (this.cachedToString == null)
				this.cachedToString = "Brand{__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ", businessLine=" + this.businessLine + ", logos=" + this.logos + "}";
			return this.cachedToString;
		}

		public static final class BrandMapper implements ResponseFieldMapper<Brand> {
			final GetBrandListQuery.Logo.LogoMapper logoMapper = new GetBrandListQuery.Logo.LogoMapper();

			public GetBrandListQuery.Brand map(ResponseReader reader) {
				// Reads in FIELDS order. The String casts assume the scalar adapters return String
				// for ID and I18NSTRING, and a different type would throw ClassCastException. A
				// null typename, id or logos makes the constructor below throw.
				String typename = reader.readString(GetBrandListQuery.Brand.FIELDS[0]);
				String id = (String)reader.readCustomType((ResponseField.CustomTypeField)GetBrandListQuery.Brand.FIELDS[1]);
				String name = (String)reader.readCustomType((ResponseField.CustomTypeField)GetBrandListQuery.Brand.FIELDS[2]);
				String businessLine = (String)reader.readCustomType((ResponseField.CustomTypeField)GetBrandListQuery.Brand.FIELDS[3]);
				// Each logo element is mapped through the single logoMapper held by this mapper.
				List<GetBrandListQuery.Logo> logos = reader.readList(GetBrandListQuery.Brand.FIELDS[4], new ResponseReader.ListReader<GetBrandListQuery.Logo>() {
					public GetBrandListQuery.Logo read(ResponseReader.ListItemReader listItemReader) {
						return listItemReader.readObject(new ResponseReader.ObjectReader<GetBrandListQuery.Logo>() {
							public GetBrandListQuery.Logo read(ResponseReader reader) {
								return GetBrandListQuery.Brand.BrandMapper.this.logoMapper.map(reader);
							}
						});
					}
				});
				return new GetBrandListQuery.Brand(typename, id, name, businessLine, logos);
			}
		}
	}

	public static class Logo {
		/**
		 * __typename is required, while file is an optional nested object.
		 */
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
			ResponseField.forObject("file", "file", null, true, Collections.emptyList())
		};

		final String typename;

		final GetBrandListQuery.File file;

		private transient volatile String cachedToString;

		private transient volatile int cachedHashCode;

		private transient volatile boolean hashCodeComputed;

		/**
		 * file may be null, matching the optional FIELDS[1]. Only typename is checked.
		 */
		public Logo(String typename, GetBrandListQuery.File file) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.file = file;
		}

		public GetBrandListQuery.File getFile() {
			return this.file;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeString(GetBrandListQuery.Logo.FIELDS[0], GetBrandListQuery.Logo.this.typename);
					// A null file is written as a null object rather than being skipped, so the
					// field is still present in the output.
					writer.writeObject(GetBrandListQuery.Logo.FIELDS[1], (GetBrandListQuery.Logo.this.file != null) ? GetBrandListQuery.Logo.this.file.marshaller() : null);
				}
			};
		}

		public boolean equals(Object o) {
			if (o == this)
				return true;
			if (o instanceof Logo) {
				Logo that = (Logo)o;
				// Two logos without a file are equal when their typenames match.
				return (this.typename.equals(that.typename) && ((this.file == null) ? ((that.file == null)) : this.file.equals(that.file)));
			}
			return false;
		}

		public int hashCode() {
			if (!this.hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				// A null file contributes 0 to the hash, in line with equals treating two null
				// files as equal.
				h ^= ((this.file == null) ? 0 : this.file.hashCode());
				this.cachedHashCode = h;
				this.hashCodeComputed = true;
			}
			return this.cachedHashCode;
		}

		public String toString() {
			if (this.cachedToString == null)
				this.cachedToString = "Logo{__typename=" + this.typename + ", file=" + this.file + "}";
			return this.cachedToString;
		}

		public static final class LogoMapper implements ResponseFieldMapper<Logo> {
			/**
			 * One FileMapper is reused for every logo this mapper reads.
			 */
			final GetBrandListQuery.File.FileMapper fileMapper = new GetBrandListQuery.File.FileMapper();

			public GetBrandListQuery.Logo map(ResponseReader reader) {
				String typename = reader.readString(GetBrandListQuery.Logo.FIELDS[0]);
				// Because the field is optional, file may come back as null, and the Logo
				// constructor accepts that.
				GetBrandListQuery.File file = reader.readObject(GetBrandListQuery.Logo.FIELDS[1], new ResponseReader.ObjectReader<GetBrandListQuery.File>() {
					public GetBrandListQuery.File read(ResponseReader reader) {
						return GetBrandListQuery.Logo.LogoMapper.this.fileMapper.map(reader);
					}
				});
				return new GetBrandListQuery.Logo(typename, file);
			}
		}
	}

	public static class File {
		/**
		 * Both entries are plain strings. url is optional and may be null.
		 */
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
			ResponseField.forString("url", "url", null, true, Collections.emptyList())
		};

		final String typename;

		final String url;

		private transient volatile String cachedToString;

		private transient volatile int cachedHashCode;

		private transient volatile boolean hashCodeComputed;

		/**
		 * Only typename is required, and url may be null.
		 */
		public File(String typename, String url) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.url = url;
		}

		public String getUrl() {
			return this.url;
		}


		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeString(GetBrandListQuery.File.FIELDS[0], GetBrandListQuery.File.this.typename);
					writer.writeString(GetBrandListQuery.File.FIELDS[1], GetBrandListQuery.File.this.url);
				}
			};
		}

		public boolean equals(Object o) {
			if (o == this)
				return true;
			if (o instanceof File) {
				File that = (File)o;
				// Two files are equal when their typenames match and their urls are both null or
				// equal.
				return (this.typename.equals(that.typename) && ((this.url == null) ? ((that.url == null)) : this.url.equals(that.url)));
			}
			return false;
		}

		public int hashCode() {
			if (!this.hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= ((this.url == null) ? 0 : this.url.hashCode());
				this.cachedHashCode = h;
				this.hashCodeComputed = true;
			}
			return this.cachedHashCode;
		}

		public String toString() {
			if (this.cachedToString == null)
				this.cachedToString = "File{__typename=" + this.typename + ", url=" + this.url + "}";
			return this.cachedToString;
		}

		public static final class FileMapper implements ResponseFieldMapper<File> {
			/**
			 * Reads __typename and then url in FIELDS order. A missing url gives a null field,
			 * while a missing typename throws in the constructor.
			 */
			public GetBrandListQuery.File map(ResponseReader reader) {
				String typename = reader.readString(GetBrandListQuery.File.FIELDS[0]);
				String url = reader.readString(GetBrandListQuery.File.FIELDS[1]);
				return new GetBrandListQuery.File(typename, url);
			}
		}
	}
}
