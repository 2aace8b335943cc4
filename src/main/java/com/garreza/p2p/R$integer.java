/*
 * Two integer ids under 0x7f0b, listed alphabetically, so num_cols, which has the lower id
 * 0x7f0b0000, comes second.
 */
package com.garreza.p2p;

public final class R$integer {
    public static final int default_ev_password_length = 0x7f0b0001;
    public static final int num_cols = 0x7f0b0000;
}
