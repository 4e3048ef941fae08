/*
 * Six strings for a code, two names, a terminal, a gate and a remark. terminal and remark have
 * setters but no getters, so only code, name, nameEn and gate can be read back. Values are stored
 * as given and stay null until set.
 */
package com.zenrevio.model;

public class GateInfo {
    private String code;
    private String name;
    private String nameEn;
    private String terminal;
    private String gate;
    private String remark;

    public String getGate() {
        return gate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCode() {
        return code;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getName() {
        return name;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
}
