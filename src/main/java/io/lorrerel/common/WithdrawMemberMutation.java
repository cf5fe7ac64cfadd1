package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Generated binding for the WithDrawMember mutation. The response is mapped into the immutable
 * Data, WithdrawMember and Member classes below.
 */
public final class WithdrawMemberMutation implements T.k_2 {
  /**
   * Both variables are packed into a single input object. The names in this text must match FIELDS
   * in Data and the keys written by Variables.
   */
  public static final String QUERY_DOCUMENT = V.k_2
      .a("mutation WithDrawMember($projectId:String!, $id:String!) {\n"
          + "  withdrawMember(input: {projectId: $projectId, id: $id}) {\n"
          + "    __typename\n"
          + "    member {\n"
          + "      __typename\n"
          + "      id\n"
          + "    }\n"
          + "  }\n"
          + "}");

  /**
   * The capital D must match the mutation name in QUERY_DOCUMENT, even though the Java class
   * spells it Withdraw.
   */
  public static final T.m_2 OPERATION_NAME = new T.m_2() {
    @Override
    public String name() {
      return "WithDrawMember";
    }
  };

  private final WithdrawMemberMutation.Variables variables;

  /**
   * Applies the same checks as Builder.build() before creating Variables.
   */
  public WithdrawMemberMutation(String projectId, String id) {
    V.p_2.b(projectId, "projectId == null");
    V.p_2.b(id, "id == null");
    variables = new WithdrawMemberMutation.Variables(projectId, id);
  }

  public static WithdrawMemberMutation.Builder builder() {
    return new WithdrawMemberMutation.Builder();
  }

  @Override
  public s2.g_2 a(boolean cacheHeaders, boolean requestHeaders, T.r_2 responseFieldMapper) {
    return V.h_2.a(this, cacheHeaders, requestHeaders, responseFieldMapper);
  }

  @Override
  public String b() {
    return "60f2c29d9e0ce52775986644eaf10ba5920f2f182286c1674bdbfb385aafcf83";
  }

  @Override
  public V.m_2 c() {
    return new WithdrawMemberMutation.Data.Mapper();
  }

  @Override
  public String d() {
    return QUERY_DOCUMENT;
  }

  /**
   * The cast throws ClassCastException for Data belonging to another operation.
   */
  @Override
  public Object e(T.l_2.b_2 data) {
    return adaptData((WithdrawMemberMutation.Data) data);
  }

  @Override
  public WithdrawMemberMutation.Variables f() {
    return variables;
  }

  public WithdrawMemberMutation.Data adaptData(WithdrawMemberMutation.Data data) {
    return data;
  }

  @Override
  public T.m_2 name() {
    return OPERATION_NAME;
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements T.l_2.b_2 {
    // The withdrawMember field, with its input object bound to the operation variables
    static final T.p_2[] FIELDS = {
        T.p_2.f("withdrawMember", "withdrawMember", new V.o_2(1)
            .b("input", new V.o_2(2)
                .b("projectId", new V.o_2(2)
                    .b("kind", "Variable")
                    .b("variableName", "projectId")
                    .a())
                .b("id", new V.o_2(2)
                    .b("kind", "Variable")
                    .b("variableName", "id")
                    .a())
                .a())
            .a(), true, Collections.emptyList())
    };

    /**
     * May be null. equals and hashCode both handle null.
     */
    final WithdrawMemberMutation.WithdrawMember withdrawMember;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(WithdrawMemberMutation.WithdrawMember withdrawMember) {
      this.withdrawMember = withdrawMember;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "withdrawMember=" + withdrawMember
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WithdrawMemberMutation.Data) {
        WithdrawMemberMutation.Data that = (WithdrawMemberMutation.Data) o;
        return (this.withdrawMember == null) ? (that.withdrawMember == null) : this.withdrawMember.equals(that.withdrawMember);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is stored before the volatile flag is raised, so a reader that sees the flag also
      // sees the hash. With withdrawMember null the result is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (withdrawMember == null) ? 0 : withdrawMember.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements V.m_2 {
      /**
       * Stateless apart from the reused child mapper, so repeated reads can share one instance.
       */
      final WithdrawMemberMutation.WithdrawMember.Mapper withdrawMemberFieldMapper = new WithdrawMemberMutation.WithdrawMember.Mapper();

      @Override
      public WithdrawMemberMutation.Data a(V.n_2 readerFields) {
        final WithdrawMemberMutation.WithdrawMember withdrawMember = (WithdrawMemberMutation.WithdrawMember) readerFields
            .d(FIELDS[0], new V.n_2.c_2() {
              @Override
              public WithdrawMemberMutation.WithdrawMember a(V.n_2 readerFields) {
                return withdrawMemberFieldMapper.a(readerFields);
              }
            });
        return new WithdrawMemberMutation.Data(withdrawMember);
      }
    }
  }

  public static class WithdrawMember {
    /**
     * Index 0 is __typename and index 1 is member. The Mapper reads them by these indexes.
     */
    static final T.p_2[] FIELDS = {
        T.p_2.g("__typename", "__typename", null, false, Collections.emptyList()),
        T.p_2.f("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final WithdrawMemberMutation.Member member;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * member may be null. typename is required.
     */
    public WithdrawMember(String typename, WithdrawMemberMutation.Member member) {
      this.typename = (String) V.p_2.b(typename, "__typename == null");
      this.member = member;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "WithdrawMember{"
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
      if (o instanceof WithdrawMemberMutation.WithdrawMember) {
        WithdrawMemberMutation.WithdrawMember that = (WithdrawMemberMutation.WithdrawMember) o;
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

    public static final class Mapper implements V.m_2 {
      final WithdrawMemberMutation.Member.Mapper memberFieldMapper = new WithdrawMemberMutation.Member.Mapper();

      @Override
      public WithdrawMemberMutation.WithdrawMember a(V.n_2 readerFields) {
        final String typename = readerFields.a(FIELDS[0]);
        final WithdrawMemberMutation.Member member = (WithdrawMemberMutation.Member) readerFields.d(FIELDS[1], new V.n_2.c_2() {
          @Override
          public WithdrawMemberMutation.Member a(V.n_2 readerFields) {
            return memberFieldMapper.a(readerFields);
          }
        });
        return new WithdrawMemberMutation.WithdrawMember(typename, member);
      }
    }
  }

  public static class Member {
    /**
     * id uses the H1.a_2.ID variant, and the Mapper casts the value read to String, which fails if
     * another type comes back.
     */
    static final T.p_2[] FIELDS = {
        T.p_2.g("__typename", "__typename", null, false, Collections.emptyList()),
        T.p_2.b("id", "id", null, false, H1.a_2.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both fields are required, so equals and hashCode dereference them directly.
     */
    public Member(String typename, String id) {
      this.typename = (String) V.p_2.b(typename, "__typename == null");
      this.id = (String) V.p_2.b(id, "id == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WithdrawMemberMutation.Member) {
        WithdrawMemberMutation.Member that = (WithdrawMemberMutation.Member) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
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
        // Example: with typename hash t and id hash i, the result is ((1000003 ^ t) * 1000003) ^ i
        // in wrapping int arithmetic.
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements V.m_2 {
      @Override
      public WithdrawMemberMutation.Member a(V.n_2 readerFields) {
        final String typename = readerFields.a(FIELDS[0]);
        final String id = (String) readerFields.f((T.p_2.b_2) FIELDS[1]);
        return new WithdrawMemberMutation.Member(typename, id);
      }
    }
  }

  /**
   * Reached only through WithdrawMemberMutation.builder(). Unset fields stay null until build()
   * applies its checks.
   */
  public static final class Builder {
    private String projectId;

    private String id;

    Builder() {
    }

    public WithdrawMemberMutation.Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public WithdrawMemberMutation.Builder id(String id) {
      this.id = id;
      return this;
    }

    public WithdrawMemberMutation build() {
      V.p_2.b(projectId, "projectId == null");
      V.p_2.b(id, "id == null");
      return new WithdrawMemberMutation(projectId, id);
    }
  }

  public static final class Variables extends T.l_2.c_2 {
    private final String projectId;

    private final String id;

    /**
     * Insertion order puts projectId before id. The map is transient and is not serialized.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String id) {
      this.projectId = projectId;
      this.id = id;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("id", id);
    }

    @Override
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }

    // Writes both variables as input fields under their own names
    @Override
    public V.f_2 b() {
      return new V.f_2() {
        @Override
        public void a(V.g_2 writer) {
          // Written in the same order and under the same names as $projectId and $id in the
          // document.
          writer.a("projectId", projectId);
          writer.a("id", id);
        }
      };
    }
  }
}
