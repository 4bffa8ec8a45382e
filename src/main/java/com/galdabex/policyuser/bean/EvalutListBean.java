/*
 * Holds the evaluations done so far. Each entry has an id, coded type and sex, a title, content
 * and tags. The toString methods exist so that the whole list can be written to a log in one line.
 */
package com.galdabex.policyuser.bean;

import java.util.List;

/**
 * The evaluations done so far.
 */
public class EvalutListBean {

    private List<EvalutBean> list;

    public List<EvalutBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        // Concatenating list calls each EvalutBean's toString, so the log shows every field of
        // every entry. For example: list=[EvalutBean{id='…', type=1, …}].
        return "EvalutListBean{" +
                "list=" + list +
                '}';
    }

    public static class EvalutBean {

        /**
         * id is a String and is used to ask for one evaluation's detail.
         */
        private String id;
        private int type;
        private int sex;
        private String title;
        private String content;
        private List<String> tags;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getSex() {
            return sex;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<String> getTags() {
            return tags;
        }

        @Override
        public String toString() {
            return "EvalutBean{" +
                    "id='" + id + '\'' +
                    ", type=" + type +
                    ", sex=" + sex +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", tags=" + tags +
                    '}';
        }
    }
}
