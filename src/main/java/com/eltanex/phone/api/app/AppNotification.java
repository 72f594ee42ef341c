/*
 * Carries a notification (an optional icon, a title, a message, a translation flag and a type
 * byte) and converts it to and from a Netty ByteBuf. toBytes writes the fields through a Java
 * ObjectOutputStream in a fixed order, and fromBytes reads them back in the same order through
 * MessageObjectInputStream, so the two methods must change together. The private no-argument
 * constructor leaves every field at its default until fromBytes assigns it.
 */
package com.eltanex.phone.api.app;

import com.eltanex.phone.api.net.MessageObjectInputStream;
import com.eltanex.phone.api.net.NetMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class AppNotification implements NetMessage {
    /**
     * Intended values for the type field; the constructor stores any byte without checking it
     * against these.
     */
    public static final byte TYPE_NORMAL = 0, TYPE_EMERGENCY = 1, TYPE_SYSTEM = 2;

    private AppIcon icon;
    private String title, message;
    private boolean translated;
    private byte type;

    private AppNotification() {
    }

    public AppNotification(@Nullable AppIcon icon, @Nonnull String title, @Nonnull String message,
                           boolean translated, byte type) {
        this.icon = icon;
        // Title and message must not be null because toBytes writes them with writeUTF, which
        // cannot write null.
        this.title = Objects.requireNonNull(title);
        this.message = Objects.requireNonNull(message);
        this.translated = translated;
        this.type = type;
    }

    public AppIcon getIcon() {
        return icon;
    }

    public byte getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTranslated() {
        return translated;
    }

    @Override
    public void toBytes(@Nonnull ByteBuf buffer) throws IOException {
        // Closing the object stream at the end of the block flushes its buffered data into the
        // ByteBuf.
        try (ByteBufOutputStream bufferStream = new ByteBufOutputStream(buffer)) {
            try (ObjectOutputStream objectStream = new ObjectOutputStream(bufferStream)) {
                // A null icon is written as a null reference and comes back as null in fromBytes.
                objectStream.writeObject(icon);
                objectStream.writeUTF(title);
                objectStream.writeUTF(message);
                objectStream.writeBoolean(translated);
                objectStream.writeByte(type);
            }
        }
    }

    @Override
    public void fromBytes(@Nonnull ByteBuf buffer) throws IOException {
        try (ByteBufInputStream bufferStream = new ByteBufInputStream(buffer)) {
            try (ObjectInputStream objectStream = new MessageObjectInputStream(bufferStream)) {
                // Reads the fields in exactly the order that toBytes wrote them.
                icon = (AppIcon) objectStream.readObject();
                title = objectStream.readUTF();
                message = objectStream.readUTF();
                translated = objectStream.readBoolean();
                type = objectStream.readByte();
            }
        } catch (ClassNotFoundException exception) {
            // Rethrown unchecked because the method declares only IOException.
            throw new RuntimeException(exception);
        }
    }
}
