/*
 * Represents entries in a conversation list. Each DataBean links the owner's user_id to a
 * friend_id, keeps an unread count and the type, content and time of the last message, and embeds
 * a MyFriendBean with the friend's name and avatar. DataBeanX only nests DataBean. Everything is
 * set in the constructor and read-only, so refreshing an entry after new messages arrive means
 * building a new DataBean.
 */
package com.cynerix.performance.bean.expert;

public class LetterUserBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private int user_id;
            private String from;
            private String to;
            private int friend_id;
            /**
             * unread_count is an int with no range check; zero or negative values are stored as
             * given.
             */
            private int unread_count;
            private String updated_at;
            /**
             * last_type, last_content and last_time describe the latest message as three separate
             * strings; nothing checks that they agree, and any of them may be null.
             */
            private String last_type;
            private String last_content;
            private String last_time;
            private MyFriendBean friend;

            /**
             * Takes eleven arguments; from and to are adjacent Strings, and so are the four from
             * updated_at through last_time, so swapped arguments still compile.
             */
            public DataBean(int id, int user_id, String from, String to, int friend_id, int unread_count, String updated_at, String last_type, String last_content, String last_time, MyFriendBean friend) {
                this.id = id;
                this.user_id = user_id;
                this.from = from;
                this.to = to;
                this.friend_id = friend_id;
                this.unread_count = unread_count;
                this.updated_at = updated_at;
                this.last_type = last_type;
                this.last_content = last_content;
                this.last_time = last_time;
                this.friend = friend;
            }

            public String getTo() {
                return to;
            }

            public int getFriend_id() {
                return friend_id;
            }

            public int getUnread_count() {
                return unread_count;
            }

            public String getLast_type() {
                return last_type;
            }

            public String getLast_content() {
                return last_content;
            }

            public String getLast_time() {
                return last_time;
            }

            public MyFriendBean getFriend() {
                return friend;
            }

            /**
             * friend_id on DataBean and user_id here are separate fields that nothing keeps equal.
             */
            public static class MyFriendBean {

                private int user_id;
                private String name;
                private String avatar;

                public MyFriendBean(int user_id, String name, String avatar) {
                    this.user_id = user_id;
                    this.name = name;
                    this.avatar = avatar;
                }

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
