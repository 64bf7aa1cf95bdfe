package app.query;

import app.model2.RecommendProduct;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GraphQL operation that fetches items recommended for a given product, each parsed through the
 * shared RecommendProduct fragment.
 */
public final class GetRecommendItemsToItemQuery implements x1.j_2<GetRecommendItemsToItemQuery.RecommendItemsData, GetRecommendItemsToItemQuery.RecommendItemsData, GetRecommendItemsToItemQuery.RecommendItemsVariables> {
	/**
	 * Full query text including every fragment it spreads; the fragment bodies must match what
	 * RecommendProduct expects to read.
	 */
	public static final String document = e2.d_2.a("query getRecommendItemsToItem($productId: String, $limit: Int) {\n  recommendItemsToItem(productId: $productId, limit: $limit) {\n    __typename\n    ...RecommendProduct\n  }\n}\nfragment RecommendProduct on Product {\n  __typename\n  id\n  recommendId\n  name\n  productType\n  available\n  defaultVariant {\n    __typename\n    id\n    promotionalProducts {\n      __typename\n      promotion {\n        __typename\n        id\n        name\n        type\n        valueUnit\n      }\n    }\n    product {\n      __typename\n      productType\n    }\n    productStockInfo {\n      __typename\n      ...ProductStockInfoModel\n    }\n    available\n    originPrice\n    actualPrice\n    displayPackaging\n    images {\n      __typename\n      origin {\n        __typename\n        url\n      }\n      ...AssetModel\n    }\n    thumbnails {\n      __typename\n      ...AssetModel\n    }\n  }\n  categories {\n    __typename\n    id\n  }\n  policy: alcoholPolicy {\n    __typename\n    ...PolicyModel\n  }\n  saleTags {\n    __typename\n    ...SaleTagModel\n  }\n  thumbnails {\n    __typename\n    ...AssetModel\n  }\n  images {\n    __typename\n    origin {\n      __typename\n      url\n    }\n    ...AssetModel\n  }\n}\nfragment PolicyModel on AlcoholPolicy {\n  __typename\n  name\n  attention\n  policyDetailUrl\n  requireAgeOver\n}\nfragment SaleTagModel on SaleTag {\n  __typename\n  name\n  backgroundColor\n}\nfragment AssetModel on Asset {\n  __typename\n  assetType\n  file {\n    __typename\n    url\n    thumbnail {\n      __typename\n      url\n      width\n      height\n    }\n  }\n}\nfragment ProductStockInfoModel on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableStock\n  availableQuantity\n}");

	public static final x1.i_2 operationName = new x1.i_2() {
		public String name() {
			return "getRecommendItemsToItem";
		}
	};

	private final RecommendItemsVariables variables;

	/**
	 * Both variables are optional in the query, so they arrive wrapped; the wrappers themselves
	 * must not be null, but may carry no value.
	 */
	public GetRecommendItemsToItemQuery(x1.c_2<String> productId, x1.c_2<Integer> limit) {
		z1.g_2.b(productId, "productId == null");
		z1.g_2.b(limit, "limit == null");
		this.variables = new RecommendItemsVariables(productId, limit);
	}

	public static RecommendItemsBuilder builder() {
		return new RecommendItemsBuilder();
	}

	public String a() {
		// Fixed hash of the document text; must be regenerated whenever the document changes.
		return "f735814d7ee86e19413e0372c76eee1c434f76f53a5448310db8525f36011d3a";
	}

	public x1.m_2<RecommendItemsData> b() {
		return new RecommendItemsData.RecommendItemsDataMapper();
	}

	public String c() {
		return document;
	}

	public RecommendItemsVariables e() {
		return this.variables;
	}

	public RecommendItemsData d(RecommendItemsData data) {
		return data;
	}

	public x1.i_2 name() {
		return operationName;
	}

	public static final class RecommendItemsBuilder {
		/**
		 * Both default to the empty wrapper, so a variable never set is left out of the request
		 * entirely instead of being sent as null.
		 */
		private x1.c_2<String> productId = x1.c_2.a();

		private x1.c_2<Integer> limit = x1.c_2.a();

		public RecommendItemsBuilder setProductId(String productId) {
			// Wraps even a null argument as defined, which sends an explicit null rather than
			// omitting the variable.
			this.productId = x1.c_2.b(productId);
			return this;
		}

		public RecommendItemsBuilder setLimit(Integer limit) {
			this.limit = x1.c_2.b(limit);
			return this;
		}

		RecommendItemsBuilder() {}

		public GetRecommendItemsToItemQuery build() {
			return new GetRecommendItemsToItemQuery(this.productId, this.limit);
		}
	}

	public static final class RecommendItemsVariables extends x1.h_2.b_2 {
		private final x1.c_2<String> productId;

		private final x1.c_2<Integer> limit;

		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		RecommendItemsVariables(x1.c_2<String> productId, x1.c_2<Integer> limit) {
			this.productId = productId;
			this.limit = limit;
			// Only variables that were defined go into the map, so omitted and explicit-null stay
			// distinguishable.
			if (productId.b)
				this.valueMap.put("productId", productId.a);
			if (limit.b)
				this.valueMap.put("limit", limit.a);
		}

		public x1.d_2 a() {
			return new x1.d_2() {
				public void a(x1.e_2 writer) throws IOException {
					// Mirrors the map: undefined variables are not written at all.
					if (GetRecommendItemsToItemQuery.RecommendItemsVariables.this.productId.b)
						writer.a("productId", (String)GetRecommendItemsToItemQuery.RecommendItemsVariables.this.productId.a);
					if (GetRecommendItemsToItemQuery.RecommendItemsVariables.this.limit.b)
						writer.b("limit", (Integer)GetRecommendItemsToItemQuery.RecommendItemsVariables.this.limit.a);
				}
			};
		}

		@Override
		public Map<String, Object> b() {
			return Collections.<String, Object>unmodifiableMap(this.valueMap);
		}
	}

	public static class RecommendItemsData implements x1.h_2.a_2 {
		/**
		 * The result field takes productId and limit from the same-named query variables. Mapper
		 * and marshaller index this array by position.
		 */
		static final x1.l_2[] FIELDS = new x1.l_2[] {
			x1.l_2.i("recommendItemsToItem", "recommendItemsToItem", new z1.f_2<String, Object>(2)
				.b("productId", (new z1.f_2(2))
				.b("kind", "Variable")
				.b("variableName", "productId").a())
				.b("limit", (new z1.f_2(2))
					.b("kind", "Variable")
					.b("variableName", "limit").a()).a(), false, Collections.emptyList())
		};

		final List<GetRecommendItemsToItemQuery.RecommendItemsToItem> recommendItemsToItem;

		private transient volatile String cachedToString;

		private transient volatile int cachedHashCode;

		private transient volatile boolean hashCodeComputed;

		public RecommendItemsData(List<GetRecommendItemsToItemQuery.RecommendItemsToItem> recommendItemsToItem) {
			// A missing list is rejected; an empty list is accepted.
			this.recommendItemsToItem = z1.g_2.b(recommendItemsToItem, "recommendItemsToItem == null");
		}

		public x1.n_2 a() {
			return new x1.n_2() {
				public void a(x1.p_2 writer) {
					writer.e(GetRecommendItemsToItemQuery.RecommendItemsData.FIELDS[0], GetRecommendItemsToItemQuery.RecommendItemsData.this.recommendItemsToItem, new x1.p_2.b_2() {
						public void a(List list, x1.p_2.a_2 listItemWriter) {
							for (GetRecommendItemsToItemQuery.RecommendItemsToItem item : (List<GetRecommendItemsToItemQuery.RecommendItemsToItem>) list) {
								listItemWriter.c(item.marshaller());
							}
						}
					});
				}
			};
		}

		/**
		 * Returns the same list the object holds, not a copy.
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

		public static final class RecommendItemsDataMapper implements x1.m_2<RecommendItemsData> {
			final GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsToItemMapper recommendItemsMapper = new GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsToItemMapper();

			public GetRecommendItemsToItemQuery.RecommendItemsData a(x1.o_2 reader) {
				List<GetRecommendItemsToItemQuery.RecommendItemsToItem> recommendItemsToItem = reader.e(GetRecommendItemsToItemQuery.RecommendItemsData.FIELDS[0], new x1.o_2.c_2<GetRecommendItemsToItemQuery.RecommendItemsToItem>() {
					public GetRecommendItemsToItemQuery.RecommendItemsToItem a(x1.o_2.b_2 listItemReader) {
						return listItemReader.c(new x1.o_2.d_2<GetRecommendItemsToItemQuery.RecommendItemsToItem>() {
							public GetRecommendItemsToItemQuery.RecommendItemsToItem a(x1.o_2 reader) {
								return GetRecommendItemsToItemQuery.RecommendItemsData.RecommendItemsDataMapper.this.recommendItemsMapper.a(reader);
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
		 * Entry 1 is the conditional spread: fragment data is only read when __typename is
		 * Product.
		 */
		static final x1.l_2[] FIELDS = new x1.l_2[] {
			x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
			x1.l_2.g("__typename", "__typename", Arrays.asList(new String[] { "Product" }))
		};

		final String typename;

		private final RecommendItemsFragments fragments;

		private transient volatile String cachedToString;

		private transient volatile int cachedHashCode;

		private transient volatile boolean hashCodeComputed;

		public RecommendItemsToItem(String typename, GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments fragments) {
			this.typename = z1.g_2.b(typename, "__typename == null");
			this.fragments = z1.g_2.b(fragments, "fragments == null");
		}

		public GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments getFragments() {
			return this.fragments;
		}

		public x1.n_2 marshaller() {
			return new x1.n_2() {
				public void a(x1.p_2 writer) {
					writer.a(GetRecommendItemsToItemQuery.RecommendItemsToItem.FIELDS[0], GetRecommendItemsToItemQuery.RecommendItemsToItem.this.typename);
					// Fragment fields are written into the same object level as __typename, not as
					// a nested object.
					GetRecommendItemsToItemQuery.RecommendItemsToItem.this.fragments.marshaller().a(writer);
				}
			};
		}

		public boolean equals(Object o) {
			if (o == this)
				return true;
			if (o instanceof RecommendItemsToItem) {
				RecommendItemsToItem that = (RecommendItemsToItem)o;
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

		public static final class RecommendItemsToItemMapper implements x1.m_2<RecommendItemsToItem> {
			final GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments.RecommendItemsFragmentsMapper fragmentsMapper = new GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments.RecommendItemsFragmentsMapper();

			public GetRecommendItemsToItemQuery.RecommendItemsToItem a(x1.o_2 reader) {
				String typename = reader.b(GetRecommendItemsToItemQuery.RecommendItemsToItem.FIELDS[0]);
				// The reader passes the resolved type name so the fragment mapper can pick the
				// matching branch.
				GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments fragments = reader.c(GetRecommendItemsToItemQuery.RecommendItemsToItem.FIELDS[1], new x1.o_2.a_2<GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments>() {
					public GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments a(String conditionalType, x1.o_2 reader) {
						return GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsToItemMapper.this.fragmentsMapper.map(reader, conditionalType);
					}
				});
				return new GetRecommendItemsToItemQuery.RecommendItemsToItem(typename, fragments);
			}
		}

		/**
		 * Wraps the fragment data for one result item; the recommendProduct value is required.
		 */
		public static class RecommendItemsFragments {
			final RecommendProduct recommendProduct;

			private transient volatile String cachedToString;

			private transient volatile int cachedHashCode;

			private transient volatile boolean hashCodeComputed;

			public RecommendItemsFragments(RecommendProduct recommendProduct) {
				this.recommendProduct = z1.g_2.b(recommendProduct, "recommendProduct == null");
			}

			public RecommendProduct getRecommendProduct() {
				return this.recommendProduct;
			}

			public x1.n_2 marshaller() {
				return new x1.n_2() {
					public void a(x1.p_2 writer) {
						RecommendProduct recommendProduct = GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments.this.recommendProduct;
						// Always true after construction, since the constructor rejects null.
						if (recommendProduct != null)
							recommendProduct.marshaller().a(writer);
					}
				};
			}

			public boolean equals(Object o) {
				if (o == this)
					return true;
				if (o instanceof RecommendItemsFragments) {
					RecommendItemsFragments that = (RecommendItemsFragments)o;
					return this.recommendProduct.equals(that.recommendProduct);
				}
				return false;
			}

			public int hashCode() {
				if (!this.hashCodeComputed) {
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
				final RecommendProduct.RecommendProductMapper recommendProductMapper = new RecommendProduct.RecommendProductMapper();

				/**
				 * conditionalType is not consulted, because Product is the only type spread here.
				 * The null check turns a fragment that failed to map into an immediate error.
				 */
				public GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments map(x1.o_2 reader, String conditionalType) {
					RecommendProduct recommendProduct = this.recommendProductMapper.a(reader);
					return new GetRecommendItemsToItemQuery.RecommendItemsToItem.RecommendItemsFragments(z1.g_2.b(recommendProduct, "recommendProduct == null"));
				}
			}
		}
	}
}
