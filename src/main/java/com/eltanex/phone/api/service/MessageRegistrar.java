package com.eltanex.phone.api.service;

import com.eltanex.phone.api.net.NetMessage;
import com.eltanex.phone.api.net.NetMessageHandler;

import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * Contains the net messages
 */
public interface MessageRegistrar {
    /**
     * Register a net message
     *
     * @param modid          The mod/appid that registered the message
     * @param messageType    The {@link NetMessage} type
     * @param messageHandler The message handler
     */
    void register(@Nonnull String modid, @Nonnull Class<? extends NetMessage> messageType, @Nonnull NetMessageHandler<?, ?> messageHandler);

    /**
     * Get the net messages
     *
     * @return the messages
     */
    @Nonnull
    Collection<RegisteredMessage> getRegisteredMessages();

    /**
     * Get a message by its {@link NetMessage} type
     *
     * @param messageType the type
     * @return the message
     * @throws IllegalStateException if there is no message with this type
     * @see #register(String, Class, NetMessageHandler)
     */
    @Nonnull
    RegisteredMessage getRegisteredMessage(@Nonnull Class<? extends NetMessage> messageType) throws IllegalStateException;

    /**
     * Links one message type to its numeric id and handler. Fields are final, so an entry never
     * changes after the registrar builds it.
     */
    final class RegisteredMessage {
        private final int id;
        private final Class<? extends NetMessage> messageType;
        private final NetMessageHandler<?, ?> handler;

        public RegisteredMessage(int id, Class<? extends NetMessage> messageType, NetMessageHandler<?, ?> handler) {
            this.id = id;
            this.messageType = messageType;
            this.handler = handler;
        }

        public int getId() {
            return id;
        }

        @Nonnull
        public Class<? extends NetMessage> getMessageType() {
            return messageType;
        }

        @Nonnull
        public NetMessageHandler<?, ?> getHandler() {
            return handler;
        }

        /**
         * For logging only; the handler prints through its own toString, which may be the default
         * class-and-hash form.
         */
        @Override
        public String toString() {
            return "RegisteredMessage{" +
                    "id=" + id +
                    ", messageType=" + messageType +
                    ", handler=" + handler +
                    '}';
        }
    }
}
