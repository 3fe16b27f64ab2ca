/*
 * Immutable pair of ints with value equality, usable as a hash key.
 */
package navigation;

public final class IntPair {

  public final int first;
  public final int second;

  public IntPair(int first, int second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof IntPair) {
      IntPair other = (IntPair) o;
      return first == other.first && second == other.second;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Shifts first into the upper bits and XORs in second; for example, (1, 2) gives 65536 ^ 2 =
    // 65538. Pairs whose hashes collide are still told apart by equals.
    return (first << 16) ^ second;
  }
}
