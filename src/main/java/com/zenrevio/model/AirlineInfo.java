/*
 * Mutable holder for three strings, code, name and nameEn; each setter stores its argument as
 * given, with no check or copy, and fields stay null until set.
 */
package com.zenrevio.model;

public class AirlineInfo {

    private String code;
    private String name;
    private String nameEn;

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
}
