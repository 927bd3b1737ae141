package d8;

/**
 * i_2 answers a by both sides being over 100, and c by file count.
 */
public interface h_2 {
    boolean a(z7.f_2 size);

    boolean c();
}
