// Stand-in for the Google Play services Tasks Task (j7.g_2 in the plug-in): only the type its listeners receive.
package j7;

public abstract class g_2 {
}
