/*
 * Represents chat messages. Each DataBean is one message with from and to ids, a type string,
 * content, a read marker, timestamps and a nested ImFromBean carrying the sender's avatar and
 * name. DataBeanX only nests DataBean. Values come from the constructor and are read-only, so a
 * display reads type and content to decide what to show and isIs_me to decide the side.
 */
package com.cynerix.performance.bean.expert;

public class LetterMessageBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String from;
            private int from_id;
            private int to_id;
            private String type;
            private String content;
            /**
             * is_read is an int rather than a boolean, so callers compare it against a number; the
             * constructor accepts any int.
             */
            private int is_read;
            private String updated_at;
            /**
             * is_me is independent of from_id and to_id; the constructor takes it as given and
             * does not derive it from them.
             */
            private boolean is_me;
            private String time;
            private ImFromBean im_from;

            /**
             * Takes eleven arguments; type and content are neighbouring Strings, as are updated_at
             * and time after is_me, so their order must match the parameter list.
             */
            public DataBean(int id, String from, int from_id, int to_id, String type, String content, int is_read, String updated_at, boolean is_me, String time, ImFromBean im_from) {
                this.id = id;
                this.from = from;
                this.from_id = from_id;
                this.to_id = to_id;
                this.type = type;
                this.content = content;
                this.is_read = is_read;
                this.updated_at = updated_at;
                this.is_me = is_me;
                this.time = time;
                this.im_from = im_from;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public boolean isIs_me() {
                return is_me;
            }

            public String getTime() {
                return time;
            }

            public ImFromBean getIm_from() {
                return im_from;
            }

            /**
             * Sender profile with a user id, avatar and name; getAvatar is its one accessor.
             */
            public static class ImFromBean {

                private int user_id;
                private String avatar;
                private String name;

                public ImFromBean(int user_id, String avatar, String name) {
                    this.user_id = user_id;
                    this.avatar = avatar;
                    this.name = name;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
