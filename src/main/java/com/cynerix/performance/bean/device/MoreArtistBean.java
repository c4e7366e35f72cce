/*
 * Holds entries in an artist list. DataBean links a numeric user id to a UserBean profile with a
 * nickname, an avatar, an is_auth_artist flag, an icon string and an intro. Everything is set
 * through constructors and read through getters with no setters, so an entry is rebuilt rather
 * than edited.
 */
package com.cynerix.performance.bean.device;

public class MoreArtistBean {

    /**
     * Has no members besides DataBean and serves only as its enclosing name.
     */
    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private int user_id;
            private UserBean user;
            private int is_show;

            public DataBean(int id, int user_id, UserBean user, int is_show) {
                this.id = id;
                this.user_id = user_id;
                this.user = user;
                this.is_show = is_show;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {

                private int id;
                private String phone;
                private String nickname;
                private String avatar;
                private String avatar_geo;
                /**
                 * is_auth_artist and auth_artist_icon are independent; the constructor does not
                 * tie them together, so a false flag can still arrive with a non-null icon.
                 */
                private boolean is_auth_artist;
                private String auth_artist_icon;
                private String intro;

                /**
                 * Takes eight arguments in field order; phone, nickname, avatar and avatar_geo are
                 * four consecutive Strings, so their order must match exactly.
                 */
                public UserBean(int id, String phone, String nickname, String avatar, String avatar_geo, boolean is_auth_artist, String auth_artist_icon, String intro) {
                    this.id = id;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                    this.avatar_geo = avatar_geo;
                    this.is_auth_artist = is_auth_artist;
                    this.auth_artist_icon = auth_artist_icon;
                    this.intro = intro;
                }

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public boolean isIs_auth_artist() {
                    return is_auth_artist;
                }

                public String getAuth_artist_icon() {
                    return auth_artist_icon;
                }

                public String getIntro() {
                    return intro;
                }
            }
        }
    }
}
