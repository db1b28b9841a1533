package ui.util;

/** Four ints compared in order by ui.util.ViewUtils.matchesValues. */
public final class IntQuad {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public IntQuad(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
