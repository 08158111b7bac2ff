/*
 * Holds two empty nested static classes, Info and Author, with no members.
 */
package unnamed;

public class JDOMAbout {

  public static class Info {
  }

  public static class Author {
  }
}
