package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Guest query operation. It holds the two request variables and hands the request body, id,
 * document, variables and response mapper to callers through the interface methods.
 */
public final class GuestQuery implements T.n_2 {
  public static final String OPERATION_ID = "8898016c851d8e9b647ea9990a56faeb41a070506a0ddfc21289b9136637948b";

  public static final String QUERY_DOCUMENT = V.k_2.a("query Guest($projectId: String!, $deviceId: String!) {\n" +
      "  guest(projectId:$projectId, deviceId:$deviceId) {\n" +
      "    __typename\n" +
      "    id\n" +
      "    device_id\n" +
      "    user_id\n" +
      "    password\n" +
      "    userdata\n" +
      "  }\n" +
      "}");

  public static final T.m_2 OPERATION_NAME = new T.m_2() {
    @Override
    public String name() {
      // This string matches the operation name written in QUERY_DOCUMENT ("query Guest").
      return "Guest";
    }
  };

  private final GuestQuery.GuestVariables variables;

  public GuestQuery(String projectId, String deviceId) {
    // Both arguments go through V.p_2.b before the variables object is built. Builder.build
    // applies the same checks, so both entry points accept the same input.
    V.p_2.b(projectId, "projectId == null");
    V.p_2.b(deviceId, "deviceId == null");
    variables = new GuestQuery.GuestVariables(projectId, deviceId);
  }

  // Request body for this operation
  @Override
  public s2.g_2 a(boolean autoPersistQueries, boolean withQueryDocument, T.r_2 scalarTypeAdapters) {
    return V.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Operation id
  @Override
  public String b() {
    return OPERATION_ID;
  }

  // Query document
  @Override
  public String d() {
    return QUERY_DOCUMENT;
  }

  // Variables
  @Override
  public GuestQuery.GuestVariables f() {
    return variables;
  }

  @Override
  public Object e(T.l_2.b_2 data) {
    // The cast assumes the data came from the mapper returned by c(). Any other T.l_2.b_2 fails
    // here with a ClassCastException.
    return wrapData((GuestQuery.GuestQueryData) data);
  }

  public GuestQuery.GuestQueryData wrapData(GuestQuery.GuestQueryData data) {
    return data;
  }

  // Response mapper
  @Override
  public V.m_2 c() {
    return new GuestQuery.GuestQueryData.Mapper();
  }

  @Override
  public T.m_2 name() {
    return OPERATION_NAME;
  }

  public static GuestQuery.Builder builder() {
    return new GuestQuery.Builder();
  }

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

    /**
     * The setters accept null, so a missing or null value is only caught here, not when it is set.
     */
    public GuestQuery build() {
      V.p_2.b(projectId, "projectId == null");
      V.p_2.b(deviceId, "deviceId == null");
      return new GuestQuery(projectId, deviceId);
    }
  }

  public static final class GuestVariables extends T.l_2.c_2 {
    private final String projectId;

    private final String deviceId;

    /**
     * LinkedHashMap keeps insertion order, so c() lists projectId before deviceId, which is the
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
    public V.f_2 b() {
      return new V.f_2() {
        @Override
        public void a(V.g_2 writer) {
          writer.a("projectId", projectId);
          writer.a("deviceId", deviceId);
        }
      };
    }

    // Value map
    @Override
    public Map<String, Object> c() {
      // This is a read-only view over the live map, so callers cannot add, remove or replace
      // variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class GuestQueryData implements T.l_2.b_2 {
    /**
     * The guest field's two arguments refer to the query variables by name. These names must stay
     * equal to the valueMap keys and to the $ variables in QUERY_DOCUMENT.
     */
    static final T.p_2[] $responseFields = {
      T.p_2.f("guest", "guest", new V.o_2(2)
        .b("projectId", new V.o_2(2)
          .b("kind", "Variable")
          .b("variableName", "projectId")
        .a())
        .b("deviceId", new V.o_2(2)
          .b("kind", "Variable")
          .b("variableName", "deviceId")
        .a())
      .a(), true, Collections.EMPTY_LIST)
    };

    final GuestQuery.Guest guest;

    public GuestQueryData(Guest guest) {
      this.guest = guest;
    }

    @Override
    public String toString() {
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
        return ((this.guest == null) ? (that.guest == null) : this.guest.equals(that.guest));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before $hashCodeMemoized, and both are volatile. A thread that sees
      // the flag set therefore also sees the stored hash. Because guest is final, a race between
      // threads can only compute the same value twice.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Example: with guest null, h = 1 * 1000003 ^ 0 = 1000003.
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

    public static final class Mapper implements V.m_2 {
      final GuestQuery.Guest.Mapper guestFieldMapper = new GuestQuery.Guest.Mapper();

      @Override
      public GuestQuery.GuestQueryData a(V.n_2 reader) {
        GuestQuery.Guest guest = (GuestQuery.Guest) reader.d($responseFields[0], new V.n_2.c_2() {
          @Override
          public Guest a(V.n_2 reader) {
            return guestFieldMapper.a(reader);
          }
        });
        return new GuestQueryData(guest);
      }
    }
  }

  public static class Guest {
    /**
     * The flags line up with the constructor. The four entries marked false are the ones it passes
     * through V.p_2.b, while password and userdata (true) may stay null. Mapper reads this array
     * by index, so the order must not change.
     */
    static final T.p_2[] $responseFields = {
      T.p_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST),
      T.p_2.b("id", "id", null, false, type.CustomType.ID, Collections.EMPTY_LIST),
      T.p_2.g("device_id", "device_id", null, false, Collections.EMPTY_LIST),
      T.p_2.g("user_id", "user_id", null, false, Collections.EMPTY_LIST),
      T.p_2.g("password", "password", null, true, Collections.EMPTY_LIST),
      T.p_2.g("userdata", "userdata", null, true, Collections.EMPTY_LIST)
    };

    final String __typename;

    final String id;

    final String deviceId;

    final String userId;

    final String password;

    final String userdata;

    public Guest(String __typename, String id, String deviceId, String userId, String password, String userdata) {
      this.__typename = (String) V.p_2.b(__typename, "__typename == null");
      this.id = (String) V.p_2.b(id, "id == null");
      this.deviceId = (String) V.p_2.b(deviceId, "device_id == null");
      this.userId = (String) V.p_2.b(userId, "user_id == null");
      this.password = password;
      this.userdata = userdata;
    }

    @Override
    public String toString() {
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
        // The first four fields are dereferenced without a null guard, which relies on the
        // constructor checks.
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

    public static final class Mapper implements V.m_2 {
      @Override
      public GuestQuery.Guest a(V.n_2 reader) {
        final String __typename = reader.a($responseFields[0]);
        // Only the id entry is built with T.p_2.b and type.CustomType.ID, which is why it needs
        // the cast and the separate reader call.
        final String id = (String) reader.f((T.p_2.b_2) $responseFields[1]);
        final String deviceId = reader.a($responseFields[2]);
        final String userId = reader.a($responseFields[3]);
        final String password = reader.a($responseFields[4]);
        final String userdata = reader.a($responseFields[5]);
        return new GuestQuery.Guest(__typename, id, deviceId, userId, password, userdata);
      }
    }
  }
}
