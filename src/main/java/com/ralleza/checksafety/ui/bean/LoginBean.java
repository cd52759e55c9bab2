/*
 * Login response data; its nested user info carries the user id and phone number.
 */
package com.ralleza.checksafety.ui.bean;

/**
 * 登录结果
 */
public class LoginBean {
    public UserInfo userInfo;

    public static class UserInfo {
        public String id;
        public String phone;
    }
}
