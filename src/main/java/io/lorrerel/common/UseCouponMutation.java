package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

/**
 * Typed wrapper for the useCoupon mutation. Unlike UpdateLinkingMutation, it has two required
 * variables, held as plain Strings, and two optional ones.
 */
public final class UseCouponMutation implements T.k_2 {
    /**
     * The ! after String marks $number and $projectId as non-null in GraphQL. That is why they are
     * not wrapped and are always sent.
     */
    public static final String QUERY_DOCUMENT = V.k_2.a("mutation useCoupon($number: String!, $projectId: String!, $storeId: String, $userData: String) {\n"
            + "  useCoupon(input: {number: $number, projectId: $projectId, storeId: $storeId, userData: $userData}) {\n"
            + "    __typename\n"
            + "    couponlog {\n"
            + "      __typename\n"
            + "      id\n"
            + "    }\n"
            + "  }\n"
            + "}");

    public static final T.m_2 OPERATION_NAME = new T.m_2() {
        public String name() {
            return "useCoupon";
        }
    };

    private final Variables variables;

    /**
     * number and projectId are bare Strings, and storeId and userData are wrappers. The Builder
     * supplies T.i_2.a() for the optional pair when their setters were not called.
     */
    public UseCouponMutation(String number, String projectId, T.i_2 storeId, T.i_2 userData) {
        V.p_2.b(number, "number == null");
        V.p_2.b(projectId, "projectId == null");
        V.p_2.b(storeId, "storeId == null");
        V.p_2.b(userData, "userData == null");
        variables = new Variables(number, projectId, storeId, userData);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String d() {
        return QUERY_DOCUMENT;
    }

    // Operation id of this mutation.
    public String b() {
        return "7a52357b49fb43477e8874423b750402d495cb8a76989da0a1ba81a448bfec03";
    }

    public T.m_2 name() {
        return OPERATION_NAME;
    }

    public V.m_2 c() {
        return new Data.DataMapper();
    }

    public Variables f() {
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
     * Keeps the required and optional variables in one map and one writer. Both must agree on
     * which keys appear.
     */
    public static final class Variables extends T.l_2.c_2 {
        private final String number;

        private final String projectId;

        private final T.i_2 storeId;

        private final T.i_2 userData;

        private final transient Map<String, Object> values = new LinkedHashMap<>();

        Variables(String number, String projectId, T.i_2 storeId, T.i_2 userData) {
            this.number = number;
            this.projectId = projectId;
            this.storeId = storeId;
            this.userData = userData;
            // The required pair is put in the map unconditionally and first. Only the optional
            // pair depends on the b flag.
            this.values.put("number", number);
            this.values.put("projectId", projectId);
            if (storeId.b) {
                this.values.put("storeId", storeId.a);
            }
            if (userData.b) {
                this.values.put("userData", userData.a);
            }
        }

        /**
         * Writes in the same order as the map: the required pair always, then storeId and userData
         * only when their b flag is set.
         */
        public V.f_2 b() {
            return new V.f_2() {
                public void a(V.g_2 writer) {
                    writer.a("number", UseCouponMutation.Variables.this.number);
                    writer.a("projectId", UseCouponMutation.Variables.this.projectId);
                    if (UseCouponMutation.Variables.this.storeId.b) {
                        writer.a("storeId", (String) UseCouponMutation.Variables.this.storeId.a);
                    }
                    if (UseCouponMutation.Variables.this.userData.b) {
                        writer.a("userData", (String) UseCouponMutation.Variables.this.userData.a);
                    }
                }
            };
        }

        public Map<String, Object> c() {
            return Collections.unmodifiableMap(this.values);
        }
    }

    /**
     * number and projectId have no default and stay null until their setters are called. build()
     * checks them before constructing.
     */
    public static final class Builder {
        private String number;

        private String projectId;

        private T.i_2 storeId = T.i_2.a();

        private T.i_2 userData = T.i_2.a();

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setStoreId(String storeId) {
            this.storeId = T.i_2.b(storeId);
            return this;
        }

        public Builder setUserData(String userData) {
            this.userData = T.i_2.b(userData);
            return this;
        }

        Builder() {
        }

        /**
         * These are the same V.p_2.b checks the constructor runs, applied before the object is
         * created.
         */
        public UseCouponMutation build() {
            V.p_2.b(this.number, "number == null");
            V.p_2.b(this.projectId, "projectId == null");
            return new UseCouponMutation(this.number, this.projectId, this.storeId, this.userData);
        }
    }

    public static class Data implements T.l_2.b_2 {
        /**
         * Each variableName in this argument map must match a key written by Variables and a
         * $variable in QUERY_DOCUMENT.
         */
        static final T.p_2[] FIELDS = new T.p_2[] { T.p_2.f("useCoupon", "useCoupon", new V.o_2(1)
                .b("input", new V.o_2(4)
                .b("number", new V.o_2(2)
                .b("kind", "Variable")
                .b("variableName", "number")
                .a())
                .b("projectId", new V.o_2(2)
                .b("kind", "Variable")
                .b("variableName", "projectId")
                .a())
                .b("storeId", new V.o_2(2)
                .b("kind", "Variable")
                .b("variableName", "storeId")
                .a())
                .b("userData", new V.o_2(2)
                .b("kind", "Variable")
                .b("variableName", "userData")
                .a())
                .a())
                .a(), true, Collections.EMPTY_LIST) };

        final UseCouponMutation.UseCoupon useCoupon;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(UseCouponMutation.UseCoupon useCoupon) {
            this.useCoupon = useCoupon;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data)o;
                return ((this.useCoupon == null) ? (that.useCoupon == null) : this.useCoupon.equals(that.useCoupon));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // With useCoupon null the stored value is 1000003 ^ 0 = 1000003.
                this.$hashCode = 1000003 ^ ((this.useCoupon == null) ? 0 : this.useCoupon.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Data{"
                        + "useCoupon=" + this.useCoupon
                        + "}";
            return this.$toString;
        }

        public static final class DataMapper implements V.m_2 {
            final UseCouponMutation.UseCoupon.UseCouponMapper useCouponMapper = new UseCouponMutation.UseCoupon.UseCouponMapper();

            public UseCouponMutation.Data a(V.n_2 reader) {
                UseCouponMutation.UseCoupon useCoupon = (UseCouponMutation.UseCoupon)reader.d(UseCouponMutation.Data.FIELDS[0], new V.n_2.c_2() {
                    public UseCouponMutation.UseCoupon a(V.n_2 reader) {
                        return UseCouponMutation.Data.DataMapper.this.useCouponMapper.a(reader);
                    }
                });
                return new UseCouponMutation.Data(useCoupon);
            }
        }
    }

    public static class UseCoupon {
        /**
         * [0] is __typename and [1] is couponlog, which may be null. UseCouponMapper reads them by
         * these indices.
         */
        static final T.p_2[] FIELDS = new T.p_2[] { T.p_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST), T.p_2.f("couponlog", "couponlog", null, true, Collections.EMPTY_LIST) };

        final String typename;

        final UseCouponMutation.Couponlog couponlog;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public UseCoupon(String typename, UseCouponMutation.Couponlog couponlog) {
            this.typename = (String) V.p_2.b(typename, "__typename == null");
            this.couponlog = couponlog;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UseCoupon) {
                UseCoupon that = (UseCoupon)o;
                return (this.typename.equals(that.typename) && ((this.couponlog == null) ? (that.couponlog == null) : this.couponlog.equals(that.couponlog)));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // Worked example with couponlog null: h = ((1000003 ^ typename.hashCode()) *
                // 1000003) ^ 0. The multiplication wraps in int arithmetic.
                h ^= ((this.couponlog == null) ? 0 : this.couponlog.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "UseCoupon{"
                        + "__typename=" + this.typename + ", "
                        + "couponlog=" + this.couponlog
                        + "}";
            return this.$toString;
        }

        public static final class UseCouponMapper implements V.m_2 {
            final UseCouponMutation.Couponlog.CouponlogMapper couponlogMapper = new UseCouponMutation.Couponlog.CouponlogMapper();

            public UseCouponMutation.UseCoupon a(V.n_2 reader) {
                String typename = reader.a(UseCouponMutation.UseCoupon.FIELDS[0]);
                final UseCouponMutation.Couponlog couponlog = (UseCouponMutation.Couponlog)reader.d(UseCouponMutation.UseCoupon.FIELDS[1], new V.n_2.c_2() {
                    public UseCouponMutation.Couponlog a(V.n_2 reader) {
                        return UseCouponMutation.UseCoupon.UseCouponMapper.this.couponlogMapper.a(reader);
                    }
                });
                return new UseCouponMutation.UseCoupon(typename, couponlog);
            }
        }
    }

    public static class Couponlog {
        static final T.p_2[] FIELDS = new T.p_2[] { T.p_2.g("__typename", "__typename", null, false, Collections.EMPTY_LIST), T.p_2.b("id", "id", null, false, CustomType.ID, Collections.EMPTY_LIST) };

        final String typename;

        final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Couponlog(String typename, String id) {
            this.typename = (String) V.p_2.b(typename, "__typename == null");
            this.id = (String) V.p_2.b(id, "id == null");
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UseCouponMutation.Couponlog) {
                UseCouponMutation.Couponlog that = (UseCouponMutation.Couponlog)o;
                return (this.typename.equals(that.typename) && this.id.equals(that.id));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Couponlog{"
                        + "__typename=" + this.typename + ", "
                        + "id=" + this.id
                        + "}";
            return this.$toString;
        }

        public static final class CouponlogMapper implements V.m_2 {
            public UseCouponMutation.Couponlog a(V.n_2 reader) {
                String typename = reader.a(UseCouponMutation.Couponlog.FIELDS[0]);
                // The cast depends on FIELDS[1] being the entry built by T.p_2.b with
                // CustomType.ID.
                String id = (String)reader.f((T.p_2.b_2)UseCouponMutation.Couponlog.FIELDS[1]);
                return new UseCouponMutation.Couponlog(typename, id);
            }
        }
    }
}
