/*
 * Immutable pair of consent answers: terms and privacy acceptance, and night push acceptance.
 */
package io.lorrerel.common;

/**
 * The answers of the consent dialog.
 */
public class LorreRelAgreeInfo {
    private final boolean agree;
    private final boolean agreeNight;

    /**
     * Package-private, so only this package builds answers; apps only read them.
     */
    LorreRelAgreeInfo(boolean agree, boolean agreeNight) {
        this.agree = agree;
        this.agreeNight = agreeNight;
    }

    public boolean isAgree() {
        return agree;
    }

    public boolean isAgreeNight() {
        return agreeNight;
    }
}
