package com.eltanex.phone.api.service;

import com.eltanex.phone.api.net.NetMessage;

import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * Client part of the network
 */
public interface NetClient {
    /**
     * Sends a {@link NetMessage} to the server
     *
     * @param message the message
     */
    void sendToServer(@Nonnull NetMessage message) throws IOException;
}
