/*
 * Models log entries. A DataBean carries a message, a type string, a related id and a creation
 * time, plus an ExtraBean with prize and works details. Values come in only through constructors
 * and go out only through getters, so an entry is fixed once built. The extra object is held by
 * reference, so two entries built with the same ExtraBean share it. The enclosing classes hold no
 * state.
 */
package com.cynerix.performance.bean.me;

public class MyLogsBean {

    public static class DataBeanX {

        public static class DataBean {

            /**
             * id is stored, but no getter exposes it; relate_id is the only number a caller can
             * read from an entry.
             */
            private int id;
            private String message;
            private int relate_id;
            private String type;
            private ExtraBean extra;
            private String created_at;

            public DataBean(int id, String message, int relate_id, String type, ExtraBean extra, String created_at) {
                this.id = id;
                this.message = message;
                this.relate_id = relate_id;
                this.type = type;
                this.extra = extra;
                this.created_at = created_at;
            }

            public String getMessage() {
                return message;
            }

            public int getRelate_id() {
                return relate_id;
            }

            public String getType() {
                return type;
            }

            public ExtraBean getExtra() {
                return extra;
            }

            public String getCreated_at() {
                return created_at;
            }

            public static class ExtraBean {

                /**
                 * All four extra values are Strings, including prize, so any numeric meaning has
                 * to be parsed by whoever reads them.
                 */
                private String prize;
                private String works;
                private String works_title;
                private String works_type;

                public ExtraBean(String prize, String works, String works_title, String works_type) {
                    this.prize = prize;
                    this.works = works;
                    this.works_title = works_title;
                    this.works_type = works_type;
                }

                public String getPrize() {
                    return prize;
                }

                public String getWorks() {
                    return works;
                }

                public String getWorks_title() {
                    return works_title;
                }

                public String getWorks_type() {
                    return works_type;
                }
            }
        }
    }
}
