// Stand-in for the seek view library's listener (not served by any registry here).
package co.mobiwise.library;

public interface d {
    void a(int seconds); // progress changed by the user
    void b(int seconds); // user let go of the thumb
}
