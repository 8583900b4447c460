/*
 * Empty class with only a no-argument constructor; holds no state.
 */
package symelin;

public class CleFic {
  public CleFic() {
  }
}
