/*
 * Deprecated holder exposing one shared instance; its default constructor stays public.
 */
package pop;

@Deprecated
public class PopHolder {
    public static final PopHolder INSTANCE = new PopHolder();
}
