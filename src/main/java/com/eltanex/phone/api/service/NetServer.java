package com.eltanex.phone.api.service;

import com.eltanex.phone.api.net.NetMessage;

import java.io.IOException;

import javax.annotation.Nonnull;

import org.bukkit.entity.Player;

/**
 * Server part of the network
 */
public interface NetServer {
    /**
     * Sends a {@link NetMessage}
     * <p>
     * This should only be called on the server.
     *
     * @param player  the player
     * @param message the message
     */
    void sendToClient(@Nonnull Player player, @Nonnull NetMessage message) throws IOException;
}
