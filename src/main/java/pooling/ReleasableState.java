/*
 * Tracks whether a pooled object has been released, so use after release fails fast with
 * IllegalStateException; the private constructor leaves DefaultReleasableState as the only
 * subclass.
 */
package pooling;

import androidx.annotation.NonNull;

public abstract class ReleasableState {

  @NonNull
  public static ReleasableState create() {
    return new DefaultReleasableState();
  }

  private ReleasableState() {
  }

  public abstract void throwIfReleased();

  abstract void setRecycled(boolean isRecycled);

  private static class DefaultReleasableState extends ReleasableState {
    private volatile boolean released;

    @Override
    public void throwIfReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setRecycled(boolean recycled) {
      released = recycled;
    }
  }
}
