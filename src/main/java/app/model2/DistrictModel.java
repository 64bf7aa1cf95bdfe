/*
 * Holds one district object from a GraphQL response and converts it in both directions.
 * DistrictMapper reads the fields listed in FIELDS from a ResponseReader into an immutable
 * DistrictModel, and marshaller() writes the same fields back to a ResponseWriter in the same
 * order. Each item of the wards list is a nested Ward whose content is a WardModel reached through
 * WardFragments, so reading and writing recurse through WardMapper, WardFragmentsMapper and the
 * WardModel mapper. equals, hashCode and toString cover every field; the last two compute their
 * result on the first call and then return the stored value.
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

public class DistrictModel {
	/**
	 * Field descriptors shared by the mapper and the marshaller, which both pick entries by index,
	 * so an entry's position must stay in step with the index used in both places. The fourth
	 * argument marks whether the field may be absent; only __typename, id and wards are marked
	 * required.
	 */
	static final ResponseField[] FIELDS = {

			ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
			ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
			ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
			ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
			ResponseField.forString("code", "code", null, true, Collections.emptyList()),
			ResponseField.forCustomType("priority", "priority", null, true, CustomType.LONG, Collections.emptyList()),
			ResponseField.forList("wards", "wards", null, false, Collections.emptyList()),
			ResponseField.forDouble("longitude", "longitude", null, true, Collections.emptyList()),
			ResponseField.forDouble("latitude", "latitude", null, true, Collections.emptyList())
	};

	// GraphQL type names this model is read from
	public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("District"));

	final String typename;

	final String id;

	/**
	 * Read through the I18NSTRING custom type but held as a plain String; null when the response
	 * omits it.
	 */
	final String name;

	final Boolean available;

	final String code;

	/**
	 * Read through the LONG custom type; null when absent.
	 */
	final Long priority;

	/**
	 * Never null after construction, though it may be empty.
	 */
	final List<Ward> wards;

	final Double longitude;

	final Double latitude;

	/**
	 * The required fields __typename, id and wards go through Utils.checkNotNull, so building a
	 * model without them throws here rather than failing later in equals or hashCode. The optional
	 * fields are stored as given, null included.
	 */
	public DistrictModel(String typename, String id, String name, Boolean available,
											 String code, Long priority, List<Ward> wards,
											 Double longitude, Double latitude) {
		this.typename = Utils.checkNotNull(typename, "__typename == null");
		this.id = Utils.checkNotNull(id, "id == null");
		this.name = name;
		this.available = available;
		this.code = code;
		this.priority = priority;
		this.wards = Utils.checkNotNull(wards, "wards == null");
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public Boolean getAvailable() {
		return this.available;
	}

	public String getCode() {
		return this.code;
	}

	public Long getPriority() {
		return this.priority;
	}

	public List<Ward> getWards() {
		return this.wards;
	}

	public Double getLongitude() {
		return this.longitude;
	}

	public Double getLatitude() {
		return this.latitude;
	}

	/**
	 * Writes the fields in FIELDS order. The casts to CustomTypeField hold only because entries 1,
	 * 2 and 5 are built with forCustomType; changing one of those entries to another factory would
	 * make its cast throw.
	 */
	public ResponseFieldMarshaller marshaller() {
		return new ResponseFieldMarshaller() {
			@Override
			public void marshal(ResponseWriter writer) {
				writer.writeString(FIELDS[0], DistrictModel.this.typename);
				writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], DistrictModel.this.id);
				writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], DistrictModel.this.name);
				writer.writeBoolean(FIELDS[3], DistrictModel.this.available);
				writer.writeString(FIELDS[4], DistrictModel.this.code);
				writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], DistrictModel.this.priority);
				// Each ward is written as one object item of the list through that ward's own
				// marshaller.
				writer.writeList(FIELDS[6], DistrictModel.this.wards, new ResponseWriter.ListWriter() {
					@Override
					public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
						for (Ward $item : (List<Ward>) items) {
							listItemWriter.writeObject($item.marshaller());
						}
					}
				});
				writer.writeDouble(FIELDS[7], DistrictModel.this.longitude);
				writer.writeDouble(FIELDS[8], DistrictModel.this.latitude);
			}
		};
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (obj instanceof DistrictModel) {
			DistrictModel that = (DistrictModel) obj;
			// Required fields are compared directly because the constructor keeps them non-null.
			// Optional fields match when both are null or both are equal. Coordinates use
			// Double.equals, so two NaN values count as equal while 0.0 and -0.0 do not.
			return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.name == null ? that.name == null : this.name.equals(that.name)) && (this.available == null ? that.available == null : this.available.equals(that.available)) && (this.code == null ? that.code == null : this.code.equals(that.code)) && (this.priority == null ? that.priority == null : this.priority.equals(that.priority)) && this.wards.equals(that.wards) && (this.longitude == null ? that.longitude == null : this.longitude.equals(that.longitude)) && (this.latitude == null ? that.latitude == null : this.latitude.equals(that.latitude));
		}
		return false;
	}

	/**
	 * Cache for hashCode. The separate flag tells a stored result apart from a real hash that
	 * happens to be 0.
	 */
	private transient volatile int hashCode;
	private transient volatile boolean hashCodeComputed;

	@Override
	public int hashCode() {
		if (!hashCodeComputed) {
			// Each field is folded in with multiply-then-xor in declaration order, null counting
			// as 0, and int overflow simply wraps. Example: starting from h = 1, the first
			// multiply gives 1000003, which is then xored with typename's hash.
			int h = 1;
			h *= 1000003;
			h ^= typename.hashCode();
			h *= 1000003;
			h ^= id.hashCode();
			h *= 1000003;
			h ^= (name == null) ? 0 : name.hashCode();
			h *= 1000003;
			h ^= (available == null) ? 0 : available.hashCode();
			h *= 1000003;
			h ^= (code == null) ? 0 : code.hashCode();
			h *= 1000003;
			h ^= (priority == null) ? 0 : priority.hashCode();
			h *= 1000003;
			h ^= wards.hashCode();
			h *= 1000003;
			h ^= (longitude == null) ? 0 : longitude.hashCode();
			h *= 1000003;
			h ^= (latitude == null) ? 0 : latitude.hashCode();
			hashCode = h;
			hashCodeComputed = true;
		}
		return hashCode;
	}

	/**
	 * Built on the first toString call; null means not built yet.
	 */
	private transient volatile String stringCache;

	@Override
	public String toString() {
		if (stringCache == null) {
			stringCache = "DistrictModel{"
					+ "__typename=" + typename + ", "
					+ "id=" + id + ", "
					+ "name=" + name + ", "
					+ "available=" + available + ", "
					+ "code=" + code + ", "
					+ "priority=" + priority + ", "
					+ "wards=" + wards + ", "
					+ "longitude=" + longitude + ", "
					+ "latitude=" + latitude
					+ "}";
		}
		return stringCache;
	}

	public static final class DistrictMapper implements ResponseFieldMapper<DistrictModel> {
		/**
		 * A single WardMapper, reused for every ward of every district this mapper reads.
		 */
		final DistrictModel.Ward.WardMapper wardMapper = new DistrictModel.Ward.WardMapper();

		@Override
		public DistrictModel map(ResponseReader reader) {
			final String typename = reader.readString(FIELDS[0]);
			final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
			final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
			final Boolean available = reader.readBoolean(FIELDS[3]);
			final String code = reader.readString(FIELDS[4]);
			final Long priority = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
			// Each list item is read as an object and handed to wardMapper.
			final List<Ward> wards = reader.readList(FIELDS[6], new ResponseReader.ListReader<Ward>() {
				@Override
				public Ward read(ResponseReader.ListItemReader listItemReader) {
					return listItemReader.readObject(new ResponseReader.ObjectReader<Ward>() {
						@Override
						public Ward read(ResponseReader reader) {
							return wardMapper.map(reader);
						}
					});
				}
			});
			final Double longitude = reader.readDouble(FIELDS[7]);
			final Double latitude = reader.readDouble(FIELDS[8]);
			return new DistrictModel(typename, id, name, available, code, priority, wards, longitude, latitude);
		}
	}

	/**
	 * One entry of the wards list: its __typename together with the fragment content carried by
	 * WardFragments.
	 */
	public static class Ward {
		/**
		 * The second entry is a fragment condition on __typename, limited to the Ward type;
		 * WardMapper passes it to readConditional.
		 */
		static final ResponseField[] FIELDS = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
				ResponseField.forFragment("__typename", "__typename", Arrays.asList("Ward"))
		};

		final String typename;

		private final WardFragments fragments;

		public Ward(String typename, WardFragments fragments) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public WardFragments getFragments() {
			return this.fragments;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], Ward.this.typename);
					// Passing this same writer to the fragment's marshaller puts the WardModel
					// fields on the same level as __typename instead of nesting them.
					Ward.this.fragments.marshaller().marshal(writer);
				}
			};
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) return true;
			if (obj instanceof Ward) {
				Ward that = (Ward) obj;
				return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
			}
			return false;
		}

		/**
		 * Cache for hashCode, with a flag so that a stored hash of 0 is still recognised as
		 * computed.
		 */
		private transient volatile int hashCode;
		private transient volatile boolean hashCodeComputed;

		@Override
		public int hashCode() {
			if (!hashCodeComputed) {
				// Example: h becomes 1000003 xor typename's hash, then that value times 1000003
				// xor the fragments' hash.
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= fragments.hashCode();
				hashCode = h;
				hashCodeComputed = true;
			}
			return hashCode;
		}

		private transient volatile String stringCache;

		@Override
		public String toString() {
			if (stringCache == null) {
				stringCache = "Ward{"
						+ "__typename=" + typename + ", "
						+ "fragments=" + fragments
						+ "}";
			}
			return stringCache;
		}

		public static final class WardMapper implements ResponseFieldMapper<Ward> {
			/**
			 * Shared by every ward this mapper reads.
			 */
			final WardFragments.WardFragmentsMapper fragmentsMapper = new WardFragments.WardFragmentsMapper();

			@Override
			public Ward map(ResponseReader reader) {
				final String typename = reader.readString(FIELDS[0]);
				// The callback hands the current reader and the condition type to fragmentsMapper,
				// which builds the ward's content.
				final WardFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<WardFragments>() {
					@Override
					public WardFragments read(String conditionalType, ResponseReader reader) {
						return fragmentsMapper.read(reader, conditionalType);
					}
				});
				return new Ward(typename, fragments);
			}
		}

		/**
		 * Holds the WardModel that makes up a ward's content; the constructor rejects null.
		 */
		public static class WardFragments {
			final app.model2.WardModel wardModel;

			public WardFragments(app.model2.WardModel wardModel) {
				this.wardModel = Utils.checkNotNull(wardModel, "wardModel == null");
			}

			public WardModel getWardModel() {
				return this.wardModel;
			}

			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					@Override
					public void marshal(ResponseWriter writer) {
						if (WardFragments.this.wardModel != null) {
							WardFragments.this.wardModel.marshaller().marshal(writer);
						}
					}
				};
			}

			@Override
			public boolean equals(Object obj) {
				if (obj == this) return true;
				if (obj instanceof WardFragments) {
					WardFragments that = (WardFragments) obj;
					return this.wardModel.equals(that.wardModel);
				}
				return false;
			}

			private transient volatile int hashCode;
			private transient volatile boolean hashCodeComputed;

			@Override
			public int hashCode() {
				if (!hashCodeComputed) {
					int h = 1;
					h *= 1000003;
					// The result is 1000003 xor the WardModel's hash.
					h ^= wardModel.hashCode();
					hashCode = h;
					hashCodeComputed = true;
				}
				return hashCode;
			}

			private transient volatile String stringCache;

			@Override
			public String toString() {
				if (stringCache == null) {
					stringCache = "Fragments{"
							+ "wardModel=" + wardModel
							+ "}";
				}
				return stringCache;
			}

			public static final class WardFragmentsMapper {
				/**
				 * A single WardModel mapper, reused for every ward.
				 */
				final app.model2.WardModel.WardModelMapper
						wardModelMapper = new WardModel.WardModelMapper();

				public WardFragments read(ResponseReader reader,
																	String conditionalType) {
					// Reads the WardModel from the same reader as the enclosing Ward, so its
					// fields come from the ward object itself.
					final WardModel wardModel = wardModelMapper.map(reader);
					return new WardFragments(Utils.checkNotNull(wardModel, "wardModel == null"));
				}
			}
		}
	}
}
