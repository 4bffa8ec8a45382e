/*
 * Holds a list of customer users and defines how two users compare for equality and for
 * alphabetical sorting. Each User works out its head letter once, in the constructor, from the
 * name through PinyinUtil.getHeadChar. compareTo orders users by that letter and places '#' after
 * every other letter. equals treats two users with the same name and mobile as the same, whatever
 * their other fields hold.
 */
package com.galdabex.policyuser.bean;

import android.support.annotation.NonNull;

import com.galdabex.policyuser.widget.slidbar.PinyinUtil;

import java.util.List;

public class CustomBean {

    /**
     * Public and also reachable through getUsers/setUsers, so the list can be replaced either way;
     * it stays null until set.
     */
    public List<User> list;

    public List<User> getUsers() {
        return list;
    }

    public void setUsers(List<User> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "CustomBean{" +
                "list=" + list +
                '}';
    }

    public static class User implements Comparable {

        public String customerId;
        public String icon;
        public String sex;
        public int level;
        public String name;
        public String mobile;
        public char headLetter;

        /**
         * Arguments run name, mobile, customerId, icon, sex, level, which is not the field order.
         * headLetter is derived here and is not refreshed if the public name field changes later.
         */
        public User(String name,String mobile,String customerId,String icon,String sex, int level) {
            this.customerId = customerId;
            this.icon = icon;
            this.sex = sex;
            this.level = level;
            this.name = name;
            this.mobile = mobile;
            headLetter = PinyinUtil.getHeadChar(name);
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getUserName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public char getHeadLetter() {
            return headLetter;
        }

        @Override
        public String toString() {
            return "User{" +
                    "customerId='" + customerId + '\'' +
                    ", icon='" + icon + '\'' +
                    ", sex='" + sex + '\'' +
                    ", level='" + level + '\'' +
                    ", name='" + name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", headLetter=" + headLetter +
                    '}';
        }

        /**
         * Equal when both name and mobile match; for example the same name and mobile with a
         * different customerId still count as equal. This object's name and mobile must be
         * non-null for the check to run.
         */
        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj != null && getClass() == obj.getClass()) {
                if (this == obj) {
                    result = true;
                } else {
                    User other = (User) obj;
                    if (this.getUserName().equals(other.getUserName()) && this.getMobile().equals(other.getMobile())) {
                        result = true;
                    }
                }
            }
            return result;
        }

        /**
         * headLetter is the only sort key. '#' goes after every letter, two '#' entries give 0,
         * and otherwise the smaller char comes first. For example 'B' against 'D' gives -1, 'D'
         * against 'B' gives 1, and 'C' against '#' gives -1, so 'C' stays ahead.
         */
        @Override
        public int compareTo(@NonNull Object o) {
            int result = 0;
            if (!(o instanceof User)) {
                // Raw Comparable, so the type is checked by hand and a non-User argument throws
                // ClassCastException.
                throw new ClassCastException();
            }
            User other = (User) o;
            //1要最子，所以要到最后，要大于0
            if (this.getHeadLetter() == '#') {
                if (other.getHeadLetter() != '#') {
                    result = 1;
                } else {
                    result = 0;
                }
            } else if (other.getHeadLetter() == '#') {
                //返回负值 不换
                result = -1;
            } else if (other.getHeadLetter() > this.getHeadLetter()) {
                result = -1;
            } else if (other.getHeadLetter() != this.getHeadLetter()) {
                // 交换
                result = 1;
            }
            return result;
        }
    }
}
