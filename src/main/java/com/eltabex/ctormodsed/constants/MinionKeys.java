/*
 * String constants for the field keys name and id.
 */
package com.eltabex.ctormodsed.constants;

public class MinionKeys {
    public static final String NAME = "name";
    public static final String ID = "id";
}
