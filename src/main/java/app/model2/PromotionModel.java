/*
 * Holds one promotion object from a GraphQL response and converts it in both directions.
 * PromotionMapper reads the fields listed in FIELDS from a ResponseReader into an immutable
 * PromotionModel, and marshaller() writes them back in the same order. Two fields are enums that
 * travel as strings: the mapper turns the raw string into PromotionType or PromotionValueUnit
 * through safeValueOf, and the marshaller writes rawValue() back. Each gift product is a nested
 * PromotionalGiftProduct whose content is a top-level app.model2.PromotionalGiftProduct held in
 * PromotionalGiftProductFragments. equals, hashCode and toString cover every field; the last two
 * compute their result once and then return the stored value.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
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

public class PromotionModel {
	/**
	 * Field descriptors indexed by position from both the mapper and the marshaller, so any
	 * reordering must be repeated in both. The fourth argument marks whether a field may be
	 * absent; only __typename, id and promotionalGiftProducts are marked required, and those are
	 * the three the constructor rejects as null.
	 */
	static final ResponseField[] FIELDS = {

			ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
			ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
			ResponseField.forString("type", "type", null, true, Collections.emptyList()),
			ResponseField.forString("valueUnit", "valueUnit", null, true, Collections.emptyList()),
			ResponseField.forCustomType("promotionValue", "promotionValue", null, true, CustomType.LONG, Collections.emptyList()),
			ResponseField.forCustomType("minOrderAmount", "minOrderAmount", null, true, CustomType.LONG, Collections.emptyList()),
			ResponseField.forCustomType("maxCouponLimitPerCustomer", "maxCouponLimitPerCustomer", null, true, CustomType.LONG, Collections.emptyList()),
			ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
			ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
			ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList()),
			ResponseField.forList("promotionalGiftProducts", "promotionalGiftProducts", null, false, Collections.emptyList())
	};

	// GraphQL type names this model is read from
	public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Promotion"));

	final String typename;

	final String id;

	/**
	 * Declared as a string in FIELDS and turned into the enum by the mapper; null when the
	 * response omits it.
	 */
	final PromotionType type;

	/**
	 * Carried as a string in the same way as type.
	 */
	final PromotionValueUnit valueUnit;

	/**
	 * This and the next two amounts are read through the LONG custom type; each is null when
	 * absent.
	 */
	final Long promotionValue;

	final Long minOrderAmount;

	final Long maxCouponLimitPerCustomer;

	final Boolean available;

	/**
	 * I18NSTRING custom type held as a plain String, as is description.
	 */
	final String name;

	final String description;

	/**
	 * Never null after construction, though it may be empty.
	 */
	final List<PromotionalGiftProduct> promotionalGiftProducts;

	/**
	 * The required __typename, id and promotionalGiftProducts go through Utils.checkNotNull, so a
	 * model can never hold null in them. Every other argument is stored as given, null included.
	 */
	public PromotionModel(String typename, String id, PromotionType type,
												PromotionValueUnit valueUnit, Long promotionValue,
												Long minOrderAmount, Long maxCouponLimitPerCustomer,
												Boolean available, String name, String description,
												List<PromotionalGiftProduct> promotionalGiftProducts) {
		this.typename = Utils.checkNotNull(typename, "__typename == null");
		this.id = Utils.checkNotNull(id, "id == null");
		this.type = type;
		this.valueUnit = valueUnit;
		this.promotionValue = promotionValue;
		this.minOrderAmount = minOrderAmount;
		this.maxCouponLimitPerCustomer = maxCouponLimitPerCustomer;
		this.available = available;
		this.name = name;
		this.description = description;
		this.promotionalGiftProducts = Utils.checkNotNull(promotionalGiftProducts, "promotionalGiftProducts == null");
	}

	public String getId() {
		return this.id;
	}

	public PromotionType getType() {
		return this.type;
	}

	public PromotionValueUnit getValueUnit() {
		return this.valueUnit;
	}

	public Long getPromotionValue() {
		return this.promotionValue;
	}

	public Long getMinOrderAmount() {
		return this.minOrderAmount;
	}

	public Long getMaxCouponLimitPerCustomer() {
		return this.maxCouponLimitPerCustomer;
	}

	public Boolean getAvailable() {
		return this.available;
	}

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	public List<PromotionalGiftProduct> getPromotionalGiftProducts() {
		return this.promotionalGiftProducts;
	}

	public ResponseFieldMarshaller marshaller() {
		return new ResponseFieldMarshaller() {
			@Override
			public void marshal(ResponseWriter writer) {
				writer.writeString(FIELDS[0], PromotionModel.this.typename);
				writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], PromotionModel.this.id);
				// A null enum is written as a null string instead of calling rawValue() on it. The
				// same rule applies to valueUnit on the next line.
				writer.writeString(FIELDS[2], PromotionModel.this.type != null ? PromotionModel.this.type.rawValue() : null);
				writer.writeString(FIELDS[3], PromotionModel.this.valueUnit != null ? PromotionModel.this.valueUnit.rawValue() : null);
				// The casts to CustomTypeField hold only because entries 1, 4, 5, 6, 8 and 9 are
				// built with forCustomType.
				writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], PromotionModel.this.promotionValue);
				writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], PromotionModel.this.minOrderAmount);
				writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], PromotionModel.this.maxCouponLimitPerCustomer);
				writer.writeBoolean(FIELDS[7], PromotionModel.this.available);
				writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], PromotionModel.this.name);
				writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], PromotionModel.this.description);
				// Each gift product is written as one object item of the list through that
				// product's own marshaller.
				writer.writeList(FIELDS[10], PromotionModel.this.promotionalGiftProducts, new ResponseWriter.ListWriter() {
					@Override
					public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
						for (PromotionalGiftProduct $item : (List<PromotionalGiftProduct>) items) {
							listItemWriter.writeObject($item.marshaller());
						}
					}
				});
			}
		};
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (obj instanceof PromotionModel) {
			PromotionModel that = (PromotionModel) obj;
			// Required fields are compared directly because the constructor keeps them non-null.
			// Every optional field matches when both sides are null or both are equal; the enums
			// are compared with equals.
			return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.type == null ? that.type == null : this.type.equals(that.type)) && (this.valueUnit == null ? that.valueUnit == null : this.valueUnit.equals(that.valueUnit)) && (this.promotionValue == null ? that.promotionValue == null : this.promotionValue.equals(that.promotionValue)) && (this.minOrderAmount == null ? that.minOrderAmount == null : this.minOrderAmount.equals(that.minOrderAmount)) && (this.maxCouponLimitPerCustomer == null ? that.maxCouponLimitPerCustomer == null : this.maxCouponLimitPerCustomer.equals(that.maxCouponLimitPerCustomer)) && (this.available == null ? that.available == null : this.available.equals(that.available)) && (this.name == null ? that.name == null : this.name.equals(that.name)) && (this.description == null ? that.description == null : this.description.equals(that.description)) && this.promotionalGiftProducts.equals(that.promotionalGiftProducts);
		}
		return false;
	}

	/**
	 * Cache for hashCode. The flag tells a stored result apart from a real hash of 0.
	 */
	private transient volatile int hashCode;
	private transient volatile boolean hashCodeComputed;

	@Override
	public int hashCode() {
		if (!hashCodeComputed) {
			// Multiply-then-xor over all eleven fields in declaration order, null counting as 0,
			// with int overflow wrapping. Example: starting from h = 1, the first multiply gives
			// 1000003, which is xored with typename's hash, and the result is multiplied again
			// before id is folded in.
			int h = 1;
			h *= 1000003;
			h ^= typename.hashCode();
			h *= 1000003;
			h ^= id.hashCode();
			h *= 1000003;
			h ^= (type == null) ? 0 : type.hashCode();
			h *= 1000003;
			h ^= (valueUnit == null) ? 0 : valueUnit.hashCode();
			h *= 1000003;
			h ^= (promotionValue == null) ? 0 : promotionValue.hashCode();
			h *= 1000003;
			h ^= (minOrderAmount == null) ? 0 : minOrderAmount.hashCode();
			h *= 1000003;
			h ^= (maxCouponLimitPerCustomer == null) ? 0 : maxCouponLimitPerCustomer.hashCode();
			h *= 1000003;
			h ^= (available == null) ? 0 : available.hashCode();
			h *= 1000003;
			h ^= (name == null) ? 0 : name.hashCode();
			h *= 1000003;
			h ^= (description == null) ? 0 : description.hashCode();
			h *= 1000003;
			h ^= promotionalGiftProducts.hashCode();
			hashCode = h;
			hashCodeComputed = true;
		}
		return hashCode;
	}

	/**
	 * Built on the first toString call; null means not built yet. The enums appear through their
	 * own toString.
	 */
	private transient volatile String stringCache;

	@Override
	public String toString() {
		if (stringCache == null) {
			stringCache = "PromotionModel{"
					+ "__typename=" + typename + ", "
					+ "id=" + id + ", "
					+ "type=" + type + ", "
					+ "valueUnit=" + valueUnit + ", "
					+ "promotionValue=" + promotionValue + ", "
					+ "minOrderAmount=" + minOrderAmount + ", "
					+ "maxCouponLimitPerCustomer=" + maxCouponLimitPerCustomer + ", "
					+ "available=" + available + ", "
					+ "name=" + name + ", "
					+ "description=" + description + ", "
					+ "promotionalGiftProducts=" + promotionalGiftProducts
					+ "}";
		}
		return stringCache;
	}

	public static final class PromotionMapper implements ResponseFieldMapper<PromotionModel> {
		/**
		 * A single gift-product mapper, reused for every item of every promotion this mapper
		 * reads.
		 */
		final PromotionalGiftProduct.PromotionalGiftProductMapper promotionalGiftProductMapper = new PromotionalGiftProduct.PromotionalGiftProductMapper();

		@Override
		public PromotionModel map(ResponseReader reader) {
			final String typename = reader.readString(FIELDS[0]);
			final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
			final String typeRaw = reader.readString(FIELDS[2]);
			// safeValueOf is called only for a non-null raw string, so an absent type stays null
			// instead of being looked up. valueUnit below follows the same rule.
			final PromotionType type = typeRaw != null ? PromotionType.safeValueOf(typeRaw) : null;
			final String valueUnitRaw = reader.readString(FIELDS[3]);
			final PromotionValueUnit valueUnit = valueUnitRaw != null ? PromotionValueUnit.safeValueOf(valueUnitRaw) : null;
			final Long promotionValue = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
			final Long minOrderAmount = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
			final Long maxCouponLimitPerCustomer = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
			final Boolean available = reader.readBoolean(FIELDS[7]);
			final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
			final String description = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
			// Each list item is read as an object and handed to promotionalGiftProductMapper.
			final List<PromotionalGiftProduct> promotionalGiftProducts = reader.readList(FIELDS[10], new ResponseReader.ListReader<PromotionalGiftProduct>() {
				@Override
				public PromotionalGiftProduct read(ResponseReader.ListItemReader listItemReader) {
					return listItemReader.readObject(new ResponseReader.ObjectReader<PromotionalGiftProduct>() {
						@Override
						public PromotionalGiftProduct read(ResponseReader reader) {
							return promotionalGiftProductMapper.map(reader);
						}
					});
				}
			});
			return new PromotionModel(typename, id, type, valueUnit, promotionValue, minOrderAmount, maxCouponLimitPerCustomer, available, name, description, promotionalGiftProducts);
		}
	}

	/**
	 * One entry of promotionalGiftProducts: its __typename together with the fragment content
	 * carried by PromotionalGiftProductFragments.
	 */
	public static class PromotionalGiftProduct {
		/**
		 * The second entry is a fragment condition on __typename, limited to the
		 * PromotionalGiftProduct type; the mapper passes it to readConditional.
		 */
		static final ResponseField[] FIELDS = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
				ResponseField.forFragment("__typename", "__typename", Arrays.asList("PromotionalGiftProduct"))
		};

		final String typename;

		private final PromotionalGiftProductFragments fragments;

		/**
		 * Both arguments are required, so a wrapper always has a type name and content.
		 */
		public PromotionalGiftProduct(String typename, PromotionalGiftProductFragments fragments) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public PromotionalGiftProductFragments getFragments() {
			return this.fragments;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], PromotionalGiftProduct.this.typename);
					// Passing this same writer to the fragment's marshaller puts the gift
					// product's own fields on the same level as __typename instead of nesting
					// them.
					PromotionalGiftProduct.this.fragments.marshaller().marshal(writer);
				}
			};
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) return true;
			if (obj instanceof PromotionalGiftProduct) {
				PromotionalGiftProduct that = (PromotionalGiftProduct) obj;
				// Two wrappers are equal when their type names and their fragment content are
				// equal.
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
				stringCache = "PromotionalGiftProduct{"
						+ "__typename=" + typename + ", "
						+ "fragments=" + fragments
						+ "}";
			}
			return stringCache;
		}

		public static final class PromotionalGiftProductMapper implements ResponseFieldMapper<PromotionalGiftProduct> {
			/**
			 * Shared by every gift product this mapper reads.
			 */
			final PromotionalGiftProductFragments.PromotionalGiftProductFragmentsMapper fragmentsMapper = new PromotionalGiftProductFragments.PromotionalGiftProductFragmentsMapper();

			@Override
			public PromotionalGiftProduct map(ResponseReader reader) {
				final String typename = reader.readString(FIELDS[0]);
				// The callback hands the current reader and the condition type to fragmentsMapper,
				// which builds the item's content.
				final PromotionalGiftProductFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<PromotionalGiftProductFragments>() {
					@Override
					public PromotionalGiftProductFragments read(String conditionalType, ResponseReader reader) {
						return fragmentsMapper.read(reader, conditionalType);
					}
				});
				return new PromotionalGiftProduct(typename, fragments);
			}
		}

		public static class PromotionalGiftProductFragments {
			/**
			 * The package-qualified name is required here because, inside PromotionModel, the
			 * simple name PromotionalGiftProduct resolves to the nested wrapper class, not to the
			 * top-level model of the same package.
			 */
			final app.model2.PromotionalGiftProduct promotionalGiftProductModel;

			/**
			 * Rejects null, so every fragments object holds a model.
			 */
			public PromotionalGiftProductFragments(app.model2.PromotionalGiftProduct promotionalGiftProductModel) {
				this.promotionalGiftProductModel = Utils.checkNotNull(promotionalGiftProductModel, "promotionalGiftProductModel == null");
			}

			public app.model2.PromotionalGiftProduct getPromotionalGiftProductModel() {
				return this.promotionalGiftProductModel;
			}

			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					@Override
					public void marshal(ResponseWriter writer) {
						if (PromotionalGiftProductFragments.this.promotionalGiftProductModel != null) {
							PromotionalGiftProductFragments.this.promotionalGiftProductModel.marshaller().marshal(writer);
						}
					}
				};
			}

			@Override
			public boolean equals(Object obj) {
				if (obj == this) return true;
				if (obj instanceof PromotionalGiftProductFragments) {
					PromotionalGiftProductFragments that = (PromotionalGiftProductFragments) obj;
					// Equality and hashing depend only on the wrapped model.
					return this.promotionalGiftProductModel.equals(that.promotionalGiftProductModel);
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
					// The result is 1000003 xor the wrapped model's hash.
					h ^= promotionalGiftProductModel.hashCode();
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
							+ "promotionalGiftProductModel=" + promotionalGiftProductModel
							+ "}";
				}
				return stringCache;
			}

			public static final class PromotionalGiftProductFragmentsMapper {
				/**
				 * Package-qualified for the same reason as the field above, since the simple name
				 * would resolve to the nested wrapper's mapper.
				 */
				final app.model2.PromotionalGiftProduct.PromotionalGiftProductMapper
						promotionalGiftProductModelMapper = new app.model2.PromotionalGiftProduct.PromotionalGiftProductMapper();

				public PromotionalGiftProductFragments read(ResponseReader reader,
																										String conditionalType) {
					// Reads the model from the same reader as the enclosing wrapper, so its fields
					// come from the gift product object itself.
					final app.model2.PromotionalGiftProduct promotionalGiftProductModel = promotionalGiftProductModelMapper.map(reader);
					return new PromotionalGiftProductFragments(Utils.checkNotNull(promotionalGiftProductModel, "promotionalGiftProductModel == null"));
				}
			}
		}
	}
}
