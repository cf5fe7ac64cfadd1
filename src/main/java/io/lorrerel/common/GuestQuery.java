/*
 * Builds the Guest GraphQL query, which looks up one guest record by project id and device id, and
 * maps the response back into typed objects. A GuestQuery comes from its constructor or from
 * Builder and owns a GuestVariables whose marshaller and value map both carry the two ids.
 * composeRequestBody passes the whole operation to the library composer, which can read the id,
 * document and variables from it. On the way back, responseFieldMapper gives a
 * GuestQueryData.Mapper that reads the guest object through Guest.Mapper. Each data class caches
 * its toString and hashCode after first use.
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
import java.util.Map;
import okio.ByteString;

public final class GuestQuery implements Query, LorreRelOperation {
  /**
   * Returned as-is by operationId(), and the composer receives it through this operation together
   * with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "8898016c851d8e9b647ea9990a56faeb41a070506a0ddfc21289b9136637948b";

  /**
   * Minified once when the class loads. The selection names the same six fields that
   * Guest.$responseFields lists, and the two $-variables match the names GuestVariables writes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query Guest($projectId: String!, $deviceId: String!) {\n" +
      "  guest(projectId:$projectId, deviceId:$deviceId) {\n" +
      "    __typename\n" +
      "    id\n" +
      "    device_id\n" +
      "    user_id\n" +
      "    password\n" +
      "    userdata\n" +
      "  }\n" +
      "}");

  /**
   * A single anonymous instance, so name() returns the same object every time. Its value matches
   * the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Guest";
    }
  };

  /**
   * Set once in the constructor and final, so variables() returns the same object for the life of
   * the query.
   */
  private final GuestQuery.GuestVariables variables;

  public GuestQuery(String projectId, String deviceId) {
    // Both arguments go through Utils.checkNotNull before the variables object is built. Builder.build
    // applies the same checks, so both entry points accept the same input.
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(deviceId, "deviceId == null");
    variables = new GuestQuery.GuestVariables(projectId, deviceId);
  }

  // Request body for this operation
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Only delegates: this operation, both flags and the scalar adapters go to the library
    // composer unchanged.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Operation id
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  // Query document
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // Variables
  @Override
  public GuestQuery.GuestVariables variables() {
    return variables;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // The cast assumes the data came from the mapper returned by responseFieldMapper(). Any other Operation.Data fails
    // here with a ClassCastException.
    return wrapData((GuestQuery.GuestQueryData) data);
  }

  /**
   * Identity overload: the Operation.Data overload casts and lands here, and the data comes back
   * unchanged as GuestQueryData.
   */
  public GuestQuery.GuestQueryData wrapData(GuestQuery.GuestQueryData data) {
    return data;
  }

  // Response mapper
  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // A fresh mapper on every call, and each one carries its own Guest.Mapper for the nested
    // object.
    return new GuestQuery.GuestQueryData.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Starts an empty Builder. build fails unless both setters were given non-null values.
   */
  public static GuestQuery.Builder builder() {
    return new GuestQuery.Builder();
  }

  /**
   * Mutable and unchecked until build. Setters can be called in any order or more than once, and
   * the last value wins.
   */
  public static final class Builder {
    private String projectId;

    private String deviceId;

    Builder() {
    }

    public GuestQuery.Builder setProjectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public GuestQuery.Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public GuestQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(deviceId, "deviceId == null");
      return new GuestQuery(projectId, deviceId);
    }
  }

  /**
   * Holds the ids twice, in final fields read by the marshaller and in valueMap read by
   * valueMap(). Both are filled from the same constructor arguments, so they cannot drift apart.
   */
  public static final class GuestVariables extends Operation.Variables {
    private final String projectId;

    private final String deviceId;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists projectId before deviceId, which is the
     * order the marshaller writes them. The map is transient and not part of the serialized form.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    GuestVariables(String projectId, String deviceId) {
      this.projectId = projectId;
      this.deviceId = deviceId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("deviceId", deviceId);
    }

    // Marshaller for the variables
    @Override
    public InputFieldMarshaller marshaller() {
      // Each call returns a new marshaller that writes both ids as strings under the names used as
      // $-variables in QUERY_DOCUMENT. It reads the final fields rather than valueMap.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("deviceId", deviceId);
        }
      };
    }

    // Value map
    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the internal map, so callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Top-level result with one guest field. guest is not checked for null, and equals and hashCode
   * both treat null as a value, so a response without a guest still yields a data object.
   */
  public static class GuestQueryData implements LorreRelOperation.Data {
    /**
     * The single entry names the guest field and gives its two arguments as Variable references to
     * projectId and deviceId, not as literal values. The true flag marks the field optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("guest", "guest", new UnmodifiableMapBuilder(2)
        .put("projectId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("deviceId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "deviceId")
        .build())
      .build(), true, Collections.EMPTY_LIST)
    };

    final GuestQuery.Guest guest;

    public GuestQueryData(Guest guest) {
      this.guest = guest;
    }

    public Guest guest() {
      return guest;
    }

    @Override
    public String toString() {
      // Built on the first call and then reused. guest is final, so the cached text cannot go
      // stale.
      if ($toString == null) {
        $toString = "Data{"
          + "guest=" + guest
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GuestQuery.GuestQueryData) {
        GuestQuery.GuestQueryData that = (GuestQuery.GuestQueryData) o;
        // Two data objects whose guest is null compare equal. Otherwise Guest.equals decides.
        return ((this.guest == null) ? (that.guest == null) : this.guest.equals(that.guest));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once, then served from $hashCode. The flag is written after the value and both
      // are volatile, so a thread that sees the flag set also sees the hash. With a null guest, h
      // = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (guest == null) ? 0 : guest.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper {
      /**
       * One Guest.Mapper per mapper, reused on every map call.
       */
      final GuestQuery.Guest.Mapper guestFieldMapper = new GuestQuery.Guest.Mapper();

      @Override
      public GuestQuery.GuestQueryData map(ResponseReader reader) {
        // The anonymous ObjectReader is raw, so readObject returns Object and needs the cast. The
        // nested reader is passed straight to guestFieldMapper.
        GuestQuery.Guest guest = (GuestQuery.Guest) reader.readObject($responseFields[0], new ResponseReader.ObjectReader() {
          @Override
          public Guest read(ResponseReader reader) {
            return guestFieldMapper.map(reader);
          }
        });
        return new GuestQueryData(guest);
      }
    }
  }

  /**
   * Only userId and password have public accessors. The other four fields are package-private and
   * otherwise appear only in toString, equals and hashCode.
   */
  public static class Guest {
    /**
     * The flags line up with the constructor. The four entries marked false are the ones it passes
     * through Utils.checkNotNull, while password and userdata (true) may stay null. Mapper reads this array
     * by index, so the order must not change.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      ResponseField.forCustomType("id", "id", null, false, type.CustomType.ID, Collections.EMPTY_LIST),
      ResponseField.forString("device_id", "device_id", null, false, Collections.EMPTY_LIST),
      ResponseField.forString("user_id", "user_id", null, false, Collections.EMPTY_LIST),
      ResponseField.forString("password", "password", null, true, Collections.EMPTY_LIST),
      ResponseField.forString("userdata", "userdata", null, true, Collections.EMPTY_LIST)
    };

    final String __typename;

    final String id;

    final String deviceId;

    final String userId;

    final String password;

    final String userdata;

    /**
     * The check messages use the response field names device_id and user_id rather than the Java
     * parameter names.
     */
    public Guest(String __typename, String id, String deviceId, String userId, String password, String userdata) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.deviceId = Utils.checkNotNull(deviceId, "device_id == null");
      this.userId = Utils.checkNotNull(userId, "user_id == null");
      this.password = password;
      this.userdata = userdata;
    }

    public String userId() {
      return userId;
    }

    public String password() {
      return password;
    }

    @Override
    public String toString() {
      // Lists all six fields in $responseFields order and caches the text on the first call. Since
      // every field is final, the cache stays valid.
      if ($toString == null) {
        $toString = "Guest{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "device_id=" + deviceId + ", "
          + "user_id=" + userId + ", "
          + "password=" + password + ", "
          + "userdata=" + userdata
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GuestQuery.Guest) {
        GuestQuery.Guest that = (GuestQuery.Guest) o;
        // The four required fields are compared with plain equals because the constructor never
        // lets them be null. Only password and userdata need null-aware checks.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.deviceId.equals(that.deviceId)
         && this.userId.equals(that.userId)
         && ((this.password == null) ? (that.password == null) : this.password.equals(that.password))
         && ((this.userdata == null) ? (that.userdata == null) : this.userdata.equals(that.userdata));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Follows the same field order as equals. For each field it multiplies by 1000003 and XORs
      // in that field's hash, with 0 for a null password or userdata. int overflow wraps around as
      // Java defines.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.deviceId.hashCode();
        h *= 1000003;
        h ^= this.userId.hashCode();
        h *= 1000003;
        h ^= (password == null) ? 0 : password.hashCode();
        h *= 1000003;
        h ^= (userdata == null) ? 0 : userdata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper {
      @Override
      public GuestQuery.Guest map(ResponseReader reader) {
        // Reads by index, so indices 0 to 5 here must stay matched to $responseFields. A null for
        // any of the first four is passed on and rejected by the Guest constructor.
        final String __typename = reader.readString($responseFields[0]);
        // Only the id entry is built with ResponseField.forCustomType and type.CustomType.ID, which is why it needs
        // the cast and the separate reader call.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String deviceId = reader.readString($responseFields[2]);
        final String userId = reader.readString($responseFields[3]);
        final String password = reader.readString($responseFields[4]);
        final String userdata = reader.readString($responseFields[5]);
        return new GuestQuery.Guest(__typename, id, deviceId, userId, password, userdata);
      }
    }
  }
}
