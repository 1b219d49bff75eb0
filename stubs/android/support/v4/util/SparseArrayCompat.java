// Stand-in for the support library's SparseArrayCompat (android.support.v4.util), which
// material-calendarview 1.4.3 keeps its decorators' results in: AndroidX's SparseArrayCompat.
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
