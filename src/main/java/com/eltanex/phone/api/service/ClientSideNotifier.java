package com.eltanex.phone.api.service;

import com.eltanex.phone.api.app.AppNotification;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

/**
 * Sends notifications on the client
 */
public final class ClientSideNotifier {
    /**
     * The internal notifier
     */
    private static Consumer<AppNotification> notifier;

    /**
     * Notifies an {@link AppNotification}
     *
     * @param notification the notification
     */
    public static void notify(@Nonnull AppNotification notification) {
        // Throws NullPointerException if setNotifier was never called or was given null; the
        // notification is then lost, not queued for later.
        notifier.accept(notification);
    }

    /**
     * Set the notifier
     *
     * @param notifier the notifier
     */
    public static void setNotifier(Consumer<AppNotification> notifier) {
        ClientSideNotifier.notifier = notifier;
    }
}
