/*
 * Describes a tree of four node levels that all carry the same six values (id, race_id, name, pid,
 * depath_name and listorder) plus a child link. Each level's child is a list of the next nested
 * class, DataBean to ChildBeanXX to ChildBeanX, while ChildBean's child is a single String, which
 * ends the nesting. Every level exposes id and name through getters, and the three list-holding
 * levels also return their child list. No setters exist, so after construction a tree changes only
 * through the lists its nodes share with the caller.
 */
package com.cynerix.performance.bean.home;

import java.util.List;

public class MajorBean {

    public static class DataBean {

        private int id;
        private int race_id;
        private String name;
        /**
         * Stored as given; no code here compares it with a parent's id, so a node's place in the
         * tree comes only from which child list holds it.
         */
        private int pid;
        private String depath_name;
        /**
         * A String at every level rather than an int, so any sort on it compares text: "10" orders
         * before "9".
         */
        private String listorder;
        private List<ChildBeanXX> child;

        /**
         * Seven positional arguments, three of them ints and three Strings, so swapping race_id
         * and pid, or name and depath_name, compiles without warning; child is kept as the same
         * list reference.
         */
        public DataBean(int id, int race_id, String name, int pid, String depath_name, String listorder, List<ChildBeanXX> child) {
            this.id = id;
            this.race_id = race_id;
            this.name = name;
            this.pid = pid;
            this.depath_name = depath_name;
            this.listorder = listorder;
            this.child = child;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBeanXX> getChild() {
            return child;
        }

        public static class ChildBeanXX {

            private int id;
            private int race_id;
            private String name;
            private int pid;
            private String depath_name;
            private String listorder;
            private List<ChildBeanX> child;

            public ChildBeanXX(int id, int race_id, String name, int pid, String depath_name, String listorder, List<ChildBeanX> child) {
                this.id = id;
                this.race_id = race_id;
                this.name = name;
                this.pid = pid;
                this.depath_name = depath_name;
                this.listorder = listorder;
                this.child = child;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildBeanX> getChild() {
                return child;
            }

            public static class ChildBeanX {

                private int id;
                private int race_id;
                private String name;
                private int pid;
                private String depath_name;
                private String listorder;
                private List<ChildBean> child;

                public ChildBeanX(int id, int race_id, String name, int pid, String depath_name, String listorder, List<ChildBean> child) {
                    this.id = id;
                    this.race_id = race_id;
                    this.name = name;
                    this.pid = pid;
                    this.depath_name = depath_name;
                    this.listorder = listorder;
                    this.child = child;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<ChildBean> getChild() {
                    return child;
                }

                /**
                 * Leaf level: child is a String, so no node can be nested below it.
                 */
                public static class ChildBean {

                    private int id;
                    private int race_id;
                    private String name;
                    private int pid;
                    private String depath_name;
                    private String listorder;
                    private String child;

                    public ChildBean(int id, int race_id, String name, int pid, String depath_name, String listorder, String child) {
                        this.id = id;
                        this.race_id = race_id;
                        this.name = name;
                        this.pid = pid;
                        this.depath_name = depath_name;
                        this.listorder = listorder;
                        this.child = child;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
