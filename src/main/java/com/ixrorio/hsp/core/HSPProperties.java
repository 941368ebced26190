package com.ixrorio.hsp.core;

/**
 * HSP libray의 상수를 지정해 놓는 클래스
 */
public final class HSPProperties {

    /**
     * Compile-time constant. Java inlines it into callers, so changing it means recompiling them.
     */
    public static final int OS_TYPE = 2;
}
