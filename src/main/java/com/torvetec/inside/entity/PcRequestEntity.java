/*
 * Models a three-level nested request as plain mutable holders. The outer object carries type,
 * userid and jiankong strings plus a DataBeanX payload. DataBeanX carries phone, type and content
 * plus a DataBean, and DataBean is a flat set of twenty String fields. None of the classes
 * validate or derive anything: each value is exactly what its setter last received, and every
 * field starts null because no defaults or constructors are declared. The toString methods chain
 * downward, so printing the outer object renders all three levels, and both nested data references
 * must be set first.
 */
package com.torvetec.inside.entity;

/**
 * Top-level holder with only the implicit no-argument constructor, so instances are filled field
 * by field through the setters.
 */
public class PcRequestEntity {
    /**
     * Nested payload that toString dereferences directly, so it must be non-null whenever the
     * object is printed, or a NullPointerException is thrown.
     */
    private DataBeanX data;
    /**
     * Independent of DataBeanX.type; setting one never changes the other.
     */
    private String type;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stored and returned only through its accessors; toString does not include it, so it never
     * appears in printed output.
     */
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Builds text from data, type and jiankong in that order. Data is rendered through
     * DataBeanX.toString, which in turn calls DataBean.toString, so a request whose data is set
     * but whose data.data is null still throws a NullPointerException one level down.
     */
    @Override
    public String toString() {
        return "PcRequestEntity{" +
                "data=" + data.toString() +
                ", type='" + type + '\'' +
                ", jiankong='" + jiankong + '\'' +
                '}';
    }

    /**
     * Kept alongside type and printed by toString; it has no other use in these classes.
     */
    private String jiankong;

    public String getJiankong() {
        return jiankong;
    }

    public void setJiankong(String jiankong) {
        this.jiankong = jiankong;
    }

    /**
     * Middle level that groups phone, type and content with the DataBean record; declared static,
     * so it can be created without an outer PcRequestEntity instance.
     */
    public static class DataBeanX {
        /**
         * Follows the same chaining rule as the outer toString: data.toString() is called without
         * a null check, while the three String fields print as the text null when unset.
         */
        @Override
        public String toString() {
            return "DataBeanX{" +
                    "data=" + data.toString() +
                    ", phone='" + phone + '\'' +
                    ", type='" + type + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }

        /**
         * Innermost record; it must be set before this object is printed.
         */
        private DataBean data;
        private String phone;
        private String type;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Innermost flat record of twenty String fields, each with one getter and setter; static,
         * so it is built on its own and then attached with DataBeanX.setData.
         */
        public static class DataBean {
            private String kyNo;
            private String dk;
            private String lx;
            private String ms;
            private String fzName;
            private String kyName;
            private String houseno;
            private String dh;
            private String lpName;
            private String khdj;
            private String dept;
            private String fh;
            private String userid;
            private String dy;
            private String kyId;
            private String fyId;
            private String name;
            /**
             * contractId and contractNo are separate values, and neither is derived from the
             * other.
             */
            private String contractId;
            private String contractNo;
            private String status;

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Prints all twenty fields, starting from khdj rather than following declaration
             * order. Unset fields appear as the text null, and no nested object is dereferenced,
             * so missing values cannot make this method throw.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                        "khdj='" + khdj + '\'' +
                        ", kyName='" + kyName + '\'' +
                        ", kyId='" + kyId + '\'' +
                        ", kyNo='" + kyNo + '\'' +
                        ", dk='" + dk + '\'' +
                        ", lx='" + lx + '\'' +
                        ", ms='" + ms + '\'' +
                        ", fzName='" + fzName + '\'' +
                        ", houseno='" + houseno + '\'' +
                        ", dh='" + dh + '\'' +
                        ", lpName='" + lpName + '\'' +
                        ", fh='" + fh + '\'' +
                        ", dy='" + dy + '\'' +
                        ", fyId='" + fyId + '\'' +
                        ", dept='" + dept + '\'' +
                        ", userid='" + userid + '\'' +
                        ", name='" + name + '\'' +
                        ", contractId='" + contractId + '\'' +
                        ", contractNo='" + contractNo + '\'' +
                        ", status='" + status + '\'' +
                        '}';
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getContractId() {
                return contractId;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public String getKyNo() {
                return kyNo;
            }

            public void setKyNo(String kyNo) {
                this.kyNo = kyNo;
            }

            public String getLx() {
                return lx;
            }

            public void setLx(String lx) {
                this.lx = lx;
            }

            public String getMs() {
                return ms;
            }

            public void setMs(String ms) {
                this.ms = ms;
            }

            public String getKhdj() {
                return khdj;
            }

            public void setKhdj(String khdj) {
                this.khdj = khdj;
            }

            public String getKyName() {
                return kyName;
            }

            public void setKyName(String kyName) {
                this.kyName = kyName;
            }

            public String getKyId() {
                return kyId;
            }

            public void setKyId(String kyId) {
                this.kyId = kyId;
            }

            public String getDk() {
                return dk;
            }

            public void setDk(String dk) {
                this.dk = dk;
            }

            public String getFzName() {
                return fzName;
            }

            public void setFzName(String fzName) {
                this.fzName = fzName;
            }

            public String getHouseno() {
                return houseno;
            }

            public void setHouseno(String houseno) {
                this.houseno = houseno;
            }

            public String getDh() {
                return dh;
            }

            public void setDh(String dh) {
                this.dh = dh;
            }

            public String getLpName() {
                return lpName;
            }

            public void setLpName(String lpName) {
                this.lpName = lpName;
            }

            public String getFh() {
                return fh;
            }

            public void setFh(String fh) {
                this.fh = fh;
            }

            public String getDy() {
                return dy;
            }

            public void setDy(String dy) {
                this.dy = dy;
            }

            public String getFyId() {
                return fyId;
            }

            public void setFyId(String fyId) {
                this.fyId = fyId;
            }

            public String getDept() {
                return dept;
            }

            public void setDept(String dept) {
                this.dept = dept;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
