// Stand-in for the pre-AndroidX support library's Fragment type. arouter-compiler (the route table generator that
// the build runs through kapt) looks this type up and fails without it; nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
