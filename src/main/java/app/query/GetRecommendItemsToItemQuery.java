/*
 * Builds a GraphQL query that asks for products recommended for a given product, with an optional
 * product id and result limit, and maps each result through the RecommendProduct fragment. Both
 * variables are wrapped in Input: an unset variable is left out of both valueMap and the written
 * variables, while a value set explicitly is sent even when it is null. On a reply, parse drives
 * RecommendItemsDataMapper, which reads the list and hands each element to
 * RecommendItemsToItemMapper. That mapper reads __typename, then uses readConditional to pass the
 * element to RecommendItemsFragmentsMapper, which delegates to RecommendProduct's own mapper.
 * Marshalling runs the same chain in reverse, writing fragment fields at the element's level.
 */
package app.query;

import app.model2.RecommendProduct;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Input;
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

public final class GetRecommendItemsToItemQuery implements Query<GetRecommendItemsToItemQuery.RecommendItemsData, GetRecommendItemsToItemQuery.RecommendItemsData, GetRecommendItemsToItemQuery.RecommendItemsVariables> {
	/**
	 * The document carries the fragment definitions the selection spreads. Apart from __typename,
	 * every product field is read and written by RecommendProduct, so changes to the fragment text
	 * must match that class.
	 */
	public static final String document = QueryDocumentMinifier.minify("query getRecommendItemsToItem($productId: String, $limit: Int) {\n  recommendItemsToItem(productId: $productId, limit: $limit) {\n    __typename\n    ...RecommendProduct\n  }\n}\nfragment RecommendProduct on Product {\n  __typename\n  id\n  recommendId\n  name\n  productType\n  available\n  defaultVariant {\n    __typename\n    id\n    promotionalProducts {\n      __typename\n      promotion {\n        __typename\n        id\n        name\n        type\n        valueUnit\n      }\n    }\n    product {\n      __typename\n      productType\n    }\n    productStockInfo {\n      __typename\n      ...ProductStockInfoModel\n    }\n    available\n    originPrice\n    actualPrice\n    displayPackaging\n    images {\n      __typename\n      origin {\n        __typename\n        url\n      }\n      ...AssetModel\n    }\n    thumbnails {\n      __typename\n      ...AssetModel\n    }\n  }\n  categories {\n    __typename\n    id\n  }\n  policy: alcoholPolicy {\n    __typename\n    ...PolicyModel\n  }\n  saleTags {\n    __typename\n    ...SaleTagModel\n  }\n  thumbnails {\n    __typename\n    ...AssetModel\n  }\n  images {\n    __typename\n    origin {\n      __typename\n      url\n    }\n    ...AssetModel\n  }\n}\nfragment PolicyModel on AlcoholPolicy {\n  __typename\n  name\n  attention\n  policyDetailUrl\n  requireAgeOver\n}\nfragment SaleTagModel on SaleTag {\n  __typename\n  name\n  backgroundColor\n}\nfragment AssetModel on Asset {\n  __typename\n  assetType\n  file {\n    __typename\n    url\n    thumbnail {\n      __typename\n      url\n      width\n      height\n    }\n  }\n}\nfragment ProductStockInfoModel on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableStock\n  availableQuantity\n}");

	public static final OperationName operationName = new OperationName() {
		public String name() {
			return "getRecommendItemsToItem";
		}
	};

	private final RecommendItemsVariables variables;

	/**
	 * The Input wrappers themselves must be non-null. Their contents may be absent, or defined
	 * with a null value.
	 */
	public GetRecommendItemsToItemQuery(Input<String> productId, Input<Integer> limit) {
		Utils.checkNotNull(productId, "productId == null");
		Utils.checkNotNull(limit, "limit == null");
		this.variables = new RecommendItemsVariables(productId, limit);
	}

	public static RecommendItemsBuilder builder() {
		return new RecommendItemsBuilder();
	}

	public String operationId() {
		return "f735814d7ee86e19413e0372c76eee1c434f76f53a5448310db8525f36011d3a";
	}

	public ResponseFieldMapper<RecommendItemsData> responseFieldMapper() {
		return new RecommendItemsData.RecommendItemsDataMapper();
	}

	public String queryDocument() {
		return document;
	}

	public RecommendItemsVariables variables() {
		return this.variables;
	}

	public RecommendItemsData wrapData(RecommendItemsData data) {
		return data;
	}

	public OperationName name() {
		return operationName;
	}

	@Override
	public Response<GetRecommendItemsToItemQuery.RecommendItemsData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
	}

	@Override
	public Response<GetRecommendItemsToItemQuery.RecommendItemsData> parse(BufferedSource source) throws IOException {
		return parse(source, ScalarTypeAdapters.DEFAULT);
	}

	public static final class RecommendItemsBuilder {
		/**
		 * Both variables start absent, so builder().build() sends no variables at all, and the
		 * server then applies its own handling of missing arguments.
		 */
		private Input<String> productId = Input.absent();

		private Input<Integer> limit = Input.absent();

		public RecommendItemsBuilder setProductId(String productId) {
			// fromNullable marks the variable as defined even when given null. For example,
			// setProductId(null) sends productId as an explicit null instead of omitting it, and
			// there is no way to return to absent once a setter is called.
			this.productId = Input.fromNullable(productId);
			return this;
		}

		public RecommendItemsBuilder setLimit(Integer limit) {
			this.limit = Input.fromNullable(limit);
			return this;
		}

		RecommendItemsBuilder() {}

		public GetRecommendItemsToItemQuery build() {
			return new GetRecommendItemsToItemQuery(this.productId, this.limit);
		}
	}

	public static final class RecommendItemsVariables extends Operation.Variables {
		private final Input<String> productId;

		private final Input<Integer> limit;

		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		RecommendItemsVariables(Input<String> productId, Input<Integer> limit) {
			this.productId = productId;
			this.limit = limit;
			// Only defined inputs enter the map. For example, builder().setProductId("p").build()
			// yields a valueMap holding just productId.
			if (productId.defined)
				this.valueMap.put("productId", productId.value);
			if (limit.defined)
				this.valueMap.put("limit", limit.value);
		}

		public InputFieldMarshaller marshaller() {
			return new InputFieldMarshaller() {
				public void marshal(InputFieldWriter writer) throws IOException {
					// Applies the same defined checks as the constructor, so the written variables
					// always match valueMap's keys. A defined null is written as a null value.
					if (GetRecommendItemsToItemQuery.RecommendItemsVariables.this.productId.defined)
						writer.writeString("productId", (String)GetRecommendItemsToItemQuery.RecommendItemsVariables.this.productId.value);
					if (GetRecommendItemsToItemQuery.RecommendItemsVariables.this.limit.defined)
						writer.writeInt("limit", (Integer)GetRecommendItemsToItemQuery.RecommendItemsVariables.this.limit.value);
				}
			};
		}

		@Override
		public Map<String, Object> valueMap() {
			// A read-only view of the map filled once in the constructor.
			return Collections.<String, Object>unmodifiableMap(this.valueMap);
		}
	}

	public static class RecommendItemsData implements Operation.Data {
		/**
		 * One non-optional list field whose two arguments refer to the productId and limit
		 * variables by name. When a variable is absent, the argument has nothing to resolve
		 * against.
		 */
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forList("recommendItemsToItem", "recommendItemsToItem", new UnmodifiableMapBuilder<String, Object>(2)
				.put("productId", (new UnmodifiableMapBuilder(2))
				.put("kind", "Variable")
				.put("variableName", "productId").build())
				.put("limit", (new UnmodifiableMapBuilder(2))
					.put("kind", "Variable")
					.put("variableName", "limit").build()).build(), false, Collections.emptyList())
		};

		/**
		 * A non-null list checked in the constructor, and the list must not be modified afterwards
		 * because hashCode and toString cache their results.
		 */
		final List<GetRecommendItemsToItemQuery.RecommendItemsToItem> recommendItemsToItem;

		private transient volatile String cachedToString;

		private transient volatile int cachedHashCode;

		private transient volatile boolean hashCodeComputed;

		public RecommendItemsData(List<GetRecommendItemsToItemQuery.RecommendItemsToItem> recommendItemsToItem) {
			this.recommendItemsToItem = Utils.checkNotNull(recommendItemsToItem, "recommendItemsToItem == null");
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeList(GetRecommendItemsToItemQuery.RecommendItemsData.FIELDS[0], GetRecommendItemsToItemQuery.RecommendItemsData.this.recommendItemsToItem, new ResponseWriter.ListWriter() {
						public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
							for (GetRecommendItemsToItemQuery.RecommendItemsToItem item : (List<GetRecommendItemsToItemQuery.RecommendItemsToItem>) list) {
								listItemWriter.writeObject(item.marshaller());
							}
						}
					});
				}
			};
		}

		/**
		 * Returns the held list itself, not a copy.
		 */
		public List<GetRecommendItemsToItemQuery.RecommendItemsToItem> getRecommendItemsToItem2() {
			return this.recommendItemsToItem;
		}

		public boolean equals(Object o) {
			if (o == this)
				return true;
			if (o instanceof RecommendItemsData) {
				RecommendItemsData that = (RecommendItemsData)o;
				return this.recommendItemsToItem.equals(that.recommendItemsToItem);
			}
			return false;
		}

		public int hashCode() {
			if (!this.hashCodeComputed) {
				// Mixes the list hash with 1000003, with the same lazy, flag-after-value caching
				// as the other types in this file.
				this.cachedHashCode = (1000003 ^ this.recommendItemsToItem.hashCode());
				this.hashCodeComputed = true;
			}
			return this.cachedHashCode;
		}

		public String toString() {
			if (this.cachedToString == null)
				this.cachedToString = "Data{recommendItemsToItem=" + this.recommendItemsToItem + "}";
			return this.cachedToString;
		}

		public static final class RecommendItemsDataMapper implements ResponseFieldMapper<RecommendItemsData> {
			/**
			 * One element mapper is created and reused for the whole list.
			 */
			final GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsToItemMapper recommendItemsMapper = new GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsToItemMapper();

			public GetRecommendItemsToItemQuery.RecommendItemsData map(ResponseReader reader) {
				// Each list element is read as an object and mapped by the single shared element
				// mapper.
				List<GetRecommendItemsToItemQuery.RecommendItemsToItem> recommendItemsToItem = reader.readList(GetRecommendItemsToItemQuery.RecommendItemsData.FIELDS[0], new ResponseReader.ListReader<GetRecommendItemsToItemQuery.RecommendItemsToItem>() {
					public GetRecommendItemsToItemQuery.RecommendItemsToItem read(ResponseReader.ListItemReader listItemReader) {
						return listItemReader.readObject(new ResponseReader.ObjectReader<GetRecommendItemsToItemQuery.RecommendItemsToItem>() {
							public GetRecommendItemsToItemQuery.RecommendItemsToItem read(ResponseReader reader) {
								return GetRecommendItemsToItemQuery.RecommendItemsData.RecommendItemsDataMapper.this.recommendItemsMapper.map(reader);
							}
						});
					}
				});
				return new GetRecommendItemsToItemQuery.RecommendItemsData(recommendItemsToItem);
			}
		}
	}

	public static class RecommendItemsToItem {
		/**
		 * FIELDS[0] reads the element's type name. FIELDS[1] is a fragment marker keyed on
		 * __typename whose type-condition list holds only Product, and readConditional uses it to
		 * decide whether to run the fragment mapper.
		 */
		static final ResponseField[] FIELDS = new ResponseField[] {
			ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
			ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "Product" }))
		};

		final String typename;

		/**
		 * Holds the fragment data. It must be non-null, so every element must produce a
		 * RecommendProduct.
		 */
		private final RecommendItemsFragments fragments;

		private transient volatile String cachedToString;

		private transient volatile int cachedHashCode;

		private transient volatile boolean hashCodeComputed;

		public RecommendItemsToItem(String typename, GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments fragments) {
			this.typename = Utils.checkNotNull(typename, "__typename == null");
			this.fragments = Utils.checkNotNull(fragments, "fragments == null");
		}

		public GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments getFragments() {
			return this.fragments;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeString(GetRecommendItemsToItemQuery.RecommendItemsToItem.FIELDS[0], GetRecommendItemsToItemQuery.RecommendItemsToItem.this.typename);
					// The fragment writes into the same writer, so its fields appear alongside
					// __typename rather than under a nested key, matching how the reply was read.
					GetRecommendItemsToItemQuery.RecommendItemsToItem.this.fragments.marshaller().marshal(writer);
				}
			};
		}

		public boolean equals(Object o) {
			if (o == this)
				return true;
			if (o instanceof RecommendItemsToItem) {
				RecommendItemsToItem that = (RecommendItemsToItem)o;
				// Both fields are non-null by construction, so they are compared without null
				// checks.
				return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
			}
			return false;
		}

		public int hashCode() {
			if (!this.hashCodeComputed) {
				int h = 1;
				h *= 1000003;
				h ^= this.typename.hashCode();
				h *= 1000003;
				h ^= this.fragments.hashCode();
				this.cachedHashCode = h;
				this.hashCodeComputed = true;
			}
			return this.cachedHashCode;
		}

		public String toString() {
			if (this.cachedToString == null)
				this.cachedToString = "RecommendItemsToItem{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
			return this.cachedToString;
		}

		public static final class RecommendItemsToItemMapper implements ResponseFieldMapper<RecommendItemsToItem> {
			final GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments.RecommendItemsFragmentsMapper fragmentsMapper = new GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments.RecommendItemsFragmentsMapper();

			public GetRecommendItemsToItemQuery.RecommendItemsToItem map(ResponseReader reader) {
				String typename = reader.readString(GetRecommendItemsToItemQuery.RecommendItemsToItem.FIELDS[0]);
				// The callback receives the matched type name and the element's reader. If
				// readConditional yields null, the constructor's null check throws when it reaches
				// the next line.
				GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments fragments = reader.readConditional(GetRecommendItemsToItemQuery.RecommendItemsToItem.FIELDS[1], new ResponseReader.ConditionalTypeReader<GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments>() {
					public GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments read(String conditionalType, ResponseReader reader) {
						return GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsToItemMapper.this.fragmentsMapper.map(reader, conditionalType);
					}
				});
				return new GetRecommendItemsToItemQuery.RecommendItemsToItem(typename, fragments);
			}
		}

		public static class RecommendItemsFragments {
			/**
			 * Non-null, enforced in the constructor. equals, hashCode and toString call it without
			 * null checks.
			 */
			final RecommendProduct recommendProduct;

			private transient volatile String cachedToString;

			private transient volatile int cachedHashCode;

			private transient volatile boolean hashCodeComputed;

			public RecommendItemsFragments(RecommendProduct recommendProduct) {
				this.recommendProduct = Utils.checkNotNull(recommendProduct, "recommendProduct == null");
			}

			public RecommendProduct getRecommendProduct() {
				return this.recommendProduct;
			}

			public ResponseFieldMarshaller marshaller() {
				return new ResponseFieldMarshaller() {
					public void marshal(ResponseWriter writer) {
						RecommendProduct recommendProduct = GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments.this.recommendProduct;
						if (recommendProduct != null)
							recommendProduct.marshaller().marshal(writer);
					}
				};
			}

			public boolean equals(Object o) {
				if (o == this)
					return true;
				if (o instanceof RecommendItemsFragments) {
					RecommendItemsFragments that = (RecommendItemsFragments)o;
					// Equality depends entirely on RecommendProduct.equals.
					return this.recommendProduct.equals(that.recommendProduct);
				}
				return false;
			}

			public int hashCode() {
				if (!this.hashCodeComputed) {
					// Mixes RecommendProduct's hash with 1000003, caching the result like the
					// other types in this file.
					this.cachedHashCode = (1000003 ^ this.recommendProduct.hashCode());
					this.hashCodeComputed = true;
				}
				return this.cachedHashCode;
			}

			public String toString() {
				if (this.cachedToString == null)
					this.cachedToString = "Fragments{recommendProduct=" + this.recommendProduct + "}";
				return this.cachedToString;
			}

			public static final class RecommendItemsFragmentsMapper {
				/**
				 * A single RecommendProduct mapper is reused for every element this fragments
				 * mapper handles.
				 */
				final RecommendProduct.RecommendProductMapper recommendProductMapper = new RecommendProduct.RecommendProductMapper();

				/**
				 * conditionalType is not consulted. Every element is mapped as RecommendProduct,
				 * and a null result throws before the fragments object is built.
				 */
				public GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments map(ResponseReader reader, String conditionalType) {
					RecommendProduct recommendProduct = this.recommendProductMapper.map(reader);
					return new GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments(Utils.checkNotNull(recommendProduct, "recommendProduct == null"));
				}
			}
		}
	}
}
