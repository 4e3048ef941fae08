/*
 * Each setter stores its argument as given, with no validation, trimming or copying, and each
 * getter returns it unchanged. Nothing ties the five values together, so any subset may be set.
 */
package com.zenrevio.model;

/**
 * Holder for one airport's code, name, English name, full name and English full name; unset
 * fields stay null.
 */
public class AirportInfo {

    private String code;
    private String name;
    private String nameEn;
    private String fullName;
    private String fullNameEn;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullNameEn() {
        return fullNameEn;
    }

    public void setFullNameEn(String fullNameEn) {
        this.fullNameEn = fullNameEn;
    }
}
