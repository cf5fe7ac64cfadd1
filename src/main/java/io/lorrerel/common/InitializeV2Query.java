/*
 * Describes a single GraphQL query for the Apollo client: it carries the query text and two string
 * variables, writes those variables into a request, and turns the reply into a tree of immutable
 * value objects. A caller creates it with both ids, directly or through Builder, and the Query
 * methods below supply what a client needs to send it and read the answer. Reading starts at
 * Data.Mapper, which passes the one initializeV2 object to InitializeV2.Mapper; from there each
 * mapper hands every nested object or list to the mapper of that child's class. Each value class
 * rejects null for the fields its $responseFields marks as required, compares by all fields, and
 * caches its string form and hash on first use.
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

/**
 * Typed with Data for both the raw response and the wrapped result, which is why wrapData can hand
 * its argument straight back; LorreRelOperation repeats the same three type parameters as Query.
 */
public final class InitializeV2Query implements Query<InitializeV2Query.Data, InitializeV2Query.Data, InitializeV2Query.Variables>, LorreRelOperation<InitializeV2Query.Data, InitializeV2Query.Data, InitializeV2Query.Variables> {
  /**
   * Minified once when the class loads. Its selection set and the $responseFields arrays of the
   * nested classes must change together: every selected field has a ResponseField of the same
   * name. Each object level selects __typename, which is why every nested class reads __typename
   * at index 0. Both variables are declared String!, matching the null checks in the constructor
   * and in Builder.build.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query InitializeV2($projectId: String!, $storeId: String!) {\n"
        + "  initializeV2(projectId: $projectId, storeId: $storeId) {\n"
        + "    __typename\n"
        + "    platform\n"
        + "    country\n"
        + "    language\n"
        + "    remote_ip\n"
        + "    sendbox\n"
        + "    project {\n"
        + "      __typename\n"
        + "      app_id {\n"
        + "        __typename\n"
        + "        google\n"
        + "        one\n"
        + "        galaxy\n"
        + "        huawei\n"
        + "        nowgg\n"
        + "      }\n"
        + "      public_key {\n"
        + "        __typename\n"
        + "        google\n"
        + "        one\n"
        + "        nowgg\n"
        + "      }\n"
        + "      ncp {\n"
        + "        __typename\n"
        + "        objectstorage_access_key\n"
        + "        sens_push_service_id\n"
        + "      }\n"
        + "      hash_key\n"
        + "      plugin {\n"
        + "        __typename\n"
        + "        url\n"
        + "        member_migration\n"
        + "      }\n"
        + "    }\n"
        + "    maintenance {\n"
        + "      __typename\n"
        + "      store {\n"
        + "        __typename\n"
        + "        google\n"
        + "        one\n"
        + "        galaxy\n"
        + "        huawei\n"
        + "        nowgg\n"
        + "      }\n"
        + "      store_id\n"
        + "      message {\n"
        + "        __typename\n"
        + "        default\n"
        + "        lang\n"
        + "        value\n"
        + "      }\n"
        + "      url\n"
        + "      startedAt\n"
        + "      endedAt\n"
        + "    }\n"
        + "    update {\n"
        + "      __typename\n"
        + "      store_id\n"
        + "      version\n"
        + "      version_code\n"
        + "      is_force\n"
        + "      project_id {\n"
        + "        __typename\n"
        + "        app_id {\n"
        + "          __typename\n"
        + "          google\n"
        + "          one\n"
        + "          galaxy\n"
        + "          huawei\n"
        + "          nowgg\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    itemlist {\n"
        + "      __typename\n"
        + "      google {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "      one {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "      galaxy {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "      huawei {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "      nowgg {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "    }\n"
        + "    config {\n"
        + "      __typename\n"
        + "      key\n"
        + "      value\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared anonymous instance; the name it returns is the same as the operation name written
   * in QUERY_DOCUMENT, so renaming one without the other makes them disagree.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "InitializeV2";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same object for the
   * whole life of the query.
   */
  private final InitializeV2Query.Variables variables;

  /**
   * Both ids are checked before Variables is built, so a null id fails at construction rather than
   * later while the request body is being written.
   */
  public InitializeV2Query(String projectId, String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new InitializeV2Query.Variables(projectId, storeId);
  }

  /**
   * Hands this query and the two flags, unchanged, to the library's composer; no choice about what
   * goes into the body is made in this method.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * A fixed constant; it is not derived from QUERY_DOCUMENT at run time, so editing the query text
   * leaves this value as it is.
   */
  @Override
  public String operationId() {
    return "0271f5748f1fd0254147cd557d32f0d4a5ec04e0ef80ca5d38b7322d1f4e3fb6";
  }

  /**
   * Returns the string minified at class load, so repeated calls do no further work.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity: the response type and the wrapped type are both Data, so there is nothing to
   * convert.
   */
  @Override
  public InitializeV2Query.Data wrapData(InitializeV2Query.Data data) {
    return data;
  }

  /**
   * Exposes the one Variables instance; its valueMap is a read-only view and its fields are final,
   * so callers cannot change the ids after construction.
   */
  @Override
  public InitializeV2Query.Variables variables() {
    return variables;
  }

  /**
   * Builds a fresh Data.Mapper on each call, which in turn creates one mapper per nested class as
   * final fields. The mappers keep no per-response state; each map call creates new value objects.
   */
  @Override
  public ResponseFieldMapper<InitializeV2Query.Data> responseFieldMapper() {
    return new InitializeV2Query.Data.Mapper();
  }

  /**
   * Returns the shared OPERATION_NAME rather than a new object per call.
   */
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The only way for code outside the package to get a Builder, since the Builder constructor is
   * package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable collector for the two ids; setters accept anything, including null, and validation
   * happens only in build(). The builder can be reused: each build() call produces a separate
   * query from the current values.
   */
  public static final class Builder {
    /**
     * Both fields start as null; build() rejects either one if it is still unset.
     */
    private String projectId;

    private String storeId;

    Builder() {
    }

    /**
     * Returns this so calls can be chained, e.g. builder().projectId(p).storeId(s).build().
     */
    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * Checks both ids, then calls the public constructor, which checks them again. A builder with
     * only projectId set passes the first check and fails the second with the message storeId ==
     * null.
     */
    public InitializeV2Query build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new InitializeV2Query(projectId, storeId);
    }
  }

  /**
   * Holds the two ids twice: as fields read by the marshaller and as entries in valueMap. Both
   * come from the same constructor arguments, so the two views agree; editing one without the
   * other would make them differ.
   */
  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final String storeId;

    /**
     * LinkedHashMap keeps insertion order, so iteration yields projectId then storeId. Marked
     * transient, so default Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Does no null checks of its own; the query's constructor has already checked both ids before
     * calling it.
     */
    Variables(String projectId, String storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      // Keys are the variable names without the dollar sign, exactly as declared in
      // QUERY_DOCUMENT.
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
    }

    /**
     * Returns a new read-only wrapper over the internal map on each call; writes through it throw
     * UnsupportedOperationException, and because the map is filled only in the constructor its
     * contents stay fixed.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * A new marshaller is created per call; it captures the final fields and writes projectId
     * first, then storeId, under the same names the query declares as variables.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);

          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  /**
   * Root of the parsed response. Its single field may be null, because the field is marked
   * optional and the constructor does not check it.
   */
  public static class Data implements LorreRelOperation.Data {
    /**
     * The argument map says each argument of initializeV2 comes from the query variable of the
     * same name (kind Variable) rather than a literal value. The boolean true marks the field as
     * optional, that is nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("initializeV2", "initializeV2", new UnmodifiableMapBuilder<String, Object>(2)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "storeId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final InitializeV2Query.InitializeV2 initializeV2;

    /**
     * Lazily built caches. They are transient so default serialization drops them, and volatile so
     * a value one thread stores becomes visible to others. Every value class below uses the same
     * three fields in the same way.
     */
    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    public Data(InitializeV2Query.InitializeV2 initializeV2) {
      this.initializeV2 = initializeV2;
    }

    public InitializeV2Query.InitializeV2 initializeV2() {
      return this.initializeV2;
    }

    /**
     * Builds the string once and stores it; if two threads race, both build equal strings from the
     * same final field. With a null field the cached text is Data{initializeV2=null}.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "initializeV2=" + initializeV2
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // Identity shortcut first; instanceof then rejects null and other types. The field
      // comparison treats two null initializeV2 values as equal.
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Data) {
        InitializeV2Query.Data that = (InitializeV2Query.Data) o;
        return ((this.initializeV2 == null) ? (that.initializeV2 == null) : this.initializeV2.equals(that.initializeV2));
      }
      return false;
    }

    /**
     * Mixes the field into a seed: h starts at 1, is multiplied by 1000003, then XORed with the
     * field's hash. With a null field that gives 1 * 1000003 ^ 0 = 1000003. Every later class
     * repeats the multiply-then-XOR step once per field, in field order, with int overflow
     * wrapping.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (initializeV2 == null) ? 0 : initializeV2.hashCode();
        // $hash is written before $hashCodeMemoized; because both are volatile, a thread that
        // reads the flag as true also sees the stored hash. Swapping the two writes could let
        // another thread return the default 0.
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Keeps the InitializeV2 mapper as a final field so one instance serves every read made
     * through this mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Data> {

      final InitializeV2Query.InitializeV2.Mapper initializeV2FieldMapper = new InitializeV2Query.InitializeV2.Mapper();

      @Override
      public InitializeV2Query.Data map(ResponseReader reader) {
        // readObject gives the callback a reader scoped to the initializeV2 object, and the
        // callback delegates to the field mapper; index 0 must match the position of initializeV2
        // in $responseFields.
        final InitializeV2Query.InitializeV2 initializeV2 = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InitializeV2Query.InitializeV2>() {
          @Override
          public InitializeV2Query.InitializeV2 read(ResponseReader reader) {
            return initializeV2FieldMapper.map(reader);
          }
        });
        // Data accepts whatever readObject returned, null included, since the field is optional.
        return new InitializeV2Query.Data(initializeV2);
      }
    }
  }

  /**
   * One key/value entry of the config list; all three fields are required both in $responseFields
   * and in the constructor.
   */
  public static class Config {
    /**
     * Each field is marked non-optional (false), matching the null checks in the constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String key;

    final String value;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Utils.checkNotNull returns its argument, so each line both checks and assigns. A config
     * entry without key or value throws here, and the exception propagates out of
     * Config.Mapper.map and up through the mapper chain.
     */
    public Config(String __typename, String key, String value) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.value = Utils.checkNotNull(value, "value == null");
    }

    public String key() {
      return this.key;
    }

    public String value() {
      return this.value;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Config{"
          + "__typename=" + __typename + ", "
          + "key=" + key + ", "
          + "value=" + value
          + "}";
      }
      return $toString;
    }

    /**
     * Plain equals calls without null guards are enough because the constructor guarantees all
     * three fields are non-null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Config) {
        InitializeV2Query.Config that = (InitializeV2Query.Config) o;
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && this.value.equals(that.value);
      }
      return false;
    }

    /**
     * Chains the three field hashes: h = ((1000003 ^ t) * 1000003 ^ k) * 1000003 ^ v, where t, k
     * and v are the hashes of __typename, key and value, computed in int arithmetic that wraps on
     * overflow.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= value.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Reads the fields by their index in $responseFields, so the array order and these indices
     * must stay in step; reordering the array without updating 0, 1 and 2 would put values into
     * the wrong fields.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Config> {
      @Override
      public InitializeV2Query.Config map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        final String value = reader.readString($responseFields[2]);
        return new InitializeV2Query.Config(__typename, key, value);
      }
    }
  }

  /**
   * One entry of the itemlist's nowgg list. Google, One, Galaxy, Huawei and Nowgg share this
   * two-field shape but are separate classes, and equals tests for its own class, so entries from
   * different lists never compare equal even with the same values.
   */
  public static class Nowgg {
    /**
     * Both fields are required; a response entry without store_item_id fails in the constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String store_item_id;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects null for both fields, so equals and hashCode below can call methods on them
     * directly.
     */
    public Nowgg(String __typename, String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    public String store_item_id() {
      return this.store_item_id;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Nowgg{"
          + "__typename=" + __typename + ", "
          + "store_item_id=" + store_item_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Compares __typename and store_item_id without null guards, since both are known to be
      // non-null.
      if (o instanceof InitializeV2Query.Nowgg) {
        InitializeV2Query.Nowgg that = (InitializeV2Query.Nowgg) o;
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    /**
     * Worked step: if __typename hashes to 97, the first step gives 1000003 ^ 97 = 999970; that is
     * multiplied by 1000003, wrapping in int, and the item id's hash is XORed in to give the final
     * value.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Stateless: reads __typename at index 0 and store_item_id at index 1 and builds a new Nowgg
     * on each call.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Nowgg> {
      @Override
      public InitializeV2Query.Nowgg map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new InitializeV2Query.Nowgg(__typename, store_item_id);
      }
    }
  }

  /**
   * Entry of the itemlist's one list, read and checked exactly like the other store item classes;
   * only the class differs.
   */
  public static class One {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String store_item_id;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both fields must be non-null; checkNotNull fails with a message naming the field otherwise.
     */
    public One(String __typename, String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    public String store_item_id() {
      return this.store_item_id;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "One{"
          + "__typename=" + __typename + ", "
          + "store_item_id=" + store_item_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof One restricts equality to this class, so a Huawei entry with the same values is
      // not equal.
      if (o instanceof InitializeV2Query.One) {
        InitializeV2Query.One that = (InitializeV2Query.One) o;
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    /**
     * Two-step chain: ((1000003 ^ hash(__typename)) * 1000003) ^ hash(store_item_id), with int
     * overflow wrapping.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Creates a fresh One per list element; Itemlist.Mapper calls it once per element through
     * oneFieldMapper.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.One> {
      @Override
      public InitializeV2Query.One map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new InitializeV2Query.One(__typename, store_item_id);
      }
    }
  }

  /**
   * Entry of the itemlist's huawei list; immutable once built.
   */
  public static class Huawei {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String store_item_id;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Null for either argument throws, which stops the mapping of the whole response at this list
     * element.
     */
    public Huawei(String __typename, String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    public String store_item_id() {
      return this.store_item_id;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Huawei{"
          + "__typename=" + __typename + ", "
          + "store_item_id=" + store_item_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Huawei) {
        InitializeV2Query.Huawei that = (InitializeV2Query.Huawei) o;
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    /**
     * Cached after the first call. The guard is the volatile flag, not a zero test, so a hash that
     * happens to be 0 is still cached and not recomputed.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Index 0 is __typename and index 1 store_item_id, matching the order in $responseFields.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Huawei> {
      @Override
      public InitializeV2Query.Huawei map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new InitializeV2Query.Huawei(__typename, store_item_id);
      }
    }
  }

  /**
   * Entry of the itemlist's galaxy list; fields and rules mirror the other store item classes.
   */
  public static class Galaxy {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String store_item_id;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Accepts only non-null values, so every constructed Galaxy carries an item id.
     */
    public Galaxy(String __typename, String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    public String store_item_id() {
      return this.store_item_id;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Galaxy{"
          + "__typename=" + __typename + ", "
          + "store_item_id=" + store_item_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Returns false for null and for any object that is not a Galaxy.
      if (o instanceof InitializeV2Query.Galaxy) {
        InitializeV2Query.Galaxy that = (InitializeV2Query.Galaxy) o;
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    /**
     * Each call after the first returns the stored $hash without recomputing; before that, the two
     * field hashes are folded in order, __typename first.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Called once per galaxy list element through galaxyFieldMapper; the reader it receives is
     * scoped to that element.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Galaxy> {
      @Override
      public InitializeV2Query.Galaxy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new InitializeV2Query.Galaxy(__typename, store_item_id);
      }
    }
  }

  /**
   * Entry of the itemlist's google list; like its sibling classes it exposes store_item_id through
   * an accessor, while __typename stays internal.
   */
  public static class Google {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String store_item_id;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; the order of checks means a missing __typename is reported
     * before a missing item id.
     */
    public Google(String __typename, String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    public String store_item_id() {
      return this.store_item_id;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Google{"
          + "__typename=" + __typename + ", "
          + "store_item_id=" + store_item_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality needs the same class and equal values for both fields.
      if (o instanceof InitializeV2Query.Google) {
        InitializeV2Query.Google that = (InitializeV2Query.Google) o;
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    /**
     * Same fold as the other entry classes, so a Google and a One with equal fields get the same
     * hash while still being unequal.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Produces a new Google per element, reading index 0 and 1 of this class's own
     * $responseFields.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Google> {
      @Override
      public InitializeV2Query.Google map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new InitializeV2Query.Google(__typename, store_item_id);
      }
    }
  }

  /**
   * Groups the per-store item lists. Only __typename is required; each of the five lists may be
   * null.
   */
  public static class Itemlist {
    /**
     * forList marks each store key as a list field, and true makes it optional; the element type
     * is fixed by the mapper, not by this array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("huawei", "huawei", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("nowgg", "nowgg", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<InitializeV2Query.Google> google;

    final List<InitializeV2Query.One> one;

    final List<InitializeV2Query.Galaxy> galaxy;

    final List<InitializeV2Query.Huawei> huawei;

    final List<InitializeV2Query.Nowgg> nowgg;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; any list argument may be null and is stored as given.
     */
    public Itemlist(String __typename, List<InitializeV2Query.Google> google,
        List<InitializeV2Query.One> one, List<InitializeV2Query.Galaxy> galaxy,
        List<InitializeV2Query.Huawei> huawei,
        List<InitializeV2Query.Nowgg> nowgg) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
      this.huawei = huawei;
      this.nowgg = nowgg;
    }

    public List<InitializeV2Query.Google> google() {
      return this.google;
    }

    public List<InitializeV2Query.One> one() {
      return this.one;
    }

    public List<InitializeV2Query.Galaxy> galaxy() {
      return this.galaxy;
    }

    public List<InitializeV2Query.Huawei> huawei() {
      return this.huawei;
    }

    public List<InitializeV2Query.Nowgg> nowgg() {
      return this.nowgg;
    }

    /**
     * Cached on first call; List.toString renders each element with that element's own cached
     * toString, and a null list prints as null.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Itemlist{"
          + "__typename=" + __typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy + ", "
          + "huawei=" + huawei + ", "
          + "nowgg=" + nowgg
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Null-safe for each list: two null lists are equal, a null and an empty list are not, and
      // non-null lists compare element by element through List.equals.
      if (o instanceof InitializeV2Query.Itemlist) {
        InitializeV2Query.Itemlist that = (InitializeV2Query.Itemlist) o;
        return this.__typename.equals(that.__typename)
         && (this.google == null ? that.google == null : this.google.equals(that.google))
         && (this.one == null ? that.one == null : this.one.equals(that.one))
         && (this.galaxy == null ? that.galaxy == null : this.galaxy.equals(that.galaxy))
         && (this.huawei == null ? that.huawei == null : this.huawei.equals(that.huawei))
         && (this.nowgg == null ? that.nowgg == null : this.nowgg.equals(that.nowgg));
      }
      return false;
    }

    /**
     * A null list contributes 0 at its step, while an empty list contributes the hash of an empty
     * List, which is 1, so null and empty hash differently.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        h *= 1000003;
        h ^= (huawei == null) ? 0 : huawei.hashCode();
        h *= 1000003;
        h ^= (nowgg == null) ? 0 : nowgg.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * One mapper per store list, created with this mapper and reused for every element of that
     * list.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Itemlist> {
      final InitializeV2Query.Google.Mapper googleFieldMapper = new InitializeV2Query.Google.Mapper();

      final InitializeV2Query.One.Mapper oneFieldMapper = new InitializeV2Query.One.Mapper();

      final InitializeV2Query.Galaxy.Mapper galaxyFieldMapper = new InitializeV2Query.Galaxy.Mapper();

      final InitializeV2Query.Huawei.Mapper huaweiFieldMapper = new InitializeV2Query.Huawei.Mapper();

      final InitializeV2Query.Nowgg.Mapper nowggFieldMapper = new InitializeV2Query.Nowgg.Mapper();

      /**
       * Reads __typename, then the five lists in $responseFields order, indices 1 to 5.
       */
      @Override
      public InitializeV2Query.Itemlist map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per element; each call opens the element as an object
        // and passes its reader to googleFieldMapper. A null result is accepted by the
        // constructor.
        final List<InitializeV2Query.Google> google = reader.readList($responseFields[1], new ResponseReader.ListReader<InitializeV2Query.Google>() {
          @Override
          public InitializeV2Query.Google read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InitializeV2Query.Google>() {
              @Override
              public InitializeV2Query.Google read(ResponseReader reader) {
                return googleFieldMapper.map(reader);
              }
            });
          }
        });
        // Same pattern as google, using index 2 and oneFieldMapper.
        final List<InitializeV2Query.One> one = reader.readList($responseFields[2], new ResponseReader.ListReader<InitializeV2Query.One>() {
          @Override
          public InitializeV2Query.One read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InitializeV2Query.One>() {
              @Override
              public InitializeV2Query.One read(ResponseReader reader) {
                return oneFieldMapper.map(reader);
              }
            });
          }
        });
        // Same pattern again for galaxy at index 3; huawei and nowgg follow at 4 and 5, differing
        // only in index, element type and field mapper.
        final List<InitializeV2Query.Galaxy> galaxy = reader.readList($responseFields[3], new ResponseReader.ListReader<InitializeV2Query.Galaxy>() {
          @Override
          public InitializeV2Query.Galaxy read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InitializeV2Query.Galaxy>() {
              @Override
              public InitializeV2Query.Galaxy read(ResponseReader reader) {
                return galaxyFieldMapper.map(reader);
              }
            });
          }
        });
        final List<InitializeV2Query.Huawei> huawei = reader.readList($responseFields[4], new ResponseReader.ListReader<InitializeV2Query.Huawei>() {
          @Override
          public InitializeV2Query.Huawei read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InitializeV2Query.Huawei>() {
              @Override
              public InitializeV2Query.Huawei read(ResponseReader reader) {
                return huaweiFieldMapper.map(reader);
              }
            });
          }
        });
        final List<InitializeV2Query.Nowgg> nowgg = reader.readList($responseFields[5], new ResponseReader.ListReader<InitializeV2Query.Nowgg>() {
          @Override
          public InitializeV2Query.Nowgg read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InitializeV2Query.Nowgg>() {
              @Override
              public InitializeV2Query.Nowgg read(ResponseReader reader) {
                return nowggFieldMapper.map(reader);
              }
            });
          }
        });
        // Argument order must match the constructor: __typename, google, one, galaxy, huawei,
        // nowgg.
        return new InitializeV2Query.Itemlist(__typename, google, one, galaxy, huawei, nowgg);
      }
    }
  }

  /**
   * Maintenance details: a store object, an optional message list and url, and start and end
   * values that are required and kept as raw strings with no date parsing here.
   */
  public static class Maintenance {
    /**
     * startedAt and endedAt are marked false (required) while the other fields are optional,
     * matching which arguments the constructor checks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("store", "store", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_id", "store_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("startedAt", "startedAt", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endedAt", "endedAt", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Store store;

    final String store_id;

    final List<Message2> message;

    final String url;

    final String startedAt;

    final String endedAt;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename, startedAt and endedAt; store, store_id, message and url may be null.
     */
    public Maintenance(String __typename, Store store,
        String store_id, List<Message2> message, String url,
        String startedAt, String endedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store = store;
      this.store_id = store_id;
      this.message = message;
      this.url = url;
      // A reply with a maintenance object but no startedAt or endedAt throws here, and the
      // exception propagates out through InitializeV2.Mapper.
      this.startedAt = Utils.checkNotNull(startedAt, "startedAt == null");
      this.endedAt = Utils.checkNotNull(endedAt, "endedAt == null");
    }

    public Store store() {
      return this.store;
    }

    public List<Message2> message() {
      return this.message;
    }

    public String url() {
      return this.url;
    }

    public String startedAt() {
      return this.startedAt;
    }

    public String endedAt() {
      return this.endedAt;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Maintenance{"
          + "__typename=" + __typename + ", "
          + "store=" + store + ", "
          + "store_id=" + store_id + ", "
          + "message=" + message + ", "
          + "url=" + url + ", "
          + "startedAt=" + startedAt + ", "
          + "endedAt=" + endedAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Maintenance) {
        InitializeV2Query.Maintenance that = (InitializeV2Query.Maintenance) o;
        // Required fields use plain equals; the four optional ones use the null-safe form, so two
        // null urls count as equal.
        return this.__typename.equals(that.__typename)
         && (this.store == null ? that.store == null : this.store.equals(that.store))
         && (this.store_id == null ? that.store_id == null : this.store_id.equals(that.store_id))
         && (this.message == null ? that.message == null : this.message.equals(that.message))
         && (this.url == null ? that.url == null : this.url.equals(that.url))
         && this.startedAt.equals(that.startedAt)
         && this.endedAt.equals(that.endedAt);
      }
      return false;
    }

    /**
     * Seven fold steps in field order, optional fields adding 0 when null; order matters, since
     * each earlier value is multiplied again at every later step.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (store == null) ? 0 : store.hashCode();
        h *= 1000003;
        h ^= (store_id == null) ? 0 : store_id.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= startedAt.hashCode();
        h *= 1000003;
        h ^= endedAt.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Holds the mappers for the nested store object and for message entries.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Maintenance> {
      final InitializeV2Query.Store.Mapper storeFieldMapper = new InitializeV2Query.Store.Mapper();

      final InitializeV2Query.Message2.Mapper message2FieldMapper = new InitializeV2Query.Message2.Mapper();

      @Override
      public InitializeV2Query.Maintenance map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Index 1 is an object: the callback receives a reader scoped to store and delegates to
        // storeFieldMapper.
        final Store store = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Store>() {
          @Override
          public Store read(ResponseReader reader) {
            return storeFieldMapper.map(reader);
          }
        });
        // store_id sits between the two nested values because reads follow $responseFields order,
        // not grouping by type.
        final String store_id = reader.readString($responseFields[2]);
        // Index 3 is a list of objects; each element is mapped to a Message2 by the shared
        // message2FieldMapper.
        final List<Message2> message = reader.readList($responseFields[3], new ResponseReader.ListReader<Message2>() {
          @Override
          public Message2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Message2>() {
              @Override
              public Message2 read(ResponseReader reader) {
                return message2FieldMapper.map(reader);
              }
            });
          }
        });
        final String url = reader.readString($responseFields[4]);
        // These two reads are the required ones; their values reach the constructor's null checks
        // unchanged.
        final String startedAt = reader.readString($responseFields[5]);
        final String endedAt = reader.readString($responseFields[6]);
        // Arguments follow the constructor's parameter order, which matches $responseFields order.
        return new InitializeV2Query.Maintenance(__typename, store, store_id, message, url, startedAt, endedAt);
      }
    }
  }

  /**
   * One entry of a maintenance message list, with a default flag, a language and a text value;
   * only __typename is required.
   */
  public static class Message2 {
    /**
     * default is read as a boolean field; it and the two strings after it are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("default", "default", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lang", "lang", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Named default_ because default is a reserved word in Java; the response field itself is
     * still named default in $responseFields.
     */
    final Boolean default_;

    final String lang;

    final String value;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; default_, lang and value may be null.
     */
    public Message2(String __typename, Boolean default_,
        String lang, String value) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.default_ = default_;
      this.lang = lang;
      this.value = value;
    }

    public Boolean default_() {
      return this.default_;
    }

    public String lang() {
      return this.lang;
    }

    public String value() {
      return this.value;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Message{"
          + "__typename=" + __typename + ", "
          + "default_=" + default_ + ", "
          + "lang=" + lang + ", "
          + "value=" + value
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Message2) {
        InitializeV2Query.Message2 that = (InitializeV2Query.Message2) o;
        // A null default_ differs from FALSE here: null equals only null, so the flag has three
        // distinct states.
        return this.__typename.equals(that.__typename)
         && (this.default_ == null ? that.default_ == null : this.default_.equals(that.default_))
         && (this.lang == null ? that.lang == null : this.lang.equals(that.lang))
         && (this.value == null ? that.value == null : this.value.equals(that.value));
      }
      return false;
    }

    /**
     * Boolean hashes are 1231 for TRUE and 1237 for FALSE, and null adds 0 at its step, so the
     * three states of default_ hash differently.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (default_ == null) ? 0 : default_.hashCode();
        h *= 1000003;
        h ^= (lang == null) ? 0 : lang.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Reads the four fields by index; index 1 is a boolean read, the rest are strings.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Message2> {
      @Override
      public InitializeV2Query.Message2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean yields a Boolean, so an absent flag stays null instead of turning into
        // false.
        final Boolean default_ = reader.readBoolean($responseFields[1]);
        final String lang = reader.readString($responseFields[2]);
        final String value = reader.readString($responseFields[3]);
        return new InitializeV2Query.Message2(__typename, default_, lang, value);
      }
    }
  }

  /**
   * Nested project settings with two optional strings; only __typename is required.
   */
  public static class Ncp {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("objectstorage_access_key", "objectstorage_access_key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sens_push_service_id", "sens_push_service_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String objectstorage_access_key;

    final String sens_push_service_id;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The two optional strings are stored as given, null included.
     */
    public Ncp(String __typename, String objectstorage_access_key,
        String sens_push_service_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.objectstorage_access_key = objectstorage_access_key;
      this.sens_push_service_id = sens_push_service_id;
    }

    public String sens_push_service_id() {
      return this.sens_push_service_id;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Ncp{"
          + "__typename=" + __typename + ", "
          + "objectstorage_access_key=" + objectstorage_access_key + ", "
          + "sens_push_service_id=" + sens_push_service_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Ncp) {
        InitializeV2Query.Ncp that = (InitializeV2Query.Ncp) o;
        // Null-safe comparison for both optional strings; __typename is compared directly since it
        // is never null.
        return this.__typename.equals(that.__typename)
         && (this.objectstorage_access_key == null ? that.objectstorage_access_key == null : this.objectstorage_access_key.equals(that.objectstorage_access_key))
         && (this.sens_push_service_id == null ? that.sens_push_service_id == null : this.sens_push_service_id.equals(that.sens_push_service_id));
      }
      return false;
    }

    /**
     * Three fold steps; a null string adds 0, so an object with both optional strings null hashes
     * as (1000003 ^ t) * 1000003 * 1000003, t being the typename hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (objectstorage_access_key == null) ? 0 : objectstorage_access_key.hashCode();
        h *= 1000003;
        h ^= (sens_push_service_id == null) ? 0 : sens_push_service_id.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Reads indices 0 to 2 as strings and builds a new Ncp on each call.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Ncp> {
      @Override
      public InitializeV2Query.Ncp map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String objectstorage_access_key = reader.readString($responseFields[1]);
        final String sens_push_service_id = reader.readString($responseFields[2]);
        return new InitializeV2Query.Ncp(__typename, objectstorage_access_key, sens_push_service_id);
      }
    }
  }

  /**
   * Per-store strings inside maintenance, keyed google, one, galaxy, huawei and nowgg; each of the
   * five may be null.
   */
  public static class Store {
    /**
     * Same five keys as AppId and ProjectIdAppId, but each class has its own array and mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("huawei", "huawei", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nowgg", "nowgg", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String google;

    final String one;

    final String galaxy;

    final String huawei;

    final String nowgg;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks only __typename; the five store strings are stored as given.
     */
    public Store(String __typename, String google, String one,
        String galaxy, String huawei, String nowgg) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
      this.huawei = huawei;
      this.nowgg = nowgg;
    }

    public String google() {
      return this.google;
    }

    public String one() {
      return this.one;
    }

    public String galaxy() {
      return this.galaxy;
    }

    public String huawei() {
      return this.huawei;
    }

    public String nowgg() {
      return this.nowgg;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Store{"
          + "__typename=" + __typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy + ", "
          + "huawei=" + huawei + ", "
          + "nowgg=" + nowgg
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Store) {
        InitializeV2Query.Store that = (InitializeV2Query.Store) o;
        // Two Store objects are equal only if all five store strings match, with null equal to
        // null.
        return this.__typename.equals(that.__typename)
         && (this.google == null ? that.google == null : this.google.equals(that.google))
         && (this.one == null ? that.one == null : this.one.equals(that.one))
         && (this.galaxy == null ? that.galaxy == null : this.galaxy.equals(that.galaxy))
         && (this.huawei == null ? that.huawei == null : this.huawei.equals(that.huawei))
         && (this.nowgg == null ? that.nowgg == null : this.nowgg.equals(that.nowgg));
      }
      return false;
    }

    /**
     * Six fold steps; an object whose five store strings are all null hashes as (1000003 ^ t)
     * multiplied by 1000003 five more times, t being the typename hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        h *= 1000003;
        h ^= (huawei == null) ? 0 : huawei.hashCode();
        h *= 1000003;
        h ^= (nowgg == null) ? 0 : nowgg.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Reads indices 0 to 5 as strings in array order.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Store> {
      @Override
      public InitializeV2Query.Store map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        final String galaxy = reader.readString($responseFields[3]);
        final String huawei = reader.readString($responseFields[4]);
        final String nowgg = reader.readString($responseFields[5]);
        return new InitializeV2Query.Store(__typename, google, one, galaxy, huawei, nowgg);
      }
    }
  }

  /**
   * Update details: a required store_id and project_id, optional version strings and an optional
   * force flag.
   */
  public static class Update {
    /**
     * store_id and project_id are marked required (false); project_id is an object field decoded
     * by ProjectId.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_id", "store_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("version", "version", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("version_code", "version_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_force", "is_force", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("project_id", "project_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String store_id;

    final String version;

    final String version_code;

    /**
     * Boolean rather than boolean, so a missing flag is kept as null and not read as false.
     */
    final Boolean is_force;

    /**
     * Required nested object; the constructor rejects a null value.
     */
    final ProjectId project_id;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename, store_id and project_id; a reply with an update but no project_id throws
     * here.
     */
    public Update(String __typename, String store_id, String version,
        String version_code, Boolean is_force,
        ProjectId project_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_id = Utils.checkNotNull(store_id, "store_id == null");
      this.version = version;
      this.version_code = version_code;
      this.is_force = is_force;
      this.project_id = Utils.checkNotNull(project_id, "project_id == null");
    }

    public String store_id() {
      return this.store_id;
    }

    public String version() {
      return this.version;
    }

    public String version_code() {
      return this.version_code;
    }

    public Boolean is_force() {
      return this.is_force;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Update{"
          + "__typename=" + __typename + ", "
          + "store_id=" + store_id + ", "
          + "version=" + version + ", "
          + "version_code=" + version_code + ", "
          + "is_force=" + is_force + ", "
          + "project_id=" + project_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Update) {
        InitializeV2Query.Update that = (InitializeV2Query.Update) o;
        // Required fields compare with plain equals; project_id compares through ProjectId.equals,
        // which in turn compares its app_id.
        return this.__typename.equals(that.__typename)
         && this.store_id.equals(that.store_id)
         && (this.version == null ? that.version == null : this.version.equals(that.version))
         && (this.version_code == null ? that.version_code == null : this.version_code.equals(that.version_code))
         && (this.is_force == null ? that.is_force == null : this.is_force.equals(that.is_force))
         && this.project_id.equals(that.project_id);
      }
      return false;
    }

    /**
     * Six steps; at the is_force step TRUE contributes 1231, FALSE 1237 and null 0 to the XOR.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_id.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        h *= 1000003;
        h ^= (version_code == null) ? 0 : version_code.hashCode();
        h *= 1000003;
        h ^= (is_force == null) ? 0 : is_force.hashCode();
        h *= 1000003;
        h ^= project_id.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Holds the ProjectId mapper used for the nested project_id object.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Update> {
      final InitializeV2Query.ProjectId.Mapper projectIdFieldMapper = new InitializeV2Query.ProjectId.Mapper();

      @Override
      public InitializeV2Query.Update map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_id = reader.readString($responseFields[1]);
        final String version = reader.readString($responseFields[2]);
        final String version_code = reader.readString($responseFields[3]);
        // Index 4 is the only boolean field; indices 0 to 3 are strings.
        final Boolean is_force = reader.readBoolean($responseFields[4]);
        // Index 5 is read as an object and mapped by projectIdFieldMapper; the result then meets
        // the constructor's null check.
        final ProjectId project_id = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<ProjectId>() {
          @Override
          public ProjectId read(ResponseReader reader) {
            return projectIdFieldMapper.map(reader);
          }
        });
        return new InitializeV2Query.Update(__typename, store_id, version, version_code, is_force, project_id);
      }
    }
  }

  /**
   * App id strings for the five store keys, reached through update, project_id, app_id. It has the
   * same fields as AppId but is a separate class, so equals never matches an AppId.
   */
  public static class ProjectIdAppId {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("huawei", "huawei", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nowgg", "nowgg", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String google;

    final String one;

    final String galaxy;

    final String huawei;

    final String nowgg;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; all five store strings may be null.
     */
    public ProjectIdAppId(String __typename, String google, String one,
        String galaxy, String huawei, String nowgg) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
      this.huawei = huawei;
      this.nowgg = nowgg;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "App_id1{"
          + "__typename=" + __typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy + ", "
          + "huawei=" + huawei + ", "
          + "nowgg=" + nowgg
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof ProjectIdAppId limits equality to this class.
      if (o instanceof InitializeV2Query.ProjectIdAppId) {
        InitializeV2Query.ProjectIdAppId that = (InitializeV2Query.ProjectIdAppId) o;
        return this.__typename.equals(that.__typename)
         && (this.google == null ? that.google == null : this.google.equals(that.google))
         && (this.one == null ? that.one == null : this.one.equals(that.one))
         && (this.galaxy == null ? that.galaxy == null : this.galaxy.equals(that.galaxy))
         && (this.huawei == null ? that.huawei == null : this.huawei.equals(that.huawei))
         && (this.nowgg == null ? that.nowgg == null : this.nowgg.equals(that.nowgg));
      }
      return false;
    }

    /**
     * Same six-step fold as AppId and Store, so equal values in those classes give equal hashes
     * without making the objects equal.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        h *= 1000003;
        h ^= (huawei == null) ? 0 : huawei.hashCode();
        h *= 1000003;
        h ^= (nowgg == null) ? 0 : nowgg.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Reads six strings by index in array order and returns a new object each call.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.ProjectIdAppId> {
      @Override
      public InitializeV2Query.ProjectIdAppId map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        final String galaxy = reader.readString($responseFields[3]);
        final String huawei = reader.readString($responseFields[4]);
        final String nowgg = reader.readString($responseFields[5]);
        return new InitializeV2Query.ProjectIdAppId(__typename, google, one, galaxy, huawei, nowgg);
      }
    }
  }

  /**
   * Wraps the optional app_id object inside update; __typename is required.
   */
  public static class ProjectId {
    /**
     * app_id is an optional object field (true).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("app_id", "app_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final ProjectIdAppId app_id;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * app_id may be null; only __typename is checked.
     */
    public ProjectId(String __typename, ProjectIdAppId app_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_id = app_id;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Project_id{"
          + "__typename=" + __typename + ", "
          + "app_id=" + app_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.ProjectId) {
        InitializeV2Query.ProjectId that = (InitializeV2Query.ProjectId) o;
        // Equality descends into app_id, so two ProjectIds are equal only if their nested app ids
        // are equal or both null.
        return this.__typename.equals(that.__typename)
         && (this.app_id == null ? that.app_id == null : this.app_id.equals(that.app_id));
      }
      return false;
    }

    /**
     * Two steps: (1000003 ^ t) * 1000003, then XOR with app_id's cached hash, or 0 when app_id is
     * null.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (app_id == null) ? 0 : app_id.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Holds the mapper for the nested app_id object.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.ProjectId> {
      final InitializeV2Query.ProjectIdAppId.Mapper projectIdAppIdFieldMapper = new InitializeV2Query.ProjectIdAppId.Mapper();

      @Override
      public InitializeV2Query.ProjectId map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Index 1 is read as an object and mapped by projectIdAppIdFieldMapper; a null result is
        // allowed.
        final ProjectIdAppId app_id = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ProjectIdAppId>() {
          @Override
          public ProjectIdAppId read(ResponseReader reader) {
            return projectIdAppIdFieldMapper.map(reader);
          }
        });
        return new InitializeV2Query.ProjectId(__typename, app_id);
      }
    }
  }

  /**
   * Optional key strings for three of the store keys, google, one and nowgg; it has no galaxy or
   * huawei field, matching the public_key selection in QUERY_DOCUMENT.
   */
  public static class PublicKey {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nowgg", "nowgg", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String google;

    final String one;

    final String nowgg;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; the three key strings are stored as given.
     */
    public PublicKey(String __typename, String google, String one,
        String nowgg) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.nowgg = nowgg;
    }

    public String one() {
      return this.one;
    }

    public String nowgg() {
      return this.nowgg;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Public_key{"
          + "__typename=" + __typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "nowgg=" + nowgg
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.PublicKey) {
        InitializeV2Query.PublicKey that = (InitializeV2Query.PublicKey) o;
        // Null-safe comparison for each of the three optional strings.
        return this.__typename.equals(that.__typename)
         && (this.google == null ? that.google == null : this.google.equals(that.google))
         && (this.one == null ? that.one == null : this.one.equals(that.one))
         && (this.nowgg == null ? that.nowgg == null : this.nowgg.equals(that.nowgg));
      }
      return false;
    }

    /**
     * Four fold steps, __typename first, then google, one and nowgg.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (nowgg == null) ? 0 : nowgg.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Reads indices 0 to 3 as strings.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.PublicKey> {
      @Override
      public InitializeV2Query.PublicKey map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        final String nowgg = reader.readString($responseFields[3]);
        return new InitializeV2Query.PublicKey(__typename, google, one, nowgg);
      }
    }
  }

  /**
   * Plugin settings under project: an optional url and an optional member_migration flag.
   */
  public static class Plugin {
    /**
     * member_migration is read as a boolean field; both it and url are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("member_migration", "member_migration", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String url;

    final Boolean member_migration;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; a null member_migration stays null instead of false.
     */
    public Plugin(String __typename, String url,
        Boolean member_migration) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
      this.member_migration = member_migration;
    }

    public String url() {
      return this.url;
    }

    public Boolean member_migration() {
      return this.member_migration;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Plugin{"
          + "__typename=" + __typename + ", "
          + "url=" + url + ", "
          + "member_migration=" + member_migration
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Plugin) {
        InitializeV2Query.Plugin that = (InitializeV2Query.Plugin) o;
        // member_migration compares through Boolean.equals, so TRUE, FALSE and null are three
        // distinct values.
        return this.__typename.equals(that.__typename)
         && (this.url == null ? that.url == null : this.url.equals(that.url))
         && (this.member_migration == null ? that.member_migration == null : this.member_migration.equals(that.member_migration));
      }
      return false;
    }

    /**
     * Three steps; the flag step XORs in 1231 for TRUE, 1237 for FALSE and 0 for null.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (member_migration == null) ? 0 : member_migration.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Plugin> {
      @Override
      public InitializeV2Query.Plugin map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        // readBoolean at index 2 keeps an absent flag as null.
        final Boolean member_migration = reader.readBoolean($responseFields[2]);
        return new InitializeV2Query.Plugin(__typename, url, member_migration);
      }
    }
  }

  /**
   * App id strings under project, one per store key; every store string may be null.
   */
  public static class AppId {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("huawei", "huawei", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nowgg", "nowgg", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String google;

    final String one;

    final String galaxy;

    final String huawei;

    final String nowgg;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked.
     */
    public AppId(String __typename, String google, String one,
        String galaxy, String huawei, String nowgg) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
      this.huawei = huawei;
      this.nowgg = nowgg;
    }

    public String google() {
      return this.google;
    }

    public String one() {
      return this.one;
    }

    public String galaxy() {
      return this.galaxy;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "App_id{"
          + "__typename=" + __typename + ", "
          + "google=" + google + ", "
          + "one=" + one + ", "
          + "galaxy=" + galaxy + ", "
          + "huawei=" + huawei + ", "
          + "nowgg=" + nowgg
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Requires the same class, so a ProjectIdAppId with identical values is not equal.
      if (o instanceof InitializeV2Query.AppId) {
        InitializeV2Query.AppId that = (InitializeV2Query.AppId) o;
        return this.__typename.equals(that.__typename)
         && (this.google == null ? that.google == null : this.google.equals(that.google))
         && (this.one == null ? that.one == null : this.one.equals(that.one))
         && (this.galaxy == null ? that.galaxy == null : this.galaxy.equals(that.galaxy))
         && (this.huawei == null ? that.huawei == null : this.huawei.equals(that.huawei))
         && (this.nowgg == null ? that.nowgg == null : this.nowgg.equals(that.nowgg));
      }
      return false;
    }

    /**
     * Six fold steps in field order, null strings adding 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        h *= 1000003;
        h ^= (huawei == null) ? 0 : huawei.hashCode();
        h *= 1000003;
        h ^= (nowgg == null) ? 0 : nowgg.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Reads six strings by index and builds a new AppId.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.AppId> {
      @Override
      public InitializeV2Query.AppId map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        final String galaxy = reader.readString($responseFields[3]);
        final String huawei = reader.readString($responseFields[4]);
        final String nowgg = reader.readString($responseFields[5]);
        return new InitializeV2Query.AppId(__typename, google, one, galaxy, huawei, nowgg);
      }
    }
  }

  /**
   * Project settings: four optional nested objects and an optional hash_key string; only
   * __typename is required.
   */
  public static class Project {
    /**
     * Four of the six entries are objects, each decoded by its own mapper; hash_key is a plain
     * string at index 4.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("app_id", "app_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("public_key", "public_key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("ncp", "ncp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("hash_key", "hash_key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("plugin", "plugin", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final AppId app_id;

    final PublicKey public_key;

    final Ncp ncp;

    final String hash_key;

    final Plugin plugin;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Stores every nested object as given; any of them may be null.
     */
    public Project(String __typename, AppId app_id,
        PublicKey public_key, Ncp ncp, String hash_key,
        Plugin plugin) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_id = app_id;
      this.public_key = public_key;
      this.ncp = ncp;
      this.hash_key = hash_key;
      this.plugin = plugin;
    }

    public AppId app_id() {
      return this.app_id;
    }

    public PublicKey public_key() {
      return this.public_key;
    }

    public Ncp ncp() {
      return this.ncp;
    }

    public String hash_key() {
      return this.hash_key;
    }

    public Plugin plugin() {
      return this.plugin;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Project{"
          + "__typename=" + __typename + ", "
          + "app_id=" + app_id + ", "
          + "public_key=" + public_key + ", "
          + "ncp=" + ncp + ", "
          + "hash_key=" + hash_key + ", "
          + "plugin=" + plugin
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.Project) {
        InitializeV2Query.Project that = (InitializeV2Query.Project) o;
        // Equality descends into each nested object through its own equals, with null-safe checks
        // at this level.
        return this.__typename.equals(that.__typename)
         && (this.app_id == null ? that.app_id == null : this.app_id.equals(that.app_id))
         && (this.public_key == null ? that.public_key == null : this.public_key.equals(that.public_key))
         && (this.ncp == null ? that.ncp == null : this.ncp.equals(that.ncp))
         && (this.hash_key == null ? that.hash_key == null : this.hash_key.equals(that.hash_key))
         && (this.plugin == null ? that.plugin == null : this.plugin.equals(that.plugin));
      }
      return false;
    }

    /**
     * Nested objects contribute their own memoized hashes, so computing this hash also fills the
     * hash caches of app_id, public_key, ncp and plugin when they are present.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (app_id == null) ? 0 : app_id.hashCode();
        h *= 1000003;
        h ^= (public_key == null) ? 0 : public_key.hashCode();
        h *= 1000003;
        h ^= (ncp == null) ? 0 : ncp.hashCode();
        h *= 1000003;
        h ^= (hash_key == null) ? 0 : hash_key.hashCode();
        h *= 1000003;
        h ^= (plugin == null) ? 0 : plugin.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Holds one mapper per nested object type, created along with this mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.Project> {
      final InitializeV2Query.AppId.Mapper appIdFieldMapper = new InitializeV2Query.AppId.Mapper();

      final InitializeV2Query.PublicKey.Mapper publicKeyFieldMapper = new InitializeV2Query.PublicKey.Mapper();

      final InitializeV2Query.Ncp.Mapper ncpFieldMapper = new InitializeV2Query.Ncp.Mapper();

      final InitializeV2Query.Plugin.Mapper pluginFieldMapper = new InitializeV2Query.Plugin.Mapper();

      /**
       * Reads the six fields in $responseFields order; the object reads at indices 1, 2, 3 and 5
       * each delegate to their mapper.
       */
      @Override
      public InitializeV2Query.Project map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final AppId app_id = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<AppId>() {
          @Override
          public AppId read(ResponseReader reader) {
            return appIdFieldMapper.map(reader);
          }
        });
        final PublicKey public_key = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<PublicKey>() {
          @Override
          public PublicKey read(ResponseReader reader) {
            return publicKeyFieldMapper.map(reader);
          }
        });
        final Ncp ncp = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Ncp>() {
          @Override
          public Ncp read(ResponseReader reader) {
            return ncpFieldMapper.map(reader);
          }
        });
        final String hash_key = reader.readString($responseFields[4]);
        final Plugin plugin = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Plugin>() {
          @Override
          public Plugin read(ResponseReader reader) {
            return pluginFieldMapper.map(reader);
          }
        });
        // Arguments in constructor order: __typename, app_id, public_key, ncp, hash_key, plugin.
        return new InitializeV2Query.Project(__typename, app_id, public_key, ncp, hash_key, plugin);
      }
    }
  }

  /**
   * Top object of the reply: plain strings and a sendbox flag, plus project, maintenance, update,
   * itemlist and config sections; every field except __typename may be null.
   */
  public static class InitializeV2 {
    /**
     * Eleven entries: five strings, one boolean, four objects and one list. The positions here
     * drive the indexed reads in Mapper.map.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("platform", "platform", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("language", "language", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("remote_ip", "remote_ip", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("sendbox", "sendbox", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("project", "project", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("maintenance", "maintenance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("update", "update", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("itemlist", "itemlist", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("config", "config", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String platform;

    final String country;

    final String language;

    final String remote_ip;

    /**
     * Boolean, so a missing sendbox stays null rather than false.
     */
    final Boolean sendbox;

    final Project project;

    final Maintenance maintenance;

    final Update update;

    final Itemlist itemlist;

    /**
     * List of key/value entries that may be null; each element is a Config whose fields are all
     * non-null.
     */
    final List<Config> config;

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks only __typename; every other argument, including the nested sections, is stored as
     * given.
     */
    public InitializeV2(String __typename, String platform,
        String country, String language, String remote_ip,
        Boolean sendbox, Project project, Maintenance maintenance,
        Update update, Itemlist itemlist,
        List<Config> config) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.platform = platform;
      this.country = country;
      this.language = language;
      this.remote_ip = remote_ip;
      this.sendbox = sendbox;
      this.project = project;
      this.maintenance = maintenance;
      this.update = update;
      this.itemlist = itemlist;
      this.config = config;
    }

    public String country() {
      return this.country;
    }

    public String remote_ip() {
      return this.remote_ip;
    }

    public Boolean sendbox() {
      return this.sendbox;
    }

    public Project project() {
      return this.project;
    }

    public Maintenance maintenance() {
      return this.maintenance;
    }

    public Update update() {
      return this.update;
    }

    public Itemlist itemlist() {
      return this.itemlist;
    }

    public List<Config> config() {
      return this.config;
    }

    /**
     * The first call renders the whole tree, so nested objects build and cache their own strings
     * at the same time.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InitializeV2{"
          + "__typename=" + __typename + ", "
          + "platform=" + platform + ", "
          + "country=" + country + ", "
          + "language=" + language + ", "
          + "remote_ip=" + remote_ip + ", "
          + "sendbox=" + sendbox + ", "
          + "project=" + project + ", "
          + "maintenance=" + maintenance + ", "
          + "update=" + update + ", "
          + "itemlist=" + itemlist + ", "
          + "config=" + config
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2Query.InitializeV2) {
        InitializeV2Query.InitializeV2 that = (InitializeV2Query.InitializeV2) o;
        // Compares all eleven fields; nested sections compare through their own equals, so
        // equality reaches down to the leaf entries.
        return this.__typename.equals(that.__typename)
         && (this.platform == null ? that.platform == null : this.platform.equals(that.platform))
         && (this.country == null ? that.country == null : this.country.equals(that.country))
         && (this.language == null ? that.language == null : this.language.equals(that.language))
         && (this.remote_ip == null ? that.remote_ip == null : this.remote_ip.equals(that.remote_ip))
         && (this.sendbox == null ? that.sendbox == null : this.sendbox.equals(that.sendbox))
         && (this.project == null ? that.project == null : this.project.equals(that.project))
         && (this.maintenance == null ? that.maintenance == null : this.maintenance.equals(that.maintenance))
         && (this.update == null ? that.update == null : this.update.equals(that.update))
         && (this.itemlist == null ? that.itemlist == null : this.itemlist.equals(that.itemlist))
         && (this.config == null ? that.config == null : this.config.equals(that.config));
      }
      return false;
    }

    /**
     * Eleven fold steps; this also computes and caches the hashes of every non-null nested section
     * and of the elements inside its lists.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (platform == null) ? 0 : platform.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (language == null) ? 0 : language.hashCode();
        h *= 1000003;
        h ^= (remote_ip == null) ? 0 : remote_ip.hashCode();
        h *= 1000003;
        h ^= (sendbox == null) ? 0 : sendbox.hashCode();
        h *= 1000003;
        h ^= (project == null) ? 0 : project.hashCode();
        h *= 1000003;
        h ^= (maintenance == null) ? 0 : maintenance.hashCode();
        h *= 1000003;
        h ^= (update == null) ? 0 : update.hashCode();
        h *= 1000003;
        h ^= (itemlist == null) ? 0 : itemlist.hashCode();
        h *= 1000003;
        h ^= (config == null) ? 0 : config.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    /**
     * Holds one mapper for each nested section; created once with this mapper and reused across
     * map calls.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeV2Query.InitializeV2> {
      final InitializeV2Query.Project.Mapper projectFieldMapper = new InitializeV2Query.Project.Mapper();

      final InitializeV2Query.Maintenance.Mapper maintenanceFieldMapper = new InitializeV2Query.Maintenance.Mapper();

      final InitializeV2Query.Update.Mapper updateFieldMapper = new InitializeV2Query.Update.Mapper();

      final InitializeV2Query.Itemlist.Mapper itemlistFieldMapper = new InitializeV2Query.Itemlist.Mapper();

      final InitializeV2Query.Config.Mapper configFieldMapper = new InitializeV2Query.Config.Mapper();

      /**
       * Reads fields in index order 0 to 10: five strings, a boolean, four objects and the config
       * list, then builds the object.
       */
      @Override
      public InitializeV2Query.InitializeV2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String platform = reader.readString($responseFields[1]);
        final String country = reader.readString($responseFields[2]);
        final String language = reader.readString($responseFields[3]);
        final String remote_ip = reader.readString($responseFields[4]);
        // readBoolean at index 5 keeps an absent sendbox as null.
        final Boolean sendbox = reader.readBoolean($responseFields[5]);
        final Project project = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Project>() {
          @Override
          public Project read(ResponseReader reader) {
            return projectFieldMapper.map(reader);
          }
        });
        final Maintenance maintenance = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Maintenance>() {
          @Override
          public Maintenance read(ResponseReader reader) {
            return maintenanceFieldMapper.map(reader);
          }
        });
        final Update update = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Update>() {
          @Override
          public Update read(ResponseReader reader) {
            return updateFieldMapper.map(reader);
          }
        });
        final Itemlist itemlist = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Itemlist>() {
          @Override
          public Itemlist read(ResponseReader reader) {
            return itemlistFieldMapper.map(reader);
          }
        });
        // Index 10 is a list; each element is opened as an object and mapped to a Config, whose
        // constructor throws if an entry lacks key or value.
        final List<Config> config = reader.readList($responseFields[10], new ResponseReader.ListReader<Config>() {
          @Override
          public Config read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Config>() {
              @Override
              public Config read(ResponseReader reader) {
                return configFieldMapper.map(reader);
              }
            });
          }
        });
        // Arguments in the constructor's parameter order, which is also the $responseFields order.
        return new InitializeV2Query.InitializeV2(__typename, platform, country, language, remote_ip, sendbox, project, maintenance, update, itemlist, config);
      }
    }
  }
}
