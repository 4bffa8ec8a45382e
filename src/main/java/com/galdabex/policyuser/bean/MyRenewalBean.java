/*
 * Nests one ListBean holding a key/value date entry, a list of such entries and a list of contract
 * rows whose fields are all strings. ShowDateBean and ShowDatesBean share fields but are separate
 * types.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

public class MyRenewalBean {

    public ListBean list;

    public static class ListBean {

        public ShowDateBean showDate;
        public List<ListVOsBean> listVOs;
        public List<ShowDatesBean> showDates;

        public static class ShowDateBean {

            public String key;
            public String value;
        }

        public static class ListVOsBean {

            public String contractNo;
            public String money;
            public String name;
            public String handDate;
        }

        public static class ShowDatesBean {

            public String key;
            public String value;
        }
    }
}
