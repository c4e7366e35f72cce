/*
 * Models a list of works. Each DataBean holds a work's id, title, type, thumbnail and owning
 * UserBean, the sign and race ids it belongs to, and a check flag. Every value except check comes
 * from the constructor and is read through getters. check is not a constructor argument: it starts
 * false and changes only through setCheck, so it holds state set by the caller after construction
 * rather than data supplied when the object is built.
 */
package com.cynerix.performance.bean.me;

public class MyWorkListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private UserBean user;
            private String title;
            private String desc;
            /**
             * work_type is returned raw as an int; the class defines no set of allowed values for
             * it.
             */
            private int work_type;
            private String thumb;
            private String content;
            /**
             * is_player_works is read through isIs_player_works, a getter name built from the
             * field name.
             */
            private boolean is_player_works;
            private String play_attr;
            private int sign_id;
            private int race_id;
            /**
             * check is false in every new DataBean because the constructor never assigns it. Two
             * DataBeans built from the same values can therefore differ only in this flag, once
             * setCheck has been called on one of them.
             */
            private boolean check;

            public DataBean(int id, String created_at, String updated_at, int user_id, UserBean user, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int race_id) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.user = user;
                this.title = title;
                this.desc = desc;
                this.work_type = work_type;
                this.thumb = thumb;
                this.content = content;
                this.is_player_works = is_player_works;
                this.play_attr = play_attr;
                this.sign_id = sign_id;
                this.race_id = race_id;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public UserBean getUser() {
                return user;
            }

            public String getTitle() {
                return title;
            }

            public int getWork_type() {
                return work_type;
            }

            public String getThumb() {
                return thumb;
            }

            public boolean isIs_player_works() {
                return is_player_works;
            }

            public int getSign_id() {
                return sign_id;
            }

            public int getRace_id() {
                return race_id;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * Holds the owning user's profile. Only nickname and avatar can be read; id, the
             * timestamps and phone are stored without getters.
             */
            public static class UserBean {

                private int id;
                private String created_at;
                private String updated_at;
                private String phone;
                private String nickname;
                private String avatar;

                /**
                 * All six values are stored as passed, so getNickname and getAvatar return null if
                 * null was given.
                 */
                public UserBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
