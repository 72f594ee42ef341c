package com.eltanex.phone.api.ui;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * CSS styling of a {@link ServerUIComponent}.
 * CSS code can only be set once a CSS ID has been set.
 */
@Nullable
public class ServerUIStyle implements Serializable {
    private String cssClass;
    private String cssId;
    private String cssCode;

    @Nullable
    public String getCssClass() {
        return this.cssClass;
    }

    @Nullable
    public String getCssId() {
        return this.cssId;
    }

    @Nullable
    public String getCssCode() {
        return this.cssCode;
    }

    public void setCssClass(@Nullable String cssClass) {
        this.cssClass = cssClass;
    }

    public void setCssId(@Nullable String cssId) {
        this.cssId = cssId;
    }

    public void setCssCode(@Nullable String cssCode) {
        // Checks the stored ID, not the argument: setting code, even null, before setCssId throws.
        // Clearing the ID afterwards leaves the code in place.
        Objects.requireNonNull(this.cssId, "CSS ID must not be null, use #setCssId(String) to set it");
        this.cssCode = cssCode;
    }
}
