/*
 * Runs in one process the exchange between an addon's app and the mod. HelloApp is sent as a
 * ServerApp and rebuilt as the client would get it, a click on its button is sent back and
 * answered, and a notification is sent and handed to the client notifier. Each step writes a
 * message into a fresh Netty buffer with toBytes and rebuilds it with
 * NetMessage.constructFromBuffer. The click is answered by the listener on the server's own button
 * object, not on the rebuilt copy.
 */
package com.eltanex.phone.example;

import com.eltanex.phone.api.app.App;
import com.eltanex.phone.api.app.AppData;
import com.eltanex.phone.api.app.AppIcon;
import com.eltanex.phone.api.app.AppNotification;
import com.eltanex.phone.api.app.AppSide;
import com.eltanex.phone.api.app.ServerApp;
import com.eltanex.phone.api.intermediate.I10EResourceLocation;
import com.eltanex.phone.api.net.NetMessage;
import com.eltanex.phone.api.net.message.ComponentEventMessage;
import com.eltanex.phone.api.service.ClientSideNotifier;
import com.eltanex.phone.api.ui.ServerUIComponent;
import com.eltanex.phone.api.ui.ServerUIComponent.BehavioralResponse;
import com.eltanex.phone.api.ui.ServerUIComponent.Call;
import com.eltanex.phone.api.ui.ServerUIComponent.ComponentType;
import com.eltanex.phone.api.ui.ServerUIComponent.ListenerType;
import com.eltanex.phone.api.ui.UserInterface;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bukkit.entity.Player;

/**
 * An addon's app and the mod's part around it: the app crosses to the client, a click comes back
 * and is answered, and a notification is shown. Player is the stand-in of stubs/.
 */
public class Example {

    /**
     * The addon's app: a panel holding a button that answers a click with its position.
     */
    static class HelloApp implements App {
        private final ServerUIComponent panel = new ServerUIComponent(ComponentType.PANEL);
        /**
         * Kept as a field so main can reach the server-side button and run its listeners.
         */
        private final ServerUIComponent button = new ServerUIComponent(ComponentType.BUTTON, "Click me");

        HelloApp() {
            // This id is what the client copy reports back in the click event.
            button.setId(1);
            button.getStyle().setCssId("hello-button");
            // Recorded as a call, so it shows in the printed call list of the client copy.
            button.setHoveringText(Collections.singletonList("Says where you clicked"));
            // For a click at 12,34 the answer is a setText call with "Clicked at 12,34".
            button.addListener(ListenerType.CLICK, (player, x, y, mouseButton) ->
                    new BehavioralResponse(new Call("setText", "Clicked at " + x + "," + y)));
            panel.addChild(button);
        }

        @Nonnull
        @Override
        public AppIcon background() {
            return new AppIcon(new I10EResourceLocation("hello:background"));
        }

        @Nullable
        @Override
        public String group() {
            return "examples";
        }

        @Nullable
        @Override
        public AppIcon icon() {
            return new AppIcon(new I10EResourceLocation("hello:icon"));
        }

        @Nonnull
        @Override
        public String id() {
            return "hello";
        }

        @Nonnull
        @Override
        public String name() {
            return "Hello";
        }

        @Override
        public boolean clientTranslatedName() {
            return false;
        }

        @Nonnull
        @Override
        public String version() {
            return "1.0";
        }

        @Nonnull
        @Override
        public AppSide side() {
            return AppSide.SERVER;
        }

        @Override
        public void setAppData(@Nonnull AppData data) {
        }

        @Nonnull
        @Override
        public UserInterface userInterface() {
            return panel;
        }

        @Nullable
        @Override
        public List<I10EResourceLocation> styles() {
            // No CSS styles; App.styles allows null.
            return null;
        }
    }

    public static void main(String[] args) throws IOException {
        HelloApp app = new HelloApp();

        ByteBuf buffer = Unpooled.buffer();
        // ServerApp accepts the app because its side is SERVER; an app with the CLIENT side is
        // refused.
        new ServerApp(app).toBytes(buffer);
        ServerApp onClient = NetMessage.constructFromBuffer(ServerApp.class, buffer);
        // userInterface is typed UserInterface, so the panel is cast back to reach its first and
        // only child, the button.
        ServerUIComponent clientButton = ((ServerUIComponent) onClient.userInterface()).getChildren().get(0);
        System.out.println("Client got " + onClient + ", button calls " + clientButton.getCalls());

        Player player = new Player() {
        };
        buffer = Unpooled.buffer();
        // The client sends the button's id, a random player UUID and the click arguments 12, 34
        // and 0.
        new ComponentEventMessage(clientButton.getId(), UUID.randomUUID(), ListenerType.CLICK, 12, 34, 0).toBytes(buffer);
        ComponentEventMessage click = NetMessage.constructFromBuffer(ComponentEventMessage.class, buffer);
        // The Player is appended after the client's arguments before the listeners are called.
        Object[] clickArgs = Arrays.copyOf(click.args(), click.args().length + 1);
        clickArgs[clickArgs.length - 1] = player;
        // the mod finds the server's component by click.getComponent(), the id the client sent
        BehavioralResponse response = app.button.callListeners(click.listenerType(), clickArgs);
        System.out.println("Click by " + click.who() + " answered with " + Arrays.toString(response.getCalls()));

        // The notifier prints title and message, standing for the client's display.
        ClientSideNotifier.setNotifier(notification ->
                System.out.println("Notification: " + notification.getTitle() + " - " + notification.getMessage()));
        buffer = Unpooled.buffer();
        // false marks title and message as not translated on the client.
        new AppNotification(app.icon(), "Hello", "The button was clicked", false, AppNotification.TYPE_NORMAL).toBytes(buffer);
        ClientSideNotifier.notify(NetMessage.constructFromBuffer(AppNotification.class, buffer));
    }
}
