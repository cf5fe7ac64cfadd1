/*
 * Builds a paged GraphQL items query with four required arguments (offset, per_page, projectId,
 * type) and three optional ones (search, query, deleted), and parses the reply into the tree Data,
 * Items, Edge, Node, Price. Optional arguments travel as Input values: Variables adds them to the
 * value map and writes them to the request only when defined, so unset ones are left out entirely.
 * On reply, each Mapper reads its class's RESPONSE_FIELDS by index and passes nested objects and
 * list elements to a child mapper it holds. Every result class is immutable and lazily caches its
 * hash code and string form.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.ByteString;

/**
 * GraphQL query that reads a page of the project's store items with their prices.
 */
public final class ItemsQuery
        implements Query<ItemsQuery.Data, ItemsQuery.Data, ItemsQuery.Variables>, LorreRelOperation<ItemsQuery.Data, ItemsQuery.Data, ItemsQuery.Variables> {
    /**
     * The variable names here, including the snake-case $per_page, are the keys that Variables
     * must use in both valueMap and the marshaller. Optional variables carry no "!", which matches
     * their Input wrapping.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query Items($offset: Int!, $per_page: Int!, $projectId: String!, $type: String!, $search: String, $query: String, $deleted: Boolean) {\n" +
                    "  items(offset: $offset, per_page: $per_page, projectId: $projectId, type: $type, search: $search, query: $query, deleted: $deleted) {\n" +
                    "    __typename\n" +
                    "    totalCount\n" +
                    "    edges {\n" +
                    "      __typename\n" +
                    "      node {\n" +
                    "        __typename\n" +
                    "        type\n" +
                    "        name\n" +
                    "        store_item_id\n" +
                    "        prices {\n" +
                    "          __typename\n" +
                    "          currency\n" +
                    "          price\n" +
                    "          printPrice\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
    );

    /**
     * One shared instance whose name always matches the operation name "Items" in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "Items";
        }
    };

    /**
     * Created once by the constructor; every request from this object sends these same values.
     */
    private final ItemsQuery.Variables variables;

    /**
     * search, query and deleted must be Input objects, not null. Use Input.absent() to leave one
     * out. offset and perPage are not range-checked.
     */
    public ItemsQuery(int offset, int perPage, String projectId, String type, Input<String> search, Input<String> query, Input<Boolean> deleted) {
        // The primitive offset and perPage need no check. The other five are checked in argument
        // order, so the exception message names the first null found.
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(type, "type == null");
        Utils.checkNotNull(search, "search == null");
        Utils.checkNotNull(query, "query == null");
        Utils.checkNotNull(deleted, "deleted == null");
        variables = new ItemsQuery.Variables(offset, perPage, projectId, type, search, query, deleted);
    }

    @Override
    public String operationId() {
        // A fixed constant that is the same for every instance, whatever variables were given.
        return "404357fea188177f9e027074331f3c8f7f3cb2fd059f36bbabec56ddb837599b";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public ItemsQuery.Data wrapData(ItemsQuery.Data data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<ItemsQuery.Data> responseFieldMapper() {
        // Each call builds a fresh chain of child mappers down to Price.Mapper; none of them keeps
        // state between reads.
        return new Data.Mapper();
    }

    @Override
    public ItemsQuery.Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // The library composer reads queryDocument, operationId and variables back from this
        // object; this method adds nothing of its own.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Data implements LorreRelOperation.Data {
        /**
         * Seven argument bindings, one per query variable, each naming the variable with the same
         * key. The initial size of 7 matches that count. The true flag makes items optional, so
         * Data may hold null.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forObject("items", "items", new UnmodifiableMapBuilder(7)
                        .put("offset", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "offset")
                                .build())
                        .put("per_page", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "per_page")
                                .build())
                        .put("projectId", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "projectId")
                                .build())
                        .put("type", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "type")
                                .build())
                        .put("search", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "search")
                                .build())
                        .put("query", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "query")
                                .build())
                        .put("deleted", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "deleted")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        final Items items;

        /**
         * The three transient caches are filled on first use and reflect only the field values
         * present at that time.
         */
        private transient volatile String stringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        public Data(Items items) {
            this.items = items;
        }

        public Items getItems() {
            return this.items;
        }

        @Override
        @SuppressWarnings("SimplifiableIfStatement")
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return (this.items == null) ? (that.items == null) : this.items.equals(that.items);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Example: for a Data with null items, h = 1 * 1000003 = 1000003, and xor with 0
                // leaves 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (items == null) ? 0 : items.hashCode();
                // The cache is stored before the volatile flag is set, so any thread that reads
                // the flag as true also reads the finished hash.
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Data{"
                        + "items=" + items
                        + "}";
            }
            return stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final Items.Mapper itemsMapper = new Items.Mapper();

            @Override
            public Data map(final ResponseReader reader) {
                // The nested reader passed to itemsMapper covers only the fields inside the items
                // object.
                final Items items = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<Items>() {
                    @Override
                    public Items read(ResponseReader reader) {
                        return itemsMapper.map(reader);
                    }
                });

                return new Data(items);
            }
        }
    }

    public static final class Builder {
        /**
         * offset and perPage are plain ints, so they stay 0 when their setters are never called,
         * and build() does not check them.
         */
        private int offset;

        private int perPage;

        private String projectId;

        private String type;

        /**
         * Starts absent, so a builder that never calls setSearch produces a request without a
         * search variable.
         */
        private Input<String> search = Input.absent();

        private Input<String> query = Input.absent();

        private Input<Boolean> deleted = Input.absent();

        Builder() {
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder setPerPage(int perPage) {
            this.perPage = perPage;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setSearch(String search) {
            // Any call, whatever the argument, replaces the empty default with Input.fromNullable(search),
            // so the variable counts as set from then on.
            this.search = Input.fromNullable(search);
            return this;
        }

        /**
         * To leave query out, do not call this setter. Once it has been called, the builder has no
         * way back to absent.
         */
        public Builder setQuery(String query) {
            this.query = Input.fromNullable(query);
            return this;
        }

        public Builder setDeleted(Boolean deleted) {
            // setDeleted(null) marks deleted as defined with a null value, so it is sent as null
            // instead of being left out.
            this.deleted = Input.fromNullable(deleted);
            return this;
        }

        public ItemsQuery build() {
            // Only the two plain strings need checking here. The three Input fields start absent
            // and each setter replaces them with a non-null Input.
            Utils.checkNotNull(projectId, "projectId == null");
            Utils.checkNotNull(type, "type == null");
            return new ItemsQuery(offset, perPage, projectId, type, search, query, deleted);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion order is kept: the four required keys come first, then whichever optional keys
         * are defined.
         */
        private final transient Map<String, Object> values = new LinkedHashMap<>();

        private final int offset;

        private final int perPage;

        private final String projectId;

        private final String type;

        private final Input<String> search;

        private final Input<String> query;

        private final Input<Boolean> deleted;

        Variables(int offset, int perPage, String projectId, String type, Input<String> search, Input<String> query, Input<Boolean> deleted) {
            this.offset = offset;
            this.perPage = perPage;
            this.projectId = projectId;
            this.type = type;
            this.search = search;
            this.query = query;
            this.deleted = deleted;
            // int values are boxed to Integer in the map. The per_page key differs from the Java
            // name perPage because it must match $per_page in QUERY_DOCUMENT.
            this.values.put("offset", offset);
            this.values.put("per_page", perPage);
            this.values.put("projectId", projectId);
            this.values.put("type", type);
            // optional arguments are only sent when they were set
            if (search.defined) {
                // Example: with search as Input.absent(), the map ends with four keys and no
                // "search"; with Input.fromNullable(null), it gains "search" mapped to null.
                this.values.put("search", search.value);
            }
            if (query.defined) {
                this.values.put("query", query.value);
            }
            if (deleted.defined) {
                this.values.put("deleted", deleted.value);
            }
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the live map, so callers cannot change which variables are sent.
            return Collections.unmodifiableMap(values);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Mirrors the value map: same keys and the same defined checks, required
                    // fields first. Any change to one of the two must be made in the other.
                    writer.writeInt("offset", offset);
                    writer.writeInt("per_page", perPage);
                    writer.writeString("projectId", projectId);
                    writer.writeString("type", type);
                    if (search.defined) {
                        // A defined search whose value is null still reaches the writer here,
                        // unlike an absent one, which is skipped.
                        writer.writeString("search", search.value);
                    }
                    if (query.defined) {
                        writer.writeString("query", query.value);
                    }
                    if (deleted.defined) {
                        writer.writeBoolean("deleted", deleted.value);
                    }
                }
            };
        }
    }

    public static class Items {
        /**
         * totalCount and __typename are required, while edges is optional, so an Items may hold a
         * null list.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("totalCount", "totalCount", null, false, Collections.emptyList()),
                ResponseField.forList("edges", "edges", null, true, Collections.emptyList())
        };

        final String typename;

        final int totalCount;

        /**
         * Stored as passed in. The cached hash and string assume the list is not changed after
         * construction.
         */
        final List<Edge> edges;

        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public Items(String typename, int totalCount, List<Edge> edges) {
            // A null __typename fails with the message "__typename == null". edges may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.totalCount = totalCount;
            this.edges = edges;
        }

        public List<Edge> getEdges() {
            return this.edges;
        }

        @Override
        @SuppressWarnings("SimplifiableIfStatement")
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Items) {
                Items that = (Items) o;
                // typename and totalCount are compared directly because neither can be null. Lists
                // compare element by element through Edge.equals.
                return (this.typename.equals(that.typename))
                        && (this.totalCount == that.totalCount)
                        && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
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
                // The int count is xored in as it is. Example: with typename hash T, totalCount 5
                // and null edges, h = ((1000003 ^ T) * 1000003 ^ 5) * 1000003 ^ 0.
                h ^= totalCount;
                h *= 1000003;
                h ^= (edges == null) ? 0 : edges.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Items{"
                        + "__typename=" + typename + ", "
                        + "totalCount=" + totalCount + ", "
                        + "edges=" + edges
                        + "}";
            }
            return stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Items> {
            final Edge.Mapper edgeMapper = new Edge.Mapper();

            @Override
            public Items map(final ResponseReader reader) {
                final String typename = reader.readString(RESPONSE_FIELDS[0]);
                // A required field stored as a primitive int on Items.
                final int totalCount = reader.readInt(RESPONSE_FIELDS[1]);
                // The list reader callback runs once per element. Each element is read as an
                // object by the single edgeMapper, which is reused for every edge.
                final List<Edge> edges = reader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<Edge>() {
                    @Override
                    public Edge read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Edge>() {
                            @Override
                            public Edge read(ResponseReader reader) {
                                return edgeMapper.map(reader);
                            }
                        });
                    }
                });
                return new Items(typename, totalCount, edges);
            }
        }
    }

    public static class Edge {
        /**
         * node is optional, so an Edge may carry a null node. __typename is required.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("node", "node", null, true, Collections.emptyList())
        };

        final String typename;

        final Node node;

        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public Edge(String typename, Node node) {
            // Only __typename is checked; a null node is kept as it is.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.node = node;
        }

        public Node getNode() {
            return this.node;
        }

        @Override
        @SuppressWarnings("SimplifiableIfStatement")
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Edge) {
                Edge that = (Edge) o;
                // node is compared null-aware, and typename directly since the constructor
                // guarantees it.
                return (this.typename.equals(that.typename))
                        && ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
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
                // Example: with typename hash T and null node, h = (1000003 ^ T) * 1000003 ^ 0.
                h ^= (node == null) ? 0 : node.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Edge{"
                        + "__typename=" + typename + ", "
                        + "node=" + node
                        + "}";
            }
            return stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Edge> {
            final Node.Mapper nodeMapper = new Node.Mapper();

            @Override
            public Edge map(final ResponseReader reader) {
                final String typename = reader.readString(RESPONSE_FIELDS[0]);
                // The nested reader handed to nodeMapper covers only the fields inside node.
                final Node node = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<Node>() {
                    @Override
                    public Node read(ResponseReader reader) {
                        return nodeMapper.map(reader);
                    }
                });
                return new Edge(typename, node);
            }
        }
    }

    public static class Node {
        /**
         * __typename, name and store_item_id are marked required, while type and prices are
         * optional. The Mapper reads the entries by index 0 to 4 in this order.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("type", "type", null, true, Collections.emptyList()),
                ResponseField.forString("name", "name", null, false, Collections.emptyList()),
                ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.emptyList()),
                ResponseField.forList("prices", "prices", null, true, Collections.emptyList())
        };

        final String typename;

        final String type;

        final String name;

        final String storeItemId;

        final List<Price> prices;

        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public Node(String typename, String type, String name, String storeItemId, List<Price> prices) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.type = type;
            // A reply missing name or store_item_id makes this constructor throw, so the mapper
            // produces no Node for it.
            this.name = Utils.checkNotNull(name, "name == null");
            this.storeItemId = Utils.checkNotNull(storeItemId, "store_item_id == null");
            this.prices = prices;
        }

        public String getName() {
            return this.name;
        }

        public String getStoreItemId() {
            return this.storeItemId;
        }

        public List<Price> getPrices() {
            return this.prices;
        }

        @Override
        @SuppressWarnings("SimplifiableIfStatement")
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Node) {
                Node that = (Node) o;
                // name and storeItemId are compared directly because the constructor guarantees
                // both are non-null.
                return (this.typename.equals(that.typename))
                        && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
                        && this.name.equals(that.name)
                        && this.storeItemId.equals(that.storeItemId)
                        && ((this.prices == null) ? (that.prices == null) : this.prices.equals(that.prices));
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
                h ^= (type == null) ? 0 : type.hashCode();
                h *= 1000003;
                h ^= name.hashCode();
                h *= 1000003;
                h ^= storeItemId.hashCode();
                h *= 1000003;
                // Five rounds of multiply-by-1000003 and xor in field order. The null-aware rounds
                // add 0 for type or prices when those are null.
                h ^= (prices == null) ? 0 : prices.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Node{"
                        + "__typename=" + typename + ", "
                        + "type=" + type + ", "
                        + "name=" + name + ", "
                        + "store_item_id=" + storeItemId + ", "
                        + "prices=" + prices
                        + "}";
            }
            return stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Node> {
            /**
             * A single Price.Mapper is reused for every element of every prices list that this
             * mapper reads.
             */
            final Price.Mapper priceListMapper = new Price.Mapper();
            @Override
            public Node map(final ResponseReader reader) {
                final String typename = reader.readString(RESPONSE_FIELDS[0]);
                final String type = reader.readString(RESPONSE_FIELDS[1]);
                final String name = reader.readString(RESPONSE_FIELDS[2]);
                final String storeItemId = reader.readString(RESPONSE_FIELDS[3]);
                // prices is optional, so this may return null. When present, each element is read
                // as an object through priceListMapper.
                final List<Price> prices = reader.readList(RESPONSE_FIELDS[4], new ResponseReader.ListReader<Price>() {
                    @Override
                    public Price read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Price>() {
                            @Override
                            public Price read(ResponseReader reader) {
                                return priceListMapper.map(reader);
                            }
                        });
                    }
                });
                return new Node(typename, type, name, storeItemId, prices);
            }
        }
    }

    public static class Price {
        /**
         * All three values, price included, are kept as strings; no numeric parsing happens here.
         * Only __typename is required.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("currency", "currency", null, true, Collections.emptyList()),
                ResponseField.forString("price", "price", null, true, Collections.emptyList()),
                ResponseField.forString("printPrice", "printPrice", null, true, Collections.emptyList())
        };

        final String typename;

        final String currency;

        final String price;

        final String printPrice;

        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public Price(String typename, String currency, String price, String printPrice) {
            // Only __typename is checked, so a Price may have any mix of null currency, price and
            // printPrice.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.currency = currency;
            this.price = price;
            this.printPrice = printPrice;
        }

        public String getCurrency() {
            return this.currency;
        }

        public String getPrice() {
            return this.price;
        }

        public String getPrintPrice() {
            return this.printPrice;
        }

        @Override
        @SuppressWarnings("SimplifiableIfStatement")
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Price) {
                Price that = (Price) o;
                // Each optional string is compared null-aware, so two Prices with both currencies
                // null are equal in that field.
                return (this.typename.equals(that.typename))
                        && ((this.currency == null) ? (that.currency == null) : this.currency.equals(that.currency))
                        && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
                        && ((this.printPrice == null) ? (that.printPrice == null) : this.printPrice.equals(that.printPrice));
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
                h ^= (currency == null) ? 0 : currency.hashCode();
                h *= 1000003;
                h ^= (price == null) ? 0 : price.hashCode();
                h *= 1000003;
                // Example: with typename hash T and all three optional fields null, h = ((1000003
                // ^ T) * 1000003 ^ 0) * 1000003 ^ 0, then one last * 1000003 ^ 0.
                h ^= (printPrice == null) ? 0 : printPrice.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Price{"
                        + "__typename=" + typename + ", "
                        + "currency=" + currency + ", "
                        + "price=" + price + ", "
                        + "printPrice=" + printPrice
                        + "}";
            }
            return stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Price> {
            @Override
            public Price map(final ResponseReader reader) {
                // Reads in the same index order as RESPONSE_FIELDS. Missing optional fields come
                // back as null and the constructor accepts them.
                final String typename = reader.readString(RESPONSE_FIELDS[0]);
                final String currency = reader.readString(RESPONSE_FIELDS[1]);
                final String price = reader.readString(RESPONSE_FIELDS[2]);
                final String printPrice = reader.readString(RESPONSE_FIELDS[3]);
                return new Price(typename, currency, price, printPrice);
            }
        }
    }
}
