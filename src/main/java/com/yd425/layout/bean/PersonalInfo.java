/*
 * A user's personal details and balances, as the account requests fill them and send them.
 */
package com.yd425.layout.bean;

/**
 * A plain mutable holder with no checks: each string field starts null and each balance 0 until
 * set. NetworkClient.updatePersonalInfo posts all eleven string fields, null ones as empty values,
 * and leaves both balances out.
 */
public class PersonalInfo {

    /**
     * Sent by updatePersonalInfo as the form field image.
     */
    private String imageUrl;
    /**
     * Sent as nickname; the server's copy comes back in UserOtherInfoResult as other_nickname.
     */
    private String userIName;
    /**
     * Sent as localid, and read back as other_localid.
     */
    private String cityiId;
    private String address;
    private String birthday;
    private String phone;
    private String realName;
    /**
     * province, city and zone go as form fields of the same names, and come back as
     * other_province, other_city and other_zone.
     */
    private String province;
    private String city;
    private String zone;
    /**
     * Sent as email, read back as other_email.
     */
    private String email;
    /**
     * updatePersonalInfo never sends either balance; as ints they read 0 until set.
     */
    private int lbBalance;
    private int zslbBalance;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserIName() {
        return userIName;
    }

    public void setUserIName(String userIName) {
        this.userIName = userIName;
    }

    public String getCityiId() {
        return cityiId;
    }

    public void setCityiId(String cityiId) {
        this.cityiId = cityiId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getLbBalance() {
        return lbBalance;
    }

    public void setLbBalance(int lbBalance) {
        this.lbBalance = lbBalance;
    }

    public int getZslbBalance() {
        return zslbBalance;
    }

    public void setZslbBalance(int zslbBalance) {
        this.zslbBalance = zslbBalance;
    }
}
