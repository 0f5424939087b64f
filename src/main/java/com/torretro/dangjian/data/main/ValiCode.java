/*
 * Pairs an email with a validation code, both set only by the constructor.
 */
package com.torretro.dangjian.data.main;

public class ValiCode {
    private String email;
    private String validateCode;

    public ValiCode(String email, String validateCode) {
        this.email = email;
        this.validateCode = validateCode;
    }
}
