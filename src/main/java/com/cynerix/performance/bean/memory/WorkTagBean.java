/*
 * Holds a two-level tag tree: each DataBean carries a list of ChildrenBean, and both levels carry
 * a mutable check flag that starts false and is changed only through setCheck.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

public class WorkTagBean {

    public static class DataBean {

        private int id;
        private String name;
        private String depth_name;
        private List<ChildrenBean> children;
        /**
         * check is not a constructor argument, so every new bean starts unchecked; a parent's flag
         * and its children's flags are independent, and nothing here keeps them in step.
         */
        private boolean check;

        public DataBean(int id, String name, String depth_name, List<ChildrenBean> children) {
            this.id = id;
            this.name = name;
            this.depth_name = depth_name;
            this.children = children;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public static class ChildrenBean {

            private int id;
            private String name;
            private String depth_name;
            /**
             * At this level children is a String, not a list, so the tree stops at two levels; it
             * is stored but has no getter.
             */
            private String children;
            private boolean check;

            public ChildrenBean(int id, String name, String depth_name, String children) {
                this.id = id;
                this.name = name;
                this.depth_name = depth_name;
                this.children = children;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDepth_name() {
                return depth_name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
