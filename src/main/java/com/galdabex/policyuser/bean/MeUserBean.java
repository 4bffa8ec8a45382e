/*
 * Holds a user's nickname, icon and collected-product count, a list of menu entries, and a block
 * of sales figures. The two nested classes describe those parts. toString embeds their own
 * toString output, so logging one MeUserBean prints the whole tree. The top-level fields are
 * public and also have accessors, so they can be read or replaced either way.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

public class MeUserBean {

    /**
     * The public fields and the setters write the same storage and neither validates, so a menus
     * list or saleData that is never set stays null.
     */
    public int collectProds;
    public String nick;
    public String icon;
    public List<MyMenusBean> menus;
    public SaleDataBean saleData;

    public int getCollectProds() {
        return collectProds;
    }

    public void setCollectProds(int collectProds) {
        this.collectProds = collectProds;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<MyMenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MyMenusBean> menusBeans) {
        this.menus = menusBeans;
    }

    public SaleDataBean getSaleData() {
        return saleData;
    }

    public void setSaleData(SaleDataBean saleDataBean) {
        this.saleData = saleDataBean;
    }

    /**
     * Prints nick and icon first, unlike the declaration order. A null menus list prints as
     * menus=null; otherwise List.toString calls each MyMenusBean.toString.
     */
    @Override
    public String toString() {
        return "MeUserBean{" +
                "nick='" + nick + '\'' +
                ", icon='" + icon + '\'' +
                ", collectProds=" + collectProds +

                ", menus=" + menus +
                ", saleData=" + saleData +

                '}';
    }

    /**
     * Six int counters, three for customers and three for orders, each 0 until set.
     */
    public static class SaleDataBean {

        private int custTotal;
        private int newCustAdd1MonthTotal;
        private int newCustAdd1WeekTotal;
        private int orderTotal;
        private int newOrderAdd1MonthTotal;
        private int newOrderAdd1WeekTotal;

        public int getCustTotal() {
            return custTotal;
        }

        public void setCustTotal(int custTotal) {
            this.custTotal = custTotal;
        }

        public int getNewCustAdd1MonthTotal() {
            return newCustAdd1MonthTotal;
        }

        public void setNewCustAdd1MonthTotal(int newCustAdd1MonthTotal) {
            this.newCustAdd1MonthTotal = newCustAdd1MonthTotal;
        }

        public int getNewCustAdd1WeekTotal() {
            return newCustAdd1WeekTotal;
        }

        public void setNewCustAdd1WeekTotal(int newCustAdd1WeekTotal) {
            this.newCustAdd1WeekTotal = newCustAdd1WeekTotal;
        }

        public int getOrderTotal() {
            return orderTotal;
        }

        public void setOrderTotal(int orderTotal) {
            this.orderTotal = orderTotal;
        }

        public int getNewOrderAdd1MonthTotal() {
            return newOrderAdd1MonthTotal;
        }

        public void setNewOrderAdd1MonthTotal(int newOrderAdd1MonthTotal) {
            this.newOrderAdd1MonthTotal = newOrderAdd1MonthTotal;
        }

        public int getNewOrderAdd1WeekTotal() {
            return newOrderAdd1WeekTotal;
        }

        public void setNewOrderAdd1WeekTotal(int newOrderAdd1WeekTotal) {
            this.newOrderAdd1WeekTotal = newOrderAdd1WeekTotal;
        }

        /**
         * Prints the six counters in declaration order as name=value pairs.
         */
        @Override
        public String toString() {
            return "SaleDataBean{" +
                    "custTotal=" + custTotal +
                    ", newCustAdd1MonthTotal=" + newCustAdd1MonthTotal +
                    ", newCustAdd1WeekTotal=" + newCustAdd1WeekTotal +
                    ", orderTotal=" + orderTotal +
                    ", newOrderAdd1MonthTotal=" + newOrderAdd1MonthTotal +
                    ", newOrderAdd1WeekTotal=" + newOrderAdd1WeekTotal +
                    '}';
        }
    }

    /**
     * One menu entry holding a key, a name, icon strings, a URL and two flags; every string is
     * null and both flags are false until set.
     */
    public static class MyMenusBean {

        private String key;
        private String icon;
        private String name;
        private String icon_ru_type;
        private String icon_ru_value;
        private String icon_rd;
        /**
         * Because these boolean fields start with "is", their accessors are isLogin/setLogin and
         * isNative/setNative. JavaBeans-style introspection therefore sees properties named login
         * and native, while the fields themselves are named isLogin and isNative.
         */
        private boolean isLogin;
        private boolean isNative;
        private String url;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon_ru_type() {
            return icon_ru_type;
        }

        public void setIcon_ru_type(String icon_ru_type) {
            this.icon_ru_type = icon_ru_type;
        }

        public String getIcon_ru_value() {
            return icon_ru_value;
        }

        public void setIcon_ru_value(String icon_ru_value) {
            this.icon_ru_value = icon_ru_value;
        }

        public String getIcon_rd() {
            return icon_rd;
        }

        public void setIcon_rd(String icon_rd) {
            this.icon_rd = icon_rd;
        }

        public boolean isLogin() {
            return isLogin;
        }

        /**
         * The parameter is named login, so it does not clash with the field and the assignment
         * needs no this. prefix.
         */
        public void setLogin(boolean login) {
            isLogin = login;
        }

        public boolean isNative() {
            return isNative;
        }

        public void setNative(boolean aNative) {
            isNative = aNative;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Strings are quoted and booleans are not, e.g. isLogin=true, and url='null' when url was
         * never set.
         */
        @Override
        public String toString() {
            return "MyMenusBean{" +
                    "key='" + key + '\'' +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", icon_ru_type='" + icon_ru_type + '\'' +
                    ", icon_ru_value='" + icon_ru_value + '\'' +
                    ", icon_rd='" + icon_rd + '\'' +
                    ", isLogin=" + isLogin +
                    ", isNative=" + isNative +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
