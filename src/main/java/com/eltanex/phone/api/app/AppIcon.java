/*
 * Describes an icon as a texture location plus an optional region (U, V, width, height) and atlas
 * size, held in final fields and read through getters. It is Serializable so that it can travel
 * inside the Java object streams that the notification and server app messages write.
 */
package com.eltanex.phone.api.app;

import com.eltanex.phone.api.intermediate.I10EResourceLocation;

import java.io.Serializable;

public class AppIcon implements Serializable {
    /**
     * Fixed serialisation id; changing it makes AppIcon data written earlier fail to read back.
     */
    private static final long serialVersionUID = 7604172295860933338L;

    private final I10EResourceLocation textureLocation;
    private final int textureU, textureV, textureWidth, textureHeight, atlasWidth, atlasHeight;

    public AppIcon(I10EResourceLocation textureLocation) {
        // Shorthand that sets every region and atlas value to zero.
        this(textureLocation, 0, 0, 0, 0, 0, 0);
    }

    public AppIcon(I10EResourceLocation textureLocation, int textureU, int textureV, int textureWidth, int textureHeight) {
        // Leaves the atlas width and height at zero.
        this(textureLocation, textureU, textureV, textureWidth, textureHeight, 0, 0);
    }

    public AppIcon(I10EResourceLocation textureLocation, int textureU, int textureV,
                   int textureWidth, int textureHeight, int atlasWidth, int atlasHeight) {
        this.textureLocation = textureLocation;
        this.textureU = textureU;
        this.textureV = textureV;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.atlasWidth = atlasWidth;
        this.atlasHeight = atlasHeight;
    }

    public I10EResourceLocation getTextureLocation() {
        return textureLocation;
    }

    public int getTextureU() {
        return textureU;
    }

    public int getTextureV() {
        return textureV;
    }

    public int getTextureWidth() {
        return textureWidth;
    }

    public int getAtlasHeight() {
        return atlasHeight;
    }

    public int getAtlasWidth() {
        return atlasWidth;
    }

    public int getTextureHeight() {
        return textureHeight;
    }
}
