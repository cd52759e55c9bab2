/*
 * Keys for stored preferences: first-launch guide flag, user name, phone and user id.
 */
package com.ralleza.checksafety.constants;

public class SPManager {

     public static final String IS_SHOW = "is_show";        //引导页是否首次显示
     public static final String USER_NAME = "user_name";     //用户名称
     public static final String PHONE = "phone";     //手机号
     public static final String USER_ID = "user_id";     //用户ID

}
