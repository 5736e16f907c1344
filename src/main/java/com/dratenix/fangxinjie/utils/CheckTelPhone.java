/*
 * Checks for eleven digits starting with 1 and then 3 to 9.
 */
package com.dratenix.fangxinjie.utils;

public class CheckTelPhone {
    //11位手机号: 1开头, 第二位3-9
    public static boolean isValidPhoneNumber(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }
}
