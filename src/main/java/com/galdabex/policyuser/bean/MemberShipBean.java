/*
 * Holds two lists: stairs, each a named step with a work number and a reached flag, and staff,
 * whose members can be sorted and compared. StaffBean derives a head letter from its name once, in
 * the constructor, through PinyinUtil.getHeadChar. compareTo orders staff by that letter, with '#'
 * after every other character. equals matches staff on name and work number only.
 */
package com.galdabex.policyuser.bean;

import android.support.annotation.NonNull;

import com.galdabex.policyuser.widget.slidbar.PinyinUtil;

import java.util.List;

public class MemberShipBean {

    private List<StairsBean> stairs;
    private List<StaffBean> staff;

    public List<StairsBean> getStairs() {
        return stairs;
    }

    public void setStairs(List<StairsBean> stairs) {
        this.stairs = stairs;
    }

    public List<StaffBean> getStaff() {
        return staff;
    }

    public void setStaff(List<StaffBean> staff) {
        this.staff = staff;
    }

    /**
     * A single step with a name, a work number and a reached flag, all null or false until set.
     */
    public static class StairsBean {

        private String name;
        private String workNum;
        private boolean reach;

        public String getWorkNum() {
            return workNum;
        }

        public void setWorkNum(String workNum) {
            this.workNum = workNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isReach() {
            return reach;
        }

        public void setReach(boolean reach) {
            this.reach = reach;
        }
    }

    /**
     * Uses the same ordering and equality rules as CustomBean.User, keyed on workNum where that
     * class uses mobile.
     */
    public static class StaffBean implements Comparable {

        private String icon;
        private String workNum;
        private String name;
        private int roleType;
        /**
         * A plain flag behind isSb/setSb that plays no part in equals or compareTo.
         */
        private boolean sb;
        private char headLetter;

        /**
         * headLetter is fixed here. A later setName changes name without recomputing it, so
         * sorting keeps the letter of the name passed to the constructor.
         */
        public StaffBean(String icon, String workNum, String name, int roleType, boolean sb) {
            this.icon = icon;
            this.workNum = workNum;
            this.name = name;
            this.roleType = roleType;
            this.sb = sb;
            this.headLetter = PinyinUtil.getHeadChar(this.name);
        }

        public char getHeadLetter() {
            return headLetter;
        }

        public boolean isSb() {
            return sb;
        }

        public void setSb(boolean sb) {
            this.sb = sb;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getWorkNum() {
            return workNum;
        }

        public void setWorkNum(String workNum) {
            this.workNum = workNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        /**
         * Equal when name and workNum both match, so the same name with a different workNum counts
         * as distinct; icon, roleType and sb are ignored. This object's name and workNum must be
         * non-null.
         */
        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj != null && getClass() == obj.getClass()) {
                if (this == obj) {
                    result = true;
                } else {
                    StaffBean staffBean = (StaffBean) obj;
                    if (this.getName().equals(staffBean.getName()) && this.getWorkNum().equals(staffBean.getWorkNum())) {
                        result = true;
                    }
                }
            }
            return result;
        }

        /**
         * Orders by headLetter: '#' sorts last, equal letters give 0, and otherwise char order
         * decides. For example 'A' against 'M' gives -1, 'M' against 'A' gives 1, and '#' against
         * 'Z' gives 1.
         */
        @Override
        public int compareTo(@NonNull Object o) {
            int result = 0;
            // Raw Comparable, so a non-StaffBean argument is rejected with ClassCastException.
            if (!(o instanceof StaffBean)) {
                throw new ClassCastException();
            }
            StaffBean staffBean = (StaffBean) o;
            //1要最子，所以要到最后，要大于0
            if (this.getHeadLetter() == '#') {
                if (staffBean.getHeadLetter() != '#') {
                    result = 1;
                } else {
                    result = 0;
                }
            } else if (staffBean.getHeadLetter() == '#') {
                //返回负值 不换
                result = -1;
            } else if (staffBean.getHeadLetter() > this.getHeadLetter()) {
                result = -1;
            } else if (staffBean.getHeadLetter() != this.getHeadLetter()) {
                // 交换
                result = 1;
            }
            return result;
        }
    }
}
