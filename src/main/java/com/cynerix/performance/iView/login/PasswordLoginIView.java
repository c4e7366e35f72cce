package com.cynerix.performance.iView.login;

import com.cynerix.performance.iView.base.BaseIView;

public interface PasswordLoginIView extends BaseIView {
    /**
     * Delivers the login token, user id and isAuth after a password login.
     */
    void showLogin(String token, int userId, int isAuth);
}
