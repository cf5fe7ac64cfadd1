package io.lorrerel.common;

import java.util.Collections;

/**
 * Typed wrapper for the UserData query, which reads the current member's userdata. It takes no
 * variables.
 */
public final class UserDataQuery implements T.n_2 {
    public static final String QUERY_DOCUMENT = V.k_2.a("query UserData {\n"
            + "  member {\n"
            + "    __typename\n"
            + "    userdata\n"
            + "  }\n"
            + "}");

    public static final T.m_2 OPERATION_NAME = new T.m_2() {
        public String name() {
            return "UserData";
        }
    };

    /**
     * Every instance shares T.l_2.b as its variables, because the query declares no $variables.
     */
    private final T.l_2.c_2 variables = T.l_2.b;

    public static Builder builder() {
        return new Builder();
    }

    public String d() {
        return QUERY_DOCUMENT;
    }

    // Operation id of this query.
    public String b() {
        return "e83bac63b4a00e1654446d17f0c86a7b50e4dc6fe3d3c0fa9df7e5c37b8e8ffa";
    }

    public T.m_2 name() {
        return OPERATION_NAME;
    }

    public V.m_2 c() {
        return new Data.DataMapper();
    }

    public T.l_2.c_2 f() {
        return variables;
    }

    public s2.g_2 a(boolean pretty, boolean disableCaching, T.r_2 scalarTypeAdapters) {
        return V.h_2.a(this, pretty, disableCaching, scalarTypeAdapters);
    }

    public Data reshapeData(Data Data) {
        return Data;
    }

    public Object e(T.l_2.b_2 data) {
        return reshapeData((Data) data);
    }

    /**
     * The Builder has nothing to set. build() always returns a new, identical query.
     */
    public static final class Builder {
        Builder() {
        }

        public UserDataQuery build() {
            return new UserDataQuery();
        }
    }

    public static class Data implements T.l_2.b_2 {
        /**
         * member may be null. Data, equals and hashCode all handle that case.
         */
        static final T.p_2[] FIELDS = new T.p_2[] { T.p_2.f("member", "member", null, true, Collections.EMPTY_LIST) };

        final UserDataQuery.Member member;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(UserDataQuery.Member member) {
            this.member = member;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data)o;
                return ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                this.$hashCode = 1000003 ^ ((this.member == null) ? 0 : this.member.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Data{"
                        + "member=" + this.member
                        + "}";
            return this.$toString;
        }

        public static final class DataMapper implements V.m_2 {
            final UserDataQuery.Member.MemberMapper memberMapper = new UserDataQuery.Member.MemberMapper();

            public UserDataQuery.Data a(V.n_2 reader) {
                UserDataQuery.Member member = (UserDataQuery.Member)reader.d(UserDataQuery.Data.FIELDS[0], new V.n_2.c_2() {
                    public UserDataQuery.Member a(V.n_2 reader) {
                        return UserDataQuery.Data.DataMapper.this.memberMapper.a(reader);
                    }
                });
                return new UserDataQuery.Data(member);
            }
        }
    }

    public static class Member {
        /**
         * [0] is __typename and [1] is userdata. Unlike id in the mutations, userdata is read as a
         * plain string and may be null.
         */
        static final T.p_2[] FIELDS = new T.p_2[] { T.p_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST), T.p_2.g("userdata", "userdata", null, true, Collections.EMPTY_LIST) };

        final String typename;

        final String userdata;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Member(String typename, String userdata) {
            this.typename = (String) V.p_2.b(typename, "__typename == null");
            // userdata is stored without a check, so a missing value stays null. toString then
            // shows it as "userdata=null".
            this.userdata = userdata;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Member) {
                Member that = (Member)o;
                return (this.typename.equals(that.typename) && ((this.userdata == null) ? (that.userdata == null) : this.userdata.equals(that.userdata)));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= ((this.userdata == null) ? 0 : this.userdata.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Member{"
                        + "__typename=" + this.typename + ", "
                        + "userdata=" + this.userdata
                        + "}";
            return this.$toString;
        }

        public static final class MemberMapper implements V.m_2 {
            public UserDataQuery.Member a(V.n_2 reader) {
                String typename = reader.a(UserDataQuery.Member.FIELDS[0]);
                // Both fields are read with reader.a by position in FIELDS. Swapping the entries
                // would swap the values.
                String userdata = reader.a(UserDataQuery.Member.FIELDS[1]);
                return new UserDataQuery.Member(typename, userdata);
            }
        }
    }
}
