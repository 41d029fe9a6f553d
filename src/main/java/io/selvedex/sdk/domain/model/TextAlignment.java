/*
 * Three text alignments, each paired with a lowercase string exposed through value and getValue.
 */
package io.selvedex.sdk.domain.model;

public enum TextAlignment
{
    CENTER("center"),
    RIGHT("right"),
    LEFT("left");

    public final String value;

    TextAlignment(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
