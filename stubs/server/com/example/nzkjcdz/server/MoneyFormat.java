/* Part of the back-end stand-in (see StandInServer): money in fen shown as yuan. */
package com.example.nzkjcdz.server;

import java.util.Locale;

final class MoneyFormat {
    private MoneyFormat() {
    }

    /** 1234 fen -> "12.34". */
    static String yuan(long fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }
}
