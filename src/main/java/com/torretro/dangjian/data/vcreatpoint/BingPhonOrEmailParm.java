/*
 * Pairs an email string with a boxed Long phone number. The constructor sets both once, and either
 * can be null.
 */
package com.torretro.dangjian.data.vcreatpoint;

public class BingPhonOrEmailParm {
    private String email;
    private Long phoneNumber;

    public BingPhonOrEmailParm(String email, Long phoneNumber) {
        this.email = email;
        this.phoneNumber = phoneNumber;
    }
}
