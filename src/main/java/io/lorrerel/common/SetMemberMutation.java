/*
 * Builds a GraphQL mutation request that sends up to thirteen optional device, consent and GDPR
 * inputs to setMember, and maps the reply into immutable nested value objects. Callers fill a
 * Builder, whose build() hands one Input wrapper per input to the constructor, which stores them
 * all in a Variables object. When the request is sent, composeRequestBody passes this operation to
 * the library composer, and an input that was never set is left out of both the value map and the
 * written variables. The reply is read top-down: Data.Mapper reads setMember, SetMember.Mapper
 * reads member, Member.Mapper reads agree, and Agree.Mapper reads the leaf fields, each by index
 * into its own class's FIELDS array. Data, SetMember, Member and Agree each compute their toString
 * and hashCode on first use and cache them.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

import type.CustomType;
import type.GdprInput;

/**
 * Once constructed, the only instance state is the Variables object built in the constructor, so
 * the same mutation can be composed into request bodies repeatedly with the same result.
 */
public final class SetMemberMutation implements Mutation, LorreRelOperation {

  /**
   * minify runs once, at class load, so queryDocument() returns the compacted text rather than
   * this indented form. The document declares thirteen variables, passes them as fields of one
   * inline input object, and selects __typename at every object level. The FIELDS arrays of Data,
   * SetMember, Member and Agree must list the same selections, in the order their mappers read
   * them.
   */
  public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify(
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
   * The name returned here matches the mutation name inside OPERATION_DEFINITION, and one shared
   * instance serves every mutation object.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "setMember";
    }
  };

  /**
   * Assigned once in the constructor and handed out by variables(). It holds both the raw Input
   * wrappers and the map derived from them.
   */
  private final Variables variables;

  public SetMemberMutation(Input<String> projectId, Input<String> adid,
      Input<String> device, Input<String> network, Input<String> version,
      Input<String> model, Input<String> token, Input<Boolean> push,
      Input<Boolean> night, Input<Boolean> ad,
      Input<Boolean> agree_termsofuse, Input<Boolean> agree_privacypolicy,
      Input<GdprInput> gdpr) {
    // Every wrapper must be non-null, because the Variables constructor reads .defined on each one and
    // would otherwise throw NullPointerException. An input left out still needs a wrapper, as the
    // Builder supplies with Input.absent().
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(adid, "adid == null");
    Utils.checkNotNull(device, "device == null");
    Utils.checkNotNull(network, "network == null");
    Utils.checkNotNull(version, "version == null");
    Utils.checkNotNull(model, "model == null");
    Utils.checkNotNull(token, "token == null");
    Utils.checkNotNull(push, "push == null");
    Utils.checkNotNull(night, "night == null");
    Utils.checkNotNull(ad, "ad == null");
    Utils.checkNotNull(agree_termsofuse, "agree_termsofuse == null");
    Utils.checkNotNull(agree_privacypolicy, "agree_privacypolicy == null");
    Utils.checkNotNull(gdpr, "gdpr == null");
    // Variables keeps the wrappers in this argument order, and that order also fixes the key order
    // of its value map.
    variables = new Variables(projectId, adid, device, network, version, model, token, push, night, ad, agree_termsofuse, agree_privacypolicy, gdpr);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters adapters) {
    // The flags decide whether the persisted-query id from operationId() and the full text from
    // queryDocument() go into the body. Variables are written through variables().marshaller().
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, adapters);
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call returns a new Data.Mapper, and that mapper creates its own nested SetMember,
    // Member and Agree mappers.
    return new Data.Mapper();
  }

  public SetMemberMutation.Data wrapData(SetMemberMutation.Data data) {
    // Identity mapping: the parsed Data is already the value callers receive, so nothing is
    // converted.
    return data;
  }

  @Override
  public String operationId() {
    // A fixed identifier sent in place of the document text for persisted queries. It belongs to
    // this exact OPERATION_DEFINITION, so editing the query text without regenerating it makes the
    // two disagree.
    return "330eb5396d5ae277c4267263b4b870bdd471fe870ca1bcc49db8a28434ba20ef";
  }

  @Override
  public String queryDocument() {
    // Returns the minified text computed at class load, not the indented source shown above.
    return OPERATION_DEFINITION;
  }

  /**
   * Casts without checking, so passing any Operation.Data other than Data throws ClassCastException.
   */
  @Override
  public Object wrapData(Operation.Data data) {
    // Bridges the untyped library call to the typed overload above, which returns the data
    // unchanged.
    return wrapData((SetMemberMutation.Data) data);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    // This is how code outside the package gets a Builder, because the Builder constructor is
    // package-private.
    return new Builder();
  }

  /**
   * Holds each input's wrapper together with a map of only the inputs that were set. valueMap()
   * and marshaller() both test the same defined flags, so the two views always carry the same
   * keys.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered, so keys follow constructor order. Example: with only push(true) and
     * token("t") set on the Builder, in that order, the map is {token=t, push=true}, because token
     * is handled before push here.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The wrappers are kept next to the map because marshal() reads them again, not the map, each
     * time it runs.
     */
    private final Input<String> projectId;

    private final Input<String> adid;

    private final Input<String> device;

    private final Input<String> network;

    private final Input<String> version;

    private final Input<String> model;

    private final Input<String> token;

    private final Input<Boolean> push;

    private final Input<Boolean> night;

    private final Input<Boolean> ad;

    private final Input<Boolean> agree_termsofuse;

    private final Input<Boolean> agree_privacypolicy;

    private final Input<GdprInput> gdpr;

    Variables(Input<String> projectId, Input<String> adid,
        Input<String> device, Input<String> network,
        Input<String> version, Input<String> model, Input<String> token,
        Input<Boolean> push, Input<Boolean> night, Input<Boolean> ad,
        Input<Boolean> agree_termsofuse, Input<Boolean> agree_privacypolicy,
        Input<GdprInput> gdpr) {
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
      if (projectId.defined) {
        // The test is on defined, not on the value. A wrapper set to an explicit null is stored as
        // a key that maps to null rather than being skipped.
        this.valueMap.put("projectId", projectId.value);
      }
      if (adid.defined) {
        this.valueMap.put("adid", adid.value);
      }
      if (device.defined) {
        this.valueMap.put("device", device.value);
      }
      if (network.defined) {
        this.valueMap.put("network", network.value);
      }
      if (version.defined) {
        this.valueMap.put("version", version.value);
      }
      if (model.defined) {
        this.valueMap.put("model", model.value);
      }
      if (token.defined) {
        this.valueMap.put("token", token.value);
      }
      if (push.defined) {
        this.valueMap.put("push", push.value);
      }
      if (night.defined) {
        this.valueMap.put("night", night.value);
      }
      if (ad.defined) {
        this.valueMap.put("ad", ad.value);
      }
      if (agree_termsofuse.defined) {
        this.valueMap.put("agree_termsofuse", agree_termsofuse.value);
      }
      if (agree_privacypolicy.defined) {
        this.valueMap.put("agree_privacypolicy", agree_privacypolicy.value);
      }
      if (gdpr.defined) {
        // The map holds the GdprInput object itself, whereas marshal() writes gdpr through that
        // object's marshaller().
        this.valueMap.put("gdpr", gdpr.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the same map, so callers cannot add or remove keys. The map
      // itself is not changed after the constructor finishes.
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same inputs as the value map, under the same keys and in the same order. Strings
     * go through writer.writeString, Booleans through writer.writeBoolean, and gdpr through writer.writeObject. The keys mirror
     * the $-variables in OPERATION_DEFINITION and the variableName entries in Data.FIELDS, so a
     * renamed input has to change in all of these places and in the value map.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      // Each call returns a new marshaller that closes over the final wrapper fields, so it can
      // run more than once and writes the same values each time.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (projectId.defined) {
            // Strings are written in the same order as the value map's keys, so both views list
            // inputs identically.
            writer.writeString("projectId", projectId.value);
          }
          if (adid.defined) {
            writer.writeString("adid", adid.value);
          }
          if (device.defined) {
            writer.writeString("device", device.value);
          }
          if (network.defined) {
            writer.writeString("network", network.value);
          }
          if (version.defined) {
            writer.writeString("version", version.value);
          }
          if (model.defined) {
            writer.writeString("model", model.value);
          }
          if (token.defined) {
            writer.writeString("token", token.value);
          }
          if (push.defined) {
            // The value is a boxed Boolean, so an explicit null set through the Builder reaches
            // the writer as null instead of becoming false.
            writer.writeBoolean("push", push.value);
          }
          if (night.defined) {
            writer.writeBoolean("night", night.value);
          }
          if (ad.defined) {
            writer.writeBoolean("ad", ad.value);
          }
          if (agree_termsofuse.defined) {
            writer.writeBoolean("agree_termsofuse", agree_termsofuse.value);
          }
          if (agree_privacypolicy.defined) {
            writer.writeBoolean("agree_privacypolicy", agree_privacypolicy.value);
          }
          // A gdpr wrapper flagged as set but holding null is written as null rather than
          // dereferenced. A non-null value is written through its marshaller() result.
          if (gdpr.defined) {
            writer.writeObject("gdpr", gdpr.value != null ? gdpr.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Accumulates inputs before build(). Each setter replaces one wrapper and returns this for
   * chaining, so when the same input is set twice, the last call wins.
   */
  public static final class Builder {
    /**
     * Every field starts as Input.absent(), so build() never passes a null wrapper to the mutation
     * constructor.
     */
    private Input<String> projectId = Input.absent();

    private Input<String> adid = Input.absent();

    private Input<String> device = Input.absent();

    private Input<String> network = Input.absent();

    private Input<String> version = Input.absent();

    private Input<String> model = Input.absent();

    private Input<String> token = Input.absent();

    private Input<Boolean> push = Input.absent();

    private Input<Boolean> night = Input.absent();

    private Input<Boolean> ad = Input.absent();

    private Input<Boolean> agree_termsofuse = Input.absent();

    private Input<Boolean> agree_privacypolicy = Input.absent();

    private Input<GdprInput> gdpr = Input.absent();

    /**
     * Package-private; outside code gets a Builder from SetMemberMutation.builder().
     */
    Builder() {
    }

    public Builder projectId(String projectId) {
      // fromNullable marks the input as set even when the argument is null. So projectId(null)
      // sends an explicit null rather than omitting the variable, and the only way to leave an
      // input out is to not call its setter.
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder adid(String adid) {
      this.adid = Input.fromNullable(adid);
      return this;
    }

    public Builder device(String device) {
      this.device = Input.fromNullable(device);
      return this;
    }

    public Builder network(String network) {
      this.network = Input.fromNullable(network);
      return this;
    }

    public Builder version(String version) {
      this.version = Input.fromNullable(version);
      return this;
    }

    public Builder model(String model) {
      this.model = Input.fromNullable(model);
      return this;
    }

    public Builder token(String token) {
      this.token = Input.fromNullable(token);
      return this;
    }

    public Builder push(Boolean push) {
      // Each Boolean input has four outcomes: true, false, an explicit null when null is passed,
      // or omitted entirely when push is never called.
      this.push = Input.fromNullable(push);
      return this;
    }

    public Builder night(Boolean night) {
      this.night = Input.fromNullable(night);
      return this;
    }

    public Builder ad(Boolean ad) {
      this.ad = Input.fromNullable(ad);
      return this;
    }

    public Builder agree_termsofuse(Boolean agree_termsofuse) {
      this.agree_termsofuse = Input.fromNullable(agree_termsofuse);
      return this;
    }

    public Builder agree_privacypolicy(Boolean agree_privacypolicy) {
      this.agree_privacypolicy = Input.fromNullable(agree_privacypolicy);
      return this;
    }

    public Builder gdpr(GdprInput gdpr) {
      // Passing null here marks gdpr as set with a null value, which the marshaller's null branch
      // writes as a null object.
      this.gdpr = Input.fromNullable(gdpr);
      return this;
    }

    public SetMemberMutation build() {
      // Each call builds a new mutation from the current fields, so a Builder can be changed and
      // built again. The constructor's null checks do not fire from here, because every field
      // starts absent and the setters only assign fromNullable results.
      return new SetMemberMutation(projectId, adid, device, network, version, model, token, push, night, ad, agree_termsofuse, agree_privacypolicy, gdpr);
    }
  }

  /**
   * Root of the parsed reply. It holds only the setMember object, which may be null.
   */
  public static class Data implements LorreRelOperation.Data {
    /**
     * One entry, read by Data.Mapper at index 0. The argument map describes setMember's input
     * object: each of its thirteen keys is a {kind: Variable, variableName: name} reference to the
     * operation variable of the same name, not a literal value. The number given to each
     * UnmodifiableMapBuilder equals the entries put into it, and true marks setMember as optional,
     * so a null result is allowed.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("setMember", "setMember", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<>(13)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
          .build())
          .put("adid", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "adid")
            .build())
          .put("device", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "device")
            .build())
          .put("network", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "network")
            .build())
          .put("version", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "version")
            .build())
          .put("model", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "model")
            .build())
          .put("token", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "token")
            .build())
          .put("push", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "push")
            .build())
          .put("night", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "night")
            .build())
          .put("ad", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "ad")
            .build())
          .put("agree_termsofuse", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "agree_termsofuse")
            .build())
          .put("agree_privacypolicy", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "agree_privacypolicy")
            .build())
          .put("gdpr", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "gdpr")
            .build())
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the reply carries null for setMember, which FIELDS permits.
     */
    final SetMember setMember;

    /**
     * Lazily filled caches. They are volatile so a value written by one thread is visible to
     * others; a race only means two threads compute the same string, since every field it reads is
     * final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legal hash value and so cannot itself mark "not yet
     * computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(SetMember setMember) {
      this.setMember = setMember;
    }

    public SetMember setMember() {
      return this.setMember;
    }

    @Override
    public String toString() {
      // The string is built on the first call and reused after that, so setMember's own toString
      // runs at most once per Data from here.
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
        // Null-safe comparison: two Data objects that both hold a null setMember are equal.
        return (this.setMember == null) ? (that.setMember == null) : this.setMember.equals(that.setMember);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starting from 1, each field is mixed by a multiply then an XOR. For a null setMember, h
        // becomes 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003, which is cached and returned.
        int h = 1;
        h *= 1000003;
        h ^= (setMember == null) ? 0 : setMember.hashCode();
        // The hash is stored before the flag is set. With both volatile, a thread that sees the
        // flag as true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused by every map call.
       */
      final SetMember.Mapper setMemberFieldMapper = new SetMember.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject opens the nested setMember object and gives a reader positioned on it to this
        // ObjectReader, which hands it on to SetMember.Mapper.
        final SetMember setMember = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SetMember>() {
          @Override
          public SetMember read(ResponseReader reader) {
            return setMemberFieldMapper.map(reader);
          }
        });
        return new Data(setMember);
      }
    }
  }

  public static class SetMember {
    /**
     * Read by index: 0 is __typename, marked non-optional by false, and 1 is the member object,
     * marked optional by true so it may be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final Member member;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SetMember(String typename, Member member) {
      // __typename is non-optional, so a reply missing it fails here with NullPointerException
      // instead of producing a partial object.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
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
        // typename needs no null guard because the constructor rejects null. Only member is
        // compared null-safely.
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // The repeated multiplications overflow and wrap around under Java int arithmetic. That is
        // well defined and only mixes the bits further.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SetMember> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public SetMember map(ResponseReader reader) {
        // Reads follow FIELDS order: __typename at index 0 first, then member at index 1.
        final String typename = reader.readString(FIELDS[0]);
        final Member member = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new SetMember(typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Mapper reads these entries by index, so their order must match the reads in Mapper.map.
     * Inserting or reordering an entry shifts every later read.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forBoolean("push", "push", null, true, Collections.emptyList()),
      ResponseField.forBoolean("night", "night", null, true, Collections.emptyList()),
      ResponseField.forBoolean("ad", "ad", null, true, Collections.emptyList()),
      ResponseField.forObject("agree", "agree", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Holds the ID custom scalar as converted by the reader's scalar adapters. Never null after
     * construction.
     */
    final String id;

    /**
     * Boxed so that a null in the reply stays null instead of defaulting to false, matching the
     * optional flag in FIELDS.
     */
    final Boolean push;

    final Boolean night;

    final Boolean ad;

    final Agree agree;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Member(String typename, String id, Boolean push,
        Boolean night, Boolean ad, Agree agree) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // id is non-optional in FIELDS as well. A reply without it throws NullPointerException with
      // the message "id == null".
      this.id = Utils.checkNotNull(id, "id == null");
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
        // All six fields take part, so two members that differ only in agree are unequal.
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
      // The six fields are mixed in the same order as FIELDS. Each step multiplies by 1000003 and
      // then XORs in the field's hash, using 0 for a null field.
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

    public static final class Mapper implements ResponseFieldMapper<Member> {
      /**
       * Created once per Member.Mapper and reused for every agree object this mapper reads.
       */
      final Agree.Mapper agreeFieldMapper = new Agree.Mapper();

      @Override
      public Member map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The cast requires FIELDS[1] to stay a ResponseField.CustomTypeField. Moving another entry into index 1 fails
        // with ClassCastException at read time.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // readBoolean returns a boxed Boolean, which is null when the optional field is null in
        // the reply.
        final Boolean push = reader.readBoolean(FIELDS[2]);
        final Boolean night = reader.readBoolean(FIELDS[3]);
        final Boolean ad = reader.readBoolean(FIELDS[4]);
        // A null agree in the reply gives a Member whose agree field is null, which equals,
        // hashCode and toString all handle.
        final Agree agree = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Agree>() {
          @Override
          public Agree read(ResponseReader reader) {
            return agreeFieldMapper.map(reader);
          }
        });
        return new Member(typename, id, push, night, ad, agree);
      }
    }
  }

  /**
   * Leaf of the reply, with no nested objects. Only __typename must be non-null; the two string
   * fields and the two Int fields may each be null.
   */
  public static class Agree {
    /**
     * Agree.Mapper reads indices 0 to 4 in this order. Indices 3 and 4 are Int fields and must
     * stay paired with readInt calls.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("termsofuse", "termsofuse", null, true, Collections.emptyList()),
      ResponseField.forString("privacypolicy", "privacypolicy", null, true, Collections.emptyList()),
      ResponseField.forInt("termsofuseAt", "termsofuseAt", null, true, Collections.emptyList()),
      ResponseField.forInt("privacypolicyAt", "privacypolicyAt", null, true, Collections.emptyList())
    };

    final String typename;

    final String termsofuse;

    final String privacypolicy;

    /**
     * Boxed Integer, so a null in the reply stays distinct from 0.
     */
    final Integer termsofuseAt;

    final Integer privacypolicyAt;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Agree(String typename, String termsofuse,
        String privacypolicy, Integer termsofuseAt,
        Integer privacypolicyAt) {
      // The only required field. Every other argument is stored as given, including null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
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
        // typename is compared directly; the other four fields use null-safe checks, so null
        // matches only null.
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
        // Mixing starts with typename, and the four nullable fields follow in FIELDS order, each
        // contributing 0 when null.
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

    public static final class Mapper implements ResponseFieldMapper<Agree> {
      @Override
      public Agree map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String termsofuse = reader.readString(FIELDS[1]);
        final String privacypolicy = reader.readString(FIELDS[2]);
        // readInt returns an Integer, so a null value passes straight to the constructor, which
        // accepts it.
        final Integer termsofuseAt = reader.readInt(FIELDS[3]);
        final Integer privacypolicyAt = reader.readInt(FIELDS[4]);
        // The arguments must follow the constructor's order. Swapping termsofuse with
        // privacypolicy, or the two Integer values, would still compile but store each value in
        // the other's field.
        return new Agree(typename, termsofuse, privacypolicy, termsofuseAt, privacypolicyAt);
      }
    }
  }
}
