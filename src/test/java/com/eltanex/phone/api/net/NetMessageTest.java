/*
 * Exercises the NetMessage wire path: a message writes itself into a Netty buffer with toBytes,
 * and NetMessage.constructFromBuffer builds a new instance of the same class from those bytes.
 * roundTrip does both steps and is shared with the other test classes to act as the receiving
 * side. The tests cover a notification reaching the client notifier, the refusal of classes
 * outside the API, a registration message, and the error for a message class without a no-argument
 * constructor.
 */
package com.eltanex.phone.api.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.eltanex.phone.api.app.AppIcon;
import com.eltanex.phone.api.app.AppNotification;
import com.eltanex.phone.api.intermediate.I10EResourceLocation;
import com.eltanex.phone.api.net.message.ComponentEventMessage;
import com.eltanex.phone.api.net.message.RegisterMessage;
import com.eltanex.phone.api.service.ClientSideNotifier;
import com.eltanex.phone.api.ui.ServerUIComponent.BehavioralResponse;
import com.eltanex.phone.api.ui.ServerUIComponent.Call;
import com.eltanex.phone.api.ui.ServerUIComponent.ListenerType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.junit.Test;

public class NetMessageTest {

    /**
     * Writes the message to a buffer and builds a new one from it, as the other side does.
     */
    @SuppressWarnings("unchecked")
    public static <T extends NetMessage> T roundTrip(T message) throws IOException {
        ByteBuf buffer = Unpooled.buffer();
        message.toBytes(buffer);
        // getClass is typed Class<? extends NetMessage>, hence the unchecked cast; it is the
        // runtime class of message, so the rebuilt object has the caller's type.
        return NetMessage.constructFromBuffer((Class<T>) message.getClass(), buffer);
    }

    @Test
    public void notificationCrossesAndReachesTheClientNotifier() throws IOException {
        AppIcon icon = new AppIcon(new I10EResourceLocation("gtwphone:bell"), 1, 2, 3, 4);
        AppNotification sent = new AppNotification(icon, "title", "message", true, AppNotification.TYPE_EMERGENCY);
        List<AppNotification> shown = new ArrayList<>();
        // The list's add becomes the notifier, so whatever notify passes on lands in shown.
        ClientSideNotifier.setNotifier(shown::add);

        ClientSideNotifier.notify(roundTrip(sent));

        AppNotification received = shown.get(0);
        assertEquals("title", received.getTitle());
        assertEquals("message", received.getMessage());
        assertTrue(received.isTranslated());
        assertEquals(AppNotification.TYPE_EMERGENCY, received.getType());
        assertEquals(icon.getTextureLocation(), received.getIcon().getTextureLocation());
        // 4 is the last of the four numbers given to the icon above.
        assertEquals(4, received.getIcon().getTextureHeight());
        // A null icon must cross as null rather than as an empty icon.
        assertNull(roundTrip(new AppNotification(null, "t", "m", false, AppNotification.TYPE_NORMAL)).getIcon());
    }

    @Test
    public void messagesRefuseClassesOutsideTheApi() throws IOException {
        // The buffer holds nothing but a serialised File, so reading it as an AppNotification is
        // expected to stop at the class check with InvalidClassException.
        ByteBuf notification = Unpooled.buffer();
        try (ObjectOutputStream stream = new ObjectOutputStream(new ByteBufOutputStream(notification))) {
            stream.writeObject(new File("notes.txt"));
        }
        assertThrows(InvalidClassException.class, () -> NetMessage.constructFromBuffer(AppNotification.class, notification));
        // The same refusal is expected when the File is inside an event's arguments or inside a
        // call of a response.
        assertThrows(InvalidClassException.class,
                () -> roundTrip(new ComponentEventMessage(5, UUID.randomUUID(), ListenerType.CLICK, new File("notes.txt"))));
        assertThrows(InvalidClassException.class, () -> roundTrip(new BehavioralResponse(new Call("setText", new File("notes.txt")))));
    }

    @Test
    public void registerMessageCarriesIdAndName() throws IOException {
        // Sent with id 7, the internal registrar id and the AppNotification class; the name is
        // expected to come back as given below.
        RegisterMessage received = roundTrip(new RegisterMessage(7, PhonePluginChannel.INTERNAL_REGISTRAR_ID,
                AppNotification.class));
        assertEquals(7, received.getId());
        assertEquals("GTWPhoneAppNotification", received.getName());
    }

    @Test
    public void constructFromBufferNamesClassWithoutDefaultConstructor() {
        // The missing constructor is expected to surface as an AssertionError whose cause is the
        // NoSuchMethodException and whose message starts with the class name.
        AssertionError e = assertThrows(AssertionError.class,
                () -> NetMessage.constructFromBuffer(NoDefault.class, Unpooled.buffer()));
        assertSame(NoSuchMethodException.class, e.getCause().getClass());
        assertTrue(e.getMessage(), e.getMessage().startsWith(NoDefault.class.getName() + " has no default constructor"));
    }

    /**
     * Only an int constructor exists, so the no-argument lookup fails before fromBytes could run.
     */
    static class NoDefault implements NetMessage {
        NoDefault(int unused) {
        }

        @Override
        public void fromBytes(@Nonnull ByteBuf buffer) {
        }

        @Override
        public void toBytes(@Nonnull ByteBuf buffer) {
        }
    }
}
