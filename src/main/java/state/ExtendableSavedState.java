/*
 * Saved view state that carries, besides the parent's state, a map from string keys to Bundles, so
 * that separate parts of a view can each keep their state under their own key. writeToParcel
 * writes the super state, the count, the key array and the Bundle array, in that order. The Parcel
 * constructor reads them back in the same order and pairs keys with bundles by index.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {

  /**
   * The ClassLoaderCreator form lets parcel code supply a class loader for restoring the super
   * state; the plain form passes null.
   */
  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
          return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
          return new ExtendableSavedState(source, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
          return new ExtendableSavedState[size];
        }
      };

  public final SimpleArrayMap<String, Bundle> states;

  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    states = new SimpleArrayMap<>();
  }

  public ExtendableSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // The count is read first so that both arrays can be sized before readStringArray and
    // readTypedArray fill them in place.
    int size = source.readInt();
    String[] keys = new String[size];
    source.readStringArray(keys);
    Bundle[] states = new Bundle[size];
    source.readTypedArray(states, Bundle.CREATOR);
    this.states = new SimpleArrayMap<>(size);
    for (int i = 0; i < size; i++) {
      this.states.put(keys[i], states[i]);
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getSuperState(), flags);
    // Keys and values are copied into parallel arrays, so index i of each array holds one entry of
    // the map.
    int size = states.size();
    dest.writeInt(size);
    String[] keys = new String[size];
    Bundle[] states = new Bundle[size];
    for (int i = 0; i < size; i++) {
      keys[i] = this.states.keyAt(i);
      states[i] = this.states.valueAt(i);
    }
    dest.writeStringArray(keys);
    dest.writeTypedArray(states, 0);
  }

  @Override
  public String toString() {
    return new StringBuilder("ExtendableSavedState{")
        .append(Integer.toHexString(System.identityHashCode(this)))
        .append(" states=")
        .append(states)
        .append("}")
        .toString();
  }
}
