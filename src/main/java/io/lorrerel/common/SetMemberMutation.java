package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;
import type.GdprInput;

/**
 * The setMember mutation: its request text, its input variables, and mappers that turn the
 * response into Data, SetMember, Member and Agree objects.
 */
public final class SetMemberMutation implements T.k_2 {

  /**
   * The variable names declared here are the keys used by Variables and by the variableName
   * entries in Data.FIELDS.
   */
  public static final String OPERATION_DEFINITION = V.k_2.a(
    "mutation setMember($projectId: String, $adid: String, $device: String, $network: String, $version: String, $model: String, $token: String, $push: Boolean, $night: Boolean, $ad: Boolean, $agree_termsofuse:Boolean, $agree_privacypolicy:Boolean, $gdpr:GDPRInput) {\n"
      + "  setMember(input: {projectId: $projectId, adid: $adid, device: $device, network: $network, version: $version, model: $model, token: $token, push: $push, night: $night, ad: $ad, agree_termsofuse: $agree_termsofuse, agree_privacypolicy: $agree_privacypolicy, gdpr: $gdpr}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "      push\n"
      + "      night\n"
      + "      ad\n"
      + "      agree {\n"
      + "        __typename\n"
      + "        termsofuse\n"
      + "        privacypolicy\n"
      + "        termsofuseAt\n"
      + "        privacypolicyAt\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Matches the operation name in OPERATION_DEFINITION.
   */
  public static final T.m_2 OPERATION_NAME = new T.m_2() {
    @Override
    public String name() {
      return "setMember";
    }
  };

  private final Variables variables;

  public SetMemberMutation(T.i_2<String> projectId, T.i_2<String> adid,
      T.i_2<String> device, T.i_2<String> network, T.i_2<String> version,
      T.i_2<String> model, T.i_2<String> token, T.i_2<Boolean> push,
      T.i_2<Boolean> night, T.i_2<Boolean> ad,
      T.i_2<Boolean> agree_termsofuse, T.i_2<Boolean> agree_privacypolicy,
      T.i_2<GdprInput> gdpr) {
    // Every wrapper must be non-null, because the Variables constructor reads .b on each one and
    // would otherwise throw NullPointerException. An input left out still needs a wrapper, as the
    // Builder supplies with T.i_2.a().
    V.p_2.b(projectId, "projectId == null");
    V.p_2.b(adid, "adid == null");
    V.p_2.b(device, "device == null");
    V.p_2.b(network, "network == null");
    V.p_2.b(version, "version == null");
    V.p_2.b(model, "model == null");
    V.p_2.b(token, "token == null");
    V.p_2.b(push, "push == null");
    V.p_2.b(night, "night == null");
    V.p_2.b(ad, "ad == null");
    V.p_2.b(agree_termsofuse, "agree_termsofuse == null");
    V.p_2.b(agree_privacypolicy, "agree_privacypolicy == null");
    V.p_2.b(gdpr, "gdpr == null");
    variables = new Variables(projectId, adid, device, network, version, model, token, push, night, ad, agree_termsofuse, agree_privacypolicy, gdpr);
  }

  @Override
  public s2.g_2 a(boolean autoPersistQueries, boolean withQueryDocument, T.r_2 adapters) {
    return V.h_2.a(this, autoPersistQueries, withQueryDocument, adapters);
  }

  @Override
  public Variables f() {
    return variables;
  }

  @Override
  public V.m_2<Data> c() {
    return new Data.Mapper();
  }

  /**
   * Returns its argument unchanged.
   */
  public SetMemberMutation.Data wrapData(SetMemberMutation.Data data) {
    return data;
  }

  @Override
  public String b() {
    // This is a fixed constant, not derived from OPERATION_DEFINITION here, so editing the
    // operation text does not change it.
    return "330eb5396d5ae277c4267263b4b870bdd471fe870ca1bcc49db8a28434ba20ef";
  }

  @Override
  public String d() {
    return OPERATION_DEFINITION;
  }

  /**
   * Casts without checking, so passing any T.l_2.b_2 other than Data throws ClassCastException.
   */
  @Override
  public Object e(T.l_2.b_2 data) {
    return wrapData((SetMemberMutation.Data) data);
  }

  @Override
  public T.m_2 name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the thirteen input wrappers and exposes those flagged as set, both as a map and through
   * a writer.
   */
  public static final class Variables extends T.l_2.c_2 {
    /**
     * LinkedHashMap keeps inputs in the order the constructor adds them. Being transient, the map
     * is left out of Java serialization of Variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final T.i_2<String> projectId;

    private final T.i_2<String> adid;

    private final T.i_2<String> device;

    private final T.i_2<String> network;

    private final T.i_2<String> version;

    private final T.i_2<String> model;

    private final T.i_2<String> token;

    private final T.i_2<Boolean> push;

    private final T.i_2<Boolean> night;

    private final T.i_2<Boolean> ad;

    private final T.i_2<Boolean> agree_termsofuse;

    private final T.i_2<Boolean> agree_privacypolicy;

    private final T.i_2<GdprInput> gdpr;

    Variables(T.i_2<String> projectId, T.i_2<String> adid,
        T.i_2<String> device, T.i_2<String> network,
        T.i_2<String> version, T.i_2<String> model, T.i_2<String> token,
        T.i_2<Boolean> push, T.i_2<Boolean> night, T.i_2<Boolean> ad,
        T.i_2<Boolean> agree_termsofuse, T.i_2<Boolean> agree_privacypolicy,
        T.i_2<GdprInput> gdpr) {
      this.projectId = projectId;
      this.adid = adid;
      this.device = device;
      this.network = network;
      this.version = version;
      this.model = model;
      this.token = token;
      this.push = push;
      this.night = night;
      this.ad = ad;
      this.agree_termsofuse = agree_termsofuse;
      this.agree_privacypolicy = agree_privacypolicy;
      this.gdpr = gdpr;

      // Only inputs that were explicitly set end up in the value map.
      if (projectId.b) {
        this.valueMap.put("projectId", projectId.a);
      }
      if (adid.b) {
        this.valueMap.put("adid", adid.a);
      }
      if (device.b) {
        this.valueMap.put("device", device.a);
      }
      if (network.b) {
        this.valueMap.put("network", network.a);
      }
      if (version.b) {
        this.valueMap.put("version", version.a);
      }
      if (model.b) {
        this.valueMap.put("model", model.a);
      }
      if (token.b) {
        this.valueMap.put("token", token.a);
      }
      if (push.b) {
        this.valueMap.put("push", push.a);
      }
      if (night.b) {
        this.valueMap.put("night", night.a);
      }
      if (ad.b) {
        this.valueMap.put("ad", ad.a);
      }
      if (agree_termsofuse.b) {
        this.valueMap.put("agree_termsofuse", agree_termsofuse.a);
      }
      if (agree_privacypolicy.b) {
        this.valueMap.put("agree_privacypolicy", agree_privacypolicy.a);
      }
      if (gdpr.b) {
        this.valueMap.put("gdpr", gdpr.a);
      }
    }

    @Override
    public Map<String, Object> c() {
      // Callers get a read-only view, so they cannot add or remove inputs. The map itself is
      // filled only in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same inputs as the value map, under the same keys and in the same order. Strings
     * go through writer.a, Booleans through writer.g, and gdpr through writer.c. The keys mirror
     * the $-variables in OPERATION_DEFINITION and the variableName entries in Data.FIELDS, so a
     * renamed input has to change in all of these places and in the value map.
     */
    @Override
    public V.f_2 b() {
      return new V.f_2() {
        @Override
        public void a(V.g_2 writer) {
          if (projectId.b) {
            writer.a("projectId", projectId.a);
          }
          if (adid.b) {
            writer.a("adid", adid.a);
          }
          if (device.b) {
            writer.a("device", device.a);
          }
          if (network.b) {
            writer.a("network", network.a);
          }
          if (version.b) {
            writer.a("version", version.a);
          }
          if (model.b) {
            writer.a("model", model.a);
          }
          if (token.b) {
            writer.a("token", token.a);
          }
          if (push.b) {
            writer.g("push", push.a);
          }
          if (night.b) {
            writer.g("night", night.a);
          }
          if (ad.b) {
            writer.g("ad", ad.a);
          }
          if (agree_termsofuse.b) {
            writer.g("agree_termsofuse", agree_termsofuse.a);
          }
          if (agree_privacypolicy.b) {
            writer.g("agree_privacypolicy", agree_privacypolicy.a);
          }
          // A gdpr wrapper flagged as set but holding null is written as null rather than
          // dereferenced. A non-null value is written through its e() result.
          if (gdpr.b) {
            writer.c("gdpr", gdpr.a != null ? gdpr.a.e() : null);
          }
        }
      };
    }
  }

  public static final class Builder {
    /**
     * Every field starts as T.i_2.a(), so build() never passes a null wrapper to the mutation
     * constructor.
     */
    private T.i_2<String> projectId = T.i_2.a();

    private T.i_2<String> adid = T.i_2.a();

    private T.i_2<String> device = T.i_2.a();

    private T.i_2<String> network = T.i_2.a();

    private T.i_2<String> version = T.i_2.a();

    private T.i_2<String> model = T.i_2.a();

    private T.i_2<String> token = T.i_2.a();

    private T.i_2<Boolean> push = T.i_2.a();

    private T.i_2<Boolean> night = T.i_2.a();

    private T.i_2<Boolean> ad = T.i_2.a();

    private T.i_2<Boolean> agree_termsofuse = T.i_2.a();

    private T.i_2<Boolean> agree_privacypolicy = T.i_2.a();

    private T.i_2<GdprInput> gdpr = T.i_2.a();

    Builder() {
    }

    /**
     * Each setter replaces the wrapper even when passed null, so the last call wins and a null
     * argument is wrapped instead of leaving the default in place.
     */
    public Builder projectId(String projectId) {
      this.projectId = T.i_2.b(projectId);
      return this;
    }

    public Builder adid(String adid) {
      this.adid = T.i_2.b(adid);
      return this;
    }

    public Builder device(String device) {
      this.device = T.i_2.b(device);
      return this;
    }

    public Builder network(String network) {
      this.network = T.i_2.b(network);
      return this;
    }

    public Builder version(String version) {
      this.version = T.i_2.b(version);
      return this;
    }

    public Builder model(String model) {
      this.model = T.i_2.b(model);
      return this;
    }

    public Builder token(String token) {
      this.token = T.i_2.b(token);
      return this;
    }

    public Builder push(Boolean push) {
      this.push = T.i_2.b(push);
      return this;
    }

    public Builder night(Boolean night) {
      this.night = T.i_2.b(night);
      return this;
    }

    public Builder ad(Boolean ad) {
      this.ad = T.i_2.b(ad);
      return this;
    }

    public Builder agree_termsofuse(Boolean agree_termsofuse) {
      this.agree_termsofuse = T.i_2.b(agree_termsofuse);
      return this;
    }

    public Builder agree_privacypolicy(Boolean agree_privacypolicy) {
      this.agree_privacypolicy = T.i_2.b(agree_privacypolicy);
      return this;
    }

    public Builder gdpr(GdprInput gdpr) {
      this.gdpr = T.i_2.b(gdpr);
      return this;
    }

    /**
     * May be called more than once. Each call creates a new mutation from the current wrappers.
     */
    public SetMemberMutation build() {
      return new SetMemberMutation(projectId, adid, device, network, version, model, token, push, night, ad, agree_termsofuse, agree_privacypolicy, gdpr);
    }
  }

  public static class Data implements T.l_2.b_2 {
    /**
     * One field, setMember, whose 13 input arguments each refer to the variable of the same name.
     * These names must stay in step with OPERATION_DEFINITION.
     */
    static final T.p_2[] FIELDS = new T.p_2[] {
      T.p_2.f("setMember", "setMember", new V.o_2<String, Object>(1)
        .b("input", new V.o_2<>(13)
          .b("projectId", new V.o_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "projectId")
          .a())
          .b("adid", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "adid")
            .a())
          .b("device", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "device")
            .a())
          .b("network", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "network")
            .a())
          .b("version", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "version")
            .a())
          .b("model", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "model")
            .a())
          .b("token", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "token")
            .a())
          .b("push", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "push")
            .a())
          .b("night", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "night")
            .a())
          .b("ad", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "ad")
            .a())
          .b("agree_termsofuse", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "agree_termsofuse")
            .a())
          .b("agree_privacypolicy", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "agree_privacypolicy")
            .a())
          .b("gdpr", new V.o_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "gdpr")
            .a())
          .a())
        .a(), true, Collections.emptyList())
    };

    /**
     * May be null. equals and hashCode treat null as a value of its own and never dereference it.
     */
    final SetMember setMember;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(SetMember setMember) {
      this.setMember = setMember;
    }

    public SetMember setMember() {
      return this.setMember;
    }

    /**
     * The string is built once and cached. This holds only because every field is final and refers
     * to a String, Integer, Boolean or one of these classes, whose fields are final as well.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "setMember=" + setMember
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.setMember == null) ? (that.setMember == null) : this.setMember.equals(that.setMember);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Worked value: with setMember null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
        // 1000003.
        h *= 1000003;
        h ^= (setMember == null) ? 0 : setMember.hashCode();
        // $hashCode is written before the volatile flag is set, so a thread that sees
        // $hashCodeMemoized true also sees the stored value. Swapping these two lines could let a
        // reader return the default 0. Racing threads each compute the same value, so a repeated
        // computation is harmless.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements V.m_2<Data> {
      final SetMember.Mapper setMemberFieldMapper = new SetMember.Mapper();

      /**
       * Reads the single setMember field and builds Data from it, reusing the one SetMember.Mapper
       * held by this Mapper.
       */
      @Override
      public Data a(V.n_2 reader) {
        final SetMember setMember = reader.d(FIELDS[0], new V.n_2.c_2<SetMember>() {
          @Override
          public SetMember a(V.n_2 reader) {
            return setMemberFieldMapper.a(reader);
          }
        });
        return new Data(setMember);
      }
    }
  }

  public static class SetMember {
    /**
     * Mapper reads FIELDS[0] and then FIELDS[1], so keep this order.
     */
    static final T.p_2[] FIELDS = new T.p_2[] {
      T.p_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      T.p_2.f("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final Member member;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename must be non-null, because equals and hashCode call methods on it without a null
     * check. member may be null.
     */
    public SetMember(String typename, Member member) {
      this.typename = V.p_2.b(typename, "__typename == null");
      this.member = member;
    }

    public Member member() {
      return this.member;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SetMember{"
          + "__typename=" + typename + ", "
          + "member=" + member
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SetMember) {
        SetMember that = (SetMember) o;
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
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
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements V.m_2<SetMember> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public SetMember a(V.n_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        final Member member = reader.d(FIELDS[1], new V.n_2.c_2<Member>() {
          @Override
          public Member a(V.n_2 reader) {
            return memberFieldMapper.a(reader);
          }
        });
        return new SetMember(typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Mapper reads these entries by index, so their order must match the reads in Mapper.a.
     * Inserting or reordering an entry shifts every later read.
     */
    static final T.p_2[] FIELDS = new T.p_2[] {
      T.p_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      T.p_2.b("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      T.p_2.a("push", "push", null, true, Collections.emptyList()),
      T.p_2.a("night", "night", null, true, Collections.emptyList()),
      T.p_2.a("ad", "ad", null, true, Collections.emptyList()),
      T.p_2.f("agree", "agree", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final Boolean push;

    final Boolean night;

    final Boolean ad;

    final Agree agree;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename and id must be non-null, since equals and hashCode dereference both. The remaining
     * fields may be null.
     */
    public Member(String typename, String id, Boolean push,
        Boolean night, Boolean ad, Agree agree) {
      this.typename = V.p_2.b(typename, "__typename == null");
      this.id = V.p_2.b(id, "id == null");
      this.push = push;
      this.night = night;
      this.ad = ad;
      this.agree = agree;
    }

    public Boolean push() {
      return this.push;
    }

    public Boolean night() {
      return this.night;
    }

    public Boolean ad() {
      return this.ad;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "push=" + push + ", "
          + "night=" + night + ", "
          + "ad=" + ad + ", "
          + "agree=" + agree
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.push == null) ? (that.push == null) : this.push.equals(that.push))
         && ((this.night == null) ? (that.night == null) : this.night.equals(that.night))
         && ((this.ad == null) ? (that.ad == null) : this.ad.equals(that.ad))
         && ((this.agree == null) ? (that.agree == null) : this.agree.equals(that.agree));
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
        h ^= (push == null) ? 0 : push.hashCode();
        h *= 1000003;
        h ^= (night == null) ? 0 : night.hashCode();
        h *= 1000003;
        h ^= (ad == null) ? 0 : ad.hashCode();
        h *= 1000003;
        h ^= (agree == null) ? 0 : agree.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements V.m_2<Member> {
      final Agree.Mapper agreeFieldMapper = new Agree.Mapper();

      @Override
      public Member a(V.n_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        // The cast requires FIELDS[1] to stay a T.p_2.b_2. Moving another entry into index 1 fails
        // with ClassCastException at read time.
        final String id = reader.f((T.p_2.b_2) FIELDS[1]);
        final Boolean push = reader.b(FIELDS[2]);
        final Boolean night = reader.b(FIELDS[3]);
        final Boolean ad = reader.b(FIELDS[4]);
        final Agree agree = reader.d(FIELDS[5], new V.n_2.c_2<Agree>() {
          @Override
          public Agree a(V.n_2 reader) {
            return agreeFieldMapper.a(reader);
          }
        });
        return new Member(typename, id, push, night, ad, agree);
      }
    }
  }

  public static class Agree {
    static final T.p_2[] FIELDS = new T.p_2[] {
      T.p_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      T.p_2.g("termsofuse", "termsofuse", null, true, Collections.emptyList()),
      T.p_2.g("privacypolicy", "privacypolicy", null, true, Collections.emptyList()),
      T.p_2.d("termsofuseAt", "termsofuseAt", null, true, Collections.emptyList()),
      T.p_2.d("privacypolicyAt", "privacypolicyAt", null, true, Collections.emptyList())
    };

    final String typename;

    final String termsofuse;

    final String privacypolicy;

    /**
     * Integer rather than int, so a null read stays null. toString then shows it as "null".
     */
    final Integer termsofuseAt;

    final Integer privacypolicyAt;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Agree(String typename, String termsofuse,
        String privacypolicy, Integer termsofuseAt,
        Integer privacypolicyAt) {
      this.typename = V.p_2.b(typename, "__typename == null");
      this.termsofuse = termsofuse;
      this.privacypolicy = privacypolicy;
      this.termsofuseAt = termsofuseAt;
      this.privacypolicyAt = privacypolicyAt;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Agree{"
          + "__typename=" + typename + ", "
          + "termsofuse=" + termsofuse + ", "
          + "privacypolicy=" + privacypolicy + ", "
          + "termsofuseAt=" + termsofuseAt + ", "
          + "privacypolicyAt=" + privacypolicyAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Agree) {
        Agree that = (Agree) o;
        return this.typename.equals(that.typename)
         && ((this.termsofuse == null) ? (that.termsofuse == null) : this.termsofuse.equals(that.termsofuse))
         && ((this.privacypolicy == null) ? (that.privacypolicy == null) : this.privacypolicy.equals(that.privacypolicy))
         && ((this.termsofuseAt == null) ? (that.termsofuseAt == null) : this.termsofuseAt.equals(that.termsofuseAt))
         && ((this.privacypolicyAt == null) ? (that.privacypolicyAt == null) : this.privacypolicyAt.equals(that.privacypolicyAt));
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
        h ^= (termsofuse == null) ? 0 : termsofuse.hashCode();
        h *= 1000003;
        h ^= (privacypolicy == null) ? 0 : privacypolicy.hashCode();
        h *= 1000003;
        h ^= (termsofuseAt == null) ? 0 : termsofuseAt.hashCode();
        h *= 1000003;
        h ^= (privacypolicyAt == null) ? 0 : privacypolicyAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements V.m_2<Agree> {
      @Override
      public Agree a(V.n_2 reader) {
        // The reads follow FIELDS index order. FIELDS[3] and FIELDS[4] are read as Integer.
        final String typename = reader.a(FIELDS[0]);
        final String termsofuse = reader.a(FIELDS[1]);
        final String privacypolicy = reader.a(FIELDS[2]);
        final Integer termsofuseAt = reader.e(FIELDS[3]);
        final Integer privacypolicyAt = reader.e(FIELDS[4]);
        return new Agree(typename, termsofuse, privacypolicy, termsofuseAt, privacypolicyAt);
      }
    }
  }
}
