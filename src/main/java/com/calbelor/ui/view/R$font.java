/*
 * Maps eight font names to consecutive int identifiers from 2131296256 to 2131296263 in name
 * order, as compile-time constants copied into callers when compiled.
 */
package com.calbelor.ui.view;

public final class R$font {
    public static final int courier = 2131296256;
    public static final int roboto = 2131296257;
    public static final int roboto_black = 2131296258;
    public static final int roboto_bold = 2131296259;
    public static final int roboto_italic = 2131296260;
    public static final int roboto_light = 2131296261;
    public static final int roboto_medium = 2131296262;
    public static final int roboto_regular = 2131296263;
}
