package com.eltanex.phone.api.service;

import com.eltanex.phone.api.app.App;

import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * Contains all the registered {@link App}
 */
public interface AppRegistrar {
    /**
     * Register a new {@link App}
     *
     * @param app the app
     * @return if it was registered or not
     */
    boolean register(@Nonnull App app);

    /**
     * Get all registered apps
     *
     * @return the registered apps
     */
    @Nonnull
    Collection<App> registeredApps();
}
