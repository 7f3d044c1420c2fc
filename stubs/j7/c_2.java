// Stand-in for the Google Play services Tasks OnCompleteListener (j7.c_2 in the plug-in): told once when a
// task ends, whether it succeeded, failed or was cancelled.
package j7;

public interface c_2 {
    void a(g_2 task);
}
