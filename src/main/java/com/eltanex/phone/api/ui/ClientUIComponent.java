/*
 * Wraps a client-side GUI component as a UserInterface that is never a server proxy, so asking it
 * for a proxy id always throws.
 */
package com.eltanex.phone.api.ui;

import fr.aym.acsguis.component.GuiComponent;

/**
 * The component used to render a GUI component
 */
public class ClientUIComponent implements UserInterface {
    private final GuiComponent<?> acsComponent;

    public ClientUIComponent(GuiComponent<?> component) {
        this.acsComponent = component;
    }

    public GuiComponent<?> getComponent() {
        return acsComponent;
    }

    public boolean isServerProxy() {
        return false;
    }

    /**
     * Callers should check isServerProxy first, since this class has no proxy id to give.
     */
    public int getProxyId() throws UnsupportedOperationException {
        throw new UnsupportedOperationException("Not a server proxy");
    }
}
