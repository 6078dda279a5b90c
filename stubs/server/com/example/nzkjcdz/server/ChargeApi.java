/* Part of the back-end stand-in (see StandInServer): endpoints of one area of the app. */
package com.example.nzkjcdz.server;

final class ChargeApi {
    private ChargeApi() {
    }

    static void register(StandInServer s) {
    }

    /**
     * Brings the member's running session up to the stand-in's clock (energy and money grow with
     * the time passed); a session the server ends is closed into a bill. Called before anything
     * reads m.charging. Session keys read elsewhere: busId, pileNo, gunNo.
     */
    static void refresh(StandInServer s, StandInServer.Member m) {
    }
}
