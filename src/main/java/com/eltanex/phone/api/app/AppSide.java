/*
 * Names the two sides an app can belong to: server or client.
 */
package com.eltanex.phone.api.app;

public enum AppSide {
    SERVER,
    CLIENT
}
