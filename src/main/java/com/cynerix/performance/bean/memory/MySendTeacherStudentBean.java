/*
 * Flat, read-only record of a user's id, avatar and nickname, set once by the constructor and
 * exposed through one getter per field.
 */
package com.cynerix.performance.bean.memory;

public class MySendTeacherStudentBean {

    private int id;
    private String avatar;
    private String nickName;

    public MySendTeacherStudentBean(int id, String avatar, String nickName) {
        this.id = id;
        this.avatar = avatar;
        this.nickName = nickName;
    }

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
