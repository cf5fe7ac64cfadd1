/*
 * Defines one GraphQL query that takes a project id and a member id and fetches a page of voided
 * entries: a total count plus edges whose nodes carry an id and a purchase with item, currency and
 * price. The outer class gives Apollo's request composer the minified document, the operation
 * name, a fixed operation id and the variables, and it returns Data.Mapper for parsing the reply.
 * On a response the mappers nest one inside the next, from Data to Voideds, Edge, Node, PurchaseId
 * and ItemId. Each mapper reads its FIELDS in array order and builds an immutable value object.
 * Those objects cache their toString and hashCode lazily in volatile fields.
 */
package io.lorrerel.common;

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
import type.CustomType;

public final class VoidedsQuery implements Query, LorreRelOperation {
  /**
   * Minified once at class load. The mappers below read exactly the fields this document selects,
   * so adding or removing a selection here needs a matching FIELDS entry, constructor parameter
   * and mapper read.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier
      .minify("query Voideds($projectId: String!, $memberId: String!) {\n"
          + "  voideds(projectId: $projectId, memberId: $memberId) {\n"
          + "    __typename\n"
          + "    totalCount\n"
          + "    edges {\n"
          + "      __typename\n"
          + "      node {\n"
          + "        __typename\n"
          + "        id\n"
          + "        purchase_id {\n"
          + "          __typename\n"
          + "          item_id {\n"
          + "            __typename\n"
          + "            store_item_id\n"
          + "            name\n"
          + "          }\n"
          + "          currency\n"
          + "          price\n"
          + "        }\n"
          + "      }\n"
          + "    }\n"
          + "  }\n"
          + "}");

  /**
   * Anonymous singleton returned by name(); its string equals the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Voideds";
    }
  };

  /**
   * Set in the constructor and returned by variables(); it is the only per-instance state of the
   * query.
   */
  private final VoidedsQuery.Variables variables;

  /**
   * Rejects a null projectId or memberId with the given message before Variables is built, so a
   * Variables made here always holds two non-null strings.
   */
  public VoidedsQuery(String projectId, String memberId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    variables = new VoidedsQuery.Variables(projectId, memberId);
  }

  /**
   * The Builder constructor is package-private, so code outside this package gets a Builder only
   * through this method.
   */
  public static VoidedsQuery.Builder builder() {
    return new VoidedsQuery.Builder();
  }

  /**
   * Hands this operation to Apollo's composer, which takes the name and variables from the methods
   * below and, depending on the two flags, the document and operationId.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Constant returned as is; nothing derives it from QUERY_DOCUMENT, so editing the document
   * leaves this value unchanged.
   */
  @Override
  public String operationId() {
    return "67e907340cc61c1c1afcd57c737288f9253474de6c1445fbb507a986db563355";
  }

  /**
   * Returns a new root mapper on each call; it creates its child mapper eagerly as a field, and so
   * on down to ItemId.Mapper.
   */
  @Override
  public ResponseFieldMapper responseFieldMapper() {
    return new VoidedsQuery.Data.Mapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Expects the Data produced by Data.Mapper; any other Operation.Data fails the cast with
   * ClassCastException.
   */
  @Override
  public Object wrapData(Operation.Data data) {
    return wrapData((VoidedsQuery.Data) data);
  }

  @Override
  public VoidedsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns its argument unchanged, so wrapData(Operation.Data) yields the mapped Data exactly as the mapper built it.
   */
  public VoidedsQuery.Data wrapData(VoidedsQuery.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements LorreRelOperation.Data {
    // The voideds field, with its arguments bound to the operation variables
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("voideds", "voideds", new UnmodifiableMapBuilder(2)
            .put("projectId", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "projectId")
                .build())
            .put("memberId", new UnmodifiableMapBuilder(2)
                .put("kind", "Variable")
                .put("variableName", "memberId")
                .build())
            .build(), true, Collections.emptyList())
    };

    /**
     * May be null, because FIELDS[0] is declared optional and neither the constructor nor the
     * mapper checks it.
     */
    final VoidedsQuery.Voideds voideds;

    /**
     * These are caches for toString and hashCode. Transient keeps them out of serialized form, and
     * volatile makes a value written by one thread visible to others. Two threads may both compute
     * a value, and they get the same result because the fields they read are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag lets a hash that happens to be 0 still count as cached instead of being
     * recomputed on every call.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(VoidedsQuery.Voideds voideds) {
      this.voideds = voideds;
    }

    public VoidedsQuery.Voideds voideds() {
      return this.voideds;
    }

    @Override
    public String toString() {
      // Built on the first call from the toString of voideds, which renders the whole nested tree
      // down to ItemId; a null voideds prints as null.
      if ($toString == null) {
        $toString = "Data{"
          + "voideds=" + voideds
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VoidedsQuery.Data) {
        VoidedsQuery.Data that = (VoidedsQuery.Data) o;
        // Two Data objects whose voideds are both null are equal; otherwise the comparison
        // recurses through Voideds down to ItemId.
        return (this.voideds == null) ? (that.voideds == null) : this.voideds.equals(that.voideds);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts from 1, multiplies by 1000003 and XORs in the child hash. With voideds null the
      // result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (voideds == null) ? 0 : voideds.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      /**
       * Created once per Data.Mapper and reused on every map call.
       */
      final VoidedsQuery.Voideds.Mapper voidedsFieldMapper = new VoidedsQuery.Voideds.Mapper();

      @Override
      public VoidedsQuery.Data map(ResponseReader reader) {
        // Positions a nested reader on the voideds object and delegates to voidedsFieldMapper; the
        // cast matches the callback's return type.
        final VoidedsQuery.Voideds voideds = (VoidedsQuery.Voideds) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public VoidedsQuery.Voideds read(ResponseReader reader) {
            return voidedsFieldMapper.map(reader);
          }
        });
        return new VoidedsQuery.Data(voideds);
      }
    }
  }

  /**
   * One page of voided entries, holding the count and the edge list as the response gave them.
   */
  public static class Voideds {
    /**
     * Mapper reads these strictly by index, so the order must stay __typename, totalCount, edges;
     * only edges is optional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("totalCount", "totalCount", null, false, Collections.emptyList()),
        ResponseField.forList("edges", "edges", null, true, Collections.emptyList())
    };

    final String typename;

    final int totalCount;

    final List<VoidedsQuery.Edge> edges;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename must be non-null. edges may be null and is stored as given, without a copy, so the
     * caller must not change the list afterwards, since hashCode and toString are cached after
     * their first use.
     */
    public Voideds(String typename, int totalCount, List<VoidedsQuery.Edge> edges) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.totalCount = totalCount;
      this.edges = edges;
    }

    public List<VoidedsQuery.Edge> edges() {
      return this.edges;
    }

    public int totalCount() {
      return this.totalCount;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Voideds{"
          + "__typename=" + typename + ", "
          + "totalCount=" + totalCount + ", "
          + "edges=" + edges
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VoidedsQuery.Voideds) {
        VoidedsQuery.Voideds that = (VoidedsQuery.Voideds) o;
        // typename needs no null check because the constructor rejects null. edges is compared
        // with List.equals, element by element in order.
        return this.typename.equals(that.typename)
         && this.totalCount == that.totalCount
         && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs, and int overflow simply wraps. For a typename
      // hash t and a totalCount of 5, h is ((1000003 ^ t) * 1000003) ^ 5 before the edges step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= totalCount;
        h *= 1000003;
        h ^= (edges == null) ? 0 : edges.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      final VoidedsQuery.Edge.Mapper edgeFieldMapper = new VoidedsQuery.Edge.Mapper();

      @Override
      public VoidedsQuery.Voideds map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final int totalCount = reader.readInt(FIELDS[1]);
        // Each list element is read as an object and mapped by the shared edgeFieldMapper, keeping
        // the order of the response.
        final List<VoidedsQuery.Edge> edges = reader.readList(FIELDS[2], new ResponseReader.ListReader() {
          @Override
          public VoidedsQuery.Edge read(ResponseReader.ListItemReader listItemReader) {
            return (VoidedsQuery.Edge) listItemReader.readObject(new ResponseReader.ObjectReader() {
              @Override
              public VoidedsQuery.Edge read(ResponseReader reader) {
                return edgeFieldMapper.map(reader);
              }
            });
          }
        });
        return new VoidedsQuery.Voideds(typename, totalCount, edges);
      }
    }
  }

  /**
   * One edge of the page, wrapping a single node that may be null.
   */
  public static class Edge {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("node", "node", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Optional in FIELDS[1] and not checked in the constructor, so callers of node() must handle
     * null.
     */
    final VoidedsQuery.Node node;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Edge(String typename, VoidedsQuery.Node node) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.node = node;
    }

    public VoidedsQuery.Node node() {
      return this.node;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Edge{"
          + "__typename=" + typename + ", "
          + "node=" + node
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VoidedsQuery.Edge) {
        VoidedsQuery.Edge that = (VoidedsQuery.Edge) o;
        return this.typename.equals(that.typename)
         && ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (node == null) ? 0 : node.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      final VoidedsQuery.Node.Mapper nodeFieldMapper = new VoidedsQuery.Node.Mapper();

      @Override
      public VoidedsQuery.Edge map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final VoidedsQuery.Node node = (VoidedsQuery.Node) reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public VoidedsQuery.Node read(ResponseReader reader) {
            return nodeFieldMapper.map(reader);
          }
        });
        return new VoidedsQuery.Edge(typename, node);
      }
    }
  }

  /**
   * One voided entry, with a required id and an optional purchase.
   */
  public static class Node {
    /**
     * The id entry is declared with CustomType.ID, and the Mapper casts whatever is read for it to
     * String. A non-String value fails there with ClassCastException.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forObject("purchase_id", "purchase_id", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final VoidedsQuery.PurchaseId purchaseId;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename and id are required and rejected with the given messages when null; purchaseId may
     * be null.
     */
    public Node(String typename, String id, VoidedsQuery.PurchaseId purchaseId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.purchaseId = purchaseId;
    }

    public String id() {
      return this.id;
    }

    public VoidedsQuery.PurchaseId purchaseId() {
      return this.purchaseId;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Node{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "purchase_id=" + purchaseId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VoidedsQuery.Node) {
        VoidedsQuery.Node that = (VoidedsQuery.Node) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.purchaseId == null) ? (that.purchaseId == null) : this.purchaseId.equals(that.purchaseId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (purchaseId == null) ? 0 : purchaseId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      final VoidedsQuery.PurchaseId.Mapper purchaseIdFieldMapper = new VoidedsQuery.PurchaseId.Mapper();

      @Override
      public VoidedsQuery.Node map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The cast to CustomTypeField holds only while FIELDS[1] is the forCustomType entry;
        // reordering FIELDS would make it fail.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final VoidedsQuery.PurchaseId purchaseId = (VoidedsQuery.PurchaseId) reader.readObject(FIELDS[2], new ResponseReader.ObjectReader() {
          @Override
          public VoidedsQuery.PurchaseId read(ResponseReader reader) {
            return purchaseIdFieldMapper.map(reader);
          }
        });
        return new VoidedsQuery.Node(typename, id, purchaseId);
      }
    }
  }

  /**
   * Purchase details of a node. The item may be null, but currency and price are required.
   */
  public static class PurchaseId {
    /**
     * Read by index in Mapper as __typename, item_id, currency, price; item_id is the only
     * optional entry.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("item_id", "item_id", null, true, Collections.emptyList()),
        ResponseField.forString("currency", "currency", null, false, Collections.emptyList()),
        ResponseField.forDouble("price", "price", null, false, Collections.emptyList())
    };

    final String typename;

    final VoidedsQuery.ItemId itemId;

    final String currency;

    final double price;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * price is a primitive double and needs no null check; typename and currency are checked.
     */
    public PurchaseId(String typename, VoidedsQuery.ItemId itemId, String currency, double price) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.itemId = itemId;
      this.currency = Utils.checkNotNull(currency, "currency == null");
      this.price = price;
    }

    public String currency() {
      return this.currency;
    }

    public VoidedsQuery.ItemId itemId() {
      return this.itemId;
    }

    public double price() {
      return this.price;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The labels use the schema names Purchase_id and item_id rather than the Java names.
        $toString = "Purchase_id{"
          + "__typename=" + typename + ", "
          + "item_id=" + itemId + ", "
          + "currency=" + currency + ", "
          + "price=" + price
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VoidedsQuery.PurchaseId) {
        VoidedsQuery.PurchaseId that = (VoidedsQuery.PurchaseId) o;
        // Compares price by bit pattern, so two NaN prices are equal while 0.0 and -0.0 are not.
        return this.typename.equals(that.typename)
         && ((this.itemId == null) ? (that.itemId == null) : this.itemId.equals(that.itemId))
         && this.currency.equals(that.currency)
         && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (itemId == null) ? 0 : itemId.hashCode();
        h *= 1000003;
        h ^= currency.hashCode();
        h *= 1000003;
        // Double.hashCode is derived from the same bit pattern that equals compares, so equal
        // objects always get equal hashes.
        h ^= Double.valueOf(price).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      final VoidedsQuery.ItemId.Mapper itemIdFieldMapper = new VoidedsQuery.ItemId.Mapper();

      @Override
      public VoidedsQuery.PurchaseId map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // A null item_id in the response leaves itemId null, and the constructor accepts that.
        final VoidedsQuery.ItemId itemId = (VoidedsQuery.ItemId) reader.readObject(FIELDS[1], new ResponseReader.ObjectReader() {
          @Override
          public VoidedsQuery.ItemId read(ResponseReader reader) {
            return itemIdFieldMapper.map(reader);
          }
        });
        final String currency = reader.readString(FIELDS[2]);
        final double price = reader.readDouble(FIELDS[3]);
        return new VoidedsQuery.PurchaseId(typename, itemId, currency, price);
      }
    }
  }

  /**
   * The item that a purchase refers to; all three of its strings are required.
   */
  public static class ItemId {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.emptyList()),
        ResponseField.forString("name", "name", null, false, Collections.emptyList())
    };

    final String typename;

    final String storeItemId;

    final String itemName;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Each argument is rejected when null, with a message that names the schema field.
     */
    public ItemId(String typename, String storeItemId, String itemName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.storeItemId = Utils.checkNotNull(storeItemId, "store_item_id == null");
      this.itemName = Utils.checkNotNull(itemName, "name == null");
    }

    /**
     * Returns itemName, the value read from the schema field name.
     */
    public String name() {
      return this.itemName;
    }

    public String storeItemId() {
      return this.storeItemId;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Item_id{"
          + "__typename=" + typename + ", "
          + "store_item_id=" + storeItemId + ", "
          + "name=" + itemName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VoidedsQuery.ItemId) {
        VoidedsQuery.ItemId that = (VoidedsQuery.ItemId) o;
        return this.typename.equals(that.typename)
         && this.storeItemId.equals(that.storeItemId)
         && this.itemName.equals(that.itemName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= storeItemId.hashCode();
        h *= 1000003;
        h ^= itemName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      @Override
      public VoidedsQuery.ItemId map(ResponseReader reader) {
        // Reads the three strings in FIELDS order and passes them to the constructor, which
        // enforces non-null.
        final String typename = reader.readString(FIELDS[0]);
        final String storeItemId = reader.readString(FIELDS[1]);
        final String itemName = reader.readString(FIELDS[2]);
        return new VoidedsQuery.ItemId(typename, storeItemId, itemName);
      }
    }
  }

  /**
   * A mutable builder: the setters overwrite and return this for chaining, and nothing is checked
   * until build().
   */
  public static final class Builder {
    private String projectId;

    private String memberId;

    Builder() {
    }

    public VoidedsQuery.Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public VoidedsQuery.Builder memberId(String memberId) {
      this.memberId = memberId;
      return this;
    }

    /**
     * Fails with the given message if a setter was skipped or was given null; the constructor then
     * repeats the same checks.
     */
    public VoidedsQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(memberId, "memberId == null");
      return new VoidedsQuery(projectId, memberId);
    }
  }

  /**
   * Holds the two variables both as fields for marshaller() and as an ordered map for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final String memberId;

    /**
     * LinkedHashMap keeps projectId before memberId, so valueMap() lists them in that order. The map is
     * transient and is not part of serialized state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * These keys must match $projectId and $memberId in QUERY_DOCUMENT and the variableName
     * entries in Data.FIELDS.
     */
    Variables(String projectId, String memberId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("memberId", memberId);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the internal map, not a copy; the map is filled only in the
      // constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    // Writes both variables as input fields under their own names
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Follows the order in which QUERY_DOCUMENT declares the variables; both values are
          // non-null when built through this class.
          writer.writeString("projectId", projectId);
          writer.writeString("memberId", memberId);
        }
      };
    }
  }
}
