/*
 * Models a response made of a text message, an integer status and a data section. The data section
 * holds three lists of monthly statistics records: loupan, house and zone. Every nested record
 * carries a statisticsid, a statimonth, a status, audit fields and a price figure. The house
 * records also carry zoneid, cityid and lpid together with the matching average prices. The
 * classes hold no logic beyond getters, setters and toString, and each field stays at its default
 * (null, 0 or 0.0) until it is set.
 */
package com.torvetec.inside.entity;

import java.util.List;

/**
 * Top level of the response; callers reach the records through getData() and then one of the three
 * list getters.
 */
public class BJZSEntity {

    private String message;
    /**
     * A primitive int, so a status absent from the source reads as 0 and cannot be told apart from
     * a real 0.
     */
    private int status;

    /**
     * May be null when no data section was set; chaining getData().getHouse() then throws
     * NullPointerException, so check it first.
     */
    private DataBean data;

    @Override
    public String toString() {
        // Concatenating data calls DataBean.toString, which in turn prints every record of all
        // three lists, so the result grows with the size of the lists.
        return "BJZSEntity{" +
                ", message='" + message + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three record lists. Each list is null until set, which is distinct from an empty
     * list, so loops over a getter need a null check.
     */
    public static class DataBean {

        /**
         * Records at loupan level, keyed by commid.
         */
        private List<LoupanBean> loupan;

        /**
         * Records for single houses, each pointing at its zone, city and lpid.
         */
        private List<HouseBean> house;

        /**
         * Records at zone level; zoneid is the field these share with the house records.
         */
        private List<ZoneBean> zone;

        @Override
        public String toString() {
            return "DataBean{" +
                    "loupan=" + loupan +
                    ", house=" + house +
                    ", zone=" + zone +
                    '}';
        }

        public List<LoupanBean> getLoupan() {
            return loupan;
        }

        public void setLoupan(List<LoupanBean> loupan) {
            this.loupan = loupan;
        }

        public List<HouseBean> getHouse() {
            return house;
        }

        public void setHouse(List<HouseBean> house) {
            this.house = house;
        }

        public List<ZoneBean> getZone() {
            return zone;
        }

        public void setZone(List<ZoneBean> zone) {
            this.zone = zone;
        }

        /**
         * One loupan's average price for one statimonth, identified by commid.
         */
        public static class LoupanBean {
            /**
             * createtime and updatetime are typed Object so the holder accepts any value the
             * parser produces, for example null, a number or a string. Callers must check the
             * runtime type before casting.
             */
            private Object createtime;
            private String statisticsid;
            private String statimonth;
            private String createuser;
            private String commid;
            private Object updatetime;
            /**
             * Text here, unlike the int status on the outer response.
             */
            private String status;
            /**
             * A primitive double, so a missing price reads as 0.0.
             */
            private double commavgprice;

            @Override
            public String toString() {
                return "LoupanBean{" +
                        "createtime=" + createtime +
                        ", statisticsid='" + statisticsid + '\'' +
                        ", statimonth='" + statimonth + '\'' +
                        ", createuser='" + createuser + '\'' +
                        ", commid='" + commid + '\'' +
                        ", updatetime=" + updatetime +
                        ", status='" + status + '\'' +
                        ", commavgprice=" + commavgprice +
                        '}';
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public String getStatisticsid() {
                return statisticsid;
            }

            public void setStatisticsid(String statisticsid) {
                this.statisticsid = statisticsid;
            }

            public String getStatimonth() {
                return statimonth;
            }

            public void setStatimonth(String statimonth) {
                this.statimonth = statimonth;
            }

            public String getCreateuser() {
                return createuser;
            }

            public void setCreateuser(String createuser) {
                this.createuser = createuser;
            }

            public String getCommid() {
                return commid;
            }

            public void setCommid(String commid) {
                this.commid = commid;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public double getCommavgprice() {
                return commavgprice;
            }

            public void setCommavgprice(double commavgprice) {
                this.commavgprice = commavgprice;
            }
        }

        /**
         * One house's unit price for a month, stored next to the city, zone and lpid averages for
         * the same month.
         */
        public static class HouseBean {
            private String statisticsid;
            private String statimonth;
            private Object updatetime;
            private String zoneid;
            private String status;
            /**
             * cityavgprice, lpavgprice and zoneavgprice are Strings, while houunitprice is a
             * double. Comparing them needs Double.parseDouble: with houunitprice 12000.0 and
             * zoneavgprice "11500", the parse gives 11500.0 and the difference is 500.0. The parse
             * throws NullPointerException on null and NumberFormatException on non-numeric text.
             */
            private String cityavgprice;
            private String lpavgprice;
            private String lpid;
            private String cityid;
            private Object createtime;
            private String createuser;
            private String houseid;
            /**
             * The only numeric price in this record; it reads 0.0 when unset.
             */
            private double houunitprice;
            /**
             * Same name as ZoneBean.zoneavgprice but typed String here and double there, so values
             * copied between the two need conversion.
             */
            private String zoneavgprice;

            @Override
            public String toString() {
                return "HouseBean{" +
                        "statisticsid='" + statisticsid + '\'' +
                        ", statimonth='" + statimonth + '\'' +
                        ", updatetime=" + updatetime +
                        ", zoneid='" + zoneid + '\'' +
                        ", status='" + status + '\'' +
                        ", cityavgprice='" + cityavgprice + '\'' +
                        ", lpavgprice='" + lpavgprice + '\'' +
                        ", lpid='" + lpid + '\'' +
                        ", cityid='" + cityid + '\'' +
                        ", createtime=" + createtime +
                        ", createuser='" + createuser + '\'' +
                        ", houseid='" + houseid + '\'' +
                        ", houunitprice=" + houunitprice +
                        ", zoneavgprice='" + zoneavgprice + '\'' +
                        '}';
            }

            public String getStatisticsid() {
                return statisticsid;
            }

            public void setStatisticsid(String statisticsid) {
                this.statisticsid = statisticsid;
            }

            public String getStatimonth() {
                return statimonth;
            }

            public void setStatimonth(String statimonth) {
                this.statimonth = statimonth;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public String getZoneid() {
                return zoneid;
            }

            public void setZoneid(String zoneid) {
                this.zoneid = zoneid;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCityavgprice() {
                return cityavgprice;
            }

            public void setCityavgprice(String cityavgprice) {
                this.cityavgprice = cityavgprice;
            }

            public String getLpavgprice() {
                return lpavgprice;
            }

            public void setLpavgprice(String lpavgprice) {
                this.lpavgprice = lpavgprice;
            }

            public String getLpid() {
                return lpid;
            }

            public void setLpid(String lpid) {
                this.lpid = lpid;
            }

            public String getCityid() {
                return cityid;
            }

            public void setCityid(String cityid) {
                this.cityid = cityid;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public String getCreateuser() {
                return createuser;
            }

            public void setCreateuser(String createuser) {
                this.createuser = createuser;
            }

            public String getHouseid() {
                return houseid;
            }

            public void setHouseid(String houseid) {
                this.houseid = houseid;
            }

            public double getHouunitprice() {
                return houunitprice;
            }

            public void setHouunitprice(double houunitprice) {
                this.houunitprice = houunitprice;
            }

            public String getZoneavgprice() {
                return zoneavgprice;
            }

            public void setZoneavgprice(String zoneavgprice) {
                this.zoneavgprice = zoneavgprice;
            }
        }

        /**
         * One zone's average price for one statimonth.
         */
        public static class ZoneBean {
            private Object createtime;
            private String statisticsid;
            private String statimonth;
            private String createuser;
            private Object updatetime;
            private String status;
            private String zoneid;
            /**
             * A double here, unlike the String field of the same name in HouseBean.
             */
            private double zoneavgprice;

            @Override
            public String toString() {
                return "ZoneBean{" +
                        "createtime=" + createtime +
                        ", statisticsid='" + statisticsid + '\'' +
                        ", statimonth='" + statimonth + '\'' +
                        ", createuser='" + createuser + '\'' +
                        ", updatetime=" + updatetime +
                        ", status='" + status + '\'' +
                        ", zoneid='" + zoneid + '\'' +
                        ", zoneavgprice=" + zoneavgprice +
                        '}';
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public String getStatisticsid() {
                return statisticsid;
            }

            public void setStatisticsid(String statisticsid) {
                this.statisticsid = statisticsid;
            }

            public String getStatimonth() {
                return statimonth;
            }

            public void setStatimonth(String statimonth) {
                this.statimonth = statimonth;
            }

            public String getCreateuser() {
                return createuser;
            }

            public void setCreateuser(String createuser) {
                this.createuser = createuser;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getZoneid() {
                return zoneid;
            }

            public void setZoneid(String zoneid) {
                this.zoneid = zoneid;
            }

            /**
             * Returns 0.0 when the price was never set.
             */
            public double getZoneavgprice() {
                return zoneavgprice;
            }

            public void setZoneavgprice(double zoneavgprice) {
                this.zoneavgprice = zoneavgprice;
            }
        }
    }
}
