/* Part of the back-end stand-in (see StandInServer): endpoints of one area of the app. */
package com.example.nzkjcdz.server;

final class StationApi {
    private StationApi() {
    }

    static void register(StandInServer s) {
    }

    /**
     * Ends the member's reservation when its time has run out (m.reservation becomes null).
     * Reservation keys read elsewhere: id, endTime (ms, stand-in clock), appointStatus.
     */
    static void refreshReservation(StandInServer s, StandInServer.Member m) {
    }
}
