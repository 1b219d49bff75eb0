// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, which no registry serves):
// the interface that the hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
