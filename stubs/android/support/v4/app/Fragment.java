package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment (not served here): the framework Fragment does the work.
 */
public class Fragment extends android.app.Fragment {
}
