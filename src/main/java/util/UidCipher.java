package util;

/**
 * The uid form written into @user tags (@{name:...,uid:...}): a numeric uid in base 36, which
 * the tag pattern's [A-Za-z0-9]+ takes. Anything that isn't a number passes unchanged both ways.
 */
public final class UidCipher {
    private UidCipher() {
    }

    public static String encode(String uid) {
        try {
            return Long.toString(Long.parseLong(uid), Character.MAX_RADIX);
        } catch (NumberFormatException e) {
            return uid;
        }
    }

    public static String decode(String code) {
        try {
            return Long.toString(Long.parseLong(code, Character.MAX_RADIX));
        } catch (NumberFormatException e) {
            return code;
        }
    }
}
