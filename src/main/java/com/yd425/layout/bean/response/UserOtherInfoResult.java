/*
 * A user's personal details as the server keeps them.
 */
package com.yd425.layout.bean.response;

/**
 * Filled by NetworkClient.getUserOtherInfo; the field names are the JSON keys, so renaming one
 * breaks its mapping and a key missing from the answer leaves its field null. Without the other_
 * prefix each name matches a form field that updatePersonalInfo posts, for example other_nickname
 * and nickname, the latter taken from PersonalInfo.getUserIName.
 */
public class UserOtherInfoResult extends ResultWrapper {

    private String other_nickname;
    private String other_localid;
    private String other_image;
    private String other_address;
    private String other_birthday;
    private String other_phone;
    private String other_realname;
    private String other_province;
    private String other_city;
    private String other_zone;
    private String other_email;

    public String getOther_nickname() {
        return other_nickname;
    }

    public String getOther_localid() {
        return other_localid;
    }

    public String getOther_image() {
        return other_image;
    }

    public String getOther_address() {
        return other_address;
    }

    public String getOther_birthday() {
        return other_birthday;
    }

    public String getOther_phone() {
        return other_phone;
    }

    public String getOther_realname() {
        return other_realname;
    }

    public String getOther_province() {
        return other_province;
    }

    public String getOther_city() {
        return other_city;
    }

    public String getOther_zone() {
        return other_zone;
    }

    public String getOther_email() {
        return other_email;
    }
}
