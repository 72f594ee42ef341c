/*
 * Processes one decoded request together with its direction, returning a response message or null.
 */
package com.eltanex.phone.api.net;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface NetMessageHandler<REQUEST extends NetMessage, RESPONSE extends NetMessage> {
    @Nullable RESPONSE handle(@Nonnull REQUEST msg, @Nonnull NetDirection direction);
}
