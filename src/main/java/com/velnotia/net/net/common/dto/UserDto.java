/*
 * Credentials sent to log in, register or delete an account, and also stored locally; only
 * registration fills code.
 */
package com.velnotia.net.net.common.dto;

public class UserDto {
    private String userName;
    private String password;
    private String code;

    public UserDto(String userName, String password, String code) {
        this.userName = userName;
        this.password = password;
        this.code = code;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
