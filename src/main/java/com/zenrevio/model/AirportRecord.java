/*
 * Nine String fields are set one at a time through setters that store each value as given. With no
 * getter, equals or toString, the values can be read only by code inside this class or through
 * reflection.
 */
package com.zenrevio.model;

/**
 * Write-only record of a user as the server sends it at login or registration; no getters exist.
 */
public class AirportRecord {
    private String groupName;
    private String region;
    private String uid;
    private String username;
    private String created;
    private String idCard;
    private String groupId;
    private String role;
    private String mobile;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
