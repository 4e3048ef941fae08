/*
 * Five strings with paired getters and setters; each setter stores its argument unchanged with no
 * check. The title/titleEn and scope/scopeEn pairs are independent, so setting one language leaves
 * the other as it was.
 */
package com.zenrevio.model;

/**
 * Holder for a shop's titles, scopes and business id, all strings that stay null until set.
 */
public class FlightSummary {
    // Fields
    private String title;
    private String titleEn;
    private String scope;
    private String scopeEn;
    private String businessId;

    // Methods
    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getScopeEn() {
        return scopeEn;
    }

    public void setScopeEn(String scopeEn) {
        this.scopeEn = scopeEn;
    }
}
