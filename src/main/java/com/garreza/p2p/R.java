package com.garreza.p2p;

public final class R {
}
