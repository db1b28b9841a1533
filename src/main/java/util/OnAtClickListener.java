package util;

/** A tap on an @user name in a text; gets the user's uid. */
public interface OnAtClickListener {
    void onClick(String uid);
}
