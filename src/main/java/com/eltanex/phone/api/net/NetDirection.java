/*
 * Tells a handler which side a message travelled from and to.
 */
package com.eltanex.phone.api.net;

public enum NetDirection {
    CLIENT_TO_SERVER, SERVER_TO_CLIENT
}
