/*
 * Holds the channel names and internal registrar id as constants; the private constructor prevents
 * instances.
 */
package com.eltanex.phone.api.net;

public final class PhonePluginChannel {

    private PhonePluginChannel() {}

    public static final String MESSAGE_CHANNEL = "GTWPhone";
    public static final String REGISTER_CHANNEL = "GTWPhone|Reg";
    public static final String INTERNAL_REGISTRAR_ID = "GTWPhone";

}
