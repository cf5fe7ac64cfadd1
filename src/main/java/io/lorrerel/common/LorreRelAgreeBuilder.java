package io.lorrerel.common;

/**
 * What the consent dialog asks; LorreRel.showAgreeDialog shows the terms and privacy consent and
 * the night push choice.
 */
public class LorreRelAgreeBuilder {
    public LorreRelAgreeBuilder() {
    }
}
