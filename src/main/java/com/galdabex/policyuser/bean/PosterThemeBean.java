package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * The poster themes; key is what the poster list is asked for.
 */
public class PosterThemeBean {

    private List<ThemesBean> themes;

    public List<ThemesBean> getThemes() {
        return themes;
    }

    /**
     * isSelect is set on the client, 1 for the theme shown.
     */
    public static class ThemesBean {

        private String key;
        private String value;
        private int isSelect;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
