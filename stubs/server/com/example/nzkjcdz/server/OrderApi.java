/* Part of the back-end stand-in (see StandInServer): endpoints of one area of the app. */
package com.example.nzkjcdz.server;

final class OrderApi {
    private OrderApi() {
    }

    static void register(StandInServer s) {
    }
}
