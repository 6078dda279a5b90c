/* Stand-in for Banner 1.x (com.youth.banner): page-change animations; only the default slide exists here. */
package com.youth.banner;

public final class Transformer {
    public static final Transformer Default = new Transformer();

    private Transformer() {
    }
}
