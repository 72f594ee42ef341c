/*
 * Checks that ServerApp carries an addon's app to the client through a message round trip: name,
 * id, group, icon and background locations, CSS styles, and the ServerUIComponent tree with ids,
 * styles and recorded calls. It also checks that a null group comes back as null, that an app
 * whose side is CLIENT is refused, and two rules of ServerUIComponent. TestApp returns fixed
 * values; only side, group and UI change per test.
 */
package com.eltanex.phone.api.app;

import static com.eltanex.phone.api.net.NetMessageTest.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.eltanex.phone.api.intermediate.I10EResourceLocation;
import com.eltanex.phone.api.ui.ServerUIComponent;
import com.eltanex.phone.api.ui.ServerUIComponent.ComponentType;
import com.eltanex.phone.api.ui.UserInterface;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.junit.Test;

public class ServerAppTest {

    @Test
    public void serverAppCarriesTheAppToTheClient() throws IOException {
        ServerUIComponent panel = new ServerUIComponent(ComponentType.PANEL);
        ServerUIComponent label = new ServerUIComponent(ComponentType.LABEL, "Hello");
        label.setId(2);
        label.getStyle().setCssId("greeting");
        label.getStyle().setCssCode("color: red;");
        // These calls are recorded on the component rather than applied; the received child is
        // expected to list them in order, each with its arguments in a list.
        label.setEnabled(false);
        label.setHoveringText(Collections.singletonList("hint"));
        panel.addChild(label);

        // The round trip rebuilds the app from bytes, so every assertion below reads a fresh
        // object, not the one built here.
        ServerApp received = roundTrip(new ServerApp(new TestApp(AppSide.SERVER, "group", panel)));

        // The expected text has the form "ServerApp {group:id#version}".
        assertEquals("ServerApp {group:notes#1.0}", received.toString());
        assertEquals("Notes", received.name());
        assertEquals(new I10EResourceLocation("gtwphone:notes"), received.icon().getTextureLocation());
        assertEquals(new I10EResourceLocation("gtwphone:paper"), received.background().getTextureLocation());
        ServerUIComponent child = ((ServerUIComponent) received.userInterface()).getChildren().get(0);
        assertEquals(2, child.getId());
        assertEquals("Hello", child.getConstructionArguments()[0]);
        assertEquals("color: red;", child.getStyle().getCssCode());
        assertEquals("[Call{setEnabled([false])}, Call{setHoveringText([[hint]])}]", child.getCalls().toString());
        assertEquals(Collections.singletonList(new I10EResourceLocation("gtwphone:notes.css")), received.styles());
        // A label whose construction argument is a java.io.File is expected to fail on reading,
        // since File is neither an API class nor among the classes MessageObjectInputStream
        // resolves.
        assertThrows(InvalidClassException.class, () -> roundTrip(new ServerApp(new TestApp(AppSide.SERVER, "group",
                new ServerUIComponent(ComponentType.LABEL, new File("notes.txt"))))));
    }

    @Test
    public void nullGroupCrossesAsSystemApp() throws IOException {
        // A null group marks a system app, and it must come back null rather than as text.
        ServerApp received = roundTrip(new ServerApp(new TestApp(AppSide.SERVER, null, new ServerUIComponent(ComponentType.PANEL))));
        assertNull(received.group());
        assertEquals("notes", received.id());
    }

    @Test
    public void refusesClientApp() {
        // The UI is null here because only the refusal of the CLIENT side is under test.
        assertThrows(IllegalArgumentException.class, () -> new ServerApp(new TestApp(AppSide.CLIENT, "group", null)));
    }

    @Test
    public void uiRules() {
        // A BUTTON is expected not to take children, while a PANEL does above.
        assertThrows(UnsupportedOperationException.class,
                () -> new ServerUIComponent(ComponentType.BUTTON).addChild(new ServerUIComponent(ComponentType.LABEL)));
        // Without setCssId first, setCssCode is expected to throw NullPointerException; the label
        // above sets the id before the code.
        assertThrows(NullPointerException.class, () -> new ServerUIComponent(ComponentType.LABEL).getStyle().setCssCode("a {}"));
    }

    /**
     * An app as an addon describes it.
     */
    static class TestApp implements App {
        private final AppSide side;
        private final String group;
        private final UserInterface ui;

        TestApp(AppSide side, String group, UserInterface ui) {
            this.side = side;
            this.group = group;
            this.ui = ui;
        }

        @Nonnull
        @Override
        public AppIcon background() {
            // Built from namespace and path separately, yet expected to equal the parsed
            // "gtwphone:paper".
            return new AppIcon(new I10EResourceLocation("gtwphone", "paper"));
        }

        @Nullable
        @Override
        public String group() {
            return group;
        }

        @Nullable
        @Override
        public AppIcon icon() {
            // Only the texture location of this icon is compared after the round trip.
            return new AppIcon(new I10EResourceLocation("gtwphone:notes"), 0, 0, 16, 16, 256, 256);
        }

        @Nonnull
        @Override
        public String id() {
            return "notes";
        }

        @Nonnull
        @Override
        public String name() {
            return "Notes";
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
            return side;
        }

        @Override
        public void setAppData(@Nonnull AppData data) {
        }

        @Nonnull
        @Override
        public UserInterface userInterface() {
            return ui;
        }

        @Nullable
        @Override
        public List<I10EResourceLocation> styles() {
            return Collections.singletonList(new I10EResourceLocation("gtwphone:notes.css"));
        }
    }
}
