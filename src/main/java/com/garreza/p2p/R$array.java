/*
 * Three array ids under 0x7f08, declared in an order that differs from their id order.
 */
package com.garreza.p2p;

public final class R$array {
    public static final int jazzy_effects = 0x7f080002;
    public static final int list_content = 0x7f080000;
    public static final int operation_names = 0x7f080001;
}
