package com.eltanex.phone.api.app;

import com.eltanex.phone.api.intermediate.I10EResourceLocation;
import com.eltanex.phone.api.ui.UserInterface;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An app of the phone, implemented by addons and registered with the {@link com.eltanex.phone.api.service.AppRegistrar}
 */
public interface App {
    /**
     * @return the background of the app
     */
    @Nonnull
    AppIcon background();

    /**
     * @return the group of the app, null for a system app
     */
    @Nullable
    String group();

    /**
     * @return the icon of the app
     */
    @Nullable
    AppIcon icon();

    /**
     * @return the id of the app
     */
    @Nonnull
    String id();

    /**
     * @return the name of the app
     */
    @Nonnull
    String name();

    /**
     * @return if the name is translated on the client
     */
    boolean clientTranslatedName();

    /**
     * @return the version of the app
     */
    @Nonnull
    String version();

    /**
     * @return the side the app runs on
     */
    @Nonnull
    AppSide side();

    /**
     * Hands the app its settings storage
     *
     * @param data the settings storage
     */
    void setAppData(@Nonnull AppData data);

    /**
     * @return the user interface of the app
     */
    @Nonnull
    UserInterface userInterface();

    /**
     * @return the CSS styles of the app
     */
    @Nullable
    List<I10EResourceLocation> styles();
}
