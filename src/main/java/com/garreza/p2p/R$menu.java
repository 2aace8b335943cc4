/*
 * Three menu ids under 0x7f0c, consecutive from 0x7f0c0000 in declared order.
 */
package com.garreza.p2p;

public final class R$menu {
    public static final int about_circle = 0x7f0c0000;
    public static final int main = 0x7f0c0001;
    public static final int main_activity1 = 0x7f0c0002;
}
