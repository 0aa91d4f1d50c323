// Stand-in for the player widget library's callback interface (not served by any registry here).
package com.a.a;

public interface l {
    boolean a(); // playlist button click
    void b();    // playlist button long click
    void c();    // previous click
    void d();    // previous long click
    boolean e(); // play/pause click
    void f();    // play/pause long click
    void g();    // next click
    void h();    // next long click
    void i();    // album click
    void j();    // album long click
}
