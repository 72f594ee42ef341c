/*
 * Copies the description of a server-side App (group, id, name, version, user interface, icon,
 * background and style list) into an object that can be written to and read back from a Netty
 * ByteBuf. The copying constructor accepts only apps whose side is SERVER; the private no-argument
 * constructor leaves the fields unset until fromBytes fills them. toBytes and fromBytes share one
 * field order, with a leading flag for the optional group, so both must change together. setAppUi
 * can replace the user interface after construction.
 */
package com.eltanex.phone.api.app;

import com.eltanex.phone.api.intermediate.I10EResourceLocation;
import com.eltanex.phone.api.net.MessageObjectInputStream;
import com.eltanex.phone.api.net.NetMessage;
import com.eltanex.phone.api.ui.UserInterface;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ServerApp implements App, NetMessage {
    private AppIcon appBackground;
    private String appGroup;
    private String appId;
    private String appName;
    private boolean appNameTranslateable;
    private String appVersion;
    private UserInterface appUi;
    private AppIcon appIcon;
    /**
     * Declared as ArrayList, a Serializable type, because it is written with writeObject and read
     * back by a cast to ArrayList.
     */
    private ArrayList<I10EResourceLocation> styles;

    private ServerApp() {
    }

    public ServerApp(App app) {
        // Rejects apps of any other side; the message includes the app's toString.
        if (app.side() != AppSide.SERVER)
            throw new IllegalArgumentException("Trying to register a non-server app on the server: " + app);
        this.appBackground = app.background();
        this.appGroup = app.group();
        this.appId = app.id();
        this.appName = app.name();
        this.appNameTranslateable = app.clientTranslatedName();
        this.appVersion = app.version();
        this.appUi = app.userInterface();
        this.appIcon = app.icon();
        // Takes its own copy of the app's list, and turns a null list into an empty one, so styles
        // is never null after this constructor.
        this.styles = new ArrayList<>(
                Optional.ofNullable(app.styles()).orElse(Collections.emptyList()));
    }

    @Override
    public void toBytes(@Nonnull ByteBuf buffer) throws IOException {
        try (ByteBufOutputStream byteStream = new ByteBufOutputStream(buffer)) {
            try (ObjectOutputStream objectStream = new ObjectOutputStream(byteStream)) {
                // A leading flag marks an absent group, since writeUTF cannot write null. For
                // example, a null group writes true and then the id, while group "tools" writes
                // false, "tools" and then the id.
                if (appGroup == null) {
                    objectStream.writeBoolean(true);
                } else {
                    objectStream.writeBoolean(false);
                    objectStream.writeUTF(appGroup);
                }
                // Id, name and version are written with writeUTF, so each must be non-null here or
                // writing throws.
                objectStream.writeUTF(appId);
                objectStream.writeUTF(appName);
                objectStream.writeBoolean(appNameTranslateable);
                objectStream.writeUTF(appVersion);
                // These four are written by Java serialisation, so everything they reference must
                // be Serializable; a null icon or background is written as a null reference.
                objectStream.writeObject(appUi);
                objectStream.writeObject(appIcon);
                objectStream.writeObject(appBackground);
                objectStream.writeObject(styles);
            }
        }
    }

    @Override
    public void fromBytes(@Nonnull ByteBuf buffer) throws IOException {
        try (ByteBufInputStream byteStream = new ByteBufInputStream(buffer)) {
            try (ObjectInputStream objectStream = new MessageObjectInputStream(byteStream)) {
                // True means the group was null when written and no group string follows.
                boolean isSystemApp = objectStream.readBoolean();
                appGroup = isSystemApp ? null : objectStream.readUTF();
                appId = objectStream.readUTF();
                appName = objectStream.readUTF();
                appNameTranslateable = objectStream.readBoolean();
                appVersion = objectStream.readUTF();
                appUi = (UserInterface) objectStream.readObject();
                appIcon = (AppIcon) objectStream.readObject();
                appBackground = (AppIcon) objectStream.readObject();
                // The cast checks only that the object is an ArrayList, not the type of its
                // elements.
                styles = (ArrayList<I10EResourceLocation>) objectStream.readObject();
            }
        } catch (ClassNotFoundException exception) {
            // Rethrown unchecked because the method declares only IOException.
            throw new RuntimeException(exception);
        }
    }

    @Override
    @Nonnull
    public AppIcon background() {
        return appBackground;
    }

    @Override
    @Nullable
    public String group() {
        return appGroup;
    }

    @Override
    @Nullable
    public AppIcon icon() {
        return appIcon;
    }

    @Override
    @Nonnull
    public String id() {
        return appId;
    }

    @Override
    @Nonnull
    public String name() {
        return appName;
    }

    @Override
    public boolean clientTranslatedName() {
        return appNameTranslateable;
    }

    @Override
    @Nonnull
    public String version() {
        return appVersion;
    }

    @Override
    @Nonnull
    public AppSide side() {
        // Fixed to SERVER, which matches the side check in the copying constructor.
        return AppSide.SERVER;
    }

    @Override
    public void setAppData(@Nonnull AppData data) {
    }

    @Override
    @Nonnull
    public UserInterface userInterface() {
        return appUi;
    }

    @Override
    @Nullable
    public List<I10EResourceLocation> styles() {
        return styles;
    }

    public void setAppUi(UserInterface appUi) {
        this.appUi = appUi;
    }

    @Override
    public String toString() {
        // Concatenation prints a missing group as "null", as in ServerApp {null:calc#1.0}.
        return "ServerApp {" + this.group() + ":" + this.id() + "#" + this.version() + "}";
    }
}
