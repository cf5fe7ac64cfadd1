/*
 * Builds the GraphQL operation "CheckAppStatus" and turns its JSON response into Java objects. The
 * operation takes a required project id and an optional store id, and asks in one request for
 * maintenance details (`maintenanceApp`) and update details (`updateApp`). The caller passes both
 * values to the constructor or through `Builder`; they are held in `Variables`, and
 * `composeRequestBody` hands the whole object to Apollo's request composer. On the way back,
 * `Data.DataMapper` reads each top-level field by its `ResponseField` entry and passes nested
 * objects to the mapper of `MaintenanceApp`, `Store`, `Message2`, `UpdateApp`, `ProjectId` or
 * `AppId`. Those value classes keep their fields final and cache `toString` and `hashCode` after
 * the first call.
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

public final class CheckAppStatusQuery implements Query<CheckAppStatusQuery.Data, CheckAppStatusQuery.Data, CheckAppStatusQuery.Variables>, LorreRelOperation<CheckAppStatusQuery.Data, CheckAppStatusQuery.Data, CheckAppStatusQuery.Variables> {
  /**
   * Minified once, when the class loads. Each selection here must line up with the `FIELDS` array
   * of the class that holds it, because the mappers read values only through those `ResponseField`
   * entries. A field added here without a matching entry and a matching mapper read never reaches
   * the Java objects. The `default` selection inside `message` lands in `Message2.default_`.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query CheckAppStatus($projectId: String!, $storeId: String) {\n" +
          "  maintenanceApp(projectId: $projectId) {\n" +
          "    __typename\n" +
          "    store {\n" +
          "      __typename\n" +
          "      google\n" +
          "      one\n" +
          "      galaxy\n" +
          "      huawei\n" +
          "      nowgg\n" +
          "    }\n" +
          "    store_id\n" +
          "    message {\n" +
          "      __typename\n" +
          "      default\n" +
          "      lang\n" +
          "      value\n" +
          "    }\n" +
          "    url\n" +
          "    startedAt\n" +
          "    endedAt\n" +
          "  }\n" +
          "  updateApp(projectId: $projectId, storeId: $storeId) {\n" +
          "    __typename\n" +
          "    store_id\n" +
          "    version\n" +
          "    version_code\n" +
          "    is_force\n" +
          "    project_id {\n" +
          "      __typename\n" +
          "      app_id {\n" +
          "        __typename\n" +
          "        google\n" +
          "        one\n" +
          "        galaxy\n" +
          "        huawei\n" +
          "        nowgg\n" +
          "      }\n" +
          "    }\n" +
          "  }\n" +
          "}");

  /**
   * A single shared name object returned by `name()`. Its string matches the operation name
   * written in `QUERY_DOCUMENT`.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override
    public String name() {
      return "CheckAppStatus";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to `variables()` returns this
   * same instance.
   */
  private final Variables variables;

  /**
   * Both arguments must be non-null references, and `checkNotNull` fails on null. "No store id" is
   * expressed with `Input.absent()`, not with a null `Input`. The null checks run before
   * `Variables` is built, so a rejected call leaves no half-built variables behind.
   */
  public CheckAppStatusQuery(String projectId, Input<String> storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    this.variables = new Variables(projectId, storeId);
  }

  /**
   * Passes its flags and adapters unchanged to `OperationRequestBodyComposer`. The composer reads
   * this object's variables, query document and operation id to build the request body bytes.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Returns a fixed literal that is not computed from `QUERY_DOCUMENT` at runtime, so editing the
   * document text leaves this value unchanged.
   */
  @Override
  public String operationId() {
    return "501db6d5763e4e27103330f463a2f76947fed14f81cd51b5618640e6461dfbe0";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The data type and the wrapped type are both `Data`, so the parsed result is returned as is.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Each call creates a new `DataMapper`, which in turn creates its own child mappers once and
   * reuses them for every nested object it reads.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION;
  }

  /**
   * Gives an alternative to the constructor in which `storeId` may simply be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * `projectId` starts null and is checked only in `build()`. `storeId` starts as
   * `Input.absent()`, so a builder that never calls `storeId(...)` produces variables without a
   * `storeId` key.
   */
  public static final class Builder {
    private String projectId;
    private Input<String> storeId = Input.absent();

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    /**
     * `Input.fromNullable` marks the value as defined even when it is null. So `storeId(null)`
     * sends `storeId` as an explicit null, which differs from never calling this method, where the
     * key is left out.
     */
    public Builder storeId(String storeId) {
      this.storeId = Input.fromNullable(storeId);
      return this;
    }

    /**
     * Checks `projectId` here because the setter accepts null. A builder with only `storeId("x")`
     * set fails at this line.
     */
    public CheckAppStatusQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      return new CheckAppStatusQuery(projectId, storeId);
    }
  }

  /**
   * Root of the response: one slot for each top-level field of the query. Both slots may be null,
   * because their `FIELDS` entries are flagged optional and the constructor does not check them.
   */
  public static class Data implements LorreRelOperation.Data {
    /**
     * Argument maps with kind `Variable` name the variable that feeds each argument:
     * `maintenanceApp` takes only `projectId`, and `updateApp` takes both `projectId` and
     * `storeId`. `DataMapper` reads index 0 and then index 1, so this order and the mapper's
     * indices must change together.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("maintenanceApp", "maintenanceApp", new UnmodifiableMapBuilder<String, Object>(1)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("updateApp", "updateApp", new UnmodifiableMapBuilder<String, Object>(2)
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

    final MaintenanceApp maintenanceApp;

    final UpdateApp updateApp;

    /**
     * The lazily built `toString` text. It is `volatile` so that a value written by one thread is
     * seen by others. If two threads race, both build the same string, because every field it
     * reads is final.
     */
    private volatile transient String $toString;

    /**
     * Read only after `$hashCodeMemoized` is true. The `hashCode` method writes this field first
     * and the flag second, so a thread that sees the flag set also sees the finished hash.
     */
    private volatile transient int $hashCode;

    /**
     * Needed as a separate flag because 0 is a valid hash value and cannot mean "not yet
     * computed".
     */
    private volatile transient boolean $hashCodeMemoized;

    public Data(MaintenanceApp maintenanceApp, UpdateApp updateApp) {
      this.maintenanceApp = maintenanceApp;
      this.updateApp = updateApp;
    }

    public MaintenanceApp maintenanceApp() {
      return this.maintenanceApp;
    }

    public UpdateApp updateApp() {
      return this.updateApp;
    }

    @Override
    public String toString() {
      // Built on the first call and then reused. The text includes the nested objects' own
      // `toString` output, which they cache in turn.
      if ($toString == null) {
        $toString = "Data{"
          + "maintenanceApp=" + maintenanceApp + ", "
          + "updateApp=" + updateApp
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // `instanceof` rejects null and other classes. Each slot is compared null-safely, so two
      // `Data` objects with both slots null are equal.
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.maintenanceApp == null) ? (that.maintenanceApp == null) : this.maintenanceApp.equals(that.maintenanceApp))
         && ((this.updateApp == null) ? (that.updateApp == null) : this.updateApp.equals(that.updateApp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in the next field's hash, with null counting as
      // 0, and the arithmetic wraps on overflow. With both slots null: 1 × 1000003 = 1000003, XOR
      // 0, then × 1000003 gives 1000006000009. That wraps to the int -721379959, which is the hash
      // of such a `Data`.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (maintenanceApp == null) ? 0 : maintenanceApp.hashCode();
        h *= 1000003;
        h ^= (updateApp == null) ? 0 : updateApp.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a `Data` from a response reader. The two child mappers are created once per
     * `DataMapper` and shared across calls to `map`.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final MaintenanceApp.MaintenanceAppMapper maintenanceAppFieldMapper = new MaintenanceApp.MaintenanceAppMapper();

      final UpdateApp.UpdateAppMapper updateAppFieldMapper = new UpdateApp.UpdateAppMapper();

      @Override
      public Data map(ResponseReader reader) {
        // `readObject` hands the nested JSON object to the callback. The callback passes it to the
        // shared child mapper, which reads the object's own `FIELDS`. A null field in the response
        // yields a null `maintenanceApp`.
        final MaintenanceApp maintenanceApp = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<MaintenanceApp>() {
          @Override
          public MaintenanceApp read(ResponseReader reader) {
            return maintenanceAppFieldMapper.map(reader);
          }
        });
        // Read after `maintenanceApp`, following the order of `FIELDS`. The `storeId` argument
        // comes from the variables, so it is left out of the request when it was never set.
        final UpdateApp updateApp = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<UpdateApp>() {
          @Override
          public UpdateApp read(ResponseReader reader) {
            return updateAppFieldMapper.map(reader);
          }
        });
        // No null check here: either result may be null, and the `Data` constructor accepts that.
        return new Data(maintenanceApp, updateApp);
      }
    }
  }

  /**
   * Maintenance details for the project. Only `__typename`, `startedAt` and `endedAt` are
   * required; `store`, `store_id`, `message` and `url` may be null. `startedAt` and `endedAt` stay
   * as raw strings and are never parsed into times.
   */
  public static class MaintenanceApp {
    /**
     * The mapper reads by index: 0 `__typename`, 1 `store`, 2 `store_id`, 3 `message`, 4 `url`, 5
     * `startedAt`, 6 `endedAt`. The fourth argument marks a field optional; it is false only for
     * `__typename`, `startedAt` and `endedAt`, and those are the three fields the constructor
     * checks.
     */
    static final ResponseField[] FIELDS = {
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

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    /**
     * The three required fields are checked for null, so a response missing `startedAt` fails when
     * this object is built. The `message` list is stored as the reference it is given.
     */
    public MaintenanceApp(String __typename, Store store, String store_id, List<Message2> message,
        String url, String startedAt, String endedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store = store;
      this.store_id = store_id;
      this.message = message;
      this.url = url;
      this.startedAt = Utils.checkNotNull(startedAt, "startedAt == null");
      this.endedAt = Utils.checkNotNull(endedAt, "endedAt == null");
    }

    public String endedAt() {
      return this.endedAt;
    }

    /**
     * May be null when the response has no `message` list. Each element came from
     * `Message2.MessageMapper`.
     */
    public List<Message2> message() {
      return this.message;
    }

    public String startedAt() {
      return this.startedAt;
    }

    public Store store() {
      return this.store;
    }

    public String url() {
      return this.url;
    }

    @Override
    public String toString() {
      // Cached like `Data.toString`. The text prints `store` and every element of `message`
      // through their own `toString`.
      if ($toString == null) {
        $toString = "MaintenanceApp{"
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
      if (o instanceof MaintenanceApp) {
        MaintenanceApp that = (MaintenanceApp) o;
        // The three required fields are compared directly, because the constructor guarantees they
        // are non-null. The four optional fields are compared null-safely, so null equals only
        // null.
        return this.__typename.equals(that.__typename)
         && ((this.store == null) ? (that.store == null) : this.store.equals(that.store))
         && ((this.store_id == null) ? (that.store_id == null) : this.store_id.equals(that.store_id))
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && this.startedAt.equals(that.startedAt)
         && this.endedAt.equals(that.endedAt);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-and-XOR scheme as `Data.hashCode`, over seven fields in declaration
      // order, with null optional fields counting as 0. The fields are the same ones `equals`
      // compares, so equal objects get equal hashes.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the seven fields in `FIELDS` order. Nested `store` objects go to the shared
     * `StoreMapper`, and list items go to the shared `MessageMapper`.
     */
    public static final class MaintenanceAppMapper implements ResponseFieldMapper<MaintenanceApp> {
      final Store.StoreMapper storeFieldMapper = new Store.StoreMapper();

      final Message2.MessageMapper message2FieldMapper = new Message2.MessageMapper();

      @Override
      public MaintenanceApp map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Store store = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Store>() {
          @Override
          public Store read(ResponseReader reader) {
            return storeFieldMapper.map(reader);
          }
        });
        final String store_id = reader.readString(FIELDS[2]);
        // The `ListReader` is called once for each element of the JSON array. Each element is read
        // as an object and mapped into a `Message2`. A null `message` field in the response yields
        // a null list.
        final List<Message2> message = reader.readList(FIELDS[3], new ResponseReader.ListReader<Message2>() {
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
        final String url = reader.readString(FIELDS[4]);
        // `startedAt` and `endedAt` are read as strings even when null; the `MaintenanceApp`
        // constructor then rejects null values.
        final String startedAt = reader.readString(FIELDS[5]);
        final String endedAt = reader.readString(FIELDS[6]);
        return new MaintenanceApp(__typename, store, store_id, message, url, startedAt, endedAt);
      }
    }
  }

  /**
   * Per-store values nested under `maintenanceApp.store`. Only `__typename` is required; each of
   * the five store-named strings may be null on its own.
   */
  public static class Store {
    /**
     * The indices here match the reads in `StoreMapper`: 0 `__typename`, 1 `google`, 2 `one`, 3
     * `galaxy`, 4 `huawei`, 5 `nowgg`.
     */
    static final ResponseField[] FIELDS = {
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

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    /**
     * Only `__typename` is checked. A response that fills just `google` gives a `Store` whose
     * other four strings are null.
     */
    public Store(String __typename, String google, String one, String galaxy, String huawei,
        String nowgg) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
      this.huawei = huawei;
      this.nowgg = nowgg;
    }

    public String galaxy() {
      return this.galaxy;
    }

    public String google() {
      return this.google;
    }

    public String huawei() {
      return this.huawei;
    }

    public String nowgg() {
      return this.nowgg;
    }

    public String one() {
      return this.one;
    }

    @Override
    public String toString() {
      // Cached after the first call. The text shows null fields as `null`.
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
      if (o instanceof Store) {
        Store that = (Store) o;
        // Null-safe on the five optional strings and direct on `__typename`, which the constructor
        // guarantees is non-null.
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy))
         && ((this.huawei == null) ? (that.huawei == null) : this.huawei.equals(that.huawei))
         && ((this.nowgg == null) ? (that.nowgg == null) : this.nowgg.equals(that.nowgg));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as `Data.hashCode`, taking `__typename` and then the five strings in
      // declaration order, with null counting as 0.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so one instance can map any number of `store` objects.
     */
    public static final class StoreMapper implements ResponseFieldMapper<Store> {
      @Override
      public Store map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String google = reader.readString(FIELDS[1]);
        final String one = reader.readString(FIELDS[2]);
        final String galaxy = reader.readString(FIELDS[3]);
        final String huawei = reader.readString(FIELDS[4]);
        final String nowgg = reader.readString(FIELDS[5]);
        return new Store(__typename, google, one, galaxy, huawei, nowgg);
      }
    }
  }

  /**
   * One entry of the `message` list. Only `__typename` is required; `default_`, `lang` and `value`
   * may each be null.
   */
  public static class Message2 {
    /**
     * Index 1 is the only Boolean field here, and it is read with `readBoolean`. The response key
     * is `default`.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("default", "default", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("lang", "lang", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * The response key `default` is a Java keyword, so the field carries a trailing underscore. It
     * is a boxed `Boolean`, so null stands for a missing or null value, not for false.
     */
    final Boolean default_;

    final String lang;

    final String value;

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    /**
     * Only `__typename` is checked; the other three values are stored as given.
     */
    public Message2(String __typename, Boolean default_, String lang, String value) {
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
        // Cached on first use. The label reads `Message`, not the class name.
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
      if (o instanceof Message2) {
        Message2 that = (Message2) o;
        // `default_` is compared with `Boolean.equals`, so null, true and false are three distinct
        // states.
        return this.__typename.equals(that.__typename)
         && ((this.default_ == null) ? (that.default_ == null) : this.default_.equals(that.default_))
         && ((this.lang == null) ? (that.lang == null) : this.lang.equals(that.lang))
         && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as `Data.hashCode` over four fields. A null `default_` counts as 0,
      // while `Boolean.TRUE` and `FALSE` contribute their own hashes.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state. It reads the four fields in `FIELDS` order, with index 1 read as a Boolean.
     */
    public static final class MessageMapper implements ResponseFieldMapper<Message2> {
      @Override
      public Message2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Boolean default_ = reader.readBoolean(FIELDS[1]);
        final String lang = reader.readString(FIELDS[2]);
        final String value = reader.readString(FIELDS[3]);
        return new Message2(__typename, default_, lang, value);
      }
    }
  }

  /**
   * Update details for the project and store. `__typename`, `store_id` and `project_id` are
   * required; `version`, `version_code` and `is_force` may be null. `version_code` is kept as a
   * string, not a number.
   */
  public static class UpdateApp {
    /**
     * Here `store_id` and `project_id` are flagged non-optional, while `store_id` in
     * `MaintenanceApp` is optional. The mapper reads indices 0 to 5 in this order.
     */
    static final ResponseField[] FIELDS = {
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

    final Boolean is_force;

    final ProjectId project_id;

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    /**
     * The three required values are checked for null, so a response missing `store_id` or
     * `project_id` fails when this object is built.
     */
    public UpdateApp(String __typename, String store_id, String version, String version_code,
        Boolean is_force, ProjectId project_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_id = Utils.checkNotNull(store_id, "store_id == null");
      this.version = version;
      this.version_code = version_code;
      this.is_force = is_force;
      this.project_id = Utils.checkNotNull(project_id, "project_id == null");
    }

    /**
     * A boxed `Boolean`, so callers must handle null separately from false.
     */
    public Boolean is_force() {
      return this.is_force;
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

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpdateApp{"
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
      if (o instanceof UpdateApp) {
        UpdateApp that = (UpdateApp) o;
        // `store_id` and `project_id` are compared directly because the constructor rules out
        // null; the other three are compared null-safely.
        return this.__typename.equals(that.__typename)
         && this.store_id.equals(that.store_id)
         && ((this.version == null) ? (that.version == null) : this.version.equals(that.version))
         && ((this.version_code == null) ? (that.version_code == null) : this.version_code.equals(that.version_code))
         && ((this.is_force == null) ? (that.is_force == null) : this.is_force.equals(that.is_force))
         && this.project_id.equals(that.project_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as `Data.hashCode` over six fields in declaration order. Null
      // optional fields count as 0, and `project_id` contributes its own cached hash.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the six fields in `FIELDS` order. The nested `project_id` object goes to one
     * `ProjectIdMapper` held for the life of this mapper.
     */
    public static final class UpdateAppMapper implements ResponseFieldMapper<UpdateApp> {
      final ProjectId.ProjectIdMapper projectIdFieldMapper = new ProjectId.ProjectIdMapper();

      @Override
      public UpdateApp map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String store_id = reader.readString(FIELDS[1]);
        final String version = reader.readString(FIELDS[2]);
        final String version_code = reader.readString(FIELDS[3]);
        final Boolean is_force = reader.readBoolean(FIELDS[4]);
        // Read last, after the scalar fields. If the response has null here, the null reaches the
        // `UpdateApp` constructor, which rejects it.
        final ProjectId project_id = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<ProjectId>() {
          @Override
          public ProjectId read(ResponseReader reader) {
            return projectIdFieldMapper.map(reader);
          }
        });
        return new UpdateApp(__typename, store_id, version, version_code, is_force, project_id);
      }
    }
  }

  /**
   * Nested object under `updateApp.project_id`. It holds a required `__typename` and an optional
   * nested `AppId`.
   */
  public static class ProjectId {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("app_id", "app_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final AppId app_id;

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    /**
     * Only `__typename` is checked; `app_id` may be null.
     */
    public ProjectId(String __typename, AppId app_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_id = app_id;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached on first use. The label reads `Project_id`, and `app_id` is printed through
        // `AppId.toString`.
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
      if (o instanceof ProjectId) {
        ProjectId that = (ProjectId) o;
        // `app_id` is compared null-safely, with equality delegated to `AppId.equals`.
        return this.__typename.equals(that.__typename)
         && ((this.app_id == null) ? (that.app_id == null) : this.app_id.equals(that.app_id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as `Data.hashCode` over two fields, with a null `app_id` counting as
      // 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (app_id == null) ? 0 : app_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads `__typename` and then the nested `app_id` object, which goes to one shared
     * `AppIdMapper`.
     */
    public static final class ProjectIdMapper implements ResponseFieldMapper<ProjectId> {
      final AppId.AppIdMapper appIdFieldMapper = new AppId.AppIdMapper();

      @Override
      public ProjectId map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final AppId app_id = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<AppId>() {
          @Override
          public AppId read(ResponseReader reader) {
            return appIdFieldMapper.map(reader);
          }
        });
        return new ProjectId(__typename, app_id);
      }
    }
  }

  /**
   * Per-store strings under `updateApp.project_id.app_id`. It has the same five optional fields as
   * `Store` but is a separate class, so `instanceof` keeps a `Store` and an `AppId` with equal
   * fields from comparing equal.
   */
  public static class AppId {
    static final ResponseField[] FIELDS = {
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

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    /**
     * Only `__typename` is checked; each store string may be null.
     */
    public AppId(String __typename, String google, String one, String galaxy, String huawei,
        String nowgg) {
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
        // Cached on first use, with the label `App_id`.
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
      if (o instanceof AppId) {
        AppId that = (AppId) o;
        // Compares `__typename` directly and each of the five store strings null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy))
         && ((this.huawei == null) ? (that.huawei == null) : this.huawei.equals(that.huawei))
         && ((this.nowgg == null) ? (that.nowgg == null) : this.nowgg.equals(that.nowgg));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as `Data.hashCode` over six fields. For a given set of field values
      // it yields the same number as `Store.hashCode`; `equals` still keeps the two types apart.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state. It reads the six strings by index in `FIELDS` order.
     */
    public static final class AppIdMapper implements ResponseFieldMapper<AppId> {
      @Override
      public AppId map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String google = reader.readString(FIELDS[1]);
        final String one = reader.readString(FIELDS[2]);
        final String galaxy = reader.readString(FIELDS[3]);
        final String huawei = reader.readString(FIELDS[4]);
        final String nowgg = reader.readString(FIELDS[5]);
        return new AppId(__typename, google, one, galaxy, huawei, nowgg);
      }
    }
  }

  /**
   * Holds the operation's inputs in two forms: a key/value map returned by `valueMap()`, and a
   * marshaller that writes the same keys to the request. The two forms must list the same keys
   * under the same conditions.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A `LinkedHashMap` keeps insertion order, so `projectId` always comes before `storeId`. The
     * map is `transient`, so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String projectId;

    private final Input<String> storeId;

    /**
     * Expects non-null arguments, which the outer constructor has already checked. With
     * `Input.absent()` the map holds only `projectId`. With `Input.fromNullable(null)` it holds
     * `storeId` mapped to null.
     */
    Variables(String projectId, Input<String> storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.valueMap.put("projectId", projectId);
      // storeId is only sent when it was explicitly set
      if (storeId.defined) {
        this.valueMap.put("storeId", storeId.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the map. The map is not changed after construction, so the
      // view stays stable.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Each call returns a new marshaller that captures the final fields. It writes `projectId`
      // and then `storeId` under the same `defined` rule as `valueMap`, so the request body and
      // the map agree.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          if (storeId.defined) {
            writer.writeString("storeId", storeId.value);
          }
        }
      };
    }
  }
}
