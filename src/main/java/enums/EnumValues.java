package enums;

import modes.DevelopmentMode;

public final class EnumValues {

    /**
     * The codes of enum 2, the development modes; no other enum is listed.
     */
    public static int[] values(int enumId) {
        return enumId == 2 ? new int[]{DevelopmentMode.SERVICE, DevelopmentMode.SANDBOX} : new int[0];
    }
}
