/*
 * Holds one page of viewpoints. Each carries its id, its theme name and code, and its text. It
 * also has a file type with its URL and video cover, like and step counts, and this user's own
 * like and step flags. The counts and flags have setters, so they can change after loading while
 * the rest stays as received.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * One page of viewpoints.
 */
public class FocusBean {

    private List<ListBen> list;

    public List<ListBen> getList() {
        return list;
    }

    /**
     * fileType: 0 text, 1 image at fileUrl, 2 video at fileUrl with videoPic. isFabulous and
     * isStep are 1 when this user liked or stepped on it.
     */
    public static class ListBen {

        private String pointViewId;
        private String theme;
        private String themeCode;
        private String content;
        /**
         * Only 1 and 2 carry a file, so fileUrl and videoPic can be null for type 0.
         */
        private int fileType;
        private String fileUrl;
        private String videoPic;
        /**
         * fabulous and stepOns are totals, while isFabulous and isStep are this user's flags. The
         * two are separate fields, so changing one does not update the other. For example, setting
         * isFabulous from 0 to 1 leaves fabulous at, say, 5 unless setFabulous(6) is also called.
         */
        private int fabulous;
        private int stepOns;
        private int isFabulous;
        private int isStep;

        public String getPointViewId() {
            return pointViewId;
        }

        public String getTheme() {
            return theme;
        }

        public String getThemeCode() {
            return themeCode;
        }

        public String getContent() {
            return content;
        }

        public int getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public int getFabulous() {
            return fabulous;
        }

        public void setFabulous(int fabulous) {
            this.fabulous = fabulous;
        }

        public int getStepOns() {
            return stepOns;
        }

        public void setStepOns(int stepOns) {
            this.stepOns = stepOns;
        }

        public int getIsFabulous() {
            return isFabulous;
        }

        public void setIsFabulous(int isFabulous) {
            this.isFabulous = isFabulous;
        }

        public int getIsStep() {
            return isStep;
        }

        public void setIsStep(int isStep) {
            this.isStep = isStep;
        }
    }
}
