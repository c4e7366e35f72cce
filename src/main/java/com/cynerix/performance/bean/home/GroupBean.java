/*
 * Models group data with one DataBean that serves either as a flat entry (title, is_personal, a
 * list of ExtraProofBean) or as the root of a tree (name, attr, child list), depending on which
 * constructor builds it. The fields the chosen constructor skips keep Java defaults: 0 for ints
 * and null for lists and strings. The tree goes DataBean, ChildBeanXX, ChildBeanX, ChildBean, and
 * stops there because ChildBean's child is a String rather than a list. There are no setters, so a
 * node changes only through the lists it shares with whoever built it.
 */
package com.cynerix.performance.bean.home;

import java.util.List;

public class GroupBean {

    public static class DataBean {

        /**
         * Set by both constructors; through the second one it arrives as an Integer and is unboxed
         * on assignment.
         */
        private int id;
        private String title;
        /**
         * Set only by the first constructor, so a tree node built with the second reads back 0
         * here.
         */
        private int is_personal;
        /**
         * Null whenever the second constructor built the object, so check before iterating the
         * result of getExtra_proof.
         */
        private List<ExtraProofBean> extra_proof;
        private String name;
        private int attr;
        /**
         * Holds the caller's list itself, not a copy; entries built by the first constructor
         * return null from getChild.
         */
        private List<ChildBeanXX> child;

        public DataBean(int id, String title, int is_personal, List<ExtraProofBean> extra_proof) {
            this.id = id;
            this.title = title;
            this.is_personal = is_personal;
            this.extra_proof = extra_proof;
        }

        /**
         * The group tree (name, attr, child) and the group list (title, is_personal,
         * extra_proof) share this class. Both constructors take four arguments ending in a List,
         * so the id here is an Integer: two List parameters would have the same erasure, and a
         * null extra_proof would be ambiguous. An int argument is boxed, so callers pass an int
         * as before, and a null list still picks the constructor above.
         */
        public DataBean(Integer id, String name, int attr, List<ChildBeanXX> child) {
            // A null Integer throws NullPointerException on this unboxing, before name, attr or
            // child are assigned.
            this.id = id;
            this.name = name;
            this.attr = attr;
            this.child = child;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_personal() {
            return is_personal;
        }

        public List<ExtraProofBean> getExtra_proof() {
            return extra_proof;
        }

        public String getName() {
            return name;
        }

        public int getAttr() {
            return attr;
        }

        public List<ChildBeanXX> getChild() {
            return child;
        }

        public static class ChildBeanXX {

            private int id;
            private String name;
            private int attr;
            private List<ChildBeanX> child;

            public ChildBeanXX(int id, String name, int attr, List<ChildBeanX> child) {
                this.id = id;
                this.name = name;
                this.attr = attr;
                this.child = child;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getAttr() {
                return attr;
            }

            public List<ChildBeanX> getChild() {
                return child;
            }

            public static class ChildBeanX {

                private int id;
                private String name;
                private int attr;
                private List<ChildBean> child;

                public ChildBeanX(int id, String name, int attr, List<ChildBean> child) {
                    this.id = id;
                    this.name = name;
                    this.attr = attr;
                    this.child = child;
                }

                public String getName() {
                    return name;
                }

                public List<ChildBean> getChild() {
                    return child;
                }

                /**
                 * Leaf of the tree: child is a single String, so no further nodes can hang below
                 * this level.
                 */
                public static class ChildBean {

                    private int id;
                    private String name;
                    private int attr;
                    private String child;

                    public ChildBean(int id, String name, int attr, String child) {
                        this.id = id;
                        this.name = name;
                        this.attr = attr;
                        this.child = child;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }

        /**
         * Pairs a title with an identifier; instances live only in a flat entry's extra_proof list
         * and never in the tree, whose lists hold other types.
         */
        public static class ExtraProofBean {

            private String title;
            private String identifier;

            public ExtraProofBean(String title, String identifier) {
                this.title = title;
                this.identifier = identifier;
            }

            public String getTitle() {
                return title;
            }

            public String getIdentifier() {
                return identifier;
            }
        }
    }
}
