/*
 * Holds a shared volatile ButtonClickListener reference and a static Placeholder2 instance.
 */
package action;

public final class SingletonHolder implements ButtonClickListener{

    public static volatile ButtonClickListener instance;
    public static final Placeholder2 PLACEHOLDER = new Placeholder2();

    public static final class Placeholder2 {
    }
}
